/*
 * Checks that Cita's constructor arguments come back unchanged through its getters, in the order
 * name, numero de historia, comment, preference.
 */
package pruebas.sobran.dominio;

import dominio.Cita;

import junit.framework.TestCase;

public class TestCubrirCitas_Mut extends TestCase{

	//Gets
	
	public void testMEthodsCita2() {
		Cita c= new Cita("Cita1", 1, "comment",1);
		assertTrue(c.getNombre().equals("Cita1"));
		assertTrue(c.getComment().equals("comment"));
		assertTrue(c.getNumeroHistoria()==1);
		assertTrue(c.getPreferencia()==1);
	}
	
}
