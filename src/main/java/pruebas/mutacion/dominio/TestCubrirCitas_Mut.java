/*
 * Checks that Cita's setters store a negative history number and a negative preference, which read
 * back unchanged.
 */
package pruebas.mutacion.dominio;

import dominio.Cita;

import junit.framework.TestCase;

public class TestCubrirCitas_Mut extends TestCase {

	public void testMEthodsCita3()
	{
		Cita c=new Cita("Cita1",1,"comment",1);
		c.setNh(-10);
		
		assertTrue(c.getNumeroHistoria()==-10);
		
		c.setPreferencia(-1);
		assertTrue(c.getPreferencia()==-1);
		
	}
}
