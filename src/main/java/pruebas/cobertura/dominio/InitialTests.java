/*
 * Exercises Control's appointment and list operations against a mocked persistence layer whose
 * stubbed data gives Enero 2011 lists on days 14 and 15, while Enero 2012 has no lists. Each test
 * gets a fresh Control wired to a VentanaStub, whose errors list counts the error messages Control
 * reports. Tests that swap in PersistenciaStubsInterface2 check Control under that alternate stub:
 * in-memory changes must still hold and no error is expected. Assertions on the stub's static
 * database and meses maps read what Control handed to persistence.
 */
package pruebas.cobertura.dominio;

import dominio.Cita;
import dominio.Control;
import dominio.Lista;
import dominio.Mes;
import dominio.ResultadoBusqueda;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Vector;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.PersistenciaStubsInterface2;
import pruebas.cobertura.VentanaStub;

/**
 * Fields c and v are rebuilt in setUp, so no Control state carries between tests; the stub's
 * static maps are not reset here.
 */
public class InitialTests extends TestCase {

	Control c;
	VentanaStub v;

	@Override
	public void setUp() {
		// Persistencia's methods are redirected to PersistenciaStubsInterface and Calendar's to
		// MyCalendar; both must be in place before the Control below is built, since Control reads
		// the database in its constructor (see TestControlConstructor).
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
		Mockit.setUpMock(Calendar.class, MyCalendar.class);
		c = null;
		v = null;
		v = new VentanaStub();
		c = new Control(v);
	}

	@Override
	public void tearDown() {
		// Restores the real classes; the Persistencia teardown also undoes the
		// PersistenciaStubsInterface2 mock that some tests install mid-test.
		Mockit.tearDownMocks(Persistencia.class);
		Mockit.tearDownMocks(Calendar.class);
	}

	public void testCrearLista() {

		Vector<Integer[]> lista = new Vector<Integer[]>();
		// Each Integer[] holds two values; here both are 15, and the test expects crearListas to
		// key the new list by 15.
		Integer[] l = new Integer[2];
		l[0] = 15;
		l[1] = 15;
		lista.add(l);

		c.crearListas(2012, "Junio", lista);

		assertTrue(c.getMes("Junio", 2012).getListas()
				.containsKey(new Integer(15)));
	}

	public void testCrearListaErrorDB() {
		// Swapping stubs after setUp only affects calls made from here on; the Control was already
		// built from the first stub's data.
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);

		Vector<Integer[]> lista = new Vector<Integer[]>();
		Integer[] l = new Integer[2];
		l[0] = 15;
		l[1] = 15;
		lista.add(l);

		c.crearListas(2012, "Junio", lista);

