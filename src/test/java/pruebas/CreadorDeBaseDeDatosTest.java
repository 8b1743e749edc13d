/*
 * Runs the database creator's main method, reads the file back through Persistencia, and checks
 * the month count and one month's lists and unassigned days.
 */
package pruebas;

import static org.junit.Assert.assertEquals;

import dominio.Entorno;
import dominio.Mes;

import java.io.File;
import java.util.Hashtable;

import org.junit.Test;

import persistencia.Persistencia;

public class CreadorDeBaseDeDatosTest {

	@Test
	public void escribeListasYCitasDeCadaMesDe2010a2013() throws Exception {
		Entorno.baseDeDatos("creador.citasMed", 24);
		File f = new File("dataBasePruebas.citasMed");
		// Deleting first stops a file left by an earlier run from passing the checks; delete just
		// returns false when no file exists.
		f.delete();
		CreadorDeBaseDeDatos.main(new String[0]);

		Hashtable<String, Mes> meses = Persistencia.readDataBase(f);
		// Four years, 2010 to 2013, of twelve months give 48 entries.
		assertEquals(48, meses.size());
		Mes m = meses.get("2013Diciembre");
		assertEquals(16, m.getListas().size());
		assertEquals(10, m.getListas().get(9).getNumeroAsignados());
		assertEquals(3, m.getListas().get(9).getNumeroEspeciales());
		assertEquals(10, m.getSinAsignarDía().size());
	}
}
