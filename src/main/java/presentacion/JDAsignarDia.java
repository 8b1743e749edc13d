/*
 * Dialog that lets the user pick a new day for one appointment within a given month. A
 * JDiasComponent draws the month's days and calls back diaSelected, which highlights the chosen
 * pane and stores its day number. Aceptar sends the appointment's history number, the month's year
 * and month, and that day to Control.asignarDiaCita, and the dialog closes only if that call
 * returns true. Cancelar and closing the window just dispose of the dialog.
 */
package presentacion;

import dominio.Cita;
import dominio.Control;
import dominio.Mes;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/**
 * Diálogo para seleccionar el nuevo día que se asigna a una cita.
 * */
public class JDAsignarDia extends JDialog implements IContenedorDias {


	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabelS = null;
	private JButton jButtonOk = null;
	private JButton jButtonC = null;
	private Control c; //El control para poder usar los métodos del mismo.
	private Mes m; //El mes del día no válido que va ser reasignado
	private Cita ci; //La cita cuyo día no es válido 
	private JDiasComponent dias;
	/**
	 * The pane highlighted now, kept so that the next selection can reset it to white.
	 */
	private JTextPane selectedDay;
	/**
	 * Stays 0 until the first selection, and okAction sends whatever value it holds.
	 */
	private int dia;

	public JDAsignarDia(java.awt.Window owner,Control c, Mes m,Cita ci) {
		super(owner);
		this.c=c;
		this.m=m;
		this.ci=ci;
		initialize();
	}

	private void initialize() {
		this.setSize(800, 640);
		this.setTitle("Seleccionar el nuevo día");
		this.setContentPane(getJContentPane());
		addWindowListener(new java.awt.event.WindowAdapter() { 
			public void windowClosing(java.awt.event.WindowEvent e) {    
				cerrar();
			}
		});

	}

	/**
	 * Label on row 0 across both columns, day grid on row 1, then Aceptar anchored east in column
	 * 0 and Cancelar anchored west in column 1, so the two buttons meet in the middle.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints10.gridy = 2;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints9.gridy = 2;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridy = 0;
			jLabelS = new JLabel();
			jLabelS.setText("Selecciona el nuevo día");
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabelS,gridBagConstraints);
			jContentPane.add(getJButtonOk(), gridBagConstraints9);
			jContentPane.add(getJButtonC(), gridBagConstraints10);
			GridBagConstraints gridBagConstraintsD = new GridBagConstraints();
			gridBagConstraintsD.gridx = 0;
			gridBagConstraintsD.insets = new Insets(5, 5, 5, 5);
			gridBagConstraintsD.gridwidth = 2;
			gridBagConstraintsD.gridy = 1;
			jContentPane.add(getDias(),gridBagConstraintsD);

		}
		return jContentPane;
	}

	private JButton getJButtonOk() {
		if (jButtonOk == null) {
			jButtonOk = new JButton();
			jButtonOk.setText("Aceptar");
			jButtonOk.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					okAction();
				}
			});
		}
		return jButtonOk;
	}

	private JButton getJButtonC() {
		if (jButtonC == null) {
			jButtonC = new JButton();
			jButtonC.setText("Cancelar");
			jButtonC.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					cerrar();
				}
			});
		}
		return jButtonC;
	}

	private JDiasComponent getDias(){
		if(dias==null){
			// The dialog passes itself as the container, so each click on a day comes back to
			// diaSelected.
			dias = new JDiasComponent(m,this,JDiasComponent.MOVERCITAMODE);
		}
		return dias;
	}

	public void okAction(){
		// If no day was picked, dia is still 0 and is sent as 0; when the control returns false
		// the dialog stays open so the user can choose again.
		boolean cerrar = c.asignarDiaCita(ci.getNumeroHistoria(), m.getAño(), m.getMes(), dia);
		if(cerrar)
			cerrar();
	}

	public void cerrar(){
		this.dispose();
	}

	@Override
	public void diaSelected(JTextPane day, String dia) {
		// Null on the first selection, when there is no earlier pane to reset.
		if(selectedDay!=null)
			selectedDay.setBackground(Color.white);
		selectedDay=day;
		selectedDay.setBackground(Color.lightGray);
		// Integer.parseInt throws NumberFormatException if the text is not a number.
		this.dia=Integer.parseInt(dia);
	}


	public int getSelectedDay(){
		return dia;
	}

}
