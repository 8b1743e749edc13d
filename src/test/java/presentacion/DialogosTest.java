/*
 * Each test builds one dialog without showing it, fills its fields through component names or the
 * JDiasComponent grid, calls okAction directly and checks the month held by Control. Fields are
 * found by a depth-first search over the dialog's components, so the tests depend on the names
 * given to them. Where a dialog reports bad input with a message box, a helper thread that closes
 * it is started before okAction and joined after.
 */
package presentacion;

import static dominio.Entorno.AÑO;
import static dominio.Entorno.MES;
import static dominio.Entorno.buscar;
import static dominio.Entorno.listas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dominio.Cita;
import dominio.Control;
import dominio.Entorno;
import dominio.Mes;

import java.awt.Container;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import presentacion.configuration.JDConfiguration;

/**
 * The dialogs that are the jobs' entries, filled in through their named fields and day grids and
 * accepted with okAction(), over a Control whose month has a list on day 5 with Ana and Luis.
 */
public class DialogosTest {

	private Entorno v;
	private Control c;

	@Before
	public void setUp() throws Exception {
		Entorno.baseDeDatos("dialogos.citasMed", 24);
		v = new Entorno();
		c = new Control(v);
		// One list on day 5 with a maximum of 3.
		c.crearListas(AÑO, MES, listas(3, 5));
		c.addCitaConFecha(1, "Ana", "Revision anual", Cita.APRINCIPIOS, AÑO, MES, 5);
		c.addCitaConFecha(2, "Luis", "", Cita.DAIGUAL, AÑO, MES, 5);
	}

	private Mes mes() {
		return c.getMes(MES, AÑO);
	}

	/**
	 * Returns the first text component with that name and fails with the name if none has it.
	 */
	private static JTextComponent campo(Container c, String nombre) {
		for (JTextComponent t : buscar(c, JTextComponent.class)) {
			if (nombre.equals(t.getName())) {
				return t;
			}
		}
		throw new AssertionError(nombre);
	}

	private static void elegirDia(Container c, int dia) {
		JDiasComponent dias = buscar(c, JDiasComponent.class).get(0);
		// selectDia takes the panel's name rather than the day number, so the name is read from
		// getPanel.
		dias.selectDia(dias.getPanel(dia).getName());
	}

	@Test
	public void nuevaCitaSinDiaYEspecial() throws Exception {
		// Flags false and day -1 lead to an undated appointment, as the later check shows.
		JDCrearCita d = new JDCrearCita(null, c, AÑO, MES, false, false, -1);
		campo(d, "fieldN").setText("Eva");
		// "12a" is not a number: a message box opens and nothing is added, then the number is
		// corrected and the same dialog accepted again.
		campo(d, "fieldNH").setText("12a");
		campo(d, "fieldC").setText("Primera visita");
		Thread mensaje = Entorno.cerrarMensaje();
		d.okAction();
		mensaje.join();
		assertTrue(mes().getSinAsignarDía().isEmpty());
		campo(d, "fieldNH").setText("12");
		d.okAction();
		assertEquals("Primera visita", mes().getSinAsignarDía().get(12).getComment());

		// Both flags true with day 5 lead to a special appointment on that list.
		JDCrearCita e = new JDCrearCita(null, c, AÑO, MES, true, true, 5);
		campo(e, "fieldN").setText("Paz");
		campo(e, "fieldNH").setText("13");
		e.okAction();
		assertEquals("Paz", mes().getListas().get(5).getEspeciales().get(13).getNombre());
	}

