/*
 * Checks that a new Lista starts empty, with zero assigned, special and total counts, and that it
 * returns its constructor arguments through its getters. The setters are then given negative or
 * changed values, which must read back unchanged. A second case builds a list with a negative
 * year.
 */
package pruebas.mutacion.dominio;

import dominio.Lista;

import junit.framework.TestCase;

public class TestCubrirLista_Mut extends TestCase {

	public void testListaSEtGets3()
	{
		// The arguments are day 5, month name, year 2011 and maximum 10, matching the getter
		// checks below.
		Lista l=new Lista(5,"Enero",2011,10);
		
		assertTrue(l.getAsignados().size()==0);
		assertTrue(l.getMes().equals("Enero"));
		assertTrue(l.getAño()==2011);
		assertTrue(l.getCantidadMaxima()==10);
		assertTrue(l.getDia()==5);
		assertTrue(l.getEspeciales().size()==0);
		assertTrue(l.getNumeroAsignados()==0);
		assertTrue(l.getNumeroEspeciales()==0);
		assertTrue(l.getNumeroTotal()==0);
		
		l.setAño(-2012);
		assertTrue(l.getAño()==-2012);
		
		l.setCantidadMaxima(-15);
		assertTrue(l.getCantidadMaxima()==-15);
		
		l.setDia(-2);
		assertTrue(l.getDia()==-2);
		
		l.setMes("Febrero");
		assertTrue(l.getMes().equals("Febrero"));
	}
	
	public void testListaAñoNeg()
	{
		Lista l=new Lista(5,"Enero",-2011,10);
		
		assertTrue(l.getAsignados().size()==0);
		assertTrue(l.getMes().equals("Enero"));
		assertTrue(l.getAño()==-2011);
		assertTrue(l.getCantidadMaxima()==10);
		assertTrue(l.getDia()==5);
		assertTrue(l.getEspeciales().size()==0);
		assertTrue(l.getNumeroAsignados()==0);
		assertTrue(l.getNumeroEspeciales()==0);
		assertTrue(l.getNumeroTotal()==0);

	}
	
}
