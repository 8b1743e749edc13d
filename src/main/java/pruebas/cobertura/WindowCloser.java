/*
 * UISpec4J trigger that closes the window it was given, which must wrap a JDialog.
 */
package pruebas.cobertura;

import javax.swing.JDialog;

import org.uispec4j.Trigger;
import org.uispec4j.Window;

public class WindowCloser implements Trigger
{
    Window w;
    public WindowCloser(Window w){this.w=w;}

    public void run() throws Exception {
        ((JDialog)w.getAwtComponent()).dispose();
    }

}
