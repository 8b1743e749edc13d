/*
 * JMockit fake persistence in which reading and writing the configuration, saving the database and
 * reading the database all throw IOException. Because existeConfiguracion reports true, code under
 * test believes a configuration exists but cannot load it.
 */
package pruebas.cobertura;

import configuracion.Configuracion;

import dominio.Mes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import mockit.Mock;

public class PersistenciaStubsInterface2 {

	public static Configuracion c;

	@Mock
	public static Configuracion getConfiguration() throws FileNotFoundException,
			IOException, ClassNotFoundException {
		throw new IOException();
	}

	@Mock
	public static boolean saveConfiguration(Configuracion co)
			throws FileNotFoundException, IOException {
		throw new IOException();
	}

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

	@Mock
	public static void borrarDataBase(File f) {	}

	@Mock
	public static boolean existeConfiguracion() {
		return true;
	}

}
