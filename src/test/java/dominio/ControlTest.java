/*
 * Each test starts from a database written by Entorno.baseDeDatos, whose configuration points at
 * that file and keeps 24 months, and builds a Control over an Entorno that records errors and
 * messages instead of showing them. Tests call Control's public jobs and check both the returned
 * boolean and what landed in v.errores or v.mensajes. Several reread the file through a second
 * Control to show the change reached disk. Where a modal dialog is expected, an Entorno helper
 * thread is started before the call that opens it and joined afterwards.
 */
package dominio;

import static dominio.Entorno.AÑO;
import static dominio.Entorno.MES;
import static dominio.Entorno.listas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import persistencia.Persistencia;

/**
 * The jobs as the window hands them to Control, over a database file in the working directory:
 * the current month has lists on day 5 and day 20, two places each.
 */
public class ControlTest {

	/**
	 * Tests index errores and mensajes by order, so any earlier report shifts the position of the
	 * ones checked later.
	 */
	private Entorno v;
	/**
	 * Some tests replace it with a new Control after rewriting the database or configuration, so
	 * that the new instance starts from those files.
	 */
	private Control c;
	/**
	 * Absolute, because getPathDBCitas is compared against its getPath().
	 */
	private File db;

	@Before
	public void setUp() throws Exception {
		// baseDeDatos also deletes any leftover _Security_Copy, so a copy found later must have
		// been made during the test.
		db = Entorno.baseDeDatos("control.citasMed", 24);
		v = new Entorno();
		c = new Control(v);
		// listas(2, 5, 20) yields the pairs {5, 2} and {20, 2}, a day and its maximum each.
		assertTrue(c.crearListas(AÑO, MES, listas(2, 5, 20)));
	}

	private Mes mes() {
		// Fetched anew on each call; getMes takes month then year, the reverse of the add methods'
		// order.
		return c.getMes(MES, AÑO);
	}

	private Lista lista(int dia) {
		// Lists are keyed by day of the month.
		return mes().getListas().get(dia);
	}

	@Test
	public void lasCitasNuevasQuedanEnDiscoConCopiaDeSeguridad() {
		assertTrue(c.addCitaSinFecha(1, "Ana", "sin dia", Cita.APRINCIPIOS, AÑO, MES));
		assertTrue(c.addCitaConFecha(2, "Luis", "normal", Cita.DAIGUAL, AÑO, MES, 5));
		assertTrue(c.addCitaEspecial(3, "Eva", "especial", Cita.DAIGUAL, AÑO, MES, 5));

		// A second Control over a new Entorno reads only the file, so these checks pass only if
		// every add was saved.
		Mes leido = new Control(new Entorno()).getMes(MES, AÑO);
		assertEquals("sin dia", leido.getSinAsignarDía().get(1).getComment());
		assertEquals("Luis", leido.getListas().get(5).getAsignados().get(2).getNombre());
		assertEquals("Eva", leido.getListas().get(5).getEspeciales().get(3).getNombre());
		assertTrue(new File(db.getPath() + "_Security_Copy").exists());
		assertTrue(v.errores.isEmpty());
	}

	@Test
	public void unaListaLlenaRechazaCitasNormalesPeroNoEspeciales() {
		// With a maximum of 2, the third normal appointment on day 5 is refused and reported,
		// while the special one after it is not counted against the maximum.
		assertTrue(c.addCitaConFecha(1, "Ana", "", 0, AÑO, MES, 5));
		assertTrue(c.addCitaConFecha(2, "Luis", "", 0, AÑO, MES, 5));
		assertFalse(c.addCitaConFecha(3, "Eva", "", 0, AÑO, MES, 5));
		assertTrue(v.errores.get(0).startsWith("La lista est"));
		assertTrue(c.addCitaEspecial(3, "Eva", "", 0, AÑO, MES, 5));
		assertEquals(2, lista(5).getNumeroAsignados());
		assertEquals(1, lista(5).getNumeroEspeciales());
		// Set straight on the Lista, this leaves two assigned over a maximum of 1, and a further
		// normal appointment is still refused.
		lista(5).setCantidadMaxima(1);
		assertFalse("over a lowered maximum", c.addCitaConFecha(5, "Sol", "", 0, AÑO, MES, 5));
		assertFalse("no list that day", c.addCitaConFecha(4, "Paz", "", 0, AÑO, MES, 6));
	}

