/*
 * Runs Control's operations against a month that setUp builds by hand and plants inside Control,
 * with persistence replaced by the PersistenciaStubsInterfaceVacia stub and Calendar by
 * MyCalendar. setUp fills January of year -2011 with lists on days -14 and -15, plus dated,
 * special and undated appointments whose ids come from the loop counter. Each test calls one
 * Control method and checks the resulting Mes through getMes, while VentanaStub collects error
 * messages. tearDown removes both mocks, and setUp rebuilds everything, so no test sees another
 * test's changes.
 */
package pruebas.mutacion.dominio;

import dominio.Cita;
import dominio.Control;
import dominio.Lista;
import dominio.Mes;
import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaYaAsigndaException;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.PersistenciaStubsInterfaceVacia;
import pruebas.cobertura.VentanaStub;

public class InitialTestsNeg2 extends TestCase {

	/**
	 * Control under test, recreated in setUp before every test.
	 */
	Control c;
	/**
	 * Window stub handed to Control; its errors collection records each error message Control
	 * reports.
	 */
	VentanaStub v;

	public void setUp() {
		Mockit.setUpMock(Persistencia.class,PersistenciaStubsInterfaceVacia.class);
		Mockit.setUpMock(Calendar.class, MyCalendar.class);
		c=null;
		v=null;
		v=new VentanaStub();
		c=new Control(v);
		Hashtable<String, Mes> meses=new Hashtable<String, Mes>();
		Mes m=new Mes("Enero",-2011);
		
		
		// For i = 14 and 15 this creates list -i with capacity 10, adds dated ids -(100+i) such as
		// -114, special ids -(200+i), and undated ids -(500+i), -(300+i) with preference -1 and
		// -(400+i) with preference -2, leaving six undated appointments in total.
		for(int i=14;i<16;i++){
			m.crearLista(-i, 10);
			try {
				// The list for day -i is created first because these dated appointments are placed
				// into it.
				m.asignarCitaConFecha(new Cita("test",-(100+i), "testcoment", 0), -i, false);
				m.asignarCitaConFecha(new Cita("tests", -(200+i), "testcomens", 0), -i, true);
				m.asignarCitaSinFecha(new Cita("test", -(500+i), "testcoment", 0));
				m.asignarCitaSinFecha(new Cita("test2", -(300+i), "testcoment2", -1));
				m.asignarCitaSinFecha(new Cita("test2", -(400+i), "testcoment3", -2));
			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		// Se inyecta el mes preparado en el campo privado de Control
		meses.put(-2011+"Enero", m);
		Field f;
		try {
			// Reflection replaces Control's private meses table with the prepared one; any
			// reflection failure fails the test rather than letting it run on an empty table.
			f = c.getClass().getDeclaredField("meses");
			f.setAccessible(true);
			f.set(c,meses);
		} catch (SecurityException e) {
			fail();
		} catch (NoSuchFieldException e) {
			fail();
		} catch (IllegalArgumentException e) {
			fail();
		} catch (IllegalAccessException e) {
			fail();
		}
		
		
	}
	@Override
	public void tearDown(){
		Mockit.tearDownMocks(new Class[]{Persistencia.class});
		Mockit.tearDownMocks(new Class[]{Calendar.class});
	}
	/**
	 * Test of crearListas method, of class Control.
	 */
	public void testCrearLista() {
		
		
		Vector<Integer[]> lista=new Vector<Integer[]>();
		Integer[] l=new Integer[2];
		l[0]=-15;l[1]=15;
		lista.add(l);
		// Junio of -2012 is absent from the planted table, so this list is created on a month that
		// was not prepared.
		c.crearListas(-2012, "Junio", lista);
		assertTrue(c.getMes("Junio", -2012).getListas().containsKey(-15));
	}
	/**
	 * Test of crearListas method, of class Control.
	 */
	public void testCrearListaNocogen() {
		// Deletes both planted lists (-14 and -15) and then day -5, which has none, before
		// asserting that creating list -5 with value 1 returns false and leaves the month with no
		// lists.
		for(int i= 14;i<16;i++)
			c.borrarLista(-2011, "Enero", -i);
		c.borrarLista(-2011, "Enero", -5);
		
		Vector<Integer[]> lista=new Vector<Integer[]>();
		Integer[] l=new Integer[2];
		l[0]=-5;l[1]=1;
		lista.add(l);
		boolean r=c.crearListas(-2011, "Enero", lista);
		assertTrue(c.getMes("Enero", -2011).getListas().size()==0);
		assertTrue(!r);
	}

	/**
	 * Test of addCitaConFecha method, of class Control.
	 */
	public void testAddCitaConFecha() {
		c.addCitaConFecha(-1234,"pedro lopez", "no hay comentario", 0, -2011,  "Enero", -15);
		assertTrue(((Lista) c.getMes("Enero", -2011).getListas().get(-15)).getAsignados().containsKey(-1234));
	}
	/**
	 * Test of addCitaSinFecha method, of class Control.
	 */
	public void testAddCItaSinFecha() {
		c.addCitaSinFecha(-1234,"pedro lopez", "no hay comentario", 0, -2011,  "Enero");
		assertTrue(c.getMes("Enero", -2011).getSinAsignarDía().containsKey(-1234));
	}
	/**
	 * Test of addCitaEspecial method, of class Control.
	 */
	public void testAddCItaEspecial() {
		c.addCitaEspecial(-1234, "pedro lopez", "no hay comentario", 0,  -2011,  "Enero", -15);
		assertTrue(((Lista) c.getMes("Enero", -2011).getListas().get(-15)).getEspeciales().containsKey(-1234));
	}
	/**
	 * Test of asignarDiaCita method, of class Control.
	 */
	public void testAsignarCItaADía() {
		// -515 is one of the undated ids planted for i = 15, so assigning it to day -15 must also
		// remove it from the undated table.
		c.asignarDiaCita(-515,  -2011, "Enero", -15);
		assertTrue(((Lista) c.getMes("Enero", -2011).getListas().get(-15)).getAsignados().containsKey(-515));
		assertTrue(!c.getMes("Enero", -2011).getSinAsignarDía().containsKey(-515));
	}
	/**
	 * Test of borrarCita method, of class Control.
	 */
	public void testBorrarCitaNormalSinFecha() {
		c.borrarCita("Enero",-2011, -515, false,-1);
		assertTrue(!c.getMes("Enero", -2011).getSinAsignarDía().containsKey(-515));
	}
	/**
	 * Test of cambiarListaDeDía method, of class Control.
	 */
	public void testCambiarListaDeDia() {
		// Moves the planted list from day -15 to day -1; checking both keys confirms a move rather
		// than a copy.
		c.cambiarListaDeDía(-2011, "Enero", -15,-1);
		assertTrue(c.getMes("Enero", -2011).getListas().containsKey(-1));
		assertTrue(!c.getMes("Enero", -2011).getListas().containsKey(-15));
	}
	/**
	 * Test of cambiarMaxLista method, of class Control.
	 */
	public void testCambiarMaxLista() {
		c.cambiarMaxLista(-2011, "Enero", -15, -3);
		assertTrue(c.getMes("Enero", -2011).getListas().containsKey(-15));
		assertTrue(((Lista) c.getMes("Enero", -2011).getListas().get(-15)).getCantidadMaxima()==-3);
	}
	/**
	 * Test of oganizarAsignados method, of class Control.
	 */
	public void testOrganizarAsignados() {
		// Six undated appointments are planted, so an empty table afterwards means every one of
		// them was placed on a list.
		c.oganizarAsignados(-2011, "Enero");
		assertTrue(c.getMes("Enero", -2011).getSinAsignarDía().size()==0);
	}
	
	
	/**
	 * Test of addCitaEspecial method, of class Control.
	 */
	public void testAddCItaEspecial2() {
		c.addCitaEspecial(-1234, "pedro lopez", "no hay comentario", -1,  -2011,  "Enero", -15);
		assertTrue(((Lista) c.getMes("Enero", -2011).getListas().get(-15)).getEspeciales().containsKey(-1234));
		assertTrue(((Cita) ((Lista) c.getMes("Enero", -2011).getListas().get(-15)).getEspeciales().get(-1234)).getPreferencia()==-1);
	}
	
	}
