/*
 * Exercises every getter and setter of Cita once: builds one appointment, checks that the four
 * constructor values read back, then overwrites each value and reads it again.
 */
package pruebas.cobertura.dominio;

import dominio.Cita;

import junit.framework.TestCase;

public class TestCubrirCitas extends TestCase {
	public void testMEthodsCita(){
		Cita c=new Cita("Cita1", 1, "comment", 0);
		assertTrue(c.getNombre().equals("Cita1"));
		assertTrue(c.getComment().equals("comment"));
		assertTrue(c.getNumeroHistoria()==1);
		assertTrue(c.getPreferencia()==0);
		c.setNombre("nombre2");
		assertTrue(c.getNombre().equals("nombre2"));
		c.setNh(2);
		assertTrue(c.getNumeroHistoria()==2);
		c.setComment("c2");
		assertTrue(c.getComment().equals("c2"));
		c.setPreferencia(1);
		assertTrue(c.getPreferencia()==1);
	}
}