	@Test
	public void unNumeroDeHistoriaRepetidoSeRechazaElMismoDiaYSinDiaElMismoMes() {
		assertTrue(c.addCitaConFecha(1, "Ana", "", 0, AÑO, MES, 5));
		// The same history number on the same day is refused even as a special, and an undated one
		// repeated in the same month likewise; each refusal adds one error.
		assertFalse(c.addCitaEspecial(1, "Ana", "", 0, AÑO, MES, 5));
		assertTrue(c.addCitaSinFecha(7, "Luis", "", 0, AÑO, MES));
		assertFalse(c.addCitaSinFecha(7, "Luis", "", 0, AÑO, MES));
		assertEquals(2, v.errores.size());
		assertEquals(1, lista(5).getNumeroTotal());
		assertEquals(1, mes().getSinAsignarDía().size());
	}

	@Test
	public void buscarPorNombreEnTodosLosMesesYPorNumero() {
		// mesAtras(-1) subtracts minus one month, giving the month after the current one, which
		// has no lists.
		Mes otro = Entorno.mesAtras(-1);
		c.addCitaSinFecha(1, "Ana Garcia", "", 0, AÑO, MES);
		c.addCitaConFecha(2, "Ana Lopez", "", 0, AÑO, MES, 5);
		c.addCitaSinFecha(3, "Ana Ruiz", "", 0, otro.getAño(), otro.getMes());

		// Name search spans months and matches substrings: "Ana" finds all three, "Lopez" only
		// one.
		assertEquals(3, c.buscarCitasPorNombre("Ana").size());
		assertEquals(1, c.buscarCitasPorNombre("Lopez").size());
		ResultadoBusqueda r = c.buscarCitasPorNH(2).get(0);
		assertEquals(5, r.getL().getDia());
		assertFalse(r.isEspecial());
		// An undated result carries no list.
		assertEquals(null, c.buscarCitasPorNH(3).get(0).getL());
	}

	@Test
	public void borrarCitaDeUnDiaOSinDia() {
		c.addCitaConFecha(1, "Ana", "", 0, AÑO, MES, 5);
		c.addCitaEspecial(2, "Luis", "", 0, AÑO, MES, 5);
		c.addCitaSinFecha(3, "Eva", "", 0, AÑO, MES);

		// Arguments are month, year, history number, special flag and day, with -1 for undated; a
		// second delete of the same number finds nothing.
		assertTrue(c.borrarCita(MES, AÑO, 1, false, 5));
		assertTrue(c.borrarCita(MES, AÑO, 2, true, 5));
		assertTrue(c.borrarCita(MES, AÑO, 3, false, -1));
		assertFalse(c.borrarCita(MES, AÑO, 3, false, -1));
		Mes leido = new Control(new Entorno()).getMes(MES, AÑO);
		assertEquals(0, leido.getListas().get(5).getNumeroTotal());
		assertTrue(leido.getSinAsignarDía().isEmpty());
	}

	@Test
	public void asignarDiaAUnaCitaSinDia() {
		c.addCitaSinFecha(1, "Ana", "", 0, AÑO, MES);
		assertFalse(c.asignarDiaCita(1, AÑO, MES, 6));
		assertFalse(c.asignarDiaCita(9, AÑO, MES, 20));
		assertEquals(2, v.errores.size());

		assertTrue(c.asignarDiaCita(1, AÑO, MES, 20));
		assertTrue(mes().getSinAsignarDía().isEmpty());
		assertEquals("Ana", lista(20).getAsignados().get(1).getNombre());
	}

