/*
 * Checks that cambiarListaDeDía moves a day's list to another day on the data served by
 * PersistenciaStubsInterface, with Calendar redirected to MyCalendar. Both tests expect the target
 * day to exist as a key afterwards and the source day to be gone.
 */
package pruebas.sobran.dominio;

import dominio.Control;

import java.util.Calendar;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

public class InitialTests_Mut extends TestCase{

		Control c;
		VentanaStub v;

		public void setUp(){

			Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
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
		
		//CambiarLIsta de dia
		
		public void testCambiarListaDeDia2() {
			//Cambio a una no existente
			c.cambiarListaDeDía(2011, "Enero", 15, 27);
			// Day 15 is expected to start with a list; after the move, it exists only under 27.
			assertTrue(c.getMes("Enero", 2011).getListas().containsKey(27));
			assertTrue(!c.getMes("Enero", 2011).getListas().containsKey(15));
		}
		public void testCambiarListaDeDia3() {

			//Cambio a lista existente
			c.getMes("Enero", 2011).getListas().remove(15);
			// With day 15 removed beforehand, day 14 is moved to 16, and the test expects only key
			// 16 to remain.
			c.cambiarListaDeDía(2011, "Enero", 14, 16);
			assertTrue(c.getMes("Enero", 2011).getListas().containsKey(16));
			assertTrue(!c.getMes("Enero", 2011).getListas().containsKey(14));
		}
}
