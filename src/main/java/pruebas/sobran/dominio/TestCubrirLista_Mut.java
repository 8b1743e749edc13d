/*
 * Checks Lista's getters right after construction, and its total count. The constructor takes day,
 * month name, year and maximum; the negative values -5, -2011 and -10 are expected back unchanged,
 * with no asignados or especiales.
 */
package pruebas.sobran.dominio;

import dominio.Cita;
import dominio.Lista;
import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaYaAsigndaException;

import junit.framework.TestCase;

public class TestCubrirLista_Mut extends TestCase{
	public void testListaSEtGets2() {
		
			Lista l = new Lista(-5, "Enero", -2011, -10);
			assertTrue(l.getAsignados().size()==0);
			assertTrue(l.getMes().equals("Enero"));
			assertTrue(l.getAño()==-2011);
			assertTrue(l.getCantidadMaxima()==-10);
			assertTrue(l.getDia()==-5);
			assertTrue(l.getEspeciales().size()==0);
			assertTrue(l.getNumeroAsignados()==0);
			assertTrue(l.getNumeroEspeciales()==0);
			assertTrue(l.getNumeroTotal()==0);
	}
	/**
	 * getNumeroTotal is expected to add both kinds: one asignado plus one especial gives 2.
	 */
	public void testGetTotal() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException {
		
		Lista l= new Lista(5, "Enero", 2011, 10);
		Cita c= new Cita("n", 1, "c", 0);
		l.addAsignado(c);
		Cita c2= new Cita("n", 12, "c", 0);
		l.addEspecial(c2);
		int to= l.getNumeroTotal();
		assertTrue(to==2);
	}
}
