/*
 * Dialog that searches appointments through Control, by patient name or by history number, and
 * lists the results in a sortable table. Each row holds a date text built as day, month and year
 * joined by underscores (with "Sin día" when the appointment has no day), the name, the history
 * number and the type "especial" or "normal". Selecting a row shows that history number's
 * preference and comment in the observations area. borrarCita parses the row's texts back into the
 * values Control.borrarCita needs, so it and actualizarBusqueda must keep the same format.
 */
package presentacion;

import dominio.Cita;
import dominio.Control;
import dominio.ResultadoBusqueda;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class JDBuscarCitas extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabelBPN = null;
	private JTextField jTextFieldN = null;
	private JLabel jLabelN = null;
	private JButton jButtonBPN = null;
	private JLabel jLabelBCNH = null;
	private JLabel jLabelNH = null;
	private JTextField jTextFieldBNH = null;
	private JButton jButtonBNH = null;
	private JLabel jLabelRB = null;
	private JScrollPane jScrollPaneRB = null;
	private JTable jTableRB = null;
	private JLabel jLabelO = null;
	private JScrollPane jScrollPaneTA = null;
	private JTextArea jTextAreaO = null;
	private JButton jButtonBorrar = null;
	private JButton jButtonCerrar = null;

	
	private Control control;
	/**
	 * Created in getJTableRB during construction; actualizarBusqueda and borrarCita read and
	 * change it directly.
	 */
	private DefaultTableModel modelRB;
	
	public JDBuscarCitas(java.awt.Window owner, Control c) {
		super(owner);
		this.control=c;
		initialize();
	}

	private void initialize() {
		this.setSize(600, 600);
		this.setTitle("Buscar citas");
		this.setContentPane(getJContentPane());
		addWindowListener(new java.awt.event.WindowAdapter() { 
			public void windowClosing(java.awt.event.WindowEvent e) {    
				 cerrar();
			}
		});
	}

	/**
	 * Row 0 holds the two headings, row 1 the name label and field in columns 0 and 1 and the
	 * history label and field in columns 2 and 3, and row 2 the search buttons below each field.
	 * Rows 3 to 6 hold the results heading, the table, the observations label and the text area.
	 * The table has weighty 2 against the text area's 1, so it gets twice the extra height. Row 7
	 * holds Borrar on the left and Cerrar on the right.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 3;
			gridBagConstraints17.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints17.gridy = 7;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.gridwidth = 2;
			gridBagConstraints16.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints16.gridy = 7;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints15.gridy = 6;
			gridBagConstraints15.weightx = 1.0;
			gridBagConstraints15.weighty = 1.0;
			gridBagConstraints15.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints15.gridwidth = 4;
			gridBagConstraints15.gridx = 0;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.gridwidth = 2;
			gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints14.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints14.gridy = 5;
			jLabelO = new JLabel();
			jLabelO.setText("Observaciones");
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints13.gridy = 4;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.weighty = 2.0;
			gridBagConstraints13.gridwidth = 4;
			gridBagConstraints13.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints13.gridx = 0;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.insets = new Insets(20, 5, 5, 5);
			gridBagConstraints12.gridwidth = 3;
			gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints12.gridy = 3;
			jLabelRB = new JLabel();
			jLabelRB.setText("Resultados de la b\u0153squeda:");
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 3;
			gridBagConstraints7.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints6.gridx = 3;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 2;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints5.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints5.gridy = 1;
			jLabelNH = new JLabel();
			jLabelNH.setText("N\u0153mero de historia:");
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 2;
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.gridy = 0;
			jLabelBCNH = new JLabel();
			jLabelBCNH.setText("Buscar citas por n\u0153mero de historia");
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.gridy = 2;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints2.gridy = 1;
			jLabelN = new JLabel();
			jLabelN.setText("Nombre: ");
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridy = 0;
			jLabelBPN = new JLabel();
			jLabelBPN.setText("Buscar citas por nombre");
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.setPreferredSize(new Dimension(800, 200));
			jContentPane.add(jLabelBPN, gridBagConstraints);
			jContentPane.add(getJTextFieldN(), gridBagConstraints1);
			jContentPane.add(jLabelN, gridBagConstraints2);
			jContentPane.add(getJButtonBPN(), gridBagConstraints3);
			jContentPane.add(jLabelBCNH, gridBagConstraints4);
			jContentPane.add(jLabelNH, gridBagConstraints5);
			jContentPane.add(getJTextFieldBNH(), gridBagConstraints6);
			jContentPane.add(getJButtonBNH(), gridBagConstraints7);
			jContentPane.add(jLabelRB, gridBagConstraints12);
			jContentPane.add(getJScrollPaneRB(), gridBagConstraints13);
			jContentPane.add(jLabelO, gridBagConstraints14);
			jContentPane.add(getJScrollPaneTA(), gridBagConstraints15);
			jContentPane.add(getJButtonBorrar(), gridBagConstraints16);
			jContentPane.add(getJButtonCerrar(), gridBagConstraints17);
		}
		return jContentPane;
	}

	private JTextField getJTextFieldN() {
		if (jTextFieldN == null) {
			jTextFieldN = new JTextField();
			jTextFieldN.setName("fieldN");
		}
		return jTextFieldN;
	}

	private JButton getJButtonBPN() {
		if (jButtonBPN == null) {
			jButtonBPN = new JButton();
			jButtonBPN.setText("Buscar por nombre");
			jButtonBPN.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					buscarPorNombre();
				}
			});
		}
		return jButtonBPN;
	}

	private JTextField getJTextFieldBNH() {
		if (jTextFieldBNH == null) {
			jTextFieldBNH = new JTextField();
			jTextFieldBNH.setName("fieldNH");
		}
		return jTextFieldBNH;
	}

	private JButton getJButtonBNH() {
		if (jButtonBNH == null) {
			jButtonBNH = new JButton();
			jButtonBNH.setText("Buscar por número de historia");
			jButtonBNH.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					buscarPorNH();
				}
			});
		}
		return jButtonBNH;
	}

	private JScrollPane getJScrollPaneRB() {
		if (jScrollPaneRB == null) {
			jScrollPaneRB = new JScrollPane();
			jScrollPaneRB.setViewportView(getJTableRB());
		}
		return jScrollPaneRB;
	}

	private JTable getJTableRB() {
		if (jTableRB == null) {
			String[] colums = new String[4];
			colums[0]="Fecha";
			colums[1]="Nombre";
			colums[2]="N\u0153mero de Historia";
			colums[3]="Tipo de cita";
			// Starts with no rows; the column order is relied on elsewhere, with index 0 the date
			// text, 2 the history number and 3 the type.
			modelRB=new DefaultTableModel(colums,0);
			jTableRB = new JTable(modelRB);
			jTableRB.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// With sorting on, view row indices can differ from model indices, so every read of a
			// selected row goes through convertRowIndexToModel.
			jTableRB.setAutoCreateRowSorter(true);
			jTableRB.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

				@Override
				public void valueChanged(ListSelectionEvent event) {
					// getSelectedRow gives -1 when the selection is cleared, for example while
					// actualizarBusqueda removes rows, so no lookup is made then.
					int viewRow = jTableRB.getSelectedRow();
					if (viewRow>=0) {
						int modelRow = jTableRB.convertRowIndexToModel(viewRow);
						// The cast relies on column 2 holding an Integer, as actualizarBusqueda
						// stores it.
						citaSelected((Integer) jTableRB.getModel().getValueAt(modelRow, 2));
					}
				}
			});
		}
		return jTableRB;
	}

	private JScrollPane getJScrollPaneTA() {
		if (jScrollPaneTA == null) {
			jScrollPaneTA = new JScrollPane();
			jScrollPaneTA.setViewportView(getJTextAreaO());
		}
		return jScrollPaneTA;
	}

	private JTextArea getJTextAreaO() {
		if (jTextAreaO == null) {
			jTextAreaO = new JTextArea();
			jTextAreaO.setName("fieldO");
		}
		return jTextAreaO;
	}

	private JButton getJButtonBorrar() {
		if (jButtonBorrar == null) {
			jButtonBorrar = new JButton();
			jButtonBorrar.setText("Borrar cita seleccionada");
			jButtonBorrar.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					borrarCita();
				}
			});
		}
		return jButtonBorrar;
	}

	private JButton getJButtonCerrar() {
		if (jButtonCerrar == null) {
			jButtonCerrar = new JButton();
			jButtonCerrar.setText("Cerrar");
			jButtonCerrar.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					 cerrar();
				}
			});
		}
		return jButtonCerrar;
	}

	public void cerrar(){
		this.dispose();
	}
	
	public void buscarPorNombre(){
		// The text goes to the control unchanged, including an empty string; how names match is
		// decided there.
		String nombre = jTextFieldN.getText();
		Vector<ResultadoBusqueda> rbus = control.buscarCitasPorNombre(nombre);
		actualizarBusqueda(rbus);
	}
	
	public void buscarPorNH(){
		try{
		// Empty or non-numeric text makes parseInt throw. The catch takes any Exception, so an
		// error from the search itself also shows this same message.
		int nh = Integer.parseInt(jTextFieldBNH.getText());
		Vector<ResultadoBusqueda> rbus = control.buscarCitasPorNH(nh);
		actualizarBusqueda(rbus);
		}
		catch(Exception e){
			JOptionPane.showMessageDialog(this, "El n\u0153mero de historia no es un n\u0153mero v\u2021lido. " +
											  "Intente escribir un n\u0153mero \u2021lido", 
											  "Ha ocurrido un peque\u2013o error.",
											   JOptionPane.INFORMATION_MESSAGE);
		}
		
	}
	
	public void actualizarBusqueda(Vector<ResultadoBusqueda> rb){
		// Rows are removed from last to first, so each index still exists when it is removed; with
		// 3 rows the indices removed are 2, 1 and 0.
		int nrows = modelRB.getRowCount();
		for(;nrows>0;nrows--){
			modelRB.removeRow(nrows-1);
		}
		// A null Vector makes this loop throw NullPointerException.
		for(ResultadoBusqueda r:rb){
			String fecha ="";
			// For day 7 of month text M in year N the date text becomes 7_M_N, and with no day it
			// is Sin día_M_N. The month text must contain no underscore, or the split in
			// borrarCita would break it into the wrong parts.
			if(r.getL()==null)
				fecha="Sin día"+"_";
			else
				fecha=r.getL().getDia()+"_";
			fecha=fecha+r.getM().getMes()+"_"+r.getM().getAño();
			Object[] row = new Object[4];
			row[0]=fecha;
			row[1]=r.getC().getNombre();
			row[2]=r.getC().getNumeroHistoria();
			// borrarCita compares this text exactly with "especial", so any other value counts as
			// normal.
			if(r.isEspecial())
				row[3]="especial";
			else
				row[3]="normal";
			modelRB.addRow(row);
		}
	}
	
	public void borrarCita(){
		// A view index, -1 when no row is selected, in which case nothing happens.
		int r = jTableRB.getSelectedRow();
		if(r<0)
			return;
		//La tabla puede estar ordenada: se pasa el índice de la vista al del modelo
		r = jTableRB.convertRowIndexToModel(r);
		// For a date text 12_X_N, split gives the parts 12, X and N. dia becomes 12, mes becomes X
		// and año is N parsed as an int. For Sin día_X_N, dia becomes -1 instead.
		int nh = (Integer)modelRB.getValueAt(r, 2);
		String fecha = (String)modelRB.getValueAt(r, 0);
		String[] partes = fecha.split("_");
		int año = Integer.parseInt(partes[2]);
		String mes = partes[1];
		String es = (String)modelRB.getValueAt(r, 3);
		boolean especial=false;
		if(es.equals("especial"))
			especial=true;
		int dia=0;
		// -1 is the value passed to the control for an appointment with no day.
		if(partes[0].equals("Sin día"))
			dia=-1;
		else
			dia=Integer.parseInt(partes[0]);
		boolean borrada =control.borrarCita(mes, año, nh, especial, dia);
		// The row is removed only after the control reports a deletion; r is already a model
		// index, which is what removeRow expects.
		if(borrada){
			modelRB.removeRow(r);
		}
	}
	
	public void citaSelected(int nh){
		// Only the first result's appointment is read; if the search returns an empty Vector,
		// get(0) throws ArrayIndexOutOfBoundsException.
		Cita c = control.buscarCitasPorNH(nh).get(0).getC();
		String comm = c.getComment();
		int pref=c.getPreferencia();
		String pre="";
		// Each of the three preference codes has a text. Any other value leaves the prefix empty and
		// only the comment is shown.
		if(pref==Cita.DAIGUAL)
			pre="Sin preferencias para ser citado.\n";
		else if(pref==Cita.APRINCIPIOS)
			pre="Preferencia para ser citado A PRINCIPIOS.\n";
		else if(pref==Cita.AFINALES)
			pre="Preferencia para ser citado A FINALES.\n";
		// A blank line always separates the preference text from the comment, so with an unknown
		// preference the text starts with an empty line.
		jTextAreaO.setText(pre+"\n"+comm);
	}
	
}
