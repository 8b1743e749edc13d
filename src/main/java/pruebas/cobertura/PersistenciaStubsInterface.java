/*
 * JMockit fake persistence layer where every call succeeds: configuration reads return a fresh
 * object pointing at ".", saves are captured in static fields, and readDataBase returns a small
 * fixed month. After exercising the code under test, tests inspect c, database, meses and borrada.
 */
package pruebas.cobertura;

import configuracion.Configuracion;

import dominio.Cita;
import dominio.Mes;
import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaYaAsigndaException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import mockit.Mock;

public class PersistenciaStubsInterface {

	public static Configuracion c;

	@Mock
	public static Configuracion getConfiguration() throws FileNotFoundException,
			IOException, ClassNotFoundException {
		// A new object is built on each call, and this local shadows the field, so the static c is
		// set only by saveConfiguration.
		Configuracion c = new Configuracion();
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

	/**
	 * Builds one Mes, January 2011, stored under key "2011Enero"; days 14 and 15 each get a list
	 * created with 10, two dated citas and three undated ones, e.g. day 14 yields numbers 114,
	 * 214, 514, 314 and 414. An assignment exception is printed and skips the rest of that day,
	 * but the map is still returned and also kept in meses.
	 */
	@Mock
	public static Hashtable<String, Mes> readDataBase(File f)
			throws IOException, ClassNotFoundException {
		Hashtable<String, Mes> meses = new Hashtable<String, Mes>();
		Mes m = new Mes("Enero", 2011);
		for (int i = 14; i < 16; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test", 100 + i, "testcoment", 0),
						i, false);
				m.asignarCitaConFecha(new Cita("tests", 200 + i, "testcomens", 0),
						i, true);
				m.asignarCitaSinFecha(new Cita("test", 500 + i, "testcoment", 0));
				m.asignarCitaSinFecha(new Cita("test2", 300 + i, "testcoment2", 1));
				m.asignarCitaSinFecha(new Cita("test2", 400 + i, "testcoment3", 2));
			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		meses.put("2011Enero", m);
		PersistenciaStubsInterface.meses = meses;
		return meses;
	}

	public static boolean borrada = false;

	@Mock
	public static void borrarDataBase(File f) {
		borrada = true;
	}

	@Mock
	public static boolean existeConfiguracion() {
		return true;
	}

}
