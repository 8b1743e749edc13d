/*
 * setUp saves a month through one Control, then starts the program with CitasMEd.main and polls up
 * to 100 times, 50 ms apart, for a showing frame whose title starts with CitasMed. Tests then work
 * that frame from the test thread or the event thread and find components by type and name. Menus
 * are reached by position, so their order matters to these tests.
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

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The window as CitasMEd.main starts it, over a database with a list on day 5. */
public class VentanaTest {

	/**
	 * Stays null if the frame never shows, and the tests and tearDown then fail on it.
	 */
	private JFrame ventana;

	@Before
	public void setUp() throws Exception {
		Entorno.baseDeDatos("ventana.citasMed", 24);
		// The month is saved to the file the configuration points at, which the started program
		// then reads.
		Control c = new Control(new Entorno());
		c.crearListas(AÑO, MES, listas(3, 5));
		c.addCitaConFecha(1, "Ana", "Revision anual", Cita.APRINCIPIOS, AÑO, MES, 5);
		c.addCitaConFecha(2, "Luis", "", Cita.DAIGUAL, AÑO, MES, 5);
		CitasMEd.main(new String[0]);
		for (int i = 0; i < 100 && ventana == null; i++) {
			Thread.sleep(50);
			for (Frame f : Frame.getFrames()) {
				if (f.isShowing() && f.getTitle().startsWith("CitasMed")) {
					ventana = (JFrame) f;
				}
			}
		}
	}

	@After
	public void tearDown() {
		// dispose, not close: closing the window exits the program
		ventana.dispose();
	}

	/**
	 * Searches only the content pane, so menu items cannot be found this way.
	 */
	private <T extends java.awt.Component> T nombrado(Class<T> tipo, String nombre) {
		for (T t : buscar(ventana.getContentPane(), tipo)) {
			if (nombre.equals(t.getName())) {
				return t;
			}
		}
		throw new AssertionError(nombre);
	}

	@Test
	public void muestraLaBaseDeDatosYLasCitasDelDiaElegido() throws Exception {
		// The title shows the file name without its directory.
		assertEquals("CitasMed - base de datos de citas: ventana.citasMed", ventana.getTitle());
		final JDiasComponent dias = buscar(ventana.getContentPane(), JDiasComponent.class).get(0);
		final JTextPane dia5 = dias.getPanel(5);
		assertTrue(dia5.isEnabled());
		// Day 5 shows assigned over maximum and the number of specials; day 6 has no list, so its
		// panel is disabled.
		assertTrue(dia5.getText(), dia5.getText().contains("2/3 citas\n0 citas esp."));
		assertFalse(dias.getPanel(6).isEnabled());

		final JTable tabla = nombrado(JTable.class, "tablePC");
		// Selection and table reads run on the event thread; column 1 holds the history number as
		// an Integer, hence equals(1).
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dias.selectDia(dia5.getName());
				for (int fila = 0; fila < tabla.getRowCount(); fila++) {
					if (tabla.getValueAt(fila, 1).equals(1)) {
						tabla.setRowSelectionInterval(fila, fila);
					}
				}
			}
		});
		assertEquals(2, tabla.getRowCount());
		assertEquals("Preferencia para ser citado A PRINCIPIOS.\n\nRevision anual",
				nombrado(JTextArea.class, "textObservaciones").getText());
	}

	@Test
	public void nuevaBaseDeDatosDesdeElMenu() throws Exception {
		final javax.swing.JMenuItem nueva = ventana.getJMenuBar().getMenu(0).getItem(0);
		assertEquals("Nueva base de datos de citas", nueva.getText());
		// Started before the click, since the click opens the file chooser that the thread answers
		// with "desde-menu", to which ".citasMed" is added.
		Thread t = Entorno.elegirArchivo(new File("desde-menu").getAbsoluteFile());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				nueva.doClick();
			}
		});
		t.join();
		assertTrue(new File("desde-menu.citasMed").exists());
		assertEquals("CitasMed - base de datos de citas: desde-menu.citasMed", ventana.getTitle());
	}

	@Test
	public void cerrarSinPoderGuardarYNoSalirDejaLaVentanaAbierta() throws Exception {
		File db = new File("ventana.citasMed");
		// With the database replaced by a directory, saving on close fails; closing the message
		// box without an answer must leave the window showing.
		assertTrue(db.delete() && db.mkdir());
		try {
			Thread t = Entorno.cerrarMensaje();
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					ventana.dispatchEvent(new WindowEvent(ventana, WindowEvent.WINDOW_CLOSING));
				}
			});
			t.join();
			assertTrue(ventana.isShowing());
		} finally {
			db.delete();
		}
	}

	@Test
	public void acercaDe() throws Exception {
		JMenu ayuda = ventana.getJMenuBar().getMenu(4);
		final javax.swing.JMenuItem acerca = ayuda.getItem(0);
		assertEquals("Acerca de CitasMed", acerca.getText());
		// invokeLater lets the test thread go on to poll for the dialog instead of waiting on the
		// click.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				acerca.doClick();
			}
		});
		JDialog dialogo = null;
		for (int i = 0; i < 100 && dialogo == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && "Acerca de Citas Med".equals(((JDialog) w).getTitle())) {
					dialogo = (JDialog) w;
				}
			}
		}
		// The second label of the About dialog holds the version text.
		assertEquals("Version 1.0", buscar(dialogo.getContentPane(), JLabel.class).get(1).getText());
		dialogo.dispose();
	}
}
