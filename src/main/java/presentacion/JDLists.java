/*
 * Lets the user set up a month's appointment lists. A day grid, JDiasComponent in CREARLISTASMODE,
 * reports clicks back through diaSelected, which toggles each day in a Vector and shades its cell.
 * A spinner sets one maximum that every list shares. On Aceptar, okAction pairs each chosen day
 * with that maximum and passes the pairs, year and month to Control.crearListas, disposing the
 * dialog only when that returns true.
 */
package presentacion;

import dominio.Control;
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
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextPane;
import javax.swing.SpinnerNumberModel;

public class JDLists extends JDialog implements IContenedorDias
{

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabelMax = null;
	private JLabel jLabelTitulo = null;
	private JLabel jLabelD = null;
	private JSpinner jsMax = null;
	private JButton jButtonOk = null;
	private JButton jButtonCancel = null;
	private JDiasComponent diasComponent = null;
	private Control c;
	private Mes m;

	public JDLists(Window father, Control con, Mes m) 
	{
		super(father);
		this.c = con;
		this.m = m;
		initialize();
	}
	private void initialize()
	{
		this.setSize(800, 640);
		this.setTitle("Crear listas");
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
			jLabelD = new JLabel();
			jLabelD.setText("Seleccione los d\u2019as en los que habr\u2021 consulta");
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridy = 0;
			jLabelTitulo = new JLabel();
			jLabelTitulo.setText("Crear citas para "+this.m.getMes()+
					" de "+this.m.getAño());
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridy = 1;
			jLabelMax = new JLabel();
			jLabelMax.setText("N\u0153mero de citas m\u2021ximo pora cada lista: ");
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabelMax, gridBagConstraints);
			jContentPane.add(jLabelTitulo, gridBagConstraints1);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints5.gridy = 1;
			jContentPane.add(jLabelD, gridBagConstraints2);
			jContentPane.add(getJsMax(), gridBagConstraints5);
			jContentPane.add(getJButtonOk(), gridBagConstraints3);
			jContentPane.add(getJButtonCancel(), gridBagConstraints4);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints6.gridy = 3;
			gridBagConstraints6.gridwidth = 2;
			// Row 3 holds the day grid, spanning both columns between the hint label and the
			// buttons.
			jContentPane.add(getDiasComponent(), gridBagConstraints6);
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
			// New lists default to 15 appointments each, with a minimum of 1 and a step of 1.
			SpinnerNumberModel  sm = new SpinnerNumberModel(15, 1, Integer.MAX_VALUE, 1);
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

	/**
	 * This method initializes diasComponent	
	 * 	
	 * @return presentacion.JDiasComponent	
	 */
	private JDiasComponent getDiasComponent() 
	{
		if (diasComponent == null) 
			diasComponent = new JDiasComponent(this.m, this, JDiasComponent.CREARLISTASMODE);
		return diasComponent;
	}

	/**
	 * Holds the days chosen so far, in click order. It is initialized before the constructor body
	 * runs despite its position in the file. Each day appears at most once, because diaSelected
	 * removes a day that is already present instead of adding it again.
	 */
	private Vector<Integer> dias = new Vector<Integer>();
	public void diaSelected(JTextPane day, String día) 
	{
		// Toggle: clicking a day a second time removes it and turns its cell white again. For
		// example, clicking 5, 9, 5 leaves [9]. The day text must parse as an int, or
		// NumberFormatException is thrown.
		if(this.dias.contains(Integer.parseInt(día)))
		{
			day.setBackground(Color.white);
			// indexOf finds the position first, so the remove(int) overload deletes that element
			// instead of reading the day number as an index.
			this.dias.remove(this.dias.indexOf(Integer.parseInt(día)));
		}
		else
		{
			day.setBackground(Color.lightGray);
			this.dias.add(Integer.parseInt(día));
		}
	}
	
	public void okAction()
	{
		Vector<Integer[]> listas = new Vector<Integer[]>();
		// toString followed by parseInt turns the spinner's Number into a plain int.
		int max = Integer.parseInt(this.jsMax.getValue().toString());
		// Each list is a two-element array {day, max}. For example, days [3, 10] with a maximum of
		// 15 give {3, 15} and {10, 15}. With no days chosen, an empty vector is passed.
		for(int d : this.dias)
		{
			Integer[] l = new Integer[2];
			l[0] = d;
			l[1] = max;
			listas.add(l);
		}
		// Control's result decides whether the dialog closes; on false the selection and the
		// spinner value stay for another try.
		boolean cerrar = this.c.crearListas(this.m.getAño(), this.m.getMes(), listas);
		if(cerrar)
			cerrar();
	}
	public void cerrar()
	{
		this.dispose();
	}
}
