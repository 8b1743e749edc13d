/*
 * Collects print options and hands them to Control. The options are which appointments to include
 * (normal, special or both), whether to print comments, and the page format. The page format
 * starts as A4 portrait with 25 mm margins and can be replaced through the system page dialog. On
 * "Imprimir", okAction reads the selected radio button and the check box, then calls imprimirMes
 * when no Lista was given or imprimirDia when one was, and disposes the dialog. The widgets are
 * built lazily by initialize, so the constructors must call it before grouping the radio buttons.
 */
package presentacion;

import com.jrefinery.report.util.PageFormatFactory;

import dominio.Control;
import dominio.Lista;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Ventana para la configuracion de la impresion
 * 
 *
 */
public class JDPrint extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JRadioButton jRadioButtonCN = null;
	private JRadioButton jRadioButtonCE = null;
	private JRadioButton jRadioButtonTodas = null;
	private JCheckBox jCheckBox = null;
	private JButton jButtonOK = null;
	private JButton jButtonCancel = null;
	/**
	 * Receives the print request in okAction; the dialog only gathers parameters and does no
	 * printing itself.
	 */
	private Control c;
	private String mes;
	private int año;
	/**
	 * Page format shared by the constructors, configurarPagina and okAction; whatever it holds
	 * when "Imprimir" is pressed is what Control receives.
	 */
	private PageFormat pf;
	private JButton jButtonCP = null;
	
	//si es null imprime el mes, si no, imprime el dia
	private Lista lista = null;

	/**
	 * Constructor
	 * @param owner ventana padre
	 * @param c control
	 * @param m mes que imprimir
	 * @param a año que imprimir
	 * @param l lista del dia que imprimir
	 */
	public JDPrint(Window owner, Control c, String m, int a, Lista l) {
		super(owner);
		// A null l here makes this constructor behave exactly like the four-argument one, printing
		// the whole month.
		lista = l;
		this.c = c;
		this.mes = m;
		this.año = a;
		
		//por defecto es A4 con margenes de 25mm
		PageFormatFactory pff = PageFormatFactory.getInstance();
		// Both constructors build the same default: A4 paper, 25 mm borders on all four sides,
		// portrait orientation.
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		pff.setBordersMm(paper, 25, 25, 25, 25);
		pf = pff.createPageFormat(paper, PageFormat.PORTRAIT);
		
		// Must run before the ButtonGroup lines, because getJContentPane is what creates the radio
		// buttons; before it they are still null, and Swing's ButtonGroup silently ignores a null
		// button, so the three would not be exclusive.
		initialize();
        
		// Grouping makes the three radio buttons mutually exclusive, and since CN starts selected,
		// exactly one of them is always selected when okAction runs.
		ButtonGroup bg = new ButtonGroup();
		bg.add(jRadioButtonCN);
		bg.add(jRadioButtonCE);
		bg.add(jRadioButtonTodas);
	}
	
	/**
	 * Constructor
	 * @param owner ventana padre
	 * @param c control
	 * @param m mes que imprimir
	 * @param a año que imprimir
	 */
	public JDPrint(Window owner, Control c, String m, int a) {
		// This constructor never assigns lista, so it stays null and okAction takes the month
		// branch.
		super(owner);
		
		this.c = c;
		this.mes = m;
		this.año = a;
		
		//por defecto es A4 con margenes de 25mm
		PageFormatFactory pff = PageFormatFactory.getInstance();
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		pff.setBordersMm(paper, 25, 25, 25, 25);
		pf = pff.createPageFormat(paper, PageFormat.PORTRAIT);
		
		initialize();
        
		ButtonGroup bg = new ButtonGroup();
		bg.add(jRadioButtonCN);
		bg.add(jRadioButtonCE);
		bg.add(jRadioButtonTodas);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(485, 300);
		this.setTitle("Opciones de impresi\u2014n");
		this.setContentPane(getJContentPane());
		
		// Closing from the title bar goes through cerrar, so it disposes the dialog the same way
		// as the Cancel button.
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
		// The pane and its children are created only on the first call; later calls return the
		// same panel without rebuilding the widgets.
		if (jContentPane == null) {
			
			// Resulting grid: row 0 holds the label in column 0 and CN spanning columns 1-2; rows
			// 1 and 2 hold CE and Todas in the same columns; row 3 holds the check box across all
			// three columns; row 4 holds Imprimir, Cancel and Configurar página in columns 0, 1
			// and 2.
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 2;
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			// The extra 30-pixel left inset separates the page-setup button from the Cancel button
			// next to it.
			gridBagConstraints12.insets = new Insets(5, 30, 5, 5);
			gridBagConstraints12.gridy = 4;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.gridy = 4;
			GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
			gridBagConstraints61.gridx = 0;
			gridBagConstraints61.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints61.anchor = GridBagConstraints.EAST;
			gridBagConstraints61.gridy = 4;
			GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
			gridBagConstraints51.gridx = 0;
			// A width of 3 centres the check box under the full width of the form rather than
			// under one column.
			gridBagConstraints51.gridwidth = 3;
			gridBagConstraints51.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints51.gridy = 3;
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			gridBagConstraints41.gridx = 1;
			gridBagConstraints41.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints41.anchor = GridBagConstraints.WEST;
			gridBagConstraints41.gridwidth = 2;
			gridBagConstraints41.gridy = 2;
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 1;
			gridBagConstraints31.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints31.anchor = GridBagConstraints.WEST;
			gridBagConstraints31.gridwidth = 2;
			gridBagConstraints31.gridy = 1;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints21.gridwidth = 2;
			gridBagConstraints21.gridy = 0;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("Citas que se imprimir\u2021n:");
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints6.gridy = 4;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.gridy = 4;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints4.gridy = 3;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.gridy = 2;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridy = 0;
			// Each getter call below also creates its widget on first use, which is how the fields
			// jRadioButtonCN and the others get their values.
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabel, gridBagConstraints11);
			jContentPane.add(getJRadioButtonCN(), gridBagConstraints21);
			jContentPane.add(getJRadioButtonCE(), gridBagConstraints31);
			jContentPane.add(getJRadioButtonTodas(), gridBagConstraints41);
			jContentPane.add(getJCheckBox(), gridBagConstraints51);
			jContentPane.add(getJButtonOK(), gridBagConstraints61);
			jContentPane.add(getJButtonCancel(), gridBagConstraints7);
			jContentPane.add(getJButtonCP(), gridBagConstraints12);
		}
		return jContentPane;
	}

	/**
	 * Las acciones que se realizan cuando se pulsa OK
	 * 
	 */
	public void okAction() {
		// Filter code handed to Control. The starting value matches the preselected button.
		int s = Control.CITAS_NORMALES;

		// Because of the ButtonGroup exactly one branch matches. For example, choosing "Citas
		// especiales" sends Control.CITAS_ESPECIALES.
		if (jRadioButtonCN.isSelected()) {
			s= Control.CITAS_NORMALES;
		}else if (jRadioButtonCE.isSelected()) {
			s = Control.CITAS_ESPECIALES;
		}else if (jRadioButtonTodas.isSelected()) {
			s = Control.CITAS_TODAS;
		}

		// A Lista decides the scope: with none the whole month mes/año is printed, otherwise only
		// that day's list, with the same filter, comment flag and page format in both cases.
		if (lista == null) {
			c.imprimirMes(mes, año, s, jCheckBox.isSelected(), pf);
		} else {
			c.imprimirDia(mes, año, s, jCheckBox.isSelected(), pf, lista);
		}

		// The dialog is disposed once the Control call returns, so a second print needs a new
		// JDPrint.
		cerrar();
	}
	
	/**
	 * cerrar la ventana
	 */
	public void cerrar() {
		this.dispose();
	}

	/**
	 * This method initializes jRadioButtonCN	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonCN() {
		if (jRadioButtonCN == null) {
			jRadioButtonCN = new JRadioButton();
			jRadioButtonCN.setText("Citas normales");
			// Preselecting CN keeps the initial value of s in okAction consistent with what the
			// user sees.
			jRadioButtonCN.setSelected(true);
		}
		return jRadioButtonCN;
	}

	/**
	 * This method initializes jRadioButtonCE	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonCE() {
		if (jRadioButtonCE == null) {
			jRadioButtonCE = new JRadioButton();
			jRadioButtonCE.setText("Citas especiales");
		}
		return jRadioButtonCE;
	}

	/**
	 * This method initializes jRadioButtonTodas	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonTodas() {
		if (jRadioButtonTodas == null) {
			jRadioButtonTodas = new JRadioButton();
			jRadioButtonTodas.setText("Citas normales y especiales");
		}
		return jRadioButtonTodas;
	}

	/**
	 * This method initializes jCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBox() {
		// Starts unchecked; its state is read only at okAction time and passed as the comments
		// flag.
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setText("Imprimir comentarios");
		}
		return jCheckBox;
	}

	/**
	 * This method initializes jButtonOK	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonOK() {
		if (jButtonOK == null) {
			jButtonOK = new JButton();
			jButtonOK.setText("Imprimir");
			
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
	 * This method initializes jButtonCP	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonCP() {
		if (jButtonCP == null) {
			jButtonCP = new JButton();
			jButtonCP.setText("Configurar página");
			// Only changes pf; nothing is printed until "Imprimir" is pressed.
			jButtonCP.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					configurarPagina();
				}
			});
		}
		return jButtonCP;
	}
	
	/**
	 * Muestra el dialogo de configuracion de pagina y guarda el formato elegido
	 */
	public void configurarPagina() {
		// PrinterJob.pageDialog returns the same PageFormat it was given when the user cancels,
		// and a new modified one otherwise. Either way pf stays non-null, and the choice lasts
		// only for this dialog instance.
		PrinterJob printerjob = PrinterJob.getPrinterJob ();
		pf = printerjob.pageDialog(pf);
	}
}
