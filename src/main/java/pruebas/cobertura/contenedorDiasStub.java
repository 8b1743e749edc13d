/*
 * Day-container double that keeps the last selected day's pane and text for tests to check.
 */
package pruebas.cobertura;

import javax.swing.JTextPane;

import presentacion.IContenedorDias;

public class contenedorDiasStub implements IContenedorDias {
	public JTextPane jtp = null;
	public String dia = null;
	@Override
	public void diaSelected(JTextPane day, String día) {
		jtp = day;
		dia = día;

	}

}