	@Test
	public void organizarRepartePorQuincenaYNombraALosQueNoSiguenSuPreferencia() {
		// Preferences for early, late and any date; organizing puts the early one on day 5 (first
		// half) and the late one on day 20.
		c.addCitaSinFecha(1, "Ana", "", Cita.APRINCIPIOS, AÑO, MES);
		c.addCitaSinFecha(2, "Luis", "", Cita.AFINALES, AÑO, MES);
		c.addCitaSinFecha(3, "Eva", "", Cita.DAIGUAL, AÑO, MES);
		assertTrue(c.oganizarAsignados(AÑO, MES));
		assertTrue(lista(5).getAsignados().containsKey(1));
		assertTrue(lista(20).getAsignados().containsKey(2));
		assertEquals("Citas organizadas correctamente", v.mensajes.get(0));

		Mes otro = Entorno.mesAtras(-1);
		// Three patients all preferring early, but day 5 holds only two, so one must go to day 20
		// and the message names that patient together with "segunda quincena".
		c.crearListas(otro.getAño(), otro.getMes(), listas(2, 5, 20));
		for (int nh = 1; nh <= 3; nh++) {
			c.addCitaSinFecha(nh, "P" + nh, "", Cita.APRINCIPIOS, otro.getAño(), otro.getMes());
		}
		assertTrue(c.oganizarAsignados(otro.getAño(), otro.getMes()));
		// Re-fetched because otro was only an empty Mes built by mesAtras, not the one Control
		// holds.
		otro = c.getMes(otro.getMes(), otro.getAño());
		assertEquals(2, otro.getListas().get(5).getNumeroAsignados());
		// Which of the three is moved is not fixed by the test, so the name is read from the day
		// 20 list.
		Cita tarde = otro.getListas().get(20).getAsignados().values().iterator().next();
		String mensaje = v.mensajes.get(1);
		assertTrue(mensaje, mensaje.contains("segunda quincena") && mensaje.contains(tarde.getNombre()));
	}

	@Test
	public void organizarNoCambiaNadaSiNoCabenOSiUnPacienteYaEstaEnUnaLista() {
		// Five undated against 2 lists × 2 places = 4: organizing is refused, the error gives the
		// total of 4 and nothing moves.
		for (int nh = 1; nh <= 5; nh++) {
			c.addCitaSinFecha(nh, "P" + nh, "", 0, AÑO, MES);
		}
		assertFalse(c.oganizarAsignados(AÑO, MES));
		assertTrue(v.errores.get(0).contains("Total huecos disponibles: 4"));
		assertEquals(5, mes().getSinAsignarDía().size());

		for (int nh = 2; nh <= 5; nh++) {
			c.borrarCita(MES, AÑO, nh, false, -1);
		}
		// P1 stays undated and also gets day 20, so organizing would place the same patient twice
		// and is refused, leaving day 5 empty.
		c.addCitaConFecha(1, "P1", "", 0, AÑO, MES, 20);
		assertFalse(c.oganizarAsignados(AÑO, MES));
		assertTrue(v.errores.get(1).contains("dos veces"));
		assertEquals(1, mes().getSinAsignarDía().size());
		assertEquals(0, lista(5).getNumeroAsignados());
	}

	@Test
	public void crearListasOrganizaLasCitasSinDiaOQuitaLasListasSiNoCaben() {
		for (int nh = 1; nh <= 5; nh++) {
			c.addCitaSinFecha(nh, "P" + nh, "", 0, AÑO, MES);
		}
		// Adding day 10 with 2 places makes 6 places for the five undated, so all are organized
		// into the three lists.
		assertTrue(c.crearListas(AÑO, MES, listas(2, 10)));
		assertTrue(mes().getSinAsignarDía().isEmpty());
		assertEquals(3, mes().getListas().size());

		for (int nh = 6; nh <= 8; nh++) {
			c.addCitaSinFecha(nh, "P" + nh, "", 0, AÑO, MES);
		}
		// Lists 5, 20 and 10 already hold 5 of 6 places, and day 12 adds 1, giving 2 free for 3
		// undated: refused, the day 12 list is dropped again and one error is reported.
		assertFalse(c.crearListas(AÑO, MES, listas(1, 12)));
		assertFalse(mes().getListas().containsKey(12));
		assertEquals(3, mes().getSinAsignarDía().size());
		assertEquals(1, v.errores.size());
	}

