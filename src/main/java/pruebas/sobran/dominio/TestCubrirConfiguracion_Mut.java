/*
 * Checks that a new Configuracion stores 24 months with a null citas path, and that the setters
 * store values unchanged, including a negative month count of -50.
 */
package pruebas.sobran.dominio;

import configuracion.Configuracion;

import junit.framework.TestCase;

public class TestCubrirConfiguracion_Mut extends TestCase{

	public void testConfig() {
		Configuracion c = new Configuracion ();
		assertTrue(c.getMesesToStore()==24);
		assertTrue(c.getPathBaseCitas()==null);
		c.setMesesToStore(-50);
		assertTrue(c.getMesesToStore()==-50);
		c.setPathBaseCitas(".");
		assertTrue(c.getPathBaseCitas().equals("."));
	}
}
