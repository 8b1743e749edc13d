/*
 * Exercises Control with JUnit 3 tests while JMockit redirects Persistencia and Calendar to stub
 * classes. Each test builds a fresh Control around a VentanaStub, calls one operation for a month
 * and year, then checks one of three things: the in-memory Mes, the messages or errors the window
 * stub recorded, or the static PersistenciaStubsInterface.database table. That table is keyed by
 * year plus month name, such as "2011Enero". A non-null entry is read as evidence that Control
 * saved the month, and null as evidence that it did not. Many cases pass negative days or numbers
 * to check that they are rejected or matched exactly.
 */
package pruebas.mutacion.dominio;

import dominio.Cita;
import dominio.Control;
import dominio.Lista;
import dominio.Mes;
import dominio.ResultadoBusqueda;
import dominio.exceptions.CitaYaAsigndaException;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

public class InitialTests_Mut extends TestCase {

	/**
	 * Both fields are rebuilt in setUp before every test, so no Control state carries over from
	 * one test to the next.
	 */
	Control c;
	VentanaStub v;
	public void setUp() {

		// The mocks are installed before the Control is built, so any use of Persistencia or
		// Calendar from its constructor onward goes to the stubs.
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
		Mockit.setUpMock(Calendar.class, MyCalendar.class) ; 

		c=null;
		v=null;
		
		v=new VentanaStub();
		c=new Control(v);

	}
	
	public void tearDown() {
		// Removes both redirections so later test classes see the real Persistencia and Calendar.
		Mockit.tearDownMocks(Persistencia.class);
		Mockit.tearDownMocks(Calendar.class);
	}

	public void testBuscarPorNombre2()
	{
		
		Vector<ResultadoBusqueda> res=c.buscarCitasPorNombre("test2");
		
		// Expects at least one match whose name contains the search text, and fewer than ten
		// matches in all.
		assertTrue(res.size()<10);
		
		assertTrue(res.get(0).getC().getNombre().contains("test2"));
		
	}
	
	public void testCrearLista2()
	{
		
		Vector<Integer[]> lista=new Vector<Integer[]>();
		Integer[] l=new Integer[2];
		l[0]=15;
		l[1]=15;
		lista.add(l);
		
		// Creates one list for day 15 with maximum 15. The assertion message carries the actual
		// assigned count, so a failure shows it; 4 is expected.
		c.crearListas(2011, "Enero", lista);
		
		assertTrue(String.valueOf(c.getMes("Enero", 2011).getListas().get(15).getAsignados().size()),c.getMes("Enero", 2011).getListas().get(15).getAsignados().size()==4);
	}

	public void testBuscarPorNHNeg()
	{
		
		Vector<ResultadoBusqueda> res=c.buscarCitasPorNH(-115);
		
		// A negative history number must find nothing.
		assertTrue(res.size()==0);

	}
	
	
	public void testBuscarPorNHNeg2()
	{
		
		Vector<ResultadoBusqueda> res=c.buscarCitasPorNH(-215);
		
		assertTrue(res.size()==0);

	}
	
	
	public void testCambiarListaDeDiaError3()
	{
		// A negative source day must make the call return false and report exactly one error to
		// the window stub.
		boolean r=c.cambiarListaDeDía(2011, "Enero", -15, 2);
		
		assertTrue(!r);
		assertTrue(v.errors.size()==1);
	}
	
	public void testAddCitaConFechaError()
	{
		c.addCitaConFecha(1234,"pedro lopez","no hay comentario", 0, 2011, "Enero", -15);
		
		assertTrue(!c.getMes("Enero", 2011).getListas().get(15).getAsignados().containsKey(1234));
		
	}
	