	@Test
	public void moverListaAvisaDeQuienPrefiereLaOtraQuincena() {
		// Ana prefers early but the list moves to day 25, in the second half, so the message lists
		// her as name, tab, history number.
		c.addCitaConFecha(1, "Ana", "", Cita.APRINCIPIOS, AÑO, MES, 5);
		assertTrue(c.cambiarListaDeDía(AÑO, MES, 5, 25));
		assertFalse(mes().getListas().containsKey(5));
		assertEquals(25, lista(25).getDia());
		assertTrue(lista(25).getAsignados().containsKey(1));
		assertTrue(v.mensajes.get(0).contains("Ana\t1"));

		// The day 20 list is empty, so the move affects nobody.
		assertTrue(c.cambiarListaDeDía(AÑO, MES, 20, 21));
		assertEquals("Cambio realizado sin problemas", v.mensajes.get(1));
	}

	@Test
	public void moverListaAUnDiaOcupadoODesdeUnDiaSinListaSeRechaza() {
		// Day 20 already has a list and day 7 has none; both moves are refused with an error and
		// the lists stay as they were.
		assertFalse(c.cambiarListaDeDía(AÑO, MES, 5, 20));
		assertFalse(c.cambiarListaDeDía(AÑO, MES, 7, 8));
		assertEquals(2, v.errores.size());
		assertTrue(mes().getListas().containsKey(5));
		assertFalse(mes().getListas().containsKey(8));
	}

	@Test
	public void bajarElMaximoDevuelveLoQueSobraASinDia() {
		c.addCitaConFecha(1, "Ana", "", 0, AÑO, MES, 5);
		c.addCitaConFecha(2, "Luis", "", 0, AÑO, MES, 5);
		c.addCitaEspecial(3, "Eva", "", 0, AÑO, MES, 5);
		// Lowering the maximum from 2 to 1 sends one normal appointment back to undated, while the
		// special stays because specials are not limited.
		assertTrue(c.cambiarMaxLista(AÑO, MES, 5, 1));
		assertEquals(1, lista(5).getCantidadMaxima());
		assertEquals(1, lista(5).getNumeroAsignados());
		assertEquals(1, lista(5).getNumeroEspeciales());
		assertEquals(1, mes().getSinAsignarDía().size());
		assertFalse(c.cambiarMaxLista(AÑO, MES, 6, 3));
	}

	@Test
	public void borrarListaDevuelveSusCitasNormalesYEspecialesASinDia() {
		c.addCitaConFecha(1, "Ana", "", 0, AÑO, MES, 5);
		c.addCitaEspecial(2, "Luis", "", 0, AÑO, MES, 5);
		// The normal appointment returns to sinAsignarDía and the special to
		// sinAsignarDíaEspecial, from where it is deleted with the special flag and day -1.
		assertTrue(c.borrarLista(AÑO, MES, 5));
		assertFalse(mes().getListas().containsKey(5));
		assertTrue(mes().getSinAsignarDía().containsKey(1));
		assertTrue(mes().getSinAsignarDíaEspecial().containsKey(2));
		assertTrue(c.borrarCita(MES, AÑO, 2, true, -1));
		assertTrue(mes().getSinAsignarDíaEspecial().isEmpty());

		assertFalse(c.borrarLista(AÑO, MES, 5));
		assertEquals(1, v.errores.size());
	}

	@Test
	public void nuevaYCambiarBaseDeDatos() throws Exception {
		// nuevaDataBase switches Control to a new, empty file, and cambiarDataBase back to db
		// brings both lists back.
		File otra = new File("otra.citasMed").getAbsoluteFile();
		c.nuevaDataBase(otra);
		assertEquals(otra.getPath(), c.getPathDBCitas());
		assertTrue(otra.exists());
		assertTrue(mes().getListas().isEmpty());

		c.cambiarDataBase(db);
		assertEquals(db.getPath(), c.getPathDBCitas());
		assertEquals(2, mes().getListas().size());
	}

