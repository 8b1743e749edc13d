/*
 * Negative-path tests for Control like InitialTestsNeg, but setUp builds the test data itself
 * instead of relying on stubbed persistence. It redirects Persistencia to
 * PersistenciaStubsInterfaceVacia and Calendar to MyCalendar, and builds January of year -2011
 * with lists for days -14 and -15, each with a maximum of 10. It then injects that month by
 * reflection into Control's private meses table. Tests on year -2011 therefore act on known ids,
 * while -2012 months start with nothing. Each test checks return flags, month contents or the
 * count of errors in VentanaStub.
 */
package pruebas.sobran.dominio;

import dominio.Cita;
import dominio.Control;
import dominio.Mes;
import dominio.ResultadoBusqueda;
import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaYaAsigndaException;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.PersistenciaStubsInterface2;
import pruebas.cobertura.PersistenciaStubsInterfaceVacia;
import pruebas.cobertura.VentanaStub;

public class InitialTestsNeg2 extends TestCase{

	Control c;
	VentanaStub v;

	public void setUp(){

		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceVacia.class);
		Mockit.setUpMock(Calendar.class, MyCalendar.class);
		c= null;
		v= null;
		v=new VentanaStub();
		c = new Control(v);
		Hashtable<String, Mes> meses = new Hashtable<String,Mes>();
		Mes m = new Mes("Enero",-2011);
		// Runs for i = 14 and 15. For example, i = 15 gives day -15 the dated normal -115 and
		// dated especial -215, and adds undated -515, -315 and -415 with preferences 0, -1 and -2.
		// That leaves six undated citas over both passes.
		for (int i =14;i<16; i++) {
			m.crearLista(-i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test", -(100+i), "testcoment", 0), -i, false);
				m.asignarCitaConFecha(new Cita("tests", -(200+i), "testcomens", 0), -i, true); //especial
				m.asignarCitaSinFecha(new Cita("test", -(500+i), "testcoment", 0));
				m.asignarCitaSinFecha(new Cita("test2", -(300+i), "testcoment2", -1));
				m.asignarCitaSinFecha(new Cita("test2", -(400+i), "testcoment3", -2));
			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}

		}
		// The key is "-2011Enero", the int concatenated with the month name; the tests'
		// getMes("Enero", -2011) calls only find this month if Control uses the same key form.
		meses.put(-2011 + "Enero", m);

