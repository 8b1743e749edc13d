/*
 * JUnit 3 tests that drive one Mes (January 2011) through negative days, negative history numbers
 * and unusual values of the fourth Cita constructor argument, and pin the exact messages,
 * exceptions and list placements that result. Each test creates lists with crearLista and places
 * citas with asignarCitaConFecha or asignarCitaSinFecha. It then calls cambiarListaDeDia,
 * cambiarMaxLista, organizarAsignados, borrarCita or a lookup, and checks the outcome through
 * getListas and the unassigned maps. Expected strings are compared with equals, so any change of
 * wording, spacing or trailing newline in Mes's messages breaks these tests.
 */
package pruebas.mutacion.dominio;

import dominio.Cita;
import dominio.Lista;
import dominio.Mes;
import dominio.ResultadoBusqueda;
import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaNoExisteException;
import dominio.exceptions.CitaYaAsigndaException;
import dominio.exceptions.DemasiadasCitasException;
import dominio.exceptions.ListaNoCambiadaException;

import java.util.Vector;

import junit.framework.TestCase;

public class TestCubrirMes_Mut extends TestCase {
	/**
	 * Rebuilt in setUp before every test, so no lists or citas carry over between tests.
	 */
	Mes m;
	
	protected void setUp(){
		m=null;
		// The month name and year given here reappear in expected messages such as "al -1 de Enero
		// de 2011".
		m=new Mes("Enero",2011);
	}

	/**
	 * The setters accept a negative year, and getAño is expected to return exactly the value that
	 * was set.
	 */
	public void testSetGets2(){
		
		m.setAño(-2012);
		assertTrue(m.getAño()==-2012);
		m.setMes("Febrero");
		assertTrue(m.getMes().equals("Febrero"));
	}
	
	/**
	 * The cita goes straight into the map from getSinAsignarDíaEspecial under key -123, so
	 * buscarCitaPorNH must search that map too and return the very same Cita object, checked by
	 * identity.
	 */
	public void testBuscarCitaConnhNEgativo() throws CitaYaAsigndaException{
		Cita c = new Cita("p",-123,"c",0);
		m.getSinAsignarDíaEspecial().put(-123, c);
		Vector<ResultadoBusqueda> v = m.buscarCitaPorNH(-123);
		assertTrue(v.size()==1);
		assertTrue(v.get(0).getC()==c);
	}
	
	/**
	 * With no list created, day -1 must be rejected with the "No existe" message instead of being
	 * treated as an ordinary day.
	 */
	public void testCambiarDiaIniNEg(){
		try{
			m.cambiarListaDeDia(-1, 10);
			fail();
		}catch(ListaNoCambiadaException e){
			assertTrue(e.getMessage().equals("No existe ninguna lista asigndad al dia -1"));
		}
	}
	
	/**
	 * Lists exist at both the source day 10 and the target day -1, so the move must fail with the
	 * "Ya hay" message naming the target day.
	 */
	public void testCambiarDiaFinNEg(){
		m.crearLista(-1, 10);
		m.crearLista(10, 10);
		try{
			m.cambiarListaDeDia(10, -1);
			fail();
		}catch(ListaNoCambiadaException e){
			assertTrue(e.getMessage().equals("Ya hay una lista asigndad al dia -1"));
		}
	}
	
	/**
	 * After the move, the list must be stored under key -1 and also report getDia() == -1, so both
	 * the map key and the list's own day are updated.
	 */
	public void testCambiarDiaFinNEg2() throws ListaNoCambiadaException{
		m.crearLista(10, 10);
		m.cambiarListaDeDia(10, -1);
		assertTrue(m.getListas().get(-1).getDia()==-1);
	}
	
