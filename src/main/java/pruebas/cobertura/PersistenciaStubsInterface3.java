/*
 * JMockit fake persistence where existeConfiguracion says true, yet getConfiguration and
 * readDataBase both throw IOException with a message, while both saves succeed and are captured in
 * c and database. Code under test therefore meets an unreadable configuration and database while
 * writes still succeed.
 */
package pruebas.cobertura;

import configuracion.Configuracion;

import dominio.Mes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import mockit.Mock;

public class PersistenciaStubsInterface3 {

	public static Configuracion c;

	@Mock
	public static Configuracion getConfiguration() throws FileNotFoundException,
			IOException, ClassNotFoundException {
		throw new IOException("No se puede leer la configuración");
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
		// Records the delete request for a later assertion.
		borrada = true;
	}

	@Mock
	public static boolean existeConfiguracion() {
		return true;
	}

}
