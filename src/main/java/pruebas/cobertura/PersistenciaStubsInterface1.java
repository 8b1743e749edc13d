/*
 * JMockit fake persistence where configuration calls and saves succeed but reading the appointment
 * database always throws IOException with a message, exercising how callers handle an unreadable
 * database. getConfiguration and saveConfiguration both leave their object in c, and saveDataBase
 * leaves its map in database.
 */
package pruebas.cobertura;

import configuracion.Configuracion;

import dominio.Mes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import mockit.Mock;

public class PersistenciaStubsInterface1 {

	public static Configuracion c;

	@Mock
	public static Configuracion getConfiguration() throws FileNotFoundException,
			IOException, ClassNotFoundException {
		c = new Configuracion();
		c.setPathBaseCitas(".");
		return c;
	}

	@Mock
	public static boolean saveConfiguration(Configuracion co)
			throws FileNotFoundException, IOException {
		c = co;
		return true;
	}

	public static Hashtable<String, Mes> database = new Hashtable<String, Mes>();

	@Mock
	public static boolean saveDataBase(File f, Hashtable<String, Mes> meses)
			throws IOException {
		database = meses;
		return true;
	}

	public static Hashtable<String, Mes> meses;

	@Mock
	public static Hashtable<String, Mes> readDataBase(File f)
			throws IOException, ClassNotFoundException {
		throw new IOException("No se puede leer la base de datos de citas");
	}

	public static boolean borrada = false;

	@Mock
	public static void borrarDataBase(File f) {
		// Sets borrada so tests can confirm that a delete was requested.
		borrada = true;
	}

	@Mock
	public static boolean existeConfiguracion() {
		return true;
	}

}
