package presentacion.configuration;

import dominio.Control;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Ventana de preferencias: los meses que se guardan en la base de datos de citas.
 */
public class JDConfiguration extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabelMeses = null;
	private JSpinner jsMeses = null;
	private JButton jButtonOk = null;
	private JButton jButtonCancel = null;

	private Control c;

	/**
	 * Constructor
	 * @param owner ventana padre
	 * @param c control
	 */
	public JDConfiguration(Window owner, Control c) {
		super(owner);
		this.c = c;
		// Must run after c is set: building the spinner reads c.getMesesToStore().
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The window close button goes through cerrar() as Cancel does, so closing that way never
		// stores the spinner value.
		this.setSize(600, 150);
		this.setTitle("Preferencias");
		this.setContentPane(getJContentPane());
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cerrar();
			}
		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once; later calls return the same panel and the same components.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridy = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.gridy = 1;
			jLabelMeses = new JLabel();
			jLabelMeses.setText("Meses que se guardan en la base de datos: ");
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			// Row 0 holds the label, right-aligned, and the spinner, stretched across its cell.
			jContentPane.add(jLabelMeses, gridBagConstraints);
			jContentPane.add(getJsMeses(), gridBagConstraints1);
			// Row 1 puts OK right-aligned in column 0 and Cancel left-aligned in column 1, so the
			// two buttons meet at the column boundary.
			jContentPane.add(getJButtonOk(), gridBagConstraints2);
			jContentPane.add(getJButtonCancel(), gridBagConstraints3);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jsMeses
	 * 
	 * @return javax.swing.JSpinner
	 */
	private JSpinner getJsMeses() {
		if (jsMeses == null) {
			// At least one month is kept; a stored value below 1 is refused by the model.
			SpinnerNumberModel sm = new SpinnerNumberModel(c.getMesesToStore(), 1, Integer.MAX_VALUE, 1);
			jsMeses = new JSpinner(sm);
		}
		return jsMeses;
	}

	/**
	 * This method initializes jButtonOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonOk() {
		if (jButtonOk == null) {
			jButtonOk = new JButton();
			jButtonOk.setText("Aceptar");
			jButtonOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					okAction();
				}
			});
		}
		return jButtonOk;
	}

	/**
	 * This method initializes jButtonCancel
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonCancel() {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setText("Cancelar");
			jButtonCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cerrar();
				}
			});
		}
		return jButtonCancel;
	}

	/**
	 * Guarda en la configuración los meses elegidos y cierra la ventana
	 */
	public void okAction() {
		// The model was built from int values, so the spinner value is an Integer. This is the
		// only place the setting is stored; Cancel and the close button only dispose.
		c.setConfiguration((Integer) jsMeses.getValue());
		cerrar();
	}

	/**
	 * Disposes without saving; anything changed in the spinner is dropped.
	 */
	public void cerrar() {
		this.dispose();
	}
}
