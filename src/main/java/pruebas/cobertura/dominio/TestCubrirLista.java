/*
 * Exercises Lista, the record of one day with a capacity and two groups of appointments, asignados
 * and especiales. Each test builds a fresh list, adds appointments and checks the group sizes. The
 * tests expect capacity to limit asignados and expect an appointment to be rejected if it is
 * already in either group. Constructor arguments are day, month name, year and capacity, as the
 * getters confirm.
 */
package pruebas.cobertura.dominio;

import dominio.Cita;
import dominio.Lista;
import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaYaAsigndaException;

import junit.framework.TestCase;

public class TestCubrirLista extends TestCase {

	
	public void testListaSEtGets(){
		Lista l=new Lista(5,"Enero",2011,10);
		// A new list starts with both groups empty and all three counters at zero.
		assertTrue(l.getAsignados().size()==0);
		assertTrue(l.getMes().equals("Enero"));
		assertTrue(l.getAño()==2011);
		assertTrue(l.getCantidadMaxima()==10);
		assertTrue(l.getDia()==5);
		assertTrue(l.getEspeciales().size()==0);
		assertTrue(l.getNumeroAsignados()==0);
		assertTrue(l.getNumeroEspeciales()==0);
		assertTrue(l.getNumeroTotal()==0);
		l.setAño(2012);
		assertTrue(l.getAño()==2012);
		l.setCantidadMaxima(15);
		assertTrue(l.getCantidadMaxima()==15);
		l.setDia(2);
		assertTrue(l.getDia()==2);
		l.setMes("Febrero");
		assertTrue(l.getMes().equals("Febrero"));
	}
	
	public void testAddAsignado() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		Lista l=new Lista(5,"Enero",2011,10);
		Cita c=new Cita("n", 1, "c", 0);
		l.addAsignado(c);
		assertTrue(l.getAsignados().size()==1);
		// The argument 1 matches the appointment's history number 1, and the group is then empty,
		// so removal goes by history number rather than by position.
		l.borrarAsignado(1);
		assertTrue(l.getAsignados().size()==0);
	}
	
	public void testAddEspecial() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		Lista l=new Lista(5,"Enero",2011,10);
		Cita c=new Cita("n", 1, "c", 0);
		l.addEspecial(c);
		assertTrue(l.getEspeciales().size()==1);
		l.borrarEspecial(1);
		assertTrue(l.getEspeciales().size()==0);
	}
	
	public void testAddAsignadoEx1(){
		// Capacity 0 means there is no free place, so addAsignado is expected to throw
		// CitaConFechaNoAsignadaException and leave the group empty.
		Lista l=new Lista(5,"Enero",2011,0);
		Cita c=new Cita("n", 1, "c", 0);
		try {
			l.addAsignado(c);
			fail();
		} catch (CitaConFechaNoAsignadaException e) {
			assertTrue(l.getAsignados().size()==0);
		} catch (CitaYaAsigndaException e) {
			fail();
		}		
	}
	
	public void testAddAsignadoEx2(){
		Lista l=new Lista(5,"Enero",2011,10);
		Cita c=new Cita("n", 1, "c", 0);
		try {
			l.addAsignado(c);
			// The second add of the same appointment must throw CitaYaAsigndaException, and the
			// first copy must stay, leaving size 1.
			l.addAsignado(c);
			fail();
		} catch (CitaConFechaNoAsignadaException e) {
			fail();
		} catch (CitaYaAsigndaException e) {
			assertTrue(l.getAsignados().size()==1);
		}		
	}
	
	public void testAddAsignadoEx3(){
		Lista l=new Lista(5,"Enero",2011,10);
		Cita c=new Cita("n", 1, "c", 0);
		try {
			// An appointment already in especiales is also refused by addAsignado, so the
			// duplicate check covers both groups and nothing moves between them.
			l.addEspecial(c);
			l.addAsignado(c);
			fail();
		} catch (CitaConFechaNoAsignadaException e) {
			fail();
		} catch (CitaYaAsigndaException e) {
			assertTrue(l.getAsignados().size()==0);
			assertTrue(l.getEspeciales().size()==1);

		}		
	}
	
	public void testAddEspecialEx1(){
		Lista l=new Lista(5,"Enero",2011,10);
		Cita c=new Cita("n", 1, "c", 0);
		try {
			l.addEspecial(c);
			l.addEspecial(c);
			fail();
		} catch (CitaYaAsigndaException e) {
			assertTrue(l.getEspeciales().size()==1);
		}		
	}
	
	public void testAddEspecialEx2(){
		Lista l=new Lista(5,"Enero",2011,10);
		Cita c=new Cita("n", 1, "c", 0);
		try {
			l.addAsignado(c);
			// This is the reverse case: an appointment that is already asignado is refused by
			// addEspecial, and both groups keep their sizes of 1 and 0.
			l.addEspecial(c);
			fail();
		} catch (CitaConFechaNoAsignadaException e) {
			fail();
		} catch (CitaYaAsigndaException e) {
			assertTrue(l.getAsignados().size()==1);
			assertTrue(l.getEspeciales().size()==0);

		}		
	}
	
	public void testHayHueco(){
		Lista l=new Lista(5,"Enero",2011,10);
		// hayHueco reports free room: it is true for an empty list with capacity 10 and false when
		// the capacity is 0.
		boolean r=l.hayHueco();
		assertTrue(r);
	}
	public void testNoHayHueco(){
		Lista l=new Lista(5,"Enero",2011,0);
		boolean r=l.hayHueco();
		assertTrue(!r);
	}
	
}
