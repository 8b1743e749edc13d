/*
 * Shows a small dialog for changing the maximum number of appointments of one day's list. The
 * title takes the day from the Lista and the month and year from the Mes. The spinner starts at
 * that list's current maximum. Aceptar sends year, month, day and the spinner value to
 * Control.cambiarMaxLista, and the dialog disposes itself only when that call returns true. Cancel
 * and the window's close box both go straight to cerrar.
 */
package presentacion;

import dominio.Control;
import dominio.Lista;
import dominio.Mes;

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

public class JDCambiarMaxLists extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabelMax = null;
	private JLabel jLabelTitulo = null;
	private JLabel jLabelD = null;
	private JSpinner jsMax = null;
	private JButton jButtonOk = null;
	private JButton jButtonCancel = null;
	
	/**
	 * Domain objects supplied by the caller; building the content pane reads m and l, so they must
	 * be set before initialize runs.
	 */
	private Control c;
	private Mes m;
	private Lista l;

	public JDCambiarMaxLists(Window owner, Control con, Mes m,
			Lista l) 
	{
		super(owner);
		this.c = con;
		this.m = m;
		this.l = l;
		// initialize has to come after the three assignments, because getJContentPane and getJsMax
		// dereference m and l and would throw NullPointerException if called first.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(500, 200);
		this.setTitle("Cambiar el máximo número de citas");
		this.setContentPane(getJContentPane());
		// Closing through the window decoration takes the same path as Cancel, so both end in
		// dispose without calling Control.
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
		// Built once and cached. Row 0 holds the title spanning two columns, row 1 the label and
		// spinner, and row 4 the two buttons side by side.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.gridy = 4;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.gridy = 4;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.gridy = 2;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridy = 0;
			jLabelTitulo = new JLabel();
			jLabelTitulo.setText("Cambiar el n\u0153mero m\u2021ximo de citas para el "+this.l.getDia()+" de "+
					this.m.getMes()+" de "+this.m.getAño());
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridy = 1;
			jLabelMax = new JLabel();
			jLabelMax.setText("N\u0153mero de citas m\u2021ximo para la lista: ");
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabelMax, gridBagConstraints);
			jContentPane.add(jLabelTitulo, gridBagConstraints1);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints5.gridy = 1;
			jContentPane.add(getJsMax(), gridBagConstraints5);
			jContentPane.add(getJButtonOk(), gridBagConstraints3);
			jContentPane.add(getJButtonCancel(), gridBagConstraints4);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jsMax	
	 * 	
	 * @return javax.swing.JSpinner	
	 */
	private JSpinner getJsMax() {
		if (jsMax == null) {
			// The spinner starts at the list's current maximum, with a floor of 1, no practical
			// ceiling and a step of 1. SpinnerNumberModel throws IllegalArgumentException if that
			// current maximum is below 1.
			SpinnerNumberModel  sm = new SpinnerNumberModel(l.getCantidadMaxima(), 1, Integer.MAX_VALUE, 1);
			jsMax = new JSpinner(sm);
		}
		return jsMax;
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
			jButtonCancel.setText("Cancel");
			jButtonCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cerrar();
				}
			});
		}
		return jButtonCancel;
	}
	
	public void okAction()
	{
		// The model was built from int arguments, so its value is an Integer and the cast holds.
		// Control decides whether the change is accepted; a false result leaves the dialog open so
		// the user can pick another value.
		boolean cerrar = this.c.cambiarMaxLista(this.m.getAño(), this.m.getMes(), this.l.getDia(),
				(Integer)jsMax.getValue());
		if(cerrar)
			cerrar();
	}
	public void cerrar()
	{
		// Nothing is handed back to the caller, so any effect of the change lives only in what
		// Control did.
		this.dispose();
	}
}
