/*
 * JUnit tests for how Control loads, creates and switches its database, run against a real file,
 * ./dataBase_test. setUp moves any existing ./configurationCitasMed aside to
 * ./configurationCitasMed_test and deletes the test database; tearDown restores the configuration
 * and deletes the database again, so the two must run as a pair around every test. Each test saves
 * one month with Persistencia.saveDataBase, then builds a Control while Persistencia is mocked by
 * PersistenciaStubsInterface. It then removes the mock, so the calls that follow use the real
 * Persistencia.
 */
package pruebas.mutacion.dominio;

import configuracion.Configuracion;

import dominio.Control;
import dominio.Mes;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Hashtable;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

public class TestCubrirPersistencia_Mut extends TestCase {

	/**
	 * Any old backup is deleted first so the rename below moves the current configuration to a
	 * free name.
	 */
	public void setUp(){
		File f2 = new File("./configurationCitasMed_test");
		if(f2.exists())
			f2.delete();
		File f=new File("./configurationCitasMed");
		if(f.exists())
			f.renameTo(f2);
		File fdb = new File("./dataBase_test");
		if(fdb.exists())
			fdb.delete();
	}
	/**
	 * Mocks are removed here as well as inside each test, so a test that fails before its own
	 * teardown call does not leave Persistencia mocked for later tests.
	 */
	public void tearDown(){
		Mockit.tearDownMocks(new Class[] { Persistencia.class});
		File f=new File("./configurationCitasMed");
		if(f.exists())
			f.delete();
		File f2 = new File("./configurationCitasMed_test");
		if(f2.exists())
			f2.renameTo(f);
		File fdb = new File("./dataBase_test");
		if(fdb.exists())
			fdb.delete();
	}
	
	public void testBDCotrol() throws IOException, ClassNotFoundException {
		//Save
		Hashtable<String,Mes> meses = new Hashtable<String, Mes>();
		meses.put("2011Enero", new Mes("Enero", 2011));
		File f = new File("./dataBase_test");
		boolean r = Persistencia.saveDataBase(f, meses);
		assertTrue(r==true);
		
		// The mock is active only while Control is constructed, so the constructor's use of
		// Persistencia goes to the stub.
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);		
		Control c = new Control(new VentanaStub());
	
		Mockit.tearDownMocks(new Class[] { Persistencia.class});
		// With the mock gone, leerDataBase reads the file saved above and is expected to find the
		// single 2011Enero entry.
		Hashtable<String,Mes> meses2 = c.leerDataBase(f);
		assertTrue(meses2.size()==1);
	}
	public void testBDCotrolNDB() throws Exception {
		//Save
		Hashtable<String,Mes> meses = new Hashtable<String, Mes>();
		meses.put("2011Enero", new Mes("Enero", 2011));
		File f = new File("./dataBase_test");
		boolean r = Persistencia.saveDataBase(f, meses);
		assertTrue(r==true);
		
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);		
		VentanaStub v = new VentanaStub();
		Control c = new Control(v);
	
		Mockit.tearDownMocks(new Class[] { Persistencia.class});
		// The private field c is read by reflection so its database path can be cleared;
		// nuevaDataBase then runs with no path set, and the stub window must record no errors.
		Field fil = c.getClass().getDeclaredField("c");
		fil.setAccessible(true);
		Configuracion cf = (Configuracion) fil.get(c);
		cf.setPathBaseCitas(null);
		c.nuevaDataBase(f);
		assertTrue(v.errors.size()==0);
	}
	public void testBDCotrolCDB() throws Exception {
		//Save
		Hashtable<String,Mes> meses = new Hashtable<String, Mes>();
		meses.put("2011Enero", new Mes("Enero", 2011));
		File f = new File("./dataBase_test");
		boolean r = Persistencia.saveDataBase(f, meses);
		assertTrue(r==true);
		
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);		
		VentanaStub v = new VentanaStub();
		Control c = new Control(v);
	
		Mockit.tearDownMocks(new Class[] { Persistencia.class});
		// Same setup as the previous test, but the path is exercised through cambiarDataBase.
		Field fil = c.getClass().getDeclaredField("c");
		fil.setAccessible(true);
		Configuracion cf = (Configuracion) fil.get(c);
		cf.setPathBaseCitas(null);
		c.cambiarDataBase(f);
		assertTrue(v.errors.size()==0);
	}
}
