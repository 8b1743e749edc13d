package pruebas.mutacion.dominio;

import dominio.Cita;
import dominio.Control;
import dominio.Lista;
import dominio.ResultadoBusqueda;

import java.util.Calendar;
import java.util.Vector;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.PersistenciaStubsInterfaceNeg;
import pruebas.cobertura.VentanaStub;

/**
 * Tests Control with negative days, ids, preferences and years, reading data through the
 * Persistencia stub PersistenciaStubsInterfaceNeg.
 */
public class InitialTestsNeg extends TestCase{
	Control c;
	VentanaStub v;
	@Override
	public void setUp() {
		// Mocks are installed before Control is built so that the constructor already reads from
		// the stubs rather than real storage and the real calendar.
		Mockit.setUpMock(Persistencia.class,PersistenciaStubsInterfaceNeg.class);
		Mockit.setUpMock(Calendar.class, MyCalendar.class);
		c=null;
		v=null;
		// A fresh VentanaStub per test keeps the errors list empty at the start, so assertions on
		// errors.size() and errors.get(0) see only this test's messages.
		v=new VentanaStub();
		c=new Control (v);
	}
	@Override
	public void tearDown(){
		// Both mocks are removed after every test so later test classes get the real Persistencia
		// and Calendar again.
		Mockit.tearDownMocks(new Class[]{Persistencia.class});
		Mockit.tearDownMocks(new Class[]{Calendar.class});
	}
	/**
	 * Test of crearListas method, of class Control.
	 */
	public void testCrearListaNocogen() {
		// Removes the lists for days -14 and -15 and then -5, leaving January 2011 with no lists
		// before crearListas is tried.
		for(int i= 14;i<16;i++)
			c.borrarLista(2011, "Enero", -i);
		c.borrarLista(2011, "Enero", -5);
		
		Vector<Integer[]> lista=new Vector<Integer[]>();
		Integer[] l=new Integer[2];
		l[0]=-5;l[1]=1;
		lista.add(l);
		// A list for day -5 with maximum 1 is expected to be rejected: crearListas returns false
		// and the month keeps zero lists.
		boolean r=c.crearListas( 2011, "Enero", lista);
		assertTrue(c.getMes("Enero", 2011).getListas().size()==0);
		assertTrue(!r);
	}

	

