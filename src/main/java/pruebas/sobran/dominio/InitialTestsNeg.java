/*
 * Negative-path JUnit 3 tests for Control, which manages months, day lists and citas. Before each
 * test, setUp uses JMockit to redirect Persistencia to PersistenciaStubsInterfaceNeg and Calendar
 * to MyCalendar, then builds a fresh VentanaStub and a Control that reports to it. tearDown
 * removes both redirections so they do not carry over into other test classes. Each test drives
 * one Control operation with negative ids, days or values. It then checks the returned flag, the
 * month contents, or how many entries the stub window collected in its errors vector.
 */
package pruebas.sobran.dominio;

import dominio.Control;
import dominio.Mes;

import java.util.Calendar;
import java.util.Vector;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.PersistenciaStubsInterface2;
import pruebas.cobertura.PersistenciaStubsInterfaceNeg;
import pruebas.cobertura.VentanaStub;

public class InitialTestsNeg extends TestCase{

		Control c;
		VentanaStub v;

		@Override
		public void setUp(){

			// Both redirections are installed before Control is constructed, so anything Control
			// does with persistence or the calendar from its constructor onward goes through the
			// stubs.
			Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceNeg.class);
			Mockit.setUpMock(Calendar.class, MyCalendar.class);
			c= null;
			v= null;
			v=new VentanaStub();
			c = new Control(v);
		}
		
		public void tearDown(){
			Mockit.tearDownMocks(Persistencia.class);
			Mockit.tearDownMocks(Calendar.class);

		}


		// Crear lista ok
		public void testCrearLista() {
			Vector<Integer []> lista= new Vector<Integer[]>();
			Integer l[] ={-15,15};
			lista.add(l);
			// Each array pairs a day with a second value; the check for key -15 shows that the
			// first element becomes the list's day key, even when negative.
			c.crearListas(2012, "Junio", lista);
			assertTrue(c.getMes("Junio", 2012).getListas().containsKey(-15));
		}
		
		//Crear lista error guardar BD
		public void testCrearListaErrorDB() {
			// This stub replaces the Neg one only for the rest of this test, after Control already
			// exists; the list is still expected to be present in memory afterwards.
			Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);
			Vector<Integer []> lista= new Vector<Integer[]>();
			Integer l[] ={-15,15};
			lista.add(l);
			c.crearListas(2012, "Junio", lista);
			assertTrue(c.getMes("Junio", 2012).getListas().containsKey(-15));
		}
		
		
		//AddCita con fecha Neg
		public void testAddCitaConFechaMesVacio() {
			
			// Adding a dated cita to day -15 of January 2012 is expected to be rejected, with
			// exactly one error reaching the window.
			c.addCitaConFecha(-1234, "pedro lopez", "no hay comentario", 0, 2012, "Enero", -15);
			assertTrue(v.errors.size()==1);
		}
		public void testAddCitaConFechaYaAsignada() {
			// Cita -115 is expected to already exist in January 2011, so adding it again is
			// reported as one error.
			c.addCitaConFecha(-115, "pedro lopez", "no hay comentario", 0, 2011, "Enero", -15);
			assertTrue(v.errors.size()==1);
			
		}
		
		//addCitaSinFecha Neg
		public void testAddCItaSinFechaEnMesVacio() {
			c.addCitaSinFecha(-1234, "pedro lopez", "no hay comentario", 0, 2012, "Enero");
			// Unlike the dated add, an undated cita in January 2012 is accepted and lands in the
			// unassigned map rather than producing an error.
			assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().containsKey(-1234));
		}
		public void testAddCItaSinFechaYaAsignada() {
			c.addCitaSinFecha(-515, "test", "no hay comentario", 0, 2011, "Enero");
			assertTrue(v.errors.size()==1);
			
		}
		
		//addCitaEspecial Neg
		public void testAddCitaEspecialConFechaMesVacio() {
			c.addCitaEspecial(-1234, "pedro lopez", "no hay comentario", 0, 2012, "Enero", -15);
			assertTrue(v.errors.size()==1);
		}
		public void testAddCitaEspecialConFechaYaAsignada() {
			c.addCitaEspecial(-215, "pedro lopez", "no hay comentario", 0, 2011, "Enero", -15);
			assertTrue(v.errors.size()==1);
			
		}
		
		//asignarDiaCita Neg
		public void testAsignarCItaADíaMesVacio() {
			c.asignarDiaCita(-515, 2012, "Enero", -15);
			assertTrue(v.errors.size()==1);
		}
		public void testAsignarCItaADíaYaAsignada() {
			// The id -115 is already on day -15, so re-adding it as undated and then assigning it
			// there is expected to yield exactly one error overall.
			c.addCitaSinFecha(-115, "", "", 0, 2011, "Enero");
			c.asignarDiaCita(-115, 2011, "Enero", -15);
			assertTrue(v.errors.size()==1);
			
		}
		public void testAsignarCItaADíaSinLista() {
			// No list exists for day -2 in January 2011, so the assignment is expected to fail
			// with one error.
			c.asignarDiaCita(-515, 2011, "Enero", -2);
			assertTrue(v.errors.size()==1);
			
		}
		public void testAsignarCItaADíaErrorGuardarDataBase() {
			Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);
			c.asignarDiaCita(-515, 2011, "Enero", -15);
			// With the second persistence stub in place, assigning -515 to day -15 is expected to
			// succeed with no error at all.
			assertTrue(v.errors.size()==0);
			
		}
		
		//borrarCita Neg
		public void testBorrarCitaNormalSinFechaMesVacio() {
			// Deleting from the 2012 month, which holds no cita -515, returns false.
			boolean r = c.borrarCita("Enero", 2012, -515, false, -1);
			assertTrue(!r);
			
		}

		//CambiarMaxLista Neg
		public void testCambiarMaxListaMesVacio() {
			c.cambiarMaxLista(2012, "Enero", -15, -3);
			assertTrue(v.errors.size()==1);
		}
		public void testCambiarMaxListaError() {
			// Day -1 has no list, so changing its maximum returns false and reports one error.
			boolean r = c.cambiarMaxLista(2011, "Enero", -1, -3);
			assertTrue(!r);
			assertTrue(v.errors.size()==1);
		}
		
		//CambiarLIsta de dia Neg
		public void testCambiarListaDeDiaMesVacio() {
			c.cambiarListaDeDía(2012, "Enero", -15, -1);
			assertTrue(v.errors.size()==1);
		}
		
		//Borrar Lista Neg
		public void testBorrarListaMesVacio() {
			boolean r= c.borrarLista(2012, "Enero", -15);
			assertTrue(v.errors.size()==1);
			assertTrue(!r);
		}
		
		public void testBorrarLista() {
			// Deleting list -15 is expected to move its citas back: seven undated citas and one
			// undated especial remain afterwards.
			c.borrarLista(2011, "Enero", -15);
			assertTrue(!c.getMes("Enero",2011).getListas().containsKey(-15));
			assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==7);
			assertTrue(c.getMes("Enero",2011).getSinAsignarDíaEspecial().size()==1);
		}
		
		//getMes Neg
		
		public void testGetMes() {
			
			Mes m= c.getMes("Enero", 2011);
			assertTrue(m.getListas().containsKey(-15));
			// The stubbed data is expected to give list -15 a maximum of 10, while February 2011
			// has no such list.
			assertTrue(m.getListas().get(-15).getCantidadMaxima()==10);
			Mes m2= c.getMes("Febrero", 2011);
			assertTrue(!m2.getListas().containsKey(-15));
					
		}

		//Metodos auxiliares
		public void testGetMesesToStore() {
			int me= c.getMesesToStore();
			// 24 matches the default months-to-store that TestCubrirConfiguracion_Mut expects from
			// a new Configuracion.
			assertTrue(me==24);	
		}
		public void testGetPathCitas() {
			String me= c.getPathDBCitas();
			assertTrue(me.equals("."));	
		}
	}
