/*
 * Checks ResultadoBusqueda as a plain holder. The constructor must keep the exact Cita, Lista and
 * Mes objects passed, checked by reference with ==, along with the special flag. Each setter,
 * including with null, must be seen by its getter.
 */
package pruebas.cobertura.dominio;

import dominio.Cita;
import dominio.Lista;
import dominio.Mes;
import dominio.ResultadoBusqueda;
import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaYaAsigndaException;

import junit.framework.TestCase;

public class TestCubrirResultadosBusqueda extends TestCase{

	public void testRB() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		Cita cita = new Cita("c1", 1, "cm1", 0);
		Lista l = new Lista(5, "Enero", 2011, 10);
		// The Cita is added to the list as assigned before the result is built; addAsignado
		// declares the two checked exceptions that this method rethrows.
		l.addAsignado(cita);
		Mes m = new Mes("Enero", 2011);
		ResultadoBusqueda rb = new ResultadoBusqueda(cita, l, m, false);
		assertTrue(rb.getC() == cita);
		assertTrue(rb.getL() == l);
		assertTrue(rb.getM() == m);
		assertTrue(!rb.isEspecial());
		rb.setC(null);
		assertTrue(rb.getC() == null);
		rb.setEspecial(true);
		assertTrue(rb.isEspecial());
		rb.setL(null);
		assertTrue(rb.getL() == null);
		rb.setM(null);
		assertTrue(rb.getM() == null);
	}
}
