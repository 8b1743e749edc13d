/*
 * Exercises the real Persistencia class against files in the working directory: it saves and reads
 * back a Configuracion, then saves, reads and deletes a month table. setUp moves any existing
 * configuration file aside under a _test name and removes a leftover test database. tearDown
 * restores the moved file, so each test starts with no configuration file and the existing one is
 * back afterwards.
 */
package pruebas.cobertura.dominio;

import configuracion.Configuracion;

import dominio.Mes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import junit.framework.TestCase;

import persistencia.Persistencia;

public class TestCubrirPersistencia extends TestCase{

	public void setUp(){
		 // A stale backup is removed first so that the rename below has a free target name.
		 File f2 = new File ("./configurationCitasMed_test");
	     if (f2.exists()) f2.delete();
	     File f = new File ("./configurationCitasMed");
	     if (f.exists()) f.renameTo(f2);
	     File fdb = new File("./dataBase_test");
	     if (fdb.exists()) fdb.delete();
	}
	
	public void tearDown(){
		File f = new File ("./configurationCitasMed");
		if (f.exists()) f.delete();
		File f2 = new File ("./configurationCitasMed_test");
		if (f2.exists()) f2.renameTo(f);
		File fdb = new File("./dataBase_test");
		if (fdb.exists()) fdb.delete();
	}
	
	public void testGuardarConfig() throws FileNotFoundException, IOException, ClassNotFoundException{
		// This relies on setUp having moved the configuration file aside; if it still exists, this
		// first assertion fails.
		boolean r = Persistencia.existeConfiguracion();
		assertTrue(!r);
		Configuracion c = new Configuracion();
		c.setPathBaseCitas("MyBaseCitas");
		Persistencia.saveConfiguration(c);
		r = Persistencia.existeConfiguracion();
		assertTrue(r);
		Configuracion c1 = Persistencia.getConfiguration();
		assertTrue(c1.getPathBaseCitas().equals("MyBaseCitas"));		
	}
	public void testBD() throws IOException, ClassNotFoundException{
		Hashtable<String, Mes> meses = new Hashtable<String, Mes>();
		meses.put("2011Enero", new Mes("Enero", 2011));
		File f = new File("./dataBase_test");
		// One entry keyed "2011Enero" is written, so reading it back must give a table of size 1.
		// The file is then removed through Persistencia, and tearDown deletes it too if it is
		// still there.
		boolean r = Persistencia.saveDataBase(f, meses);
		assertTrue(r);
		Hashtable<String, Mes> meses2 = Persistencia.readDataBase(f);
		assertTrue(meses2.size() == 1);
		Persistencia.borrarDataBase(f);
	}

}
