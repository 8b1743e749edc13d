/*
 * JMockit fake for file chooser calls: both dialogs return APPROVE_OPTION without opening any
 * window, and getSelectedFile then yields the current directory ".", so the accepted-file branch
 * runs without a display.
 */
package pruebas.cobertura;

import java.awt.Component;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JFileChooser;

import mockit.Mock;

public class MyFileChooser {

	@Mock
	public int showOpenDialog(Component component)
			throws HeadlessException {
		return JFileChooser.APPROVE_OPTION;
	}

	@Mock
	public int showSaveDialog(Component component)
			throws HeadlessException {
		return JFileChooser.APPROVE_OPTION;
	}

	@Mock
	public File getSelectedFile() {
		return new File(".");
	}

}