		// Replace the control's months with the prepared test data
		try {
			// Looking the field up by name ties this setup to Control's private field called
			// meses; if that field is renamed, every test fails in setUp.
			Field f = c.getClass().getDeclaredField("meses");
			f.setAccessible(true);
			f.set(c, meses);
		} catch (SecurityException e) {
			fail();
		} catch (NoSuchFieldException e) {
			fail();
		} catch (IllegalArgumentException e) {
			fail();
		} catch (IllegalAccessException e) {
			fail();
		}
	}

	@Override
	public void tearDown(){
		Mockit.tearDownMocks(Persistencia.class);
		Mockit.tearDownMocks(Calendar.class);
	}
	
	//AddCita con fecha Neg
	public void testAddCitaConFechaMesVacio() {

		c.addCitaConFecha(-1234, "pedro lopez", "no hay comentario", 0, -2012, "Enero", -15);
		assertTrue(v.errors.size()==1);
	}
	public void testAddCitaConFechaYaAsignada() {
		// setUp put -115 on day -15, so adding it again is expected to report one error.
		c.addCitaConFecha(-115, "pedro lopez", "no hay comentario", 0, -2011, "Enero", -15);
		assertTrue(v.errors.size()==1);

	}

	//addCitaSinFecha Neg
	public void testAddCItaSinFechaEnMesVacio() {
		c.addCitaSinFecha(-1234, "pedro lopez", "no hay comentario", 0, -2012, "Enero");
		assertTrue(c.getMes("Enero", -2012).getSinAsignarDía().containsKey(-1234));
	}
	public void testAddCItaSinFechaYaAsignada() {
		// -515 is already in the unassigned map from setUp.
		c.addCitaSinFecha(-515, "test", "no hay comentario", 0, -2011, "Enero");
		assertTrue(v.errors.size()==1);

	}

	//addCitaEspecial Neg
	public void testAddCitaEspecialConFechaMesVacio() {
		c.addCitaEspecial(-1234, "pedro lopez", "no hay comentario", 0, -2012, "Enero", -15);
		assertTrue(v.errors.size()==1);
	}
	public void testAddCitaEspecialConFechaYaAsignada() {
		// -215 is the especial that setUp put on day -15.
		c.addCitaEspecial(-215, "pedro lopez", "no hay comentario", 0, -2011, "Enero", -15);
		assertTrue(v.errors.size()==1);

	}

	//asignarDiaCita Neg
	public void testAsignarCItaADíaMesVacio() {
		c.asignarDiaCita(-515, -2012, "Enero", -15);
		assertTrue(v.errors.size()==1);
	}
	public void testAsignarCItaADíaYaAsignada() {
		c.addCitaSinFecha(-115, "", "", 0, -2011, "Enero");
		// -115 already sits on day -15, so the undated re-add plus the assignment together are
		// expected to produce exactly one error.
		c.asignarDiaCita(-115, -2011, "Enero", -15);
		assertTrue(v.errors.size()==1);

	}
	public void testAsignarCItaADíaSinLista() {
		// Day -2 has no list in the prepared month.
		c.asignarDiaCita(-515, -2011, "Enero", -2);
		assertTrue(v.errors.size()==1);

	}
	public void testAsignarCItaADíaErrorGuardarDataBase() {

		// Installed after setUp, so only calls made from here on use this stub.
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);
		
		// -515 is undated from setUp and day -15 exists, so the assignment is expected to go
		// through without errors.
		c.asignarDiaCita(-515, -2011, "Enero", -15);
		assertTrue(v.errors.size()==0);

	}

	//borrarCita Neg
	public void testBorrarCitaNormalSinFechaMesVacio() {
		boolean r = c.borrarCita("Enero", -2012, -515, false, -1);
		assertTrue(!r);

	}
	public void testBorrarCitaNormalConFecha() {
		// With especial false, the deletion targets the asignados map of day -15, where -115 was
		// placed.
		c.borrarCita("Enero", -2011, -115, false, -15);
		assertTrue(!c.getMes("Enero", -2011).getListas().get(-15).getAsignados().containsKey(-115) );
	}

	//borrarCita especial Neg
	public void testBorrarCitaEspecialConFecha() {
		// With especial true, the deletion targets the especiales map, where setUp put -215.
		c.borrarCita("Enero", -2011, -215, true, -15);
		assertTrue(!c.getMes("Enero", -2011).getListas().get(-15).getEspeciales().containsKey(-215) );
	}

	//CambiarMaxLista Neg
	public void testCambiarMaxListaMesVacio() {
		c.cambiarMaxLista(-2012, "Enero", -15, -3);
		assertTrue(v.errors.size()==1);
	}
	public void testCambiarMaxListaError() {
		// Day -1 has no list, so the change returns false with one error.
		boolean r = c.cambiarMaxLista(-2011, "Enero", -1, -3);
		assertTrue(!r);
		assertTrue(v.errors.size()==1);
	}

	//CambiarLIsta de dia Neg
	public void testCambiarListaDeDiaMesVacio() {
		c.cambiarListaDeDía(-2012, "Enero", -15, -1);
		assertTrue(v.errors.size()==1);
	}

	public void testCambiarListaDeDiaError() {
		// Days -14 and -15 both have lists, so moving -14 onto -15 is expected to be refused:
		// false and one error.
		boolean r = c.cambiarListaDeDía(-2011, "Enero", -14, -15);
		assertTrue(!r);
		assertTrue(v.errors.size()==1);
	}

	//Borrar Lista Neg
	public void testBorrarListaMesVacio() {
		boolean r= c.borrarLista(-2012, "Enero", -15);
		assertTrue(v.errors.size()==1);
		assertTrue(!r);
	}
	public void testBorrarLista() {
		// List -15 holds -115 and -215. Removing it should put -115 among the undated citas,
		// giving 6 + 1 = 7, and -215 into the undated especial map, giving 1.
		c.borrarLista(-2011, "Enero", -15);
		assertTrue(!c.getMes("Enero",-2011).getListas().containsKey(-15));
		assertTrue(c.getMes("Enero",-2011).getSinAsignarDía().size()==7);
		assertTrue(c.getMes("Enero",-2011).getSinAsignarDíaEspecial().size()==1);
	}

	public void testBuscarPorNH() {
		// Only the i = 15 pass created id -315, named "test2" with preference -1, so exactly one
		// result is expected.
		Vector<ResultadoBusqueda> res = c.buscarCitasPorNH(-315);
		assertTrue(res.size()==1);
		assertTrue(res.get(0).getC().getNombre().equals("test2"));
	}

	//getMes Neg

	public void testGetMes() {

		Mes m= c.getMes("Enero", -2011);
		assertTrue(m.getListas().containsKey(-15));
		assertTrue(m.getListas().get(-15).getCantidadMaxima()==10);
		Mes m2= c.getMes("Febrero", -2011);
		assertTrue(!m2.getListas().containsKey(-15));

	}

	public void testAddCitaNeg2() {

		// A negative preference of -1 is expected to be stored as given on the undated cita.
		c.addCitaSinFecha(-1234, "pedro lopez", "no hay comentario", -1, -2011, "Enero");
		assertTrue(c.getMes("Enero", -2011).getSinAsignarDía().containsKey(-1234));
		assertTrue(c.getMes("Enero", -2011).getSinAsignarDía().get(-1234).getPreferencia()==-1);
	}


	public void testAddCitaNeg3() {

		// Same check for a dated cita on the existing day -15 list.
		c.addCitaConFecha(-1234, "pedro lopez", "no hay comentario", -1, -2011, "Enero", -15);
		assertTrue(c.getMes("Enero", -2011).getListas().get(-15).getAsignados().containsKey(-1234));
		assertTrue(c.getMes("Enero", -2011).getListas().get(-15).getAsignados().get(-1234).getPreferencia()==-1);
	}
	
	//Neg 2
	public void testAsignarCItaADíaMesVacio2() {
		// The cita and list -5 are added to January 2012, while the assignment targets year -2012,
		// a month holding neither id -505 nor list -5, so one error is expected.
		c.addCitaSinFecha(12354657, "n", "c", -2, 2012, "Enero");
		c.getMes("Enero", 2012).crearLista(-5, 10);
		c.asignarDiaCita(-505, -2012, "Enero",-5);
		assertTrue(v.errors.size()==1);
	}

	public void testCambiarListaDeDiaMesVacio2() {
		// The list is created in the 2012 month, but the call targets -2012, where day -15 has no
		// list.
		c.getMes("Enero", 2012).crearLista(-15, 10);
		c.cambiarListaDeDía(-2012, "Enero", -15, -1);
		assertTrue(v.errors.size()==1);
	}

	public void testCambiarMaxListaMesVacio2() {
		c.getMes("Enero", 2012).crearLista(-15, 10);
	
		c.cambiarMaxLista(-2012, "Enero", -15, -3);
		assertTrue(v.errors.size()==1);
	}

	public void testBorrarListaMesVacio2() {
		c.getMes("Enero", 2012).crearLista(-15, 10);
	
		boolean r= c.borrarLista(-2012, "Enero", -15);
		assertTrue(v.errors.size()==1);
		assertTrue(!r);
	}
	public void testOrganizarAsignadosMesVacio2() {
		// Two undated citas and a list with maximum 1 are set up in 2012; organising year -2012 is
		// still expected to return true.
		c.getMes("Enero", 2012).crearLista(-15, 1);
		c.addCitaSinFecha(1234, "", "", 0, 2012, "Enero");
		c.addCitaSinFecha(12345, "", "", 0, 2012, "Enero");
		
		boolean r = c.oganizarAsignados(-2012, "Enero");
		assertTrue(r);
	}

}
