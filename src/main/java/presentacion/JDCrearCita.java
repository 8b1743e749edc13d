/*
 * Collects the data for one new appointment and hands it to Control: a name, a history number,
 * free-text comments and, for ordinary appointments, a timing preference. Three values from the
 * caller choose the path. especial hides the preference row. conFecha picks a dated call, and when
 * it is false only year and month are sent. okAction checks that the history number parses as an
 * int and shows a message if not; the dialog closes only when the Control call returns true. The
 * radio buttons are created inside initialize and grouped afterwards by the constructor.
 */
package presentacion;

import dominio.Cita;
import dominio.Control;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class JDCrearCita extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabelN = null;
	private JLabel jLabelNH = null;
	private JLabel jLabelC = null;
	private JTextField jTextFieldN = null;
	private JTextField jTextFieldNH = null;
	private JScrollPane jScrollPaneC = null;
	private JTextArea jTextAreaC = null;
	private JButton jButtonOK = null;
	private JButton jButtonCancel = null;
	private Control c;
	/**
	 * Month as text and year; both are passed unchanged to every Control add call.
	 */
	private String mes;
	private int año;
	/**
	 * When true, the preference row is not shown, and a dated appointment goes to addCitaEspecial
	 * instead of addCitaConFecha.
	 */
	private boolean especial;
	/**
	 * When false, the appointment is added without a day, and dia is not passed on.
	 */
	private boolean conFecha;
	private int dia;
	private JLabel jLabelP = null;
	private JRadioButton jRadioButtonDI = null;
	private JRadioButton jRadioButtonAP = null;
	private JRadioButton jRadioButtonAU = null;

	public JDCrearCita(Window owner, Control c, int año, String mes, boolean es,
			boolean conF, int dia)
	{
		super(owner);
		this.c = c;
		this.mes = mes;
		this.año = año;
		this.especial = es;
		this.conFecha = conF;
		this.dia = dia;
		initialize();
		// The grouping must follow initialize, because the buttons exist only once getJContentPane
		// has called their getters. Grouping makes the selection exclusive, so at most one of the
		// three reports isSelected.
		ButtonGroup grupo = new ButtonGroup();
		grupo.add(jRadioButtonAP);
		grupo.add(jRadioButtonAU);
		grupo.add(jRadioButtonDI);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(377, 326);
		this.setTitle("Crear una cita");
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
		// Column 0 holds the labels and the fields span columns 1 and 2. The rows are: 0 name, 1
		// history number, 2 to 4 preferences, 5 comments and 6 buttons. Only the comments area has
		// weighty, so it takes any extra height when the dialog grows.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.gridwidth = 2;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints8.gridy = 4;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints7.gridy = 3;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridwidth = 2;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints5.gridy = 2;
			jLabelP = new JLabel();
			jLabelP.setText("Preferencia:");
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 2;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.gridy = 6;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.gridy = 6;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 5;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints22.gridy = 1;
			gridBagConstraints22.weightx = 1.0;
			gridBagConstraints22.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints22.gridwidth = 2;
			gridBagConstraints22.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridy = 5;
			jLabelC = new JLabel();
			jLabelC.setText("Comentarios:");
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.anchor = GridBagConstraints.EAST;
			gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints21.gridy = 1;
			jLabelNH = new JLabel();
			jLabelNH.setText("N\u00famero de Historia:");
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints11.gridy = 0;
			jLabelN = new JLabel();
			jLabelN.setText("Nombre:");
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabelN, gridBagConstraints11);
			jContentPane.add(jLabelNH, gridBagConstraints21);
			jContentPane.add(jLabelC, gridBagConstraints);
			jContentPane.add(getJTextFieldN(), gridBagConstraints1);
			jContentPane.add(getJTextFieldNH(), gridBagConstraints22);
			jContentPane.add(getJScrollPaneC(), gridBagConstraints2);
			jContentPane.add(getJButtonOK(), gridBagConstraints3);
			jContentPane.add(getJButtonCancel(), gridBagConstraints4);
			// Ordinary appointments show the preference label and its three buttons in rows 2 to
			// 4.
			if(!this.especial)
			{
				jContentPane.add(this.jLabelP, gridBagConstraints5);
				jContentPane.add(this.getJRadioButtonDI(), gridBagConstraints6);
				jContentPane.add(this.getJRadioButtonAP(), gridBagConstraints7);
				jContentPane.add(this.getJRadioButtonAU(), gridBagConstraints8);
			}
			else
			{
				// For special appointments the buttons are still created but not added. This keeps
				// them non-null for the constructor's group and for okAction, and since Da igual
				// starts selected, pref ends as DAIGUAL.
				this.getJRadioButtonDI();
				this.getJRadioButtonAP();
				this.getJRadioButtonAU();
			}
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTextFieldN	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldN() {
		if (jTextFieldN == null) {
			jTextFieldN = new JTextField();
			jTextFieldN.setName("fieldN");
		}
		return jTextFieldN;
	}

	/**
	 * This method initializes jTextFieldNH	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldNH() {
		if (jTextFieldNH == null) {
			jTextFieldNH = new JTextField();
			jTextFieldNH.setName("fieldNH");
		}
		return jTextFieldNH;
	}

	/**
	 * This method initializes jScrollPaneC	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPaneC() {
		if (jScrollPaneC == null) {
			jScrollPaneC = new JScrollPane();
			// The text area sits inside the scroll pane, so the panel lays out the scroll pane,
			// and long comments scroll rather than stretch the dialog.
			jScrollPaneC.setViewportView(getJTextAreaC());
		}
		return jScrollPaneC;
	}

	/**
	 * This method initializes jTextAreaC	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getJTextAreaC() {
		if (jTextAreaC == null) {
			jTextAreaC = new JTextArea();
			jTextAreaC.setName("fieldC");
		}
		return jTextAreaC;
	}

	/**
	 * This method initializes jButtonOK	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonOK() {
		if (jButtonOK == null) {
			jButtonOK = new JButton();
			jButtonOK.setText("Aceptar");
			jButtonOK.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					okAction();
				}
			});
		}
		return jButtonOK;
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
	/**
	 * Reads the form and maps the selected preference to its code in Cita: DAIGUAL for "Da igual",
	 * APRINCIPIOS for "A primeros", AFINALES for "A últimos". "Da igual" starts selected, so pref is
	 * DAIGUAL whenever nothing else was picked.
	 */
	public void okAction()
	{
		String name = jTextFieldN.getText();
		String nh = jTextFieldNH.getText();
		String comentario = jTextAreaC.getText();
		int pref = Cita.DAIGUAL;
		if(jRadioButtonDI.isSelected())
			pref = Cita.DAIGUAL;
		else if(this.jRadioButtonAP.isSelected())
			pref = Cita.APRINCIPIOS;
		else if(this.jRadioButtonAU.isSelected())
			pref = Cita.AFINALES;
		// nhi stays 0 and seguir stays false unless parsing succeeds, so no Control call can
		// happen with an unparsed number.
		int nhi = 0;
		boolean seguir = false;
		try
		{
			// parseInt rejects empty text, spaces, decimals and values outside the int range, for
			// example "12a" or "3000000000", and each of these lands in the catch. A leading + or
			// - sign is accepted.
			nhi = Integer.parseInt(nh);
			seguir = true;
		}
		catch(Exception e)
		{
			// After the message the dialog stays open with its fields intact so the user can
			// correct the history number, and Control is not called.
			JOptionPane.showMessageDialog(this, "El n\u0153mero de historia " +
			"ha de ser un n\u0153mero entero", "Ha ocurrido un peque\u2013o error", JOptionPane.INFORMATION_MESSAGE);
		}

		if(seguir)
		{
			boolean cerrar;
			// These are nested if/else without braces: the inner else belongs to if(especial) and
			// the outer else to if(conFecha). With conFecha and especial both true the call is
			// addCitaEspecial. With conFecha true and especial false it is addCitaConFecha. With
			// conFecha false it is addCitaSinFecha, whatever especial is.
			if(this.conFecha)
				if(this.especial)
					cerrar= c.addCitaEspecial(nhi, name, comentario, pref, this.año, this.mes, this.dia);
				else
					cerrar= c.addCitaConFecha(nhi, name, comentario, pref, this.año, this.mes, this.dia);
			else
				cerrar= c.addCitaSinFecha(nhi, name, comentario, pref, this.año, this.mes);
			
			// Control's boolean decides whether the form closes; on false the entered values
			// remain for another attempt.
			if(cerrar)
				cerrar();
		}
		
	}
	public void cerrar()
	{
		this.dispose();
	}
	/**
	 * This method initializes jRadioButtonDI	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonDI() {
		if (jRadioButtonDI == null) {
			jRadioButtonDI = new JRadioButton();
			jRadioButtonDI.setText("Da igual");
			// Starting selected means one preference is selected even when the user touches none
			// of the buttons.
			jRadioButtonDI.setSelected(true);
		}
		return jRadioButtonDI;
	}
	/**
	 * This method initializes jRadioButtonAP	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonAP() {
		if (jRadioButtonAP == null) {
			jRadioButtonAP = new JRadioButton();
			jRadioButtonAP.setText("A primeros");
		}
		return jRadioButtonAP;
	}
	/**
	 * This method initializes jRadioButtonAU	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonAU() {
		if (jRadioButtonAU == null) {
			jRadioButtonAU = new JRadioButton();
			jRadioButtonAU.setText("A \u0153ltimos");
		}
		return jRadioButtonAU;
	}


}