		assertTrue(c.getMes("Junio", 2012).getListas()
				.containsKey(new Integer(15)));
	}

	public void testCrearListaExistente() {

		Vector<Integer[]> lista = new Vector<Integer[]>();
		Integer[] l = new Integer[2];
		l[0] = 15;
		l[1] = 15;
		lista.add(l);

		c.crearListas(2011, "Enero", lista);

		// Enero 2011 already has lists on days 14 and 15, so adding day 15 again must leave the
		// count at 2 rather than 3.
		assertTrue(c.getMes("Enero", 2011).getListas().size() == 2);
	}

	public void testCrearListaNocogen() {
		// Removes both existing lists through Control first, which returns their appointments to
		// the unassigned pool (see testBorrarLista).
		for (int i = 14; i < 16; i++)
			c.borrarLista(2011, "Enero", i);

		Vector<Integer[]> lista = new Vector<Integer[]>();
		Integer[] l = new Integer[2];
		l[0] = 5;
		l[1] = 5;
		lista.add(l);

		boolean r = c.crearListas(2011, "Enero", lista);

		// crearListas is expected to return false and add nothing, so the month ends with zero
		// lists.
		assertTrue(c.getMes("Enero", 2011).getListas().size() == 0);
		assertTrue(!r);
	}

	// test add cita con fecha

	public void testAddCitaConFecha() {
		// Argument order is numeroHistoria, nombre, comment, preferencia, year, month, day, as
		// testAddCItaSinFecha confirms for the first four.
		c.addCitaConFecha(1234, "pedro lopez", "no hay comentario",
				0, 2011, "Enero", 15);

		assertTrue(((Lista) c.getMes("Enero", 2011).getListas().get(new Integer(15)))
				.getAsignados().containsKey(new Integer(1234)));
	}

	public void testAddCitaConFechaMesVacio() {
		c.addCitaConFecha(1234, "pedro lopez", "no hay comentario",
				0, 2012, "Enero", 15);

		// Enero 2012 has no list on day 15, so Control is expected to report exactly one error.
		assertTrue(v.errors.size() == 1);
	}

	public void testAddCitaConFechaYaAsignada() {
		// 115 is already assigned on day 15 in the stubbed data, so a second assignment must be
		// rejected with one error.
		c.addCitaConFecha(115, "pedro lopez", "no hay comentario",
				0, 2011, "Enero", 15);

		assertTrue(v.errors.size() == 1);
	}

	public void testAddCitaConFechaErrorGuardarDataBase() {
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);

		c.addCitaConFecha(1234, "pedro lopez", "no hay comentario",
				0, 2011, "Enero", 15);

		// Under the alternate stub the call still must not report any error to the window.
		assertTrue(v.errors.size() == 0);
	}

	// test add cita sin fecha

	public void testAddCItaSinFecha() {
		c.addCitaSinFecha(1234, "pedro lopez", "no hay comentario",
				0, 2011, "Enero");

		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().containsKey(
				new Integer(1234)));
		assertTrue(((Cita) c.getMes("Enero", 2011).getSinAsignarDía()
				.get(new Integer(1234))).getNombre().equals("pedro lopez"));
		assertTrue(((Cita) c.getMes("Enero", 2011).getSinAsignarDía()
				.get(new Integer(1234))).getComment()
				.equals("no hay comentario"));
		assertTrue(((Cita) c.getMes("Enero", 2011).getSinAsignarDía()
				.get(new Integer(1234))).getPreferencia() == 0);
		assertTrue(((Cita) c.getMes("Enero", 2011).getSinAsignarDía()
				.get(new Integer(1234))).getNumeroHistoria() == 1234);
		// The stub's static database is keyed by year and month name concatenated, so "2011Enero"
		// being present shows the month was saved.
		assertTrue(PersistenciaStubsInterface.database.get("2011" + "Enero") != null);
	}

	public void testAddCItaSinFechaEnMesVacio() {
		// Unlike the dated variant, adding an undated appointment to Enero 2012 is expected to
		// succeed, since it needs no list.
		c.addCitaSinFecha(1234, "pedro lopez", "no hay comentario",
				0, 2012, "Enero");

		assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().containsKey(
				new Integer(1234)));
	}

	public void testAddCItaSinFechaYaAsignada() {
		// 514 already exists in Enero 2011's data, so one error is expected.
		c.addCitaSinFecha(514, "test", "no hay comentario",
				0, 2011, "Enero");
		assertTrue(v.errors.size() == 1);
	}

	public void testAddCItaErrorGuardarDatabase() {
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);

		c.addCitaSinFecha(5123, "test", "no hay comentario",
				0, 2011, "Enero");
		assertTrue(v.errors.size() == 0);
	}

	// test add cita especial

	public void testAddCItaEspecial() {
		c.addCitaEspecial(1234, "pedro lopez", "no hay comentario",
				0, 2011, "Enero", 15);

		assertTrue(((Lista) c.getMes("Enero", 2011).getListas().get(new Integer(15)))
				.getEspeciales().containsKey(new Integer(1234)));
	}

	public void testAddCitaEspecialConFechaMesVacio() {
		c.addCitaEspecial(1234, "pedro lopez", "no hay comentario",
				0, 2012, "Enero", 15);

		assertTrue(v.errors.size() == 1);
	}

	public void testAddCitaEspecialConFechaYaAsignada() {
		// 215 is already a special appointment on day 15.
		c.addCitaEspecial(215, "pedro lopez", "no hay comentario",
				0, 2011, "Enero", 15);

		assertTrue(v.errors.size() == 1);
	}

	public void testAddCitaEspecialConFechaErrorGuardarDataBase() {
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);

		c.addCitaEspecial(1234, "pedro lopez", "no hay comentario",
				0, 2011, "Enero", 15);

		assertTrue(v.errors.size() == 0);
	}

	// asignar cita a día

	public void testAsignarCItaADía() {
		// Moves 515 from the unassigned pool into day 15's list; both sides are asserted, so
		// adding without removing would fail.
		c.asignarDiaCita(515, 2011, "Enero", 15);

		assertTrue(((Lista) c.getMes("Enero", 2011).getListas().get(new Integer(15)))
				.getAsignados().containsKey(new Integer(515)));
		assertTrue(!c.getMes("Enero", 2011).getSinAsignarDía().containsKey(
				new Integer(515)));
	}

	public void testAsignarCItaADíaMesVacio() {
		c.asignarDiaCita(515, 2012, "Enero", 15);

		assertTrue(v.errors.size() == 1);
	}

	public void testAsignarCItaADíaYaAsignada() {
		// Both calls use 115, which is already assigned on day 15; the test expects exactly one
		// error across the two calls together.
		c.addCitaSinFecha(115, "", "", 0, 2011, "Enero");
		c.asignarDiaCita(115, 2011, "Enero", 15);

		assertTrue(v.errors.size() == 1);
	}

	public void testAsignarCItaADíaSinLista() {
		// Day 2 has no list in Enero 2011, so assignment there is expected to fail with one error.
		c.asignarDiaCita(515, 2011, "Enero", 2);

		assertTrue(v.errors.size() == 1);
	}

	public void testAsignarCItaADíaErrorGuardarDataBase() {
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);

		c.asignarDiaCita(515, 2011, "Enero", 15);

		assertTrue(v.errors.size() == 0);
	}

	// borrar cita

	public void testBorrarCitaNormalSinFecha() {
		// borrarCita takes month before year, unlike the other Control methods; false selects a
		// normal appointment and -1 is passed as the day for 515, which sits in the unassigned
		// pool.
		c.borrarCita("Enero", 2011, 515, false, -1);

		assertTrue(!c.getMes("Enero", 2011).getSinAsignarDía().containsKey(
				new Integer(515)));
	}

	public void testBorrarCitaNormalSinFechaMesVacio() {
		// For a month with no data the call is expected to return false.
		boolean r = c.borrarCita("Enero", 2012, 515, false, -1);
		assertTrue(!r);
	}

	public void testBorrarCitaNormalSinFechaErrorGuardarDataBase() {
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);

		c.borrarCita("Enero", 2011, 515, false, -1);

		assertTrue(!c.getMes("Enero", 2011).getSinAsignarDía().containsKey(
				new Integer(515)));

		assertTrue(v.errors.size() == 0);
	}

	public void testBorrarCitaNormalConFecha() {
		// With day 15 given, 115 is removed from that list's assigned entries; passing true
		// instead targets the specials, as for 215 below.
		c.borrarCita("Enero", 2011, 115, false, 15);

		assertTrue(!((Lista) c.getMes("Enero", 2011).getListas().get(new Integer(15)))
				.getAsignados().containsKey(new Integer(115)));
	}

	public void testBorrarCitaEspecialConFecha() {
		c.borrarCita("Enero", 2011, 215, true, 15);

		assertTrue(!((Lista) c.getMes("Enero", 2011).getListas().get(new Integer(15)))
				.getEspeciales().containsKey(new Integer(215)));
	}

	// borrar lista

	public void testBorrarLista() {
		c.borrarLista(2011, "Enero", 15);

		assertTrue(!c.getMes("Enero", 2011).getListas()
				.containsKey(new Integer(15)));
		// Deleting the list moves its entries back: unassigned grows from 6 to 7 and special
		// unassigned from 0 to 1, the baseline shown by testBorrarListaNoExistente.
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size() == 7);
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDíaEspecial().size() == 1);
	}

	public void testBorrarListaNoExistente() {
		// Day 5 has no list, so nothing changes: both lists stay, counts stay at 6 and 0, one
		// error is reported and false is returned.
		boolean r = c.borrarLista(2011, "Enero", 5);

		assertTrue(c.getMes("Enero", 2011).getListas()
				.containsKey(new Integer(15)));
		assertTrue(c.getMes("Enero", 2011).getListas()
				.containsKey(new Integer(14)));
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size() == 6);
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDíaEspecial().size() == 0);

		assertTrue(v.errors.size() == 1);
		assertTrue(!r);
	}

	public void testBorrarListaMesVacio() {
		boolean r = c.borrarLista(2012, "Enero", 15);

		assertTrue(v.errors.size() == 1);
		assertTrue(!r);
	}

	public void testBorrarListaErrorDB() {
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);

		c.borrarLista(2011, "Enero", 15);

		assertTrue(!c.getMes("Enero", 2011).getListas()
				.containsKey(new Integer(15)));
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size() == 7);
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDíaEspecial().size() == 1);
	}

	// buscar por numero de historia

	public void testBuscarPorNH() {
		// The stubbed data holds exactly one appointment with history number 315, named test2.
		Vector<ResultadoBusqueda> res = c.buscarCitasPorNH(315);

		assertTrue(res.size() == 1);
		assertTrue(res.get(0).getC().getNombre().equals("test2"));
	}

	// buscar por nombre

	public void testBuscarPorNombre() {
		// Names containing "test", such as test2, match; the stub data yields ten results and only
		// the first and last are checked.
		Vector<ResultadoBusqueda> res = c.buscarCitasPorNombre("test");

		assertTrue(res.size() == 10);
		assertTrue(res.get(0).getC().getNombre().contains("test"));
		assertTrue(res.get(9).getC().getNombre().contains("test"));
	}

	// cambiar data base

	public void testcambiarDataBase() {
		try {
			// After switching to a new database file the stub still serves Enero 2011 with 6
			// unassigned entries; any exception fails the test.
			c.cambiarDataBase(new File("./NuevaDataBase"));
			assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size() == 6);
		} catch (Exception e) {
			fail();
			e.printStackTrace();
		}
	}

	// cambiar lista de dia

	public void testCambiarListaDeDia() {

		// Arguments are year, month, source day and target day; the list must end up keyed by day
		// 1 and no longer by 15.
		c.cambiarListaDeDía(2011, "Enero", 15, 1);

		assertTrue(c.getMes("Enero", 2011).getListas().containsKey(new Integer(1)));
		assertTrue(!c.getMes("Enero", 2011).getListas().containsKey(new Integer(15)));
	}

	public void testCambiarListaDeDiaMesVacio() {

		c.cambiarListaDeDía(2012, "Enero", 15, 1);

		assertTrue(v.errors.size() == 1);
	}

	public void testCambiarListaDeDiaErrorDB() {
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);

		c.cambiarListaDeDía(2011, "Enero", 15, 1);

		assertTrue(c.getMes("Enero", 2011).getListas().containsKey(new Integer(1)));
		assertTrue(!c.getMes("Enero", 2011).getListas().containsKey(new Integer(15)));
	}

	public void testCambiarListaDeDiaError() {
		// Day 14 already holds a list, so moving 15 onto it must fail with false and one error.
		boolean r = c.cambiarListaDeDía(2011, "Enero", 15, 14);

		assertTrue(!r);
		assertTrue(v.errors.size() == 1);
	}
	
	// cambiar max de lista

	public void testCambiarMaxLista() {

		// Lowers day 15's maximum from 10 (see testGetMes) to 3; the list's key must stay the
		// same.
		c.cambiarMaxLista(2011, "Enero", 15, 3);

		assertTrue(c.getMes("Enero", 2011).getListas().containsKey(new Integer(15)));
		assertTrue(((Lista) c.getMes("Enero", 2011).getListas().get(new Integer(15))).getCantidadMaxima()==3);
	}

	public void testCambiarMaxListaMesVacio() {

		c.cambiarMaxLista(2012, "Enero", 15, 3);

		assertTrue(v.errors.size() == 1);
	}

	public void testCambiarMaxListaErrorDB() {
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);

		c.cambiarMaxLista(2011, "Enero", 15, 3);

		assertTrue(c.getMes("Enero", 2011).getListas().containsKey(new Integer(15)));
		assertTrue(((Lista) c.getMes("Enero", 2011).getListas().get(new Integer(15))).getCantidadMaxima()==3);
	}

	public void testCambiarMaxListaError() {
		// Day 1 has no list in Enero 2011, so changing its maximum fails.
		boolean r = c.cambiarMaxLista(2011, "Enero", 1, 3);

		assertTrue(!r);
		assertTrue(v.errors.size() == 1);
	}

	// get mes

	public void testGetMes() {

		// el mes existe
		Mes m = c.getMes("Enero", 2011);
		assertTrue(m.getListas().containsKey(new Integer(15)));
		assertTrue(((Lista) m.getListas().get(new Integer(15))).getCantidadMaxima() == 10);

		// el mes no existe

		Mes m2 = c.getMes("Febrero", 2011);
		// For a month with nothing stored getMes is still expected to return a usable Mes, since
		// its lists are read without a null check.
		assertTrue(!m2.getListas().containsKey(new Integer(15)));
	}

	// get meses to store

	public void testGetMesesToStore() {
		int me = c.getMesesToStore();
		// 24 is the months-to-store value Control ends up with under the stubbed setup.
		assertTrue(me == 24);
	}

	// get path

	public void testGetPathCitas() {
		String me = c.getPathDBCitas();
		// "." is the citas database path under the stubbed setup.
		assertTrue(me.equals("."));
	}

	// set meses to store

	public void testsetConf() {
		c.setConfiguration(17);
		assertTrue(c.getMesesToStore() == 17);
	}

	// organizar asignados

	public void testOrganizarAsignados() {
		// oganizarAsignados is expected to place every unassigned appointment of Enero 2011 into
		// its lists, leaving the pool empty.
		c.oganizarAsignados(2011, "Enero");

		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size() == 0);
	}

	public void testOrganizarAsignadosMesVacio() {
		// A month with no data counts as success.
		boolean r = c.oganizarAsignados(2012, "Enero");

		assertTrue(r);
	}

	public void testOrganizarAsignadosNoCogen() {
		// Deletes the lists through Mes directly rather than Control; with no lists left,
		// organizing must fail with one error.
		for (int i = 14; i < 16; i++)
			c.getMes("Enero", 2011).borrarLista(i);

		boolean r = c.oganizarAsignados(2011, "Enero");

		assertTrue(!r);
		assertTrue(v.errors.size() == 1);
	}

	public void testOrganizarAsignadosErrorDB() {

		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface2.class);

		c.oganizarAsignados(2011, "Enero");

		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size() == 0);
		assertTrue(v.errors.size() == 0);
	}

	// borrar meses extra
	
	public void testBorrarExtraData(){		
		
		// The 2010 months are requested first; the assertions below rely on them then being
		// present in the stub's meses map.
		c.getMes("Enero", 2010);
		c.getMes("Febrero", 2010);
		c.getMes("Marzo", 2010);
		c.getMes("Abril", 2010);
		c.getMes("Mayo", 2010);
		c.getMes("Junio", 2010);
		c.getMes("Julio", 2010);
		c.getMes("Agosto", 2010);
		c.getMes("Septiembre", 2010);
		c.getMes("Octubre", 2010);
		c.getMes("Noviembre", 2010);
		c.getMes("Diciembre", 2010);

		// This value is replaced before the first invoke, so it does not affect the assertions.
		c.setConfiguration(12);
		
		try {
			// getDeclaredMethod finds borrarExtraData whatever its access, and setAccessible lets
			// invoke call it if it is not public.
			Method m = c.getClass().getDeclaredMethod("borrarExtraData", new Class<?>[]{});
			m.setAccessible(true);
				
			// Each step lowers the setting by one and expects the oldest remaining 2010 month to
			// go; the assertions imply that with a setting of k the oldest month kept is k months
			// before Enero 2011, e.g. 11 keeps Febrero 2010 and drops Enero 2010.
			c.setConfiguration(11);
			m.invoke(c, new Object[]{});
			// A failing assertTrue throws an Error, not an Exception, so it passes through the
			// catch below and reports as a normal failure.
			assertTrue(!(PersistenciaStubsInterface.meses.containsKey("2010"+"Enero")));
			assertTrue((PersistenciaStubsInterface.meses.containsKey("2010"+"Febrero")));
			
			c.setConfiguration(10);
			m.invoke(c, new Object[]{});
			assertTrue(!(PersistenciaStubsInterface.meses.containsKey("2010"+"Febrero")));
			assertTrue((PersistenciaStubsInterface.meses.containsKey("2010"+"Marzo")));
			
			c.setConfiguration(9);
			m.invoke(c, new Object[]{});
			assertTrue(!(PersistenciaStubsInterface.meses.containsKey("2010"+"Marzo")));
			assertTrue((PersistenciaStubsInterface.meses.containsKey("2010"+"Abril")));
			
			c.setConfiguration(8);
			m.invoke(c, new Object[]{});
			assertTrue(!(PersistenciaStubsInterface.meses.containsKey("2010"+"Abril")));
			assertTrue((PersistenciaStubsInterface.meses.containsKey("2010"+"Mayo")));
			
			c.setConfiguration(7);
			m.invoke(c, new Object[]{});
			assertTrue(!(PersistenciaStubsInterface.meses.containsKey("2010"+"Mayo")));
			assertTrue((PersistenciaStubsInterface.meses.containsKey("2010"+"Junio")));
			
			c.setConfiguration(6);
			m.invoke(c, new Object[]{});
			assertTrue(!(PersistenciaStubsInterface.meses.containsKey("2010"+"Junio")));
			assertTrue((PersistenciaStubsInterface.meses.containsKey("2010"+"Julio")));
			
			c.setConfiguration(5);
			m.invoke(c, new Object[]{});
			assertTrue(!(PersistenciaStubsInterface.meses.containsKey("2010"+"Julio")));
			assertTrue((PersistenciaStubsInterface.meses.containsKey("2010"+"Agosto")));
			
			c.setConfiguration(4);
			m.invoke(c, new Object[]{});
			assertTrue(!(PersistenciaStubsInterface.meses.containsKey("2010"+"Agosto")));
			assertTrue((PersistenciaStubsInterface.meses.containsKey("2010"+"Septiembre")));
			
			c.setConfiguration(3);
			m.invoke(c, new Object[]{});
			assertTrue(!(PersistenciaStubsInterface.meses.containsKey("2010"+"Septiembre")));
			assertTrue((PersistenciaStubsInterface.meses.containsKey("2010"+"Octubre")));
			
			c.setConfiguration(2);
			m.invoke(c, new Object[]{});
			assertTrue(!(PersistenciaStubsInterface.meses.containsKey("2010"+"Octubre")));
			assertTrue((PersistenciaStubsInterface.meses.containsKey("2010"+"Noviembre")));
		
			c.setConfiguration(1);
			m.invoke(c, new Object[]{});
			assertTrue(!(PersistenciaStubsInterface.meses.containsKey("2010"+"Noviembre")));
			assertTrue((PersistenciaStubsInterface.meses.containsKey("2010"+"Diciembre")));
			
			c.setConfiguration(0);
			m.invoke(c, new Object[]{});
			// At 0 every 2010 month is gone, yet Enero 2011 is still kept.
			assertTrue(!(PersistenciaStubsInterface.meses.containsKey("2010"+"Diciembre")));
			assertTrue((PersistenciaStubsInterface.meses.containsKey("2011"+"Enero")));
						
		} catch (Exception e) {
			    // An exception from reflection fails the test.
			    fail(e.getMessage());
		}
	}
}
