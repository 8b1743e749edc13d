/*
 * Loads a database through Control.cambiarDataBase with Persistencia replaced by the F stubs and
 * Calendar by one of two calendar mocks. It then checks how many January 2011 appointments end up
 * without a day: 6 under MyCalendar, 0 under MyCalendar2. Each test installs its own Calendar mock
 * before building its Control, and tearDown removes both mocks.
 */
package pruebas.cobertura.dominio;

import dominio.Control;

import java.io.File;
import java.util.Calendar;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import presentacion.IVentana;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.MyCalendar2;
import pruebas.cobertura.PersistenciaStubsInterfaceF;
import pruebas.cobertura.VentanaStub;

public class TestFechas  extends TestCase {

	Control c = null;
	
	
	public void setUp(){
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceF.class);
	}
	public void tearDown(){
		Mockit.tearDownMocks(Persistencia.class);		
		Mockit.tearDownMocks(Calendar.class);
		
	}
	public void testEnero(){
		Mockit.setUpMock(Calendar.class, MyCalendar.class);
		IVentana v = new VentanaStub();
		c = new Control(v);
		// Both tests call setConfiguration(2) before the load, so the calendar mock is the only
		// thing that differs between them.
		c.setConfiguration(2);
		try {
			c.cambiarDataBase(new File("."));
			assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size() == 6);
		} catch (Exception e) {
			fail(e.getMessage());
		}
	}
	
	public void test2012(){
		Mockit.setUpMock(Calendar.class, MyCalendar2.class);
		IVentana v = new VentanaStub();
		c = new Control(v);
		c.setConfiguration(2);
		try {
			c.cambiarDataBase(new File("."));
			// With MyCalendar2 the same month has none. An exception in loading fails the test.
			assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size() == 0);
		} catch (Exception e) {
			fail(e.getMessage());
		}
	}
}
