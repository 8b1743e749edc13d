/*
 * JMockit fake persistence whose readDataBase returns one year of data: twelve Mes objects for
 * 2011, keyed from "2011Enero" through "2011Diciembre". Configuration reads return a fresh object
 * with path ".", saveConfiguration keeps its argument in c, and saveDataBase keeps its map in
 * database.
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
import java.util.Vector;

import mockit.Mock;

public class PersistenciaStubsInterfaceGA {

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
		Hashtable<String, Mes> meses = new Hashtable<String, Mes>();
		Vector<String> meseN = new Vector<String>();
		meseN.add("Enero");
		meseN.add("Febrero");
		meseN.add("Marzo");
		meseN.add("Abril");
		meseN.add("Mayo");
		meseN.add("Junio");
		meseN.add("Julio");
		meseN.add("Agosto");
		meseN.add("Septiembre");
		meseN.add("Octubre");
		meseN.add("Noviembre");
		meseN.add("Diciembre");
		for (String mn : meseN) {
			Mes m = new Mes(mn, 2011);
			// Days 10 to 15 each get a list created with 10, then two dated citas (flag false,
			// then true) and one undated cita; e.g. Mayo day 10 gives numbers 110, 210 and 510
			// under the names "Mayotest" and "Mayotests".
			for (int i = 10; i < 16; i++) {
				m.crearLista(i, 10);
				try {
					m.asignarCitaConFecha(new Cita(mn
							+ "test", 100 + i, "testcoment", 0), i, false);
					m.asignarCitaConFecha(new Cita(mn
							+ "tests", 200 + i, "testcomens", 0), i, true);
					m.asignarCitaSinFecha(new Cita(mn
							+ "test", 500 + i, "testcoment", 0));
				} catch (CitaConFechaNoAsignadaException e) {
					e.printStackTrace();
				} catch (CitaYaAsigndaException e) {
					e.printStackTrace();
				}
			}
			meses.put("2011"+ mn, m);
		}
		PersistenciaStubsInterfaceF.meses = meses;
		return meses;
	}

	public static boolean borrada = false;

	/**
	 * Sets borrada so tests can confirm that a delete was requested.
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
