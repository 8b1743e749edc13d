/*
 * Covers Control's database creation, switching and shutdown paths against four Persistencia
 * stubs, GA to GA4; which stub is installed decides whether each call succeeds, throws, or reports
 * through the window. setUp installs GA and MyCalendar and builds a fresh VentanaStub and Control.
 * Tests that need another stub call setUpMock after that, so later calls hit the replacement.
 * Error counts are read from VentanaStub.errors.
 */
package pruebas.cobertura.dominio;

import dominio.Control;

import java.io.File;
import java.util.Calendar;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.PersistenciaStubsInterfaceGA;
import pruebas.cobertura.PersistenciaStubsInterfaceGA2;
import pruebas.cobertura.PersistenciaStubsInterfaceGA3;
import pruebas.cobertura.PersistenciaStubsInterfaceGA4;
import pruebas.cobertura.VentanaStub;

public class TestGuardarArchivos extends TestCase{

	Control c;
	VentanaStub v;	
	
	public void setUp(){
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceGA.class);
		Mockit.setUpMock(Calendar.class, MyCalendar.class);
		c = null;
		v = null;
		v = new VentanaStub();
		c = new Control(v);
	}
	public void tearDown(){
		Mockit.tearDownMocks(Persistencia.class);		
		Mockit.tearDownMocks(Calendar.class);
	}
	
	public void testNuevaDataBase(){
		// Reinstalls the same GA stub that setUp already set.
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceGA.class);
		try {
			c.nuevaDataBase(new File("./ndb"));
			// After a new database is created, January 2011 must have no appointments without a
			// day.
			assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size() == 0);
		} catch (Exception e) {fail();}		
	}
	
	public void testNuevaDataBaseGuardarError1(){
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceGA2.class);
		try{
			c.nuevaDataBase(new File("./ndb"));
			// fail() throws an AssertionFailedError, which is an Error rather than an Exception,
			// so the empty catch lets it through; the test passes only if nuevaDataBase throws.
			fail();
		}catch(Exception e){}
	}
	
	public void testNuevaDataBaseGuardarError2(){
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceGA3.class);
		try{
			c.nuevaDataBase(new File("./ndb"));
			fail();
		}catch(Exception e){}
	}
	
	public void testGuardarDataBaseCeroError(){
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceGA2.class);
		try{
			c.nuevaDataBaseCero(new File("./ndb"));
			fail();
		}catch(Exception e){}
	}
	
	public void testCambiarDataBase(){
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceGA.class);
		try{
			// The unassigned set is emptied first, so the later count of 6 can only come from the
			// reload by cambiarDataBase, not from data already in memory.
			c.getMes("Enero", 2011).getSinAsignarDía().clear();
			c.cambiarDataBase(new File(".")); 
			assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size() == 6);
		}catch(Exception e){fail();}
	}
	
	public void testCambiarDataBaseError1(){
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceGA2.class);
		try{
			c.cambiarDataBase(new File(".")); 
			fail();
		}catch(Exception e){}
	}
	
	public void testCambiarDataBaseError2(){
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceGA4.class);
		try{
			c.cambiarDataBase(new File(".")); 
			fail();
		}catch(Exception e){
			// With GA4 the failed read must both throw and leave exactly one message on the
			// window, with exactly this text.
			assertTrue(v.errors.size() == 1);
			assertTrue(v.errors.get(0).equals("No se ha podido leer la nueva base datos. Compruebe que hay acceso al disco donde se quiere almacenada la nueva base de datos. Si el problema persiste puede que el archivo de base de datos est\u017d da\u00f1ado y no se pueda utilizar"));
		}
	}
	
	public void testCerrarAplicacion(){Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceGA.class);
		// Closing with the GA stub must show no error on the window.
		c.cerrarApplicacion();
		assertTrue(v.errors.size() == 0);
	}

	
	public void testCerrarAplicacionError(){Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceGA4.class);
		// The same shutdown with GA4 must not throw, and its failure must appear as exactly one
		// window error.
		c.cerrarApplicacion();
		assertTrue(v.errors.size() == 1);
	}

	
}