	@Test
	public void buscarYBorrarCitas() throws Exception {
		// An undated Ana, so the name search later finds two.
		c.addCitaSinFecha(3, "Ana Sin", "", 0, AÑO, MES);
		JDBuscarCitas b = new JDBuscarCitas(null, c);
		JTable resultados = buscar(b.getContentPane(), JTable.class).get(0);
		campo(b, "fieldNH").setText("x");
		Thread mensaje = Entorno.cerrarMensaje();
		b.buscarPorNH();
		mensaje.join();
		campo(b, "fieldNH").setText("1");
		b.buscarPorNH();
		assertEquals(1, resultados.getRowCount());
		// The date column reads day_month_year, and undated rows use "Sin día" in place of the
		// day.
		assertEquals("5_" + MES + "_" + AÑO, resultados.getValueAt(0, 0));
		assertEquals("normal", resultados.getValueAt(0, 3));
		resultados.setRowSelectionInterval(0, 0);
		// Selecting a row fills fieldO with the preference sentence, a blank line and then the
		// comment.
		assertEquals("Preferencia para ser citado A PRINCIPIOS.\n\nRevision anual", campo(b, "fieldO").getText());

		campo(b, "fieldN").setText("Ana");
		b.buscarPorNombre();
		assertEquals(2, resultados.getRowCount());
		for (int fila = 0; fila < 2; fila++) {
			if (resultados.getValueAt(fila, 0).equals("Sin día_" + MES + "_" + AÑO)) {
				resultados.setRowSelectionInterval(fila, fila);
			}
		}
		// Deletes the selected undated row from both the table and the month.
		b.borrarCita();
		assertEquals(1, resultados.getRowCount());
		assertTrue(mes().getSinAsignarDía().isEmpty());
	}

	@Test
	public void asignarDia() {
		c.addCitaSinFecha(3, "Eva", "", 0, AÑO, MES);
		JDAsignarDia d = new JDAsignarDia(null, c, mes(), mes().getSinAsignarDía().get(3));
		elegirDia(d, 5);
		d.okAction();
		assertTrue(mes().getListas().get(5).getAsignados().containsKey(3));
	}

	@Test
	public void crearListas() {
		JDLists d = new JDLists(null, c, mes());
		// Choosing day 12 a second time leaves it unselected, so only the day 10 list is created,
		// with a maximum of 15.
		elegirDia(d, 10);
		elegirDia(d, 12);
		elegirDia(d, 12);
		d.okAction();
		assertEquals(15, mes().getListas().get(10).getCantidadMaxima());
		assertFalse(mes().getListas().containsKey(12));
	}

	@Test
	public void moverLista() {
		// Ana prefers early and the list moves to day 25, so the message names her.
		JDMoverLista d = new JDMoverLista(null, c, mes(), mes().getListas().get(5));
		elegirDia(d, 25);
		d.okAction();
		assertTrue(mes().getListas().get(25).getAsignados().containsKey(1));
		assertTrue(v.mensajes.get(0).contains("Ana"));
	}

	@Test
	public void cambiarMaximo() {
		JDCambiarMaxLists d = new JDCambiarMaxLists(null, c, mes(), mes().getListas().get(5));
		JSpinner max = buscar(d.getContentPane(), JSpinner.class).get(0);
		// The spinner starts at the list's current maximum; lowering it to 1 sends one of the two
		// assigned back to undated.
		assertEquals(3, max.getValue());
		max.setValue(1);
		d.okAction();
		assertEquals(1, mes().getListas().get(5).getNumeroAsignados());
		assertEquals(1, mes().getSinAsignarDía().size());
	}

	@Test
	public void preferenciasAceptarGuardaCancelarNo() {
		// The spinner starts at getMesesToStore, 24 from setUp; okAction stores 6, and cerrar on a
		// second dialog discards the change to 10.
		JDConfiguration d = new JDConfiguration(null, c);
		JSpinner meses = buscar(d.getContentPane(), JSpinner.class).get(0);
		assertEquals(24, meses.getValue());
		meses.setValue(6);
		d.okAction();
		assertEquals(6, c.getMesesToStore());

		d = new JDConfiguration(null, c);
		meses = buscar(d.getContentPane(), JSpinner.class).get(0);
		assertEquals(6, meses.getValue());
		meses.setValue(10);
		d.cerrar();
		assertEquals(6, c.getMesesToStore());
	}
}