	public void testBorrarCitaEspecialSinFechaNeg()
	{
		Mes m=c.getMes("Enero", 2011);
		
		m.getSinAsignarDíaEspecial().put(12345, new Cita("",12345,"",0));
		
		// Deletes with the negated number. The entry under 12345 must remain, so the key is
		// matched exactly and not by absolute value.
		c.borrarCita("Enero", 2011, -12345, true, -1);
		
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDíaEspecial().containsKey(12345));
	}
	
	
	public void testAsignarCItaADíaEspNeg()
	{
		Mes m=c.getMes("Enero", 2011);
		
		// A negative history number is still a usable key: after it is assigned to day 15, the
		// cita must move from the special pending map into that day's specials.
		m.getSinAsignarDíaEspecial().put(-12345, new Cita("",-12345,"",0));
		
		c.asignarDiaCita(-12345, 2011, "Enero",15);
		
		assertTrue(c.getMes("Enero", 2011).getListas().get(15).getEspeciales().containsKey(-12345));
		assertTrue(!c.getMes("Enero", 2011).getSinAsignarDíaEspecial().containsKey(-12345));
	}
	
	public void testCambiarListaDeDia4()
	{
		c.cambiarListaDeDía(2011, "Enero", 15, 2);
		
		// Moving day 15 to day 2 must re-key the list and report the success message first.
		assertTrue(c.getMes("Enero", 2011).getListas().containsKey(2));
		assertTrue(!c.getMes("Enero", 2011).getListas().containsKey(15));
		
		assertTrue(v.msg.get(0).equals("Cambio realizado sin problemas"));
	}
	
	public void testOrganizarAsignados2() throws CitaYaAsigndaException
	{
		Mes m=c.getMes("Enero", 2012);
		// Day 5 has maximum 0 and day 18 has maximum 1, so the one pending cita can only land on
		// day 18. The next test swaps the capacities and expects day 5.
		m.crearLista(5, 0);
		m.crearLista(18, 1);
		
		Cita ci=new Cita("",123,"", 1);
		
		m.asignarCitaSinFecha(ci);
		
		
		c.oganizarAsignados(2012, "Enero");
		
		assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==0);
		assertTrue(c.getMes("Enero", 2012).getListas().get(18).getAsignados().size()==1);
	}
	
	
	public void testOrganizarAsignados3() throws CitaYaAsigndaException
	{
		Mes m=c.getMes("Enero", 2012);
		m.crearLista(5, 1);
		m.crearLista(18, 0);
		
		Cita ci=new Cita("",123,"", 2);
		
		m.asignarCitaSinFecha(ci);
		
		
		c.oganizarAsignados(2012, "Enero");
		
		assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==0);
		assertTrue(c.getMes("Enero", 2012).getListas().get(5).getAsignados().size()==1);
	}
	

public void testBuscarPorNombreEspeciales()
{
	Mes m=c.getMes("Enero", 2011);
	
	// The name "tests" does not contain "testsNinguno", so this pending special cita must not
	// match the search.
	m.getSinAsignarDíaEspecial().put(123, new Cita("tests",123,"",0));
	
	
	
	
	Vector<ResultadoBusqueda> res=c.buscarCitasPorNombre("testsNinguno");
	
	assertTrue(res.size()==0);
}
	