	/**
	 * A code-1 cita in a list moved from -16 to 17 triggers the first-half warning, which names
	 * the count (1) and then lists each affected person as name followed by history number.
	 */
	public void testCambiarDiaConCitasIniNeg() throws ListaNoCambiadaException, CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		Cita c = new Cita("p",123,"c",1);
		m.crearLista(-16, 10);
		m.asignarCitaConFecha(c, -16, false);
		String msg = m.cambiarListaDeDia(-16, 17);
		assertTrue(msg.equals("En la lista cambiada hay 1 personas que prefieren ser citadas a principios de mes, " +
							"pero la lista se ha cambiado a la segunda quincena del mes.\n" +
							"Ser\u2019a combeniente cambiar la cita de estas personas:\np	123\n"));
	}
	/**
	 * Moving a code-1 list from 1 to -17 gives no warning, while -16 to 17 does; the expectations
	 * imply that a negative day counts as the first half of the month.
	 */
	public void testCambiarDiaConCitasFinNeg() throws ListaNoCambiadaException, CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		Cita c = new Cita("p",123, "c", 1);
		m.crearLista(1, 10);
		m.asignarCitaConFecha(c, 1, false);
		String msg = m.cambiarListaDeDia(1, -17);
		assertTrue(msg.equals("Cambio realizado sin problemas"));
	}

	
	/**
	 * Code 2 with both days (-16 and 10) in the first half is expected to pass without warning.
	 */
	public void testCambiarDiaConCitasIniNeg2() throws ListaNoCambiadaException, CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		Cita c = new Cita("p",123,"c",2);
		m.crearLista(-16, 10);
		m.asignarCitaConFecha(c, -16, false);
		String msg = m.cambiarListaDeDia(-16, 10);
		assertTrue(msg.equals("Cambio realizado sin problemas"));
	}
	/**
	 * Code 2 moved from 22 to -20 crosses into the first half and gets the mirror warning,
	 * "finales" and "primera quincena".
	 */
	public void testCambiarDiaConCitasFinNeg2() throws ListaNoCambiadaException, CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		Cita c = new Cita("p",123, "c", 2);
		m.crearLista(22, 10);
		m.asignarCitaConFecha(c, 22, false);
		String msg = m.cambiarListaDeDia(22, -20);
		assertTrue(msg.equals(	"En la lista cambiada hay 1 personas que prefieren ser citadas a finales de mes, " +
								"pero la lista se ha cambiado a la primera quincena del mes.\n" +
								"Ser\u2019a combeniente cambiar la cita de estas personas:\n" +
								"p	123\n"));
	}
	
	/**
	 * cambiarMaxLista reports a missing list at day -1 with the same text as cambiarListaDeDia.
	 */
	public void testCambiarMaxDiaNeg(){
		try{
			m.cambiarMaxLista(-1, 5);
			fail();
		}catch(ListaNoCambiadaException e){
			assertTrue(e.getMessage().equals("No existe ninguna lista asigndad al dia -1"));
		}
	}
	
	/**
	 * Only day 1 has a list, so day -1 must raise CitaConFechaNoAsignadaException naming the day,
	 * month and year.
	 */
	public void testAsignarCitaConFechaDiaNEgConListas() throws CitaYaAsigndaException{
		m.crearLista(1, 10);
		Cita c = new Cita("",1,"",0);
		try{
			m.asignarCitaConFecha(c, -1, false);
			fail();
		}catch(CitaConFechaNoAsignadaException e){
			assertTrue(e.getMessage().equals("No hay ninguna lista asignda al -1 de Enero de 2011"));
		}
	}
	
	/**
	 * Two citas are placed in list 22, then its maximum drops to -1; both are expected to leave
	 * it, so it holds 0 and getSinAsignarDía holds 2.
	 */
	public void testCambiarMaxNegConAsignados() throws ListaNoCambiadaException, CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		Cita c = new Cita("p",123,"c",2);
		Cita c2 = new Cita("p",124,"c",2);
		m.crearLista(22, 10);
		m.asignarCitaConFecha(c, 22, false);
		m.asignarCitaConFecha(c2, 22, false);
		m.cambiarMaxLista(22, -1);
		assertTrue(m.getListas().get(22).getNumeroAsignados()==0);
		assertTrue(m.getSinAsignarDía().size()==2);
	}
	/**
	 * With lists at -22 and 22, organizarAsignados is expected to send the code-1 cita (123) to
	 * -22 and the code-2 cita (124) to 22, which fits negative days counting as the first half.
	 */
	public void testOrganizarAsignadosEspecial() throws CitaYaAsigndaException, DemasiadasCitasException{
		Cita c = new Cita("p",123,"c",1);
		Cita c2 = new Cita("p",124,"c",2);
		m.crearLista(-22, 10);
		m.crearLista(22, 10);
		m.asignarCitaSinFecha(c);
		m.asignarCitaSinFecha(c2);
		m.organizarAsignados();
		assertTrue(m.getListas().get(22).getNumeroAsignados()==1);
		assertTrue(m.getListas().get(-22).getNumeroAsignados()==1);
		assertTrue(m.getListas().get(22).getAsignados().get(124)==c2);
		assertTrue(m.getListas().get(-22).getAsignados().get(123)==c);
	}
	/**
	 * A single code-1 cita with only list -22 available must land there.
	 */
	public void testOrganizarAsignadosEspecial2() throws CitaYaAsigndaException, DemasiadasCitasException{
		Cita c = new Cita("p",123,"c",1);
		m.crearLista(-22, 10);
		m.asignarCitaSinFecha(c);
		m.organizarAsignados();
		assertTrue(m.getListas().get(-22).getNumeroAsignados()==1);
		assertTrue(m.getListas().get(-22).getAsignados().get(123)==c);
	}
	/**
	 * Two code-1 citas fit together in list -22, whose capacity is 10.
	 */
	public void testOrganizarAsignadosEspecial3() throws CitaYaAsigndaException, DemasiadasCitasException{
		Cita c = new Cita("p",123,"c",1);
		Cita c2 = new Cita("p",124,"c",1);
		m.crearLista(-22, 10);
		m.asignarCitaSinFecha(c);
		m.asignarCitaSinFecha(c2);
		m.organizarAsignados();
		assertTrue(m.getListas().get(-22).getNumeroAsignados()==2);
		assertTrue(m.getListas().get(-22).getAsignados().get(123)==c);
		assertTrue(m.getListas().get(-22).getAsignados().get(124)==c2);
	}
	/**
	 * Three code-0 citas against capacities 2 and 1: the expected split is 124 and 125 in -22 and
	 * 123 in -21, which fills both lists exactly.
	 */
	public void testOrganizarAsignadosEspecial4() throws CitaYaAsigndaException, DemasiadasCitasException{
		Cita c = new Cita("p",123,"c",0);
		Cita c2 = new Cita("p",124,"c",0);
		Cita c3 = new Cita("p",125,"c",0);
		m.crearLista(-22, 2);
		m.crearLista(-21, 1);
		m.asignarCitaSinFecha(c);
		m.asignarCitaSinFecha(c2);
		m.asignarCitaSinFecha(c3);
		m.organizarAsignados();
		assertTrue(m.getListas().get(-22).getNumeroAsignados()==2);
		assertTrue(m.getListas().get(-21).getNumeroAsignados()==1);
		assertTrue(m.getListas().get(-22).getAsignados().get(124)==c2);
		assertTrue(m.getListas().get(-22).getAsignados().get(125)==c3);
		assertTrue(m.getListas().get(-21).getAsignados().get(123)==c);
	}
	
	
	
	/**
	 * No undated cita has history number -1, so asignarDíaACitaSinDía must throw
	 * CitaNoExisteException with that number in the message.
	 */
	public void testAsignarCitaADiaNHneg() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		try{
			m.asignarDíaACitaSinDía(-1, 10);
			fail();
		}catch(CitaNoExisteException e){
			assertTrue(e.getMessage().equals("La persona con el nœmero de historia -1 no se encuentra citada sin fecha"));
		}
	}	
	/**
	 * The cita exists among the undated ones but no list exists at day -1, so the failure comes
	 * from the day, with the same text that asignarCitaConFecha uses.
	 */
	public void testAsignarCitaADiaDiaNeg() throws CitaYaAsigndaException, CitaNoExisteException{
		Cita c = new Cita("pedro",123,"c",0);
		m.asignarCitaSinFecha(c);
		try{
			m.asignarDíaACitaSinDía(123,-1);
			fail();
		}catch(CitaConFechaNoAsignadaException e){
			assertTrue(e.getMessage().equals("No hay ninguna lista asignda al -1 de Enero de 2011"));
		}
	}
	
	
	
	
	//change list
	
	public void testCambiarListaDeDia() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException, ListaNoCambiadaException{
		// The next ten tests probe days 14 to 17. Taken together, the expectations fit this rule:
		// day 14 and below (including negatives) is the first half, and 15 and above is the
		// second. A code-1 cita warns only when its list moves from the first half to the second,
		// and a code-2 cita only when the move goes the other way. For example, code 1 from 16 to
		// 17 stays in the second half, so no warning.
		m.crearLista(16, 10);
		Cita c = new Cita("pedro", 123, "c" , 1);
		m.asignarCitaConFecha(c,16, false);
		String msg = m.cambiarListaDeDia(16, 17);
		assertTrue(msg.equals("Cambio realizado sin problemas"));
	}
	public void testCambiarListaDeDia2() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException, ListaNoCambiadaException{
		m.crearLista(15, 10);
		Cita c = new Cita("pedro", 123, "c" , 1);
		m.asignarCitaConFecha(c,15, false);
		String msg = m.cambiarListaDeDia(15, 17);
		assertTrue(msg.equals("Cambio realizado sin problemas"));
	}
	public void testCambiarListaDeDia3() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException, ListaNoCambiadaException{
		// 14 to 15 must not return the success text, so day 15 already counts as the second half
		// for a code-1 cita.
		m.crearLista(14, 10);
		Cita c = new Cita("pedro", 123, "c" , 1);
		m.asignarCitaConFecha(c,14, false);
		String msg = m.cambiarListaDeDia(14, 15);
		assertTrue(!msg.equals("Cambio realizado sin problemas"));
	}
	public void testCambiarListaDeDia4() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException, ListaNoCambiadaException{
		m.crearLista(14, 10);
		Cita c = new Cita("pedro", 123, "c" , 2);
		m.asignarCitaConFecha(c,14, false);
		String msg = m.cambiarListaDeDia(14, 16);
		assertTrue(msg.equals("Cambio realizado sin problemas"));
	}
	public void testCambiarListaDeDia5() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException, ListaNoCambiadaException{
		m.crearLista(14, 10);
		Cita c = new Cita("pedro", 123, "c" , 2);
		// The third argument is true here, and the result is expected to be the same as with false
		// in the previous test.
		m.asignarCitaConFecha(c,14, true);
		String msg = m.cambiarListaDeDia(14, 16);
		assertTrue(msg.equals("Cambio realizado sin problemas"));
	}
	public void testCambiarListaDeDia6() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException, ListaNoCambiadaException{
		// 15 to 14 with code 2 warns, the mirror case of the 14-to-15 test.
		m.crearLista(15, 10);
		Cita c = new Cita("pedro", 123, "c" , 2);
		m.asignarCitaConFecha(c,15, false);
		String msg = m.cambiarListaDeDia(15, 14);
		assertTrue(!msg.equals("Cambio realizado sin problemas"));
	}
	public void testCambiarListaDeDia7() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException, ListaNoCambiadaException{
		m.crearLista(15, 10);
		Cita c = new Cita("pedro", 123, "c" , 2);
		m.asignarCitaConFecha(c,15, false);
		String msg = m.cambiarListaDeDia(15, 16);
		assertTrue(msg.equals("Cambio realizado sin problemas"));
	}
	public void testCambiarListaDeDia8() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException, ListaNoCambiadaException{
		// 16 to 15 stays within the second half, so code 2 gets no warning.
		m.crearLista(16, 10);
		Cita c = new Cita("pedro", 123, "c" , 2);
		m.asignarCitaConFecha(c,16, false);
		String msg = m.cambiarListaDeDia(16, 15);
		assertTrue(msg.equals("Cambio realizado sin problemas"));
	}
	public void testCambiarListaDeDia9() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException, ListaNoCambiadaException{
		// Code 3 gets no warning even when its list crosses from 16 to 14.
		m.crearLista(16, 10);
		Cita c = new Cita("pedro", 123, "c" , 3);
		m.asignarCitaConFecha(c,16, false);
		String msg = m.cambiarListaDeDia(16, 14);
		assertTrue(msg.equals("Cambio realizado sin problemas"));
	}
	public void testCambiarListaDeDia10() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException, ListaNoCambiadaException{
		m.crearLista(16, 10);
		Cita c = new Cita("pedro", 123, "c" , 3);
		m.asignarCitaConFecha(c,16, true);
		String msg = m.cambiarListaDeDia(16, 14);
		assertTrue(msg.equals("Cambio realizado sin problemas"));
	}

	
	

	
	
	
	
	/**
	 * A cita with code -1 and lists at 16 and 14 is expected to go to 16 only.
	 */
	public void testOrganizarAsignadosPreferenciasMAlas() throws CitaYaAsigndaException, DemasiadasCitasException{
		m.crearLista(16, 10);
		m.crearLista(14, 10);
		Cita c = new Cita("pedro",123,"c",-1);
		m.asignarCitaSinFecha(c);
		m.organizarAsignados();
		assertTrue(m.getListas().get(16).getAsignados().size()==1);
		assertTrue(m.getListas().get(14).getAsignados().size()==0);
	}
	
	/**
	 * The same Cita object is placed in both lists 14 and 16; borrarCita for day 14 must remove it
	 * only from that list and leave it in list 16.
	 */
	public void testBorrarCitaDobleAsignada() throws CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		m.crearLista(16, 10);
		m.crearLista(14, 10);
		Cita c = new Cita("pedro",123,"c",-1);
		m.asignarCitaConFecha(c, 14, false);
		m.asignarCitaConFecha(c,16, false);
		m.borrarCita(123, false, 14);
		assertTrue(m.getListas().get(16).getAsignados().size()==1);
		assertTrue(m.getListas().get(14).getAsignados().size()==0);
	}

	
	
	/**
	 * Two code-0 citas with two lists of size 10 are expected to be spread one per list, with the
	 * success message.
	 */
	public void testOrganizarAsignadosNoseComo() throws CitaYaAsigndaException, DemasiadasCitasException{
		m.crearLista(16, 10);
		m.crearLista(14, 10);
		Cita c = new Cita("pedro",123,"c",0);
		Cita c2 = new Cita("pedro",124,"c",0);
		m.asignarCitaSinFecha(c);
		m.asignarCitaSinFecha(c2);
		String msg = m.organizarAsignados();
		assertTrue(msg.equals("Citas organizadas correctamente"));
		assertTrue(m.getListas().get(16).getAsignados().size()==1);
		assertTrue(m.getListas().get(14).getAsignados().size()==1);
	}
	
	/**
	 * Code-3 citas are expected to be spread the same way as code-0 ones.
	 */
	public void testOrganizarAsignadosNoseComo2() throws CitaYaAsigndaException, DemasiadasCitasException{
		m.crearLista(16, 10);
		m.crearLista(14, 10);
		Cita c = new Cita("pedro",123,"c",3);
		Cita c2 = new Cita("pedro",124,"c",3);
		m.asignarCitaSinFecha(c);
		m.asignarCitaSinFecha(c2);
		String msg = m.organizarAsignados();
		assertTrue(msg.equals("Citas organizadas correctamente"));
		assertTrue(m.getListas().get(16).getAsignados().size()==1);
		assertTrue(m.getListas().get(14).getAsignados().size()==1);
	}
	
	/**
	 * Both code-2 citas are placed, but with capacity 1 each, one must land in list 14; the
	 * non-success message shows this is reported rather than refused.
	 */
	public void testOrganizarAsignadosNoseComo3() throws CitaYaAsigndaException, DemasiadasCitasException{
		m.crearLista(16, 1);
		m.crearLista(14, 1);
		Cita c = new Cita("pedro",123,"c",2);
		Cita c2 = new Cita("pedro",124,"c",2);
		m.asignarCitaSinFecha(c);
		m.asignarCitaSinFecha(c2);
		String msg = m.organizarAsignados();
		assertTrue(!msg.equals("Citas organizadas correctamente"));
		assertTrue(m.getListas().get(16).getAsignados().size()==1);
		assertTrue(m.getListas().get(14).getAsignados().size()==1);
	}
	
	/**
	 * Three citas against a total capacity of 2 must throw DemasiadasCitasException giving the
	 * totals 3 and 2.
	 */
	public void testOrganizarAsignadosNoCogen() throws CitaYaAsigndaException{
		m.crearLista(16, 1);
		m.crearLista(14, 1);
		Cita c = new Cita("pedro",123,"c",2);
		Cita c2 = new Cita("pedro",124,"c",2);
		Cita c3 = new Cita("pedro",125,"c",2);
		m.asignarCitaSinFecha(c);
		m.asignarCitaSinFecha(c2);
		m.asignarCitaSinFecha(c3);
		try{
			m.organizarAsignados();
			fail();
		}catch(DemasiadasCitasException e){
			assertTrue(e.getMessage().equals(	"El n\u0153mero de personas citadas este mes excede el m\u2021ximo de " +
												"huecos en las listas creadas. Intente crear m\u2021s listas o aumentar " +
												"el tama\u00f1o m\u2021ximo de alguna lista.\n" +
												"Total personas citadas: 3\n" +
												"Total huecos disponibles: 2"));	
		}
		// These checks after the catch require that nothing is left placed in any list once the
		// exception is thrown.
		assertTrue(m.getListas().get(16).getAsignados().size()==0);
		assertTrue(m.getListas().get(14).getAsignados().size()==0);
	}
	
	
	
}
