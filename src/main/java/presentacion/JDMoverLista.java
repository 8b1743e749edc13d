package presentacion;

import dominio.Control;
import dominio.Lista;
import dominio.Mes;

import java.awt.Color;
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
import javax.swing.JTextPane;

/**
 * Ventana para mover las citas que hay en una lista
 * a otra lista diferente.
 *
 */
public class JDMoverLista extends JDialog implements IContenedorDias {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabelS = null;
	private JButton jButtonOk = null;
	private JButton jButtonC = null;
	
	private Control c; //control
	private Mes m; //mes con la lista original
	private Lista l; //lista original
	
	private JDiasComponent dias;
	private JTextPane selectedDay; //dia seleccionado
	/**
	 * Stays 0 until a day is clicked, and okAction passes whatever value it holds as the target
	 * day.
	 */
	private int dia; //dia seleccionado
	
	/**
	 * Constructor
	 * @param owner ventana padre
	 * @param c control
	 * @param m mes que tiene la lista
	 * @param l lista
	 */
	public JDMoverLista(Window owner, Control c, Mes m, Lista l) {
		super(owner);
		
		this.c = c;
		this.m = m;
		this.l = l;
		
		initialize();
		
		// This must run after initialize(), because dias is created there. The list's current day
		// is marked cyan so it stands apart from the light gray used for the chosen day.
		JTextPane p = dias.getPanel(this.l.getDia());
		p.setBackground(Color.cyan);
	}

	/**
	 * Inicializar datos
	 */
	private void initialize() {
		this.setSize(800, 640);
		this.setTitle("Seleccionar el nuevo día");
		this.setContentPane(getJContentPane());
		
		// Closing from the title bar goes through cerrar(), just like Cancelar.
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
		if (jContentPane == null) {
			
			// Layout: the label is on row 0 and the day grid on row 1, both spanning two columns.
			// Aceptar sits right-aligned and Cancelar left-aligned on row 2.
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.gridy = 2;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints9.gridy = 2;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridy = 0;
			jLabelS = new JLabel();
			jLabelS.setText("Selecciona el nuevo d\u2019a");
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabelS, gridBagConstraints);
			jContentPane.add(getJButtonOk(), gridBagConstraints9);
			jContentPane.add(getJButtonC(), gridBagConstraints10);
			
			GridBagConstraints gridBagConstraintsD = new GridBagConstraints();
			gridBagConstraintsD.gridx = 0;
			gridBagConstraintsD.insets = new Insets(5, 5, 5, 5);
			gridBagConstraintsD.gridwidth = 2;
			gridBagConstraintsD.gridy = 1;
			jContentPane.add(getDias(), gridBagConstraintsD);
		}
		return jContentPane;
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
	 * This method initializes jButtonC	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonC() {
		if (jButtonC == null) {
			jButtonC = new JButton();
			jButtonC.setText("Cancelar");
			
			jButtonC.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cerrar();
				}
			});
			
		}
		return jButtonC;
	}
	
	/**
	 * This method initializes dias	
	 * 	
	 * @return JDiasComponent	
	 */
	private JDiasComponent getDias() {
		if (dias == null) {
			// This dialog is passed as the IContenedorDias, so clicks on the day grid come back to
			// diaSelected.
			dias = new JDiasComponent(m, this, JDiasComponent.MOVERLISTAMODE);
		}
		
		return dias;
	}
	
	/**
	 * La funcion que se ejecuta cuando se pulsa Ok
	 */
	public void okAction() {
		// Moves the list from its own day to the chosen day of the same month and year. If the
		// call returns false, the dialog stays open so another day can be picked.
		boolean cerrar = c.cambiarListaDeDía(m.getAño(), m.getMes(), l.getDia(), dia);
		if (cerrar) {
			cerrar();
		}		
	}
	
	/**
	 * Funcion para cerrar
	 */
	public void cerrar() {
		this.dispose();
	}
	
	/**
	 * Cuando se selecciona un dia
	 * @param day JTextPane del dia que se ha seleccionado
	 * @param día el dia del mes que se ha seleccionado
	 */
	public void diaSelected(JTextPane day, String día) {
		// Only one day is highlighted at a time: the previous choice goes back to white before the
		// new one turns light gray.
		if (selectedDay != null) {
			selectedDay.setBackground(Color.white);
		}
		selectedDay = day;
		selectedDay.setBackground(Color.lightGray);
		// día must be a decimal integer, or parseInt throws NumberFormatException. The highlight
		// has already moved by then, while dia keeps its previous value.
		dia = Integer.parseInt(día);
	}
	
	/**
	 * Get el dia seleccionado
	 * @return dia seleccionado
	 */
	public int getSelectedDay() {
		return dia;
	}
}
