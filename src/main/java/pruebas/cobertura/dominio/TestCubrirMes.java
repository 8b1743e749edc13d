/*
 * Exercises Mes, which keeps per-day lists keyed by day number plus two maps of appointments that
 * have no day yet: a normal map and an especial map. setUp rebuilds the same fixture before every
 * test, so each test can change m freely. Tests call one operation and check list and map sizes,
 * expecting a failed operation to leave those sizes unchanged. Tests that need an empty or minimal
 * month build their own Mes instead.
 */
package pruebas.cobertura.dominio;

import dominio.Cita;
import dominio.Mes;
import dominio.ResultadoBusqueda;
import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaNoExisteException;
import dominio.exceptions.CitaYaAsigndaException;
import dominio.exceptions.DemasiadasCitasException;
import dominio.exceptions.ListaNoCambiadaException;

import java.util.Vector;

import junit.framework.TestCase;

public class TestCubrirMes extends TestCase {
	/**
	 * Shared fixture, recreated by setUp before each test method.
	 */
	Mes m;
	protected void setUp(){
		m=null;
		m=new Mes("Enero",2011);
		// Days 5 to 24 give 20 lists with capacity 10. Each day adds one dated normal appointment
		// (100+i), one dated especial appointment (200+i), three undated appointments (500+i,
		// 300+i, 400+i with preferences 0, 1 and 2) and one especial undated appointment.
		for (int i=5;i<25;i++){
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test", 100+i, "testcoment", 0), i, false);
				m.asignarCitaConFecha(new Cita("tests", 200+i, "testcomens", 0), i, true);
				m.asignarCitaSinFecha(new Cita("test", 500+i, "testcoment", 0));
				m.asignarCitaSinFecha(new Cita("test2", 300+i, "testcoment2", 1));
				m.asignarCitaSinFecha(new Cita("test2", 400+i, "testcoment3", 2));
				// This entry is written straight into the especial map, keyed by its history
				// number, without going through an assign method.
				m.getSinAsignarDíaEspecial().put(600+i, new Cita("testS", 600+i, "testcomentS", 0));
			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
	}
	public void testSetGets(){
		assertTrue(m.getAño()==2011);
		assertTrue(m.getMes().equals("Enero"));
		assertTrue(m.getListas().size()==20);
		// 20 days times 3 undated normal appointments gives 60, and 20 days times 1 gives 20 in
		// the especial map.
		assertTrue(m.getSinAsignarDía().size()==60);
		assertTrue(m.getSinAsignarDíaEspecial().size()==20);
		m.setAño(2012);
		assertTrue(m.getAño()==2012);
		m.setMes("Febrero");
		assertTrue(m.getMes().equals("Febrero"));
	}
	public void testAsignarCitaExistente(){
		try {
			// History number 505 was already stored by setUp, so the duplicate is refused and the
			// count stays at 60.
			m.asignarCitaSinFecha(new Cita("", 505, "", 0));
			fail();
		} catch (CitaYaAsigndaException e) {assertTrue(m.getSinAsignarDía().size()==60);}
	}
	public void testAsignarCitaConFechaListaVacia(){
		Mes m2=new Mes("Enero",2011);
		try {
			// The month has no lists at all, so assigning to day 1 must throw
			// CitaConFechaNoAsignadaException rather than create a list.
			m2.asignarCitaConFecha(new Cita("", 1, "", 0), 1, false);
			fail();
		} catch (CitaYaAsigndaException e) {fail();
		} catch (CitaConFechaNoAsignadaException e) {
			assertTrue(m2.getSinAsignarDía().size()==0);
		}
	}
	public void testAsignarCitaConFechaListaMala(){
		try {
			m.asignarCitaConFecha(new Cita("", 1, "", 0), 1, false);
			fail();
		} catch (CitaYaAsigndaException e) {fail();
		} catch (CitaConFechaNoAsignadaException e) {
			assertTrue(m.getSinAsignarDía().size()==60);
		}
	}
	public void testBorrarCita(){
		// The third argument -1 selects the undated maps and the boolean picks which one: false
		// removes 505 from the normal map (60 to 59) and true removes 605 from the especial map
		// (20 to 19).
		m.borrarCita(505, false, -1);
		assertTrue(m.getSinAsignarDía().size()==59);
	}
	public void testBorrarCita2(){
		m.borrarCita(605, true, -1);
		assertTrue(m.getSinAsignarDíaEspecial().size()==19);
	}
	public void testBorrarCita3(){
		// A real day number targets that day's list instead: 105 is the normal appointment on day
		// 5, and 205 in the next test is the especial one.
		m.borrarCita(105, false, 5);
		assertTrue(m.getListas().get(5).getAsignados().size()==0);
	}
	public void testBorrarCita4(){
		m.borrarCita(205, true, 5);
		assertTrue(m.getListas().get(5).getEspeciales().size()==0);
	}
	public void testBuscarCitaPorNombre(){
		Vector<ResultadoBusqueda> res=m.buscarCitaPorNombre("test");
		// Expecting 120, that is all six appointments per day times 20 days, means names such as
		// "tests", "test2" and "testS" also match the search text "test".
		assertTrue(res.size()==120);
	}
	public void testBuscarCitaPorNH(){
		// These four lookups cover every place an appointment can be: the especial undated map
		// (605), a list's asignados (105), a list's especiales (205) and the normal undated map
		// (505). Each is found exactly once.
		Vector<ResultadoBusqueda> res=m.buscarCitaPorNH(605);
		assertTrue(res.size()==1);
	}
	public void testBuscarCitaPorNH2(){
		Vector<ResultadoBusqueda> res=m.buscarCitaPorNH(105);
		assertTrue(res.size()==1);
	}
	public void testBuscarCitaPorNH3(){
		Vector<ResultadoBusqueda> res=m.buscarCitaPorNH(205);
		assertTrue(res.size()==1);
	}
	public void testBuscarCitaPorNH4(){
		Vector<ResultadoBusqueda> res=m.buscarCitaPorNH(505);
		assertTrue(res.size()==1);
	}
	public void testBorrarLista(){
		boolean r=m.borrarLista(5);
		assertTrue(r);
		assertTrue(!m.getListas().containsKey(5));
	}
	public void testCambiarListaDeDia(){
		try {
			// The move needs an existing source day and a free target: day 4 is free, so list 5
			// becomes list 4.
			m.cambiarListaDeDia(5, 4);
			assertTrue(m.getListas().containsKey(4));
			assertTrue(!m.getListas().containsKey(5));
		} catch (ListaNoCambiadaException e) {fail();}
	}
	public void testCambiarListaDeDiaError1(){
		try {
			// Source day 4 does not exist, so the move is refused and neither key appears.
			m.cambiarListaDeDia(4, 3);
			fail();
		} catch (ListaNoCambiadaException e) {
			assertTrue(!m.getListas().containsKey(4));
			assertTrue(!m.getListas().containsKey(3));
		}
	}
	public void testCambiarListaDeDiaError2(){
		try {
			// Target day 6 is already taken, so the move is refused and both lists remain.
			m.cambiarListaDeDia(5, 6);
			fail();
		} catch (ListaNoCambiadaException e) {
			assertTrue(m.getListas().containsKey(5));
			assertTrue(m.getListas().containsKey(6));
		}
	}
	public void testCambiarListaDeDia2() throws DemasiadasCitasException, CitaYaAsigndaException{
		// An especial appointment with preference 1 is added to day 5 and placed by
		// organizarAsignados before the list moves to day 26. The move succeeds, but the returned
		// text is expected to differ from the no-problem message.
		m.getListas().get(5).addEspecial(new Cita("",123,"",1));
		m.organizarAsignados();
		try {
			String msg=m.cambiarListaDeDia(5, 26);
			assertTrue(m.getListas().containsKey(26));
			assertTrue(!m.getListas().containsKey(5));
			assertTrue(!msg.equals("Cambio realizado sin problemas"));
		} catch (ListaNoCambiadaException e) {
			fail();
		}
	}
	public void testCambiarListaDeDia3() throws DemasiadasCitasException, CitaYaAsigndaException{
		// Same check with preference 2, moving day 20 back to day 4.
		m.getListas().get(20).addEspecial(new Cita("",123,"",2));
		m.organizarAsignados();
		try {
			String msg=m.cambiarListaDeDia(20, 4);
			assertTrue(m.getListas().containsKey(4));
			assertTrue(!m.getListas().containsKey(20));
			assertTrue(!msg.equals("Cambio realizado sin problemas"));
		} catch (ListaNoCambiadaException e) {
			fail();
		}
	}
	public void testCambiarMaxLista() throws ListaNoCambiadaException{
			m.cambiarMaxLista(5, 20);
			assertTrue(m.getListas().get(5).getCantidadMaxima()==20);
	}
	public void testCambiarMaxListaMala(){
		try {
			m.cambiarMaxLista(4, 20);
			fail();
		} catch (ListaNoCambiadaException e) {
			assertTrue(!m.getListas().containsKey(4));
		}	
	}
	public void testCambiarMaxListaPoco() throws ListaNoCambiadaException, CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		m.asignarCitaConFecha(new Cita("",123,"",0), 5,false);
		// Day 5 now holds 2 asignados, from setUp and 123. Lowering the capacity to 1 keeps one of
		// them in the list and pushes the other into the undated map, so the map grows from 60 to
		// 61.
		m.cambiarMaxLista(5, 1);
		assertTrue(m.getListas().get(5).getCantidadMaxima()==1);
		assertTrue(m.getSinAsignarDía().size()==61);
		assertTrue(m.getListas().get(5).getAsignados().size()==1);
	}
	public void testAsignarDiaAcita() throws CitaNoExisteException, CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		// Moves 505 from the normal undated map into day 5's asignados: the map goes from 60 to 59
		// and the list from 1 to 2.
		m.asignarDíaACitaSinDía(505, 5);
		assertTrue(m.getSinAsignarDía().size()==59);
		assertTrue(m.getListas().get(5).getAsignados().size()==2);
	}
	public void testAsignarDiaAcitaError1(){
		try {
			// An unknown history number throws CitaNoExisteException and changes nothing.
			m.asignarDíaACitaSinDía(12335, 5);
			fail();
		} catch (CitaNoExisteException e) {
			assertTrue(m.getSinAsignarDía().size()==60);
			assertTrue(m.getListas().get(5).getAsignados().size()==1);
		} catch (CitaConFechaNoAsignadaException e) {
			fail();
		} catch (CitaYaAsigndaException e) {
			fail();
		}
	}
	public void testAsignarDiaAcitaError2(){
		try {
			// Day 4 has no list, so the move is refused and 505 stays undated.
			m.asignarDíaACitaSinDía(505, 4);
			fail();
		} catch (CitaNoExisteException e) {fail();
		} catch (CitaConFechaNoAsignadaException e) {
			assertTrue(m.getSinAsignarDía().size()==60);
			assertTrue(m.getListas().get(5).getAsignados().size()==1);
		} catch (CitaYaAsigndaException e) {fail();
		}
	}
	public void testAsignarDiaAcitaEspecial() throws CitaNoExisteException, CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		// 605 comes from the especial map, so it lands in day 5's especiales (1 to 2) and the
		// normal map keeps 60.
		m.asignarDíaACitaSinDía(605, 5);
		assertTrue(m.getSinAsignarDía().size()==60);
		assertTrue(m.getSinAsignarDíaEspecial().size()==19);
		assertTrue(m.getListas().get(5).getEspeciales().size()==2);
	}
	public void testOrganizarCItasNOHueco(){
		for (int i=5;i<25;i++){
			try {
			// With every capacity at 3, the 20 lists hold at most 60 places, fewer than the 80
			// undated appointments, so organizing must fail and leave both maps at 60 and 20.
			m.cambiarMaxLista(i, 3);
		} catch (ListaNoCambiadaException e) {fail();}
		}
		try {
			m.organizarAsignados();
			fail();
		} catch (DemasiadasCitasException e) {
			assertTrue(m.getSinAsignarDía().size()==60);
			assertTrue(m.getSinAsignarDíaEspecial().size()==20);
		}
	}
	public void testOrganizarCItasError1(){
		Mes m2=new Mes("Enero",2011);
		m2.crearLista(5, 10);
		// Two appointments share history number 100, one dated on day 5 and one undated.
		// organizarAsignados refuses to run and names the patient, month, year and day in its
		// message.
		Cita c1=new Cita("",100,"",0);
		Cita c2=new Cita("",100,"",0);
		try {
			m2.asignarCitaConFecha(c1, 5, false);
		} catch (CitaConFechaNoAsignadaException e1) {
			fail();
		} catch (CitaYaAsigndaException e1) {
			fail();
		}
		try {
			m2.asignarCitaSinFecha(c2);
		} catch (CitaYaAsigndaException e1) {
			fail();
		}
		try {
			m2.organizarAsignados();
			fail();
		} catch (DemasiadasCitasException e) {
			assertTrue(e.getMessage().equals("El paciente con número de historia 100 está citado para Enero de 2011 dos veces. 1ª Sin un día concreto y  2º el día 5 de forma normal. Por favor, antes de organizar las citas automáticamente asigne manualmente la cita sin día a un día concreto o borrela."));
		}
	}
	public void testOrganizarCItasError2(){
		Mes m2=new Mes("Enero",2011);
		m2.crearLista(5, 10);
		Cita c1=new Cita("",100,"",0);
		Cita c2=new Cita("",100,"",0);
		try {
			// Same as above, but the dated copy is especial, so the message says "de forma
			// especial" instead of "de forma normal".
			m2.asignarCitaConFecha(c1, 5, true);
		} catch (CitaConFechaNoAsignadaException e1) {
			fail();
		} catch (CitaYaAsigndaException e1) {
			fail();
		}
		try {
			m2.asignarCitaSinFecha(c2);
		} catch (CitaYaAsigndaException e1) {
			fail();
		}
		try {
			m2.organizarAsignados();
			fail();
		} catch (DemasiadasCitasException e) {
			assertTrue(e.getMessage().equals("El paciente con número de historia 100 está citado para Enero de 2011 dos veces. 1ª Sin un día concreto y  2º el día 5 de forma especial. Por favor, antes de organizar las citas automáticamente asigne manualmente la cita sin día a un día concreto o borrela."));
		}
	}
	public void testOrganizarAprincipiosPRoblemas(){
		Mes m2=new Mes("Enero",2011);
		// Six lists of capacity 5 (days 13 to 18) receive 18 undated appointments, all with
		// preference 1. Organizing must not throw, and the returned report is expected to have 5
		// lines.
		for (int i=13;i<19;i++){
			m2.crearLista(i, 5);
			try {
				m2.asignarCitaSinFecha(new Cita("test", 500+i, "testcoment", 1));
				m2.asignarCitaSinFecha(new Cita("test2", 300+i, "testcoment2", 1));
				m2.asignarCitaSinFecha(new Cita("test2", 400+i, "testcoment3", 1));
			} catch (CitaYaAsigndaException e) {
				fail();
			}
		}
		String men="";
		try {
			men=m2.organizarAsignados();
		} catch (DemasiadasCitasException e) {fail();}
		assertTrue(men.split("\n").length==5);
	}
	public void testOrganizarAFinalesPRoblemas(){
		Mes m2=new Mes("Enero",2011);
		for (int i=13;i<19;i++){
			m2.crearLista(i, 5);
			try {
				// Same layout with every appointment at preference 2; the report is again expected
				// to have 5 lines.
				m2.asignarCitaSinFecha(new Cita("test", 500+i, "testcoment", 2));
				m2.asignarCitaSinFecha(new Cita("test2", 300+i, "testcoment2", 2));
				m2.asignarCitaSinFecha(new Cita("test2", 400+i, "testcoment3", 2));
			} catch (CitaYaAsigndaException e) {
				fail();
			}
		}
		String men="";
		try {
			men=m2.organizarAsignados();
		} catch (DemasiadasCitasException e) {fail();}
		assertTrue(men.split("\n").length==5);
	}
}