public void testCambiarMaxLista2()
{
	
	c.addCitaConFecha(1234,"","", 0, 2011, "Enero", 15);
	
	// Lowering the maximum to 0 keeps the list but must drop the cita just added.
	c.cambiarMaxLista(2011, "Enero", 15, 0);
	
	assertTrue(c.getMes("Enero", 2011).getListas().containsKey(15));
	assertTrue(c.getMes("Enero", 2011).getListas().get(15).getCantidadMaxima()==0);
	assertTrue(c.getMes("Enero", 2011).getListas().get(15).getAsignados().size()==0);
}
	public void testAddCItaSinFechaNoSeAñade()
	{
		// The tests treat history number 514 as already pending in the stubbed January 2011 data.
		// Adding it again saves nothing, while assigning or deleting it saves. Number 5140 is
		// treated as absent.
		c.addCitaSinFecha(514,"pedro lopez","no hay comentario", 0, 2011, "Enero");
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")==null);
	}
	
	
	
	public void testAddCItaEspecial()
	{
		c.addCitaEspecial(12345,"pedro lopez","no hay comentario", 0, 2011, "Enero",14);
		
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")!=null);
	}

	
	public void testAddCItaADia()
	{
		c.asignarDiaCita(514,2011, "Enero",14);
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")!=null);
	}	
	
	public void testAddCItaADiaNoAsignada()
	{
		c.asignarDiaCita(5140,2011, "Enero",14);
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")==null);
	}

	public void testCrearListas()
	{
		
		Vector<Integer[]> listas=new Vector<Integer[]>();
		Integer[] d=new Integer[2];
		d[0]=1;
		d[1]=2;
		listas.add(d);
		c.crearListas(2012, "Enero", listas);
		
		assertTrue(PersistenciaStubsInterface.database.get("2012Enero")!=null);
	}
	
	public void testCrearListasNoSeCrean()
	{
		
		Vector<Integer[]> listas=new Vector<Integer[]>();
		Integer[] d=new Integer[2];
		d[0]=1;
		d[1]=2;
		listas.add(d);
		
		
		// Four pending citas are added first. The database is then replaced so the final null
		// check reflects only crearListas.
		for(int i=0;i<4;i++)
		{
			c.addCitaSinFecha(100+i, i+"", i+"",0, 2012, "Enero");
		}
		
		PersistenciaStubsInterface.database=new Hashtable<String, Mes>();
		
		c.crearListas(2012, "Enero", listas);
		
		assertTrue(PersistenciaStubsInterface.database.get("2012Enero")==null);
	}
	
	
	public void testcambiarListaDeDia()
	{
		// Day 14 is treated as holding a list in the stubbed data and day 4 as not, so only
		// moving, resizing or deleting day 14 saves.
		c.cambiarListaDeDía(2011, "Enero", 14, 4);
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")!=null);
	}	
	
	public void testcambiarListaDeDiaNoCambia()
	{
		c.cambiarListaDeDía(2011, "Enero", 4, 14);
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")==null);
	}
	
	
	public void testcambiarMaxLista()
	{
		c.cambiarMaxLista(2011, "Enero", 14, 20);
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")!=null);
	}	
	
	public void testcambiarMaxListaNoCambia()
	{
		c.cambiarMaxLista(2011, "Enero", 4, 20);
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")==null);
	}	

	public void testBorrarLista()
	{
		c.borrarLista(2011, "Enero", 14);
		// Deleting an existing list must report no error.
		assertTrue(v.errors.size()==0);
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")!=null);
	}	
	
	public void testBorrarListaNoSeBorra()
	{
		c.borrarLista(2011, "Enero", 4);
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")==null);
	}

	public void testOrganizarAsignados()
	{
		c.oganizarAsignados(2011, "Enero");
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")!=null);
	}	
	
	public void testOrganizarAsignadosNoOrganizados()
	{
		c.addCitaSinFecha(12345, "", "", 0, 2011, "Febrero");
		
		PersistenciaStubsInterface.database=new Hashtable<String, Mes>();
		
		c.oganizarAsignados(2011, "Febrero");
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")==null);
	}	
	
	
	public void testBorrarCita()
	{
		c.borrarCita("Enero", 2011 ,514,false,-1);

		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")!=null);
	}
	public void testBorrarCitaNoBorra()
	{
		c.borrarCita("Enero", 2011 ,5140,false,-1);
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")==null);
	}
	
	public void testCrearListasNoSeCreanRaro()
	{
		
		
		// Adds forty pending citas for January 2011, then lists for days 1 and 14 with maximum 2
		// each.
		for(int i=0;i<40;i++)
		{
			c.addCitaSinFecha(12300+i, i+"", "", 0, 2011, "Enero");
		}
		
		
		Vector<Integer[]> listas=new Vector<Integer[]>();
		Integer[] d=new Integer[2];
		d[0]=1;
		d[1]=2;
		
		Integer[] d2=new Integer[2];
		d2[0]=14;
		d2[1]=2;
		listas.add(d);
		listas.add(d2);
		
		PersistenciaStubsInterface.database=new Hashtable<String, Mes>();
		
		// No save is expected, yet the in-memory list for day 14 must hold 2 citas in total.
		c.crearListas(2011, "Enero", listas);
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")==null);
		assertTrue(c.getMes("Enero", 2011).getListas().get(14).getNumeroTotal()==2);
	}

	
	public void testAddCItaConFEchaCommet()
	{
		// The day 15 list with room for 10 is created first so the add has a target. Each field of
		// the stored Cita must come back as it was passed.
		c.getMes("Agosto", 2012).crearLista(15, 10);
		c.addCitaConFecha(12345, "Pedro", "coment12345", 0, 2012, "Agosto", 15);
		
		Cita ci=c.getMes("Agosto", 2012).getListas().get(15).getAsignados().get(12345);
		
		assertTrue(ci.getComment().equals("coment12345"));
		assertTrue(ci.getNombre().equals("Pedro"));
		assertTrue(ci.getNumeroHistoria()==12345);
		assertTrue(ci.getPreferencia()==0);
	}
	
	public void testAddCItaConFEchaCommentEspecial()
	{
		c.getMes("Agosto", 2012).crearLista(15, 10);
		c.addCitaEspecial(12345, "Pedro", "coment12345", 0, 2012, "Agosto", 15);
		
		Cita ci=c.getMes("Agosto", 2012).getListas().get(15).getEspeciales().get(12345);
		
		assertTrue(ci.getComment().equals("coment12345"));
		assertTrue(ci.getNombre().equals("Pedro"));
		assertTrue(ci.getNumeroHistoria()==12345);
		assertTrue(ci.getPreferencia()==0);
	}
	
	public void testAddCitaConFechaDataBase()
	{
		c.addCitaConFecha(1234,"pedro lopez","no hay comentario", 0, 2011, "Enero", 15);
		
		assertTrue(c.getMes("Enero", 2011).getListas().get(15).getAsignados().containsKey(1234));
		// Both the in-memory month and the saved copy must hold the cita.
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero").getListas().get(15).getAsignados().containsKey(1234));
		
	}
	
	public void testAddCitaConFechaDataBaseError()
	{
		// Day -15 must be rejected: nothing lands on day 15 and nothing is saved.
		c.addCitaConFecha(1234,"pedro lopez","no hay comentario", 0, 2011, "Enero", -15);
		
		assertTrue(!c.getMes("Enero", 2011).getListas().get(15).getAsignados().containsKey(1234));
		
		assertTrue(PersistenciaStubsInterface.database.get("2011Enero")==null);
	}
	
	
public void testAddCitaEspecialConFechaDataBaseError()
{
	c.addCitaEspecial(1234,"pedro lopez","no hay comentario", 0, 2011, "Enero", -15);
	
	assertTrue(!c.getMes("Enero", 2011).getListas().get(15).getEspeciales().containsKey(1234));
	
	assertTrue(PersistenciaStubsInterface.database.get("2011Enero")==null);
}
}