	/**
	 * Test of addCitaConFecha method, of class Control.
	 */
	public void testAddCitaConFecha() {
		c.addCitaConFecha(-1234,"pedro lopez", "no hay comentario", 0, 2011, "Enero", -15);
		// Day -15 must already hold a Lista from the stub data, otherwise get(-15) yields null and
		// the cast call throws.
		assertTrue(((Lista) c.getMes("Enero", 2011).getListas().get(-15)).getAsignados().containsKey(-1234));
	}
	/**
	 * Test of addCitaSinFecha method, of class Control.
	 */
	public void testAddCItaSinFecha() {
		c.addCitaSinFecha(-1234,"pedro lopez", "no hay comentario", 0, 2011, "Enero");
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().containsKey(-1234));
	}

	/**
	 * Test of addCitaEspecial method, of class Control.
	 */
	public void testAddCItaEspecial() {
		c.addCitaEspecial(-1234, "pedro lopez", "no hay comentario", 0, 2011, "Enero", -15);
		assertTrue(((Lista) c.getMes("Enero", 2011).getListas().get(-15)).getEspeciales().containsKey(-1234));
	}

	/**
	 * Test of asignarDiaCita method, of class Control.
	 */
	public void testAsignarCItaADía() {
		// Cita -515 must start in the unassigned set; after assignment it must be in day -15 and
		// gone from sin asignar.
		c.asignarDiaCita(-515, 2011, "Enero", -15);
		assertTrue(((Lista) c.getMes("Enero", 2011).getListas().get(-15)).getAsignados().containsKey(-515));
		assertTrue(!c.getMes("Enero", 2011).getSinAsignarDía().containsKey(-515));
	}

	/**
	 * Test of borrarCita method, of class Control.
	 */
	public void testBorrarCitaNormalSinFecha() {
		// With the special flag false, the last argument -1 names no list here and the cita is
		// removed from the unassigned set.
		c.borrarCita("Enero", 2011, -515, false,-1);
		assertTrue(!c.getMes("Enero", 2011).getSinAsignarDía().containsKey(-515));
	}
	
	/**
	 * Test of borrarCita method, of class Control.
	 */
	public void testBorrarCitaNormalConFecha() {
		c.borrarCita("Enero", 2011, -115, false,-15);
		assertTrue(!((Lista) c.getMes("Enero", 2011).getListas().get(-15)).getAsignados().containsKey(-115));
	}
	
	/**
	 * Test of borrarCita method, of class Control.
	 */
	public void testBorrarCitaEspecialConFecha() {
		c.borrarCita("Enero", 2011, -215, true,-15);
		assertTrue(!((Lista) c.getMes("Enero", 2011).getListas().get(-15)).getEspeciales().containsKey(-215));
	}
	

	/**
	 * Test of buscarCitasPorNH method, of class Control.
	 */
	public void testBuscarPorNH() {
		 // Exactly one match is expected for -315, whose name in the stub data is "test2".
		 Vector<ResultadoBusqueda> res= c.buscarCitasPorNH(-315);
		 assertTrue(res.size()==1);
		 assertTrue(res.get(0).getC().getNombre().equals("test2"));
	}

	

	/**
	 * Test of cambiarListaDeDía method, of class Control.
	 */
	public void testCambiarListaDeDia() {
		// Moving the list from day -15 to -1 must leave the key -1 present and -15 absent.
		c.cambiarListaDeDía(2011, "Enero", -15,-1);
		assertTrue(c.getMes("Enero", 2011).getListas().containsKey(-1));
		assertTrue(!c.getMes("Enero", 2011).getListas().containsKey(-15));
	}
	
	public void testCambiarListaDeDiaError() {
		// Moving day -14 onto -15 is refused; exactly one error reaches the window.
		boolean r=c.cambiarListaDeDía(2011, "Enero", -14,-15);
		assertTrue(!r);
		assertTrue(v.errors.size()==1);
	}
	

	/**
	 * Test of cambiarMaxLista method, of class Control.
	 */
	public void testCambiarMaxLista() {
		// A negative maximum of -3 is stored as given; the list stays under the same day.
		c.cambiarMaxLista(2011, "Enero", -15, -3);
		assertTrue(c.getMes("Enero", 2011).getListas().containsKey(-15));
		assertTrue(((Lista) c.getMes("Enero", 2011).getListas().get(-15)).getCantidadMaxima()==-3);
	}

	/**
	 * Test of setConfiguration method, of class Control.
	 */
	public void testsetConf() {
		// setConfiguration keeps a negative month count unchanged.
		c.setConfiguration(-17);
		assertTrue(c.getMesesToStore()==-17);
	}

	/**
	 * Test of oganizarAsignados method, of class Control.
	 */
	public void testOrganizarAsignados() {
		// After organising, no cita may remain without a day.
		c.oganizarAsignados(2011, "Enero");
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size()==0);
	}
	
	/**
	 * Test of addCitaSinFecha method, of class Control.
	 */
	public void testAddCitaNeg2() {
		c.addCitaSinFecha(-1234,"pedro lopez", "no hay comentario", -1, 2011, "Enero");
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().containsKey(-1234));
		assertTrue(((Cita) c.getMes("Enero", 2011).getSinAsignarDía().get(-1234)).getPreferencia()==-1);
	}
	
	/**
	 * Test of addCitaConFecha method, of class Control.
	 */
	public void testAddCitaNeg3() {
		c.addCitaConFecha(-1234,"pedro lopez", "no hay comentario", -1, 2011, "Enero",-15);
		assertTrue(((Lista) c.getMes("Enero", 2011).getListas().get(-15)).getAsignados().containsKey(-1234));
		assertTrue(((Cita) ((Lista) c.getMes("Enero", 2011).getListas().get(-15)).getAsignados().get(-1234)).getPreferencia()==-1);
	}
	
	/**
	 * Test of addCitaSinFecha method, of class Control.
	 */
	public void testAddCitaNeg4() {
		// Using a year with no stored data must still yield a month that reports that year.
		c.addCitaSinFecha(1234,"pedro lopez", "no hay comentario", 0, 2012, "Enero");
		assertTrue(c.getMes("Enero", 2012).getAño()==2012);
	}
	
	/**
	 * Test of addCitaSinFecha method, of class Control.
	 */
	public void testAddCitaNeg5() {
		c.addCitaSinFecha(1234,"pedro lopez", "no hay comentario", 0, -2012, "Enero");
		assertTrue(c.getMes("Enero", -2012).getAño()==-2012);
	}
	
	/**
	 * Test of addCitaConFecha method, of class Control.
	 */
	public void testAddCitaNeg6() {
		c.addCitaConFecha(1234,"pedro lopez", "no hay comentario", 0, -2012, "Enero",15);
		assertTrue(c.getMes("Enero", -2012).getAño()==-2012);
	}
	
	/**
	 * Test of addCitaEspecial method, of class Control.
	 */
	public void testAddCitaNeg7() {
		c.addCitaEspecial(1234,"pedro lopez", "no hay comentario", 0, -2012, "Enero",15);
		assertTrue(c.getMes("Enero", -2012).getAño()==-2012);
	}
	
	/**
	 * Test of asignarDiaCita method, of class Control.
	 */
	public void testAddCitaNeg8() {
		c.asignarDiaCita( 1234, -2012, "Enero", 15);
		assertTrue(c.getMes("Enero", -2012).getAño()==-2012);
	}
	
	/**
	 * Test of crearListas method, of class Control.
	 */
	public void testCrearListasNeg() {
		c.crearListas(-2012, "Enero", new Vector<Integer[]>());
		assertTrue(c.getMes("Enero", -2012).getAño()==-2012);
	}
	
	/**
	 * Test of cambiarListaDeDía method, of class Control.
	 */
	public void testCrearListasNeg2() {
		c.cambiarListaDeDía(-2012, "Enero", 10, 11);
		assertTrue(c.getMes("Enero", -2012).getAño()==-2012);
		assertTrue(v.errors.get(0).equals("Enero de -2012 no tiene listas creadas, por lo que no se pueden cambiar de d\u2019a."));
	}
	
	/**
	 * Test of cambiarMaxLista method, of class Control.
	 */
	public void testCrearListasNeg3() {
		c.cambiarMaxLista(-2012, "Enero", 10, 10);
		assertTrue(c.getMes("Enero", -2012).getAño()==-2012);
		assertTrue(v.errors.get(0).equals("Enero de -2012 no tiene listas creadas, por lo que no se pueden cambiar el m\u2021ximo de citas."));
	}
	
	/**
	 * Test of borrarLista method, of class Control.
	 */
	public void testCrearListasNeg4() {
		c.borrarLista(-2012, "Enero", 10);
		assertTrue(c.getMes("Enero", -2012).getAño()==-2012);
		assertTrue(v.errors.get(0).equals("Enero de -2012 no tiene listas creadas, por lo que no se pueden borrar."));
	}
	

	/**
	 * Test of borrarLista method, of class Control.
	 */
	public void testBorrarLista() {
		Vector<Integer[]> v2=new Vector<Integer[]>();
		Integer[] d=new Integer[2];
		d[0]=1;d[1]=10;
		v2.add(d);
		// The list is created in 2012, but the check reads month -2012; only the error text refers
		// to 2012.
		c.crearListas(2012, "Enero", v2);
		c.borrarLista(2012, "Enero", -1);
		assertTrue(c.getMes("Enero", -2012).getAño()==-2012);
		assertTrue(v.errors.get(0).equals("No existe una lista el -1 de Enero de 2012"));
	}

	/**
	 * Test of borrarLista method, of class Control.
	 */
	public void testBorrarLista2() {
		Vector<Integer[]> v2=new Vector<Integer[]>();
		Integer[] d=new Integer[2];
		d[0]=1;d[1]=10;
		v2.add(d);
		c.crearListas(-2012, "Enero", v2);
		c.borrarLista(-2012, "Enero", -1);
		assertTrue(c.getMes("Enero", -2012).getAño()==-2012);
		assertTrue(v.errors.get(0).equals("No existe una lista el -1 de Enero de -2012"));
	}
	
	/**
	 * Test of oganizarAsignados method, of class Control.
	 */
	public void testOrganizarAsignados2() {
		c.oganizarAsignados(-2012, "Enero");
		assertTrue(c.getMes("Enero", -2012).getAño()==-2012);
	}
	
	/**
	 * Test of borrarCita method, of class Control.
	 */
	public void testBorrarCita() {
		// Deleting id 0 from a year with no data must not throw; the month is still created for
		// -2012.
		c.borrarCita( "Enero",-2012, 0, false, 1);
		assertTrue(c.getMes("Enero", -2012).getAño()==-2012);
	}
}
