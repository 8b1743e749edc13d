/*
 * JMockit fake persistence where reading the configuration succeeds with path ".", saving it
 * throws IOException, saveDataBase reports success without keeping the map, and readDataBase
 * always throws IOException. Because existeConfiguracion returns true, code under test goes on to
 * load data and meets the read failure.
 */
package pruebas.cobertura;

import configuracion.Configuracion;

import dominio.Mes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import mockit.Mock;

public class PersistenciaStubsInterfaceGA4 {

	public static Configuracion c;
	public static Hashtable<String, Mes> meses;

	@Mock
	public static Configuracion getConfiguration() throws FileNotFoundException,
			IOException, ClassNotFoundException {
		Configuracion c = new Configuracion();
		c.setPathBaseCitas(".");
		return c;
	}

	@Mock
	public static boolean saveConfiguration(Configuracion co)
			throws FileNotFoundException, IOException {
		throw new IOException();
	}

	public static Hashtable<String, Mes> database = new Hashtable<String, Mes>();

	@Mock
	public static boolean saveDataBase(File f, Hashtable<String, Mes> meses)
			throws IOException {
		return true;
	}

	@Mock
	public static Hashtable<String, Mes> readDataBase(File f)
			throws IOException, ClassNotFoundException {
		throw new IOException();
	}

	public static boolean borrada = false;

	/**
	 * Sets borrada so tests can check that deletion was reached.
	 */
	@Mock
	public static void borrarDataBase(File f) {
		borrada = true;
	}

	@Mock
	public static boolean existeConfiguracion() {
		return true;
	}

}
