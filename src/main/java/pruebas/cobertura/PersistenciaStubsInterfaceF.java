/*
 * JMockit fake persistence whose readDataBase returns a three-year dataset: 36 Mes objects for
 * 2010, 2011 and 2012, each keyed by the year followed by the Spanish month name, e.g.
 * "2012Marzo". Configuration reads succeed with path ".", and every save is captured in a static
 * field for inspection.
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

public class PersistenciaStubsInterfaceF {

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
		// Month names are listed in calendar order; each one forms both the key suffix and the
		// prefix of every cita name in that month.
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
			// Covers days 10 to 15 inclusive, six days per month; each day's list is created with
			// 10 before any dated cita is assigned to it.
			for (int i = 10; i < 16; i++) {
				m.crearLista(i, 10);
				try {
					// Each day receives two dated citas, the first with flag false and the second
					// with true, plus one undated cita; e.g. Marzo day 12 of 2011 gives names
					// "Marzotest" and "Marzotests" with numbers 112, 212 and 512.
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
		for (String mn : meseN) {
			Mes m = new Mes(mn, 2012);
			for (int i = 10; i < 16; i++) {
				m.crearLista(i, 10);
				try {
					// 2012 uses offsets 1100, 2200 and 5500, so day 12 yields 1112, 2212 and 5512;
					// the 2010 loop below repeats these same numbers in its own Mes objects.
					m.asignarCitaConFecha(new Cita(mn
							+ "test", 1100 + i, "testcoment", 0), i, false);
					m.asignarCitaConFecha(new Cita(mn
							+ "tests", 2200 + i, "testcomens", 0), i, true);
					m.asignarCitaSinFecha(new Cita(mn
							+ "test", 5500 + i, "testcoment", 0));
				} catch (CitaConFechaNoAsignadaException e) {
					e.printStackTrace();
				} catch (CitaYaAsigndaException e) {
					e.printStackTrace();
				}
			}
			meses.put("2012"+ mn, m);
		}
		for (String mn : meseN) {
			Mes m = new Mes(mn, 2010);
			for (int i = 10; i < 16; i++) {
				m.crearLista(i, 10);
				try {
					m.asignarCitaConFecha(new Cita(mn
							+ "test", 1100 + i, "testcoment", 0), i, false);
					m.asignarCitaConFecha(new Cita(mn
							+ "tests", 2200 + i, "testcomens", 0), i, true);
					m.asignarCitaSinFecha(new Cita(mn
							+ "test", 5500 + i, "testcoment", 0));
				} catch (CitaConFechaNoAsignadaException e) {
					e.printStackTrace();
				} catch (CitaYaAsigndaException e) {
					e.printStackTrace();
				}
			}
			meses.put("2010"+ mn, m);
		}
		PersistenciaStubsInterfaceF.meses = meses;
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