	@Test
	public void unFalloAlGuardarSeAvisaYNoVaciaLaBaseDeDatos() throws Exception {
		try {
			// The directory does not exist, so saving fails: the error is reported, the exception
			// is rethrown and the current database is kept.
			c.nuevaDataBase(new File("no-existe/nueva.citasMed").getAbsoluteFile());
			fail();
		} catch (Exception e) {
			assertTrue(v.errores.get(0).startsWith("No se ha podido guardar la nueva base datos"));
		}
		assertEquals(db.getPath(), c.getPathDBCitas());
		assertEquals(2, mes().getListas().size());

		// Replacing the file with a directory makes each later save fail; the add still returns
		// true but reports a second error, and finally removes the directory.
		assertTrue(db.delete() && db.mkdir());
		try {
			assertTrue(c.addCitaSinFecha(1, "Ana", "", 0, AÑO, MES));
			assertEquals(2, v.errores.size());
		} finally {
			db.delete();
		}
	}

	@Test
	public void losMesesAnterioresALosQueSeGuardanSeBorranAlLeer() throws Exception {
		// Months 30 and 10 back against 24 kept: on reading, the new Control drops the older one,
		// and an empty name matches every appointment left.
		Mes viejo = Entorno.mesAtras(30), medio = Entorno.mesAtras(10);
		viejo.asignarCitaSinFecha(new Cita("Viejo", 1, "", 0));
		medio.asignarCitaSinFecha(new Cita("Medio", 2, "", 0));
		File f = Entorno.baseDeDatos("meses.citasMed", 24, viejo, medio);

		c = new Control(v);
		assertEquals(1, c.buscarCitasPorNombre("").size());
		assertEquals("Medio", c.buscarCitasPorNombre("").get(0).getC().getNombre());

		// With 6 months kept, rereading the same file drops the 10-month-old entry too.
		c.setConfiguration(6);
		c.cambiarDataBase(f);
		assertTrue(c.buscarCitasPorNombre("").isEmpty());
	}

	@Test
	public void unaBaseDeDatosIlegibleNoSustituyeALaActual() throws Exception {
		// Text that is not a database: cambiarDataBase reports and rethrows, and the current
		// database stays in use.
		File rota = new File("rota.citasMed").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(rota);
		out.write("no es una base de datos".getBytes());
		out.close();
		try {
			c.cambiarDataBase(rota);
			fail();
		} catch (Exception e) {
			assertTrue(v.errores.get(0).startsWith("No se ha podido leer la nueva base datos"));
		}
		assertEquals(db.getPath(), c.getPathDBCitas());
		assertEquals(2, mes().getListas().size());
	}

	@Test
	public void primerArranqueCreaLaBaseDeDatosElegida() throws Exception {
		// Without the configuration file Control asks for a database while it is being built, so
		// the thread answering the chooser is started first; the chosen name gets ".citasMed"
		// appended.
		new File("configurationCitasMed").delete();
		File elegido = new File("primera").getAbsoluteFile();
		Thread t = Entorno.elegirArchivo(elegido);
		c = new Control(v);
		t.join();
		assertTrue(v.mensajes.get(0).startsWith("No existe ninguna base de datos"));
		assertEquals(elegido.getPath() + ".citasMed", c.getPathDBCitas());
		assertTrue(new File(c.getPathDBCitas()).exists());
	}

	@Test
	public void arranqueConLaBaseIlegibleOfreceLaCopiaDeSeguridad() throws Exception {
		// One save leaves the security copy holding Ana; the database is then overwritten with
		// three bytes, so the new Control reports one error and the chooser is answered with the
		// copy.
		c.addCitaSinFecha(1, "Ana", "", 0, AÑO, MES);
		File copia = new File(db.getPath() + "_Security_Copy");
		Files.write(db.toPath(), new byte[] { 1, 2, 3 });
		Thread t = Entorno.elegirArchivo(copia);
		Entorno otra = new Entorno();
		c = new Control(otra);
		t.join();
		assertEquals(1, otra.errores.size());
		assertEquals("Ana", c.buscarCitasPorNH(1).get(0).getC().getNombre());
	}

	@Test
	public void cerrarGuardaLaConfiguracion() throws Exception {
		// cerrarApplicacion writes the configuration, read back here with the months and the
		// current database path.
		c.setConfiguration(6);
		c.cerrarApplicacion();
		assertEquals(6, Persistencia.getConfiguration().getMesesToStore());
		assertEquals(db.getPath(), Persistencia.getConfiguration().getPathBaseCitas());
	}
}
