/*
 * JMockit fake persistence where reading the configuration succeeds with path ".", but saving it,
 * saving the database and reading the database all throw IOException. Code under test can
 * therefore load its settings, yet every data operation fails.
 */
package pruebas.cobertura;

import configuracion.Configuracion;

import dominio.Mes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import mockit.Mock;

public class PersistenciaStubsInterfaceGA2 {

	public static Configuracion c;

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
		throw new IOException();
	}

	public static Hashtable<String, Mes> meses;

	@Mock
	public static Hashtable<String, Mes> readDataBase(File f)
			throws IOException, ClassNotFoundException {
		throw new IOException();
	}

	public static boolean borrada = false;

	/**
	 * Only sets borrada, which lets tests check that a delete was attempted despite the other
	 * failures.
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
