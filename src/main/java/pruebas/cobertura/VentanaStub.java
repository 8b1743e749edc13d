/*
 * Window double that records each error, refresh and message it receives, so tests can assert on
 * them afterwards.
 */
package pruebas.cobertura;

import java.util.Vector;

import presentacion.IVentana;

public class VentanaStub implements IVentana{
	public boolean error = false;
	public String msg2 = null;
	public Vector<String> msg = new Vector<String>();

	public int refresed = 0;
	public Vector<String> errors = new Vector<String>();
	@Override
	public void showError(Throwable e) {
			// A Throwable without a message adds null to errors.
			error= true;errors.add(e.getMessage());}

	@Override
	public void refresh() {	refresed++;	}

	@Override
	public void showMensaje(String m) {
		msg2=m;
		msg.add(m);
	}
	
}
