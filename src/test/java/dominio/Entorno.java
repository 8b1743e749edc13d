package dominio;

import configuracion.Configuracion;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import persistencia.Persistencia;

import presentacion.IVentana;

/**
 * The tests' window: it records what the control reports. Beside it, the files a test starts
 * from, written in the working directory (target/test-run), and answers to the modal dialogs.
 */
public class Entorno implements IVentana {

	public static final String[] MESES = { "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio",
			"Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre" };
	public static final int AÑO = Calendar.getInstance().get(Calendar.YEAR);
	public static final String MES = MESES[Calendar.getInstance().get(Calendar.MONTH)];

	public final List<String> errores = new ArrayList<String>();
	public final List<String> mensajes = new ArrayList<String>();

	public void showError(Throwable e) {
		// Only the message is kept, so tests match on its text.
		errores.add(e.getMessage());
	}

	public void refresh() {
	}

	public void showMensaje(String m) {
		mensajes.add(m);
	}

	/** An empty month, the given number of months before the current one. */
	public static Mes mesAtras(int meses) {
		Calendar cal = Calendar.getInstance();
		// Negated, so a positive count goes back in time and a negative one goes forward.
		cal.add(Calendar.MONTH, -meses);
		return new Mes(MESES[cal.get(Calendar.MONTH)], cal.get(Calendar.YEAR));
	}

	/** Writes a database with these months and a configuration that points at it. */
	public static File baseDeDatos(String nombre, int mesesToStore, Mes... meses) throws IOException {
		File f = new File(nombre).getAbsoluteFile();
		// Removes a stale copy so that a test sees only the copies made by its own saves.
		new File(f.getPath() + "_Security_Copy").delete();
		Hashtable<String, Mes> tabla = new Hashtable<String, Mes>();
		for (Mes m : meses) {
			// The key is the year followed by the month name, with no separator.
			tabla.put(m.getAño() + m.getMes(), m);
		}
		Persistencia.saveDataBase(f, tabla);
		Configuracion c = new Configuracion();
		c.setPathBaseCitas(f.getPath());
		c.setMesesToStore(mesesToStore);
		Persistencia.saveConfiguration(c);
		return f;
	}

	public static Vector<Integer[]> listas(int max, int... dias) {
		Vector<Integer[]> v = new Vector<Integer[]>();
		for (int d : dias) {
			// Each entry is {day, maximum}.
			v.add(new Integer[] { d, max });
		}
		return v;
	}

	/** Waits in the background for a file chooser and approves this file in it. */
	public static Thread elegirArchivo(final File f) {
		return responder(new Responder() {
			public boolean intentar(Window w) {
				List<JFileChooser> fcs = buscar(w, JFileChooser.class);
				if (fcs.isEmpty()) {
					return false;
				}
				fcs.get(0).setSelectedFile(f);
				fcs.get(0).approveSelection();
				return true;
			}
		});
	}

	/** Waits in the background for a message dialog and closes it. */
	public static Thread cerrarMensaje() {
		return responder(new Responder() {
			public boolean intentar(Window w) {
				// Only a dialog that contains a JOptionPane is closed.
				if (!(w instanceof JDialog) || buscar(w, JOptionPane.class).isEmpty()) {
					return false;
				}
				w.dispose();
				return true;
			}
		});
	}

	private interface Responder {
		boolean intentar(Window w);
	}

	private static Thread responder(final Responder r) {
		Thread t = new Thread() {
			public void run() {
				// 200 rounds of 50 ms: it gives up silently after about 10 seconds.
				for (int i = 0; i < 200; i++) {
					for (final Window w : Window.getWindows()) {
						// A one-element array carries the result out of the Runnable.
						final boolean[] hecho = new boolean[1];
						try {
							// Windows are inspected and acted on in the event thread.
							SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
									// Skips windows that are still listed but hidden or disposed.
									hecho[0] = w.isShowing() && r.intentar(w);
								}
							});
						} catch (Exception e) {
							// Any failure in the event-thread call ends this thread.
							throw new RuntimeException(e);
						}
						if (hecho[0]) {
							return;
						}
					}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						// An interrupt ends the wait with no answer given.
						return;
					}
				}
			}
		};
		t.start();
		return t;
	}

	/** The components of this type inside a container, in depth-first order. */
	public static <T> List<T> buscar(java.awt.Container c, Class<T> tipo) {
		List<T> encontrados = new ArrayList<T>();
		for (java.awt.Component hijo : c.getComponents()) {
			if (tipo.isInstance(hijo)) {
				encontrados.add(tipo.cast(hijo));
			}
			if (hijo instanceof java.awt.Container) {
				encontrados.addAll(buscar((java.awt.Container) hijo, tipo));
			}
		}
		return encontrados;
	}
}
