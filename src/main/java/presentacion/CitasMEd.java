/*
 * Builds and drives the main Swing window of the citas application: a year spinner and month list
 * pick a month, a day grid and a "Citas sin días" pane pick a day inside it, and two tables list
 * the regular and special citas of that choice, with an observations area for the selected row.
 * Every view reads its data from the Control object, which must be set with setControl before
 * getJFrame runs, because the frame title is taken from control.getPathDBCitas(). Changing year or
 * month goes through updateUI; picking a day goes through diaSelected, which refills both tables;
 * picking a row goes through citaSelected. Menu actions open modal dialogs or call Control, and
 * once they return they re-read the month, refresh the day grid and the unassigned count, and
 * reselect the current day. The selected day is shared by the menu actions through
 * díaSeleccionado, where -1 stands for the unassigned pane, and through selectedDay, the
 * highlighted pane.
 */
package presentacion;

import dominio.Cita;
import dominio.Control;
import dominio.Lista;
import dominio.Mes;
import dominio.ResultadoBusqueda;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import presentacion.configuration.JDConfiguration;

public class CitasMEd implements IVentana, IContenedorDias {

    private JFrame jFrame = null;
    private JMenuBar jJMenuBar = null;
    private JMenu fileMenu = null;
    private JMenu helpMenu = null;
    private JMenuItem exitMenuItem = null;
    private JMenuItem aboutMenuItem = null;
    private JMenuItem saveMenuItem = null;
    private JDialog aboutDialog = null;
    private JPanel aboutContentPane = null;
    private JLabel jLabel = null;
    private JLabel jLabel1 = null;
	private JScrollPane jScrollPane = null;
	private JMenu jMenuCitas = null;
	private JMenuItem jMenuItemCrearCita = null;
	private JMenuItem jMenuItemCrearCitaE = null;
	private JMenuItem jMenuItemBuscar = null;
	private JMenuItem jMenuItemBorrar = null;
	private JMenuItem jMenuItemPreferencias = null;
	private JMenuItem jMenuItemNuevaDataBase = null;
	private JMenu jMenuLitas = null;
	private JMenuItem jMenuItemCrearListas = null;
	private JMenuItem jMenuItemMoverLista = null;
	private JMenuItem jMenuItemCambiarDataBase = null;
	private JMenuItem jMenuItemAsignarDia = null;
	private JPanel jContenPanel = null;
	private JLabel jLabelAño = null;
	private JSpinner añoSelector = null;
	private JList jListMese = null;
	private JLabel jLabelMes = null;
	/**
	 * Source of every month, list and cita shown here. It is set by setControl, and every view
	 * method below depends on it.
	 */
	private Control control;
	/**
	 * Pane for citas with no day. Selecting it calls diaSelected with "-1", and its text holds the
	 * number of unassigned citas.
	 */
	private JTextPane sinDias;
	/**
	 * Day grid of the shown month. updateUI and every menu action hand it the refreshed Mes
	 * through updateMes.
	 */
	private JDiasComponent dias = null;
    /**
     * Rows for the regular citas of the selected day or of the unassigned pane: column 0 is the
     * name, column 1 is the history number, read back as an Integer.
     */
    private DefaultTableModel modelPC;
    /**
     * Rows for the special citas, with the same two columns as modelPC.
     */
    private DefaultTableModel modelPCS;
	/**
	 * Pane that is highlighted light gray. diaSelected turns the previous one white before it
	 * switches, so at most one pane stays highlighted.
	 */
	private JTextPane selectedDay;

    /**
     * This method initializes jFrame
     *
     * @return javax.swing.JFrame
     */
    private JFrame getJFrame() {
        // Built only on the first call; every later call returns the same frame, so getAboutDialog
        // and the about action can call this freely.
        if (jFrame == null) {
            jFrame = new JFrame();
            jFrame.setJMenuBar(getJJMenuBar());
            jFrame.setSize(1100, 650);
            // Building the scroll pane builds the whole content panel, so the tables, their models
            // and the comments area exist before diaSelected runs below.
            jFrame.setContentPane(getJScrollPane());
            // Keeps only the file name of the database path. Backslashes become forward slashes
            // before the split, so both separators work: "C:\\datos\\agenda.citasMed" becomes
            // "C:/datos/agenda.citasMed", and the last piece is "agenda.citasMed".
            String dataBase= control.getPathDBCitas();
            dataBase= dataBase.replace("\\", "/");
            String[] dataBaseName= dataBase.split("/");
            String name= dataBaseName[dataBaseName.length-1];
            jFrame.setTitle("CitasMed - base de datos de citas: "+name);
            // The window is not hidden on close: cerrarApp exits, or keeps it open when the user
            // chooses not to exit after a failed save.
            jFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            jFrame.addWindowListener(new java.awt.event.WindowAdapter() {
            	public void windowClosing(java.awt.event.WindowEvent e) 
                {
            		cerrarApp();
            	}
            });
            // Starts on the unassigned pane, so the tables open with the citas that have no day in
            // the current month.
            this.diaSelected(sinDias, "-1");
        }
        return jFrame;
    }

    /**
     * This method initializes jJMenuBar
     *
     * @return javax.swing.JMenuBar
     */
    private JMenuBar getJJMenuBar() {
        if (jJMenuBar == null) {
            // Menus appear left to right in the order they are added: Archivo, Citas, Listas,
            // Imprimir, Ayuda.
            jJMenuBar = new JMenuBar();
            jJMenuBar.add(getFileMenu());
            jJMenuBar.add(getJMenuCitas());
            jJMenuBar.add(getJMenuLitas());
            jJMenuBar.add(getJMenuImprimir());
            jJMenuBar.add(getHelpMenu());
        }
        return jJMenuBar;
    }
    /**
     * This method initializes fileMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getFileMenu() {
        if (fileMenu == null) {
            fileMenu = new JMenu();
            fileMenu.setText("Archivo");
            fileMenu.add(getJMenuItemNuevaDataBase());
            fileMenu.add(getJMenuItemCambiarDataBase());
            fileMenu.add(getJMenuItemPreferencias());
            fileMenu.add(getExitMenuItem());
        }
        return fileMenu;
    }
    /**
     * This method initializes helpMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getHelpMenu() {
        if (helpMenu == null) {
            helpMenu = new JMenu();
            helpMenu.setText("Ayuda");
            helpMenu.add(getAboutMenuItem());
        }
        return helpMenu;
    }
    /**
     * This method initializes exitMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getExitMenuItem() {
        if (exitMenuItem == null) {
            exitMenuItem = new JMenuItem();
            exitMenuItem.setText("Salir");
            exitMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	// Goes through cerrarApp, the same path as the window close button, so the
                	// database save runs on either way out.
                	cerrarApp();
                }
            });
        }
        return exitMenuItem;
    }
    /**
     * This method initializes aboutMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getAboutMenuItem() {
        if (aboutMenuItem == null) {
            aboutMenuItem = new JMenuItem();
            aboutMenuItem.setText("Acerca de CitasMed");
            aboutMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JDialog aboutDialog = getAboutDialog();
                	aboutDialog.pack();
                	// Puts the about dialog 20 pixels right of and 20 pixels below the frame's
                	// top-left corner.
                	Point loc = getJFrame().getLocation();
                	loc.translate(20, 20);
                	aboutDialog.setLocation(loc);
                	aboutDialog.setVisible(true);
            		System.out.println("Lo he ejecutado!!!");
                }
            });
        }
        return aboutMenuItem;
    }

    /**
     * This method initializes aboutDialog
     *
     * @return javax.swing.JDialog
     */
    private JDialog getAboutDialog() {
        if (aboutDialog == null) {
            // Modal and owned by the main frame, so setVisible(true) in the about action blocks
            // until the dialog is closed.
            aboutDialog = new JDialog(getJFrame(), true);
            aboutDialog.setTitle("Acerca de Citas Med");
            aboutDialog.setSize(new Dimension(444, 107));
            aboutDialog.setContentPane(getAboutContentPane());
        }
        return aboutDialog;
    }

    /**
     * This method initializes aboutContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getAboutContentPane() {
        if (aboutContentPane == null) {
            GridBagConstraints jLabel1Constraints = new GridBagConstraints();
            jLabel1Constraints.gridx = 0;
            jLabel1Constraints.fill = GridBagConstraints.NONE;
            jLabel1Constraints.insets = new Insets(5, 5, 5, 5);
            jLabel1Constraints.gridy = 0;
            jLabel1 = new JLabel();
            jLabel1.setText("Version 1.0");
            GridBagConstraints jLabelConstraints = new GridBagConstraints();
            jLabelConstraints.gridx = 0;
            jLabelConstraints.ipadx = 0;
            jLabelConstraints.insets = new Insets(5, 5, 5, 5);
            // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so this label
            // takes the rest of its row and column.
            jLabelConstraints.gridwidth = 0;
            jLabelConstraints.gridheight = 0;
            jLabelConstraints.fill = GridBagConstraints.NONE;
            jLabelConstraints.gridy = 1;
            jLabel = new JLabel();
            jLabel.setText("Desarrollado por Ana Ejemplo (ana.ejemplo@correo.example)");
            aboutContentPane = new JPanel();
            aboutContentPane.setLayout(new GridBagLayout());
            aboutContentPane.setBackground(Color.white);
            aboutContentPane.add(jLabel, jLabelConstraints);
            aboutContentPane.add(jLabel1, jLabel1Constraints);
        }
        return aboutContentPane;
    }
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJContenPanel());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jMenuCitas	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getJMenuCitas() {
		if (jMenuCitas == null) {
			jMenuCitas = new JMenu();
			jMenuCitas.setText("Citas");
			jMenuCitas.add(getJMenuItemCrearCita());
			jMenuCitas.add(getJMenuItemCrearCitaE());
			jMenuCitas.add(getJMenuItemBuscar());
			jMenuCitas.add(getJMenuItemBorrar());
			jMenuCitas.add(getJMenuItemAsignarDia());
			jMenuCitas.add(getJMenuItemOrganizar());
		}
		return jMenuCitas;
	}

	/**
	 * This method initializes jMenuItemCrearCita	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemCrearCita() {
		if (jMenuItemCrearCita == null) {
			jMenuItemCrearCita = new JMenuItem();
			jMenuItemCrearCita.setText("Nueva cita");
			jMenuItemCrearCita.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					crearCita(false);
				}
			});
		}
		return jMenuItemCrearCita;
	}

	/**
	 * This method initializes jMenuItemCrearCitaE	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemCrearCitaE() {
		if (jMenuItemCrearCitaE == null) {
			jMenuItemCrearCitaE = new JMenuItem();
			jMenuItemCrearCitaE.setText("Nueva cita especial");
			jMenuItemCrearCitaE.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					crearCita(true);
				}
			});
		}
		return jMenuItemCrearCitaE;
	}

	/**
	 * This method initializes jMenuItemBuscar	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemBuscar() {
		if (jMenuItemBuscar == null) {
			jMenuItemBuscar = new JMenuItem();
			jMenuItemBuscar.setText("Buscar cita...");
			jMenuItemBuscar.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					buscarCitas();
				}
			});
		}
		return jMenuItemBuscar;
	}

	/**
	 * This method initializes jMenuItemBorrar	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemBorrar() {
		if (jMenuItemBorrar == null) {
			jMenuItemBorrar = new JMenuItem();
			jMenuItemBorrar.setText("Borrar cita");
			jMenuItemBorrar.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					borrarCita();
				}
			});
		}
		return jMenuItemBorrar;
	}

	/**
	 * This method initializes jMenuItemPreferencias	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemPreferencias() {
		if (jMenuItemPreferencias == null) {
			jMenuItemPreferencias = new JMenuItem();
			jMenuItemPreferencias.setText("Preferencias");
			jMenuItemPreferencias.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					preferencias();
				}
			});
		}
		return jMenuItemPreferencias;
	}

	/**
	 * This method initializes jMenuItemNuevaDataBase	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemNuevaDataBase() {
		if (jMenuItemNuevaDataBase == null) {
			jMenuItemNuevaDataBase = new JMenuItem();
			jMenuItemNuevaDataBase.setText("Nueva base de datos de citas");
			jMenuItemNuevaDataBase.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					nuevaDataBase();
				}
			});
		}
		return jMenuItemNuevaDataBase;
	}

	/**
	 * This method initializes jMenuLitas	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getJMenuLitas() {
		if (jMenuLitas == null) {
			jMenuLitas = new JMenu();
			jMenuLitas.setText("Listas");
			jMenuLitas.add(getJMenuItemCrearListas());
			jMenuLitas.add(getJMenuItemMoverLista());
			jMenuLitas.add(getJMenuItemCambiarMax());
			jMenuLitas.add(getJMenuItemBorrarLista());
		}
		return jMenuLitas;
	}

	/**
	 * This method initializes jMenuItemCrearListas	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemCrearListas() {
		if (jMenuItemCrearListas == null) {
			jMenuItemCrearListas = new JMenuItem();
			jMenuItemCrearListas.setText("Crear listas");
			jMenuItemCrearListas.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					crearListas();
				}
			});
		}
		return jMenuItemCrearListas;
	}

	/**
	 * This method initializes jMenuItemMoverLista	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemMoverLista() {
		if (jMenuItemMoverLista == null) {
			jMenuItemMoverLista = new JMenuItem();
			jMenuItemMoverLista.setText("Mover lista de día");
			jMenuItemMoverLista.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					moverLista();
				}
			});
		}
		return jMenuItemMoverLista;
	}
	
	

	/**
	 * This method initializes jMenuItemCambiarDataBase	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemCambiarDataBase() {
		if (jMenuItemCambiarDataBase == null) {
			jMenuItemCambiarDataBase = new JMenuItem();
			jMenuItemCambiarDataBase.setText("Cambiar base de datos de citas");
			jMenuItemCambiarDataBase.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					cambiarDataBase();
				}
			});
		}
		return jMenuItemCambiarDataBase;
	}

	/**
	 * This method initializes jMenuItemAsignarDia	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemAsignarDia() {
		if (jMenuItemAsignarDia == null) {
			jMenuItemAsignarDia = new JMenuItem();
			jMenuItemAsignarDia.setText("Asignar día a cita");
			jMenuItemAsignarDia.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					asignarDiaACita();
				}
			});
		}
		return jMenuItemAsignarDia;
	}
	
	/**
	 * This method initializes jContenPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContenPanel() {
		if (jContenPanel == null) {
			// The tables panel sits in column 4 across 8 rows, and its weightx of 1 gives it all
			// the extra width; the controls in columns 0 to 2 keep their preferred width.
			GridBagConstraints tablasConstraints = new GridBagConstraints();
			tablasConstraints.gridx = 4;
			tablasConstraints.fill = GridBagConstraints.BOTH;
			tablasConstraints.gridheight = 8;
			tablasConstraints.weightx = 1.0D;
			tablasConstraints.gridy = 0;
			GridBagConstraints commentsConstraints = new GridBagConstraints();
			commentsConstraints.fill = GridBagConstraints.BOTH;
			commentsConstraints.gridy = 7;
			commentsConstraints.weightx = 0.0D;
			// The observations area has the only vertical weight in this panel, so it takes the
			// extra height at the bottom of the left side.
			commentsConstraints.weighty = 2D;
			commentsConstraints.gridheight = 1;
			commentsConstraints.insets = new Insets(5, 5, 5, 5);
			commentsConstraints.gridwidth = 2;
			commentsConstraints.ipadx = 0;
			commentsConstraints.gridx = 1;
			GridBagConstraints observacionesConstraints = new GridBagConstraints();
			observacionesConstraints.gridx = 1;
			observacionesConstraints.insets = new Insets(5, 5, 5, 5);
			observacionesConstraints.gridwidth = 3;
			observacionesConstraints.anchor = GridBagConstraints.EAST;
			observacionesConstraints.gridy = 6;
			jLabelObservaciones = new JLabel();
			jLabelObservaciones.setText("Observaciones");
			jLabelCS = new JLabel();
			jLabelCS.setText("Personas citadas especiales");
			jLabelPC = new JLabel();
			jLabelPC.setText("Personas Citadas");
			GridBagConstraints mesLabelConstraints = new GridBagConstraints();
			mesLabelConstraints.gridx = 1;
			mesLabelConstraints.insets = new Insets(5, 5, 5, 5);
			mesLabelConstraints.anchor = GridBagConstraints.WEST;
			mesLabelConstraints.gridy = 2;
			jLabelMes = new JLabel();
			jLabelMes.setText("Mes: ");
			GridBagConstraints mesConstraints = new GridBagConstraints();
			mesConstraints.fill = GridBagConstraints.NONE;
			mesConstraints.gridy = 3;
			mesConstraints.weightx = 0.0D;
			mesConstraints.weighty = 0D;
			mesConstraints.insets = new Insets(5, 5, 5, 5);
			mesConstraints.anchor = GridBagConstraints.EAST;
			mesConstraints.gridx = 1;
			GridBagConstraints añoLabelConstraints = new GridBagConstraints();
			añoLabelConstraints.gridx = 1;
			añoLabelConstraints.insets = new Insets(5, 5, 5, 5);
			añoLabelConstraints.anchor = GridBagConstraints.EAST;
			añoLabelConstraints.gridy = 0;
			jLabelAño = new JLabel();
			jLabelAño.setText("Año: ");
			jContenPanel = new JPanel();
			jContenPanel.setLayout(new GridBagLayout());
			GridBagConstraints añoConstraints = new GridBagConstraints();
			añoConstraints.gridx = 1;
			añoConstraints.insets = new Insets(5, 5, 5, 5);
			añoConstraints.anchor = GridBagConstraints.EAST;
			añoConstraints.gridy = 1;
			jContenPanel.add(jLabelAño, añoLabelConstraints);
			// The year spinner and the month list must be built before getDias below, because
			// getDias reads their values to choose the first month.
			jContenPanel.add(getAñoSelector(), añoConstraints);
			GridBagConstraints diasConstraints = new GridBagConstraints();
			diasConstraints.gridx = 2;
			diasConstraints.insets = new Insets(5, 5, 5, 5);
			diasConstraints.gridy = 0;
			diasConstraints.gridheight = 6;
			diasConstraints.gridwidth = 1;
			diasConstraints.anchor = GridBagConstraints.WEST;
			jContenPanel.add(getJListMese(), mesConstraints);
			jContenPanel.add(jLabelMes, mesLabelConstraints);
			// Creates the day grid from the year spinner and month list built just above; moving
			// this call earlier would read fields that are still null.
			jContenPanel.add(getDias(), diasConstraints);
			GridBagConstraints gbcSD = new GridBagConstraints();
			gbcSD.fill = GridBagConstraints.NONE;
			gbcSD.gridy = 4;
			gbcSD.gridx = 0;
			gbcSD.insets = new Insets(5, 5, 5, 5);
			gbcSD.gridwidth = 2;
			gbcSD.anchor = GridBagConstraints.NORTHEAST;
			GridBagConstraints gbcSDT = new GridBagConstraints();
			gbcSDT.fill = GridBagConstraints.NONE;
			gbcSDT.gridy = 5;
			gbcSDT.gridx = 1;
			gbcSDT.anchor = GridBagConstraints.NORTHEAST;
			gbcSDT.insets = new Insets(5, 5, 5, 5);
			jContenPanel.add(new JLabel("Citas sin días: "), gbcSD);
			// The pane is created here, before getJFrame and updateUI use it as the target of
			// diaSelected.
			jContenPanel.add(this.getSinDias(), gbcSDT);
			jContenPanel.add(jLabelObservaciones, observacionesConstraints);
			jContenPanel.add(getJScrollPaneComments(), commentsConstraints);
			jContenPanel.add(getJPanelTablas(), tablasConstraints);
		}
		return jContenPanel;
	}

	public JTextPane getSinDias() 
	{
		if(sinDias==null)
		{
			sinDias=new JTextPane();
			sinDias.setName("99");
			sinDias.setPreferredSize(new Dimension(100, 68));
			sinDias.setEditable(false);
			sinDias.setBorder(BorderFactory.createLineBorder(Color.black));
			// Gaining focus, for example through a click, makes the pane the selection and loads
			// the unassigned citas into the tables.
			sinDias.addFocusListener(new FocusAdapter()
			{
				public void focusGained(FocusEvent e)
				{
					diaSelected(sinDias, "-1");
				}
			});
			// Placeholder until updateUI or a menu action writes the real count.
			sinDias.setText("0 citas");
		}
		return sinDias;
	}



	/**
	 * This method initializes jListMese	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJListMese() {
		if (jListMese == null) {
			DefaultListModel lm=new DefaultListModel();
			lm.addElement("Enero");
			lm.addElement("Febrero");
			lm.addElement("Marzo");
			lm.addElement("Abril");
			lm.addElement("Mayo");
			lm.addElement("Junio");
			lm.addElement("Julio");
			lm.addElement("Agosto");
			lm.addElement("Septiembre");
			lm.addElement("Octubre");
			lm.addElement("Noviembre");
			lm.addElement("Diciembre");
			jListMese = new JList(lm);
			// Calendar.MONTH is zero-based, with January as 0, which matches the list order: in
			// March it is 2 and selects "Marzo". The selected string is the month name passed to
			// control.getMes.
			jListMese.setSelectedIndex(Calendar.getInstance().get(Calendar.MONTH));
			jListMese.setPreferredSize(new Dimension(100, 230));
			jListMese.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jListMese.setBorder(BorderFactory.createLineBorder(Color.black));
			// The listener is added after the first selection is set, so no updateUI call happens
			// before the day grid exists.
			jListMese.addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					updateUI();
				}
			});
			
		}
		return jListMese;
	}
	
	private JScrollPane jScrollPane1PC = null;
	private JTable jTablePC = null;	
	/**
	 * This method initializes jScrollPane1PC	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1PC() {
		if (jScrollPane1PC == null) {
			jScrollPane1PC = new JScrollPane();
			// The small preferred size lets the GridBag weights in getJPanelTablas decide the real
			// size of the table.
			jScrollPane1PC.setPreferredSize(new Dimension(40, 40));
			jScrollPane1PC.setViewportView(getJTablePC());
		}
		return jScrollPane1PC;
	}
	/**
	 * This method initializes jTablePC	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTablePC() {
		if (jTablePC == null) {
			String[] colums=new String[2];
			colums[0]="Nombre";
			colums[1]="Nœmero de Historia";
			modelPC= new DefaultTableModel(colums,0);
			jTablePC = new JTable(modelPC);
			jTablePC.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Sorting is enabled, so view rows can differ from model rows, and every read of a
			// selected row first goes through convertRowIndexToModel.
			jTablePC.setAutoCreateRowSorter(true);
			jTablePC.getSelectionModel().addListSelectionListener(new ListSelectionListener()
            {
				public void valueChanged(ListSelectionEvent event)
                {
					int viewRow = jTablePC.getSelectedRow();
					// Clearing this table's selection, as the other table's listener does, fires
					// this listener with no selected row; the check skips that event.
					if (viewRow >= 0)
                    {
						// Keeps a selection in only one table at a time. borrarCita and
						// asignarDiaACita check this table first and decide from which table holds
						// the selection whether the cita is special.
						jTablePCS.clearSelection();
						int modelRow = jTablePC.convertRowIndexToModel(viewRow);
						// Column 1 holds the history number, which diaSelected stores from
						// getNumeroHistoria, so the cast assumes that value is an Integer.
						citaSelected((Integer) jTablePC.getModel().getValueAt(modelRow, 1));
					}
				}
			});
			jTablePC.setName("tablePC");
		}
		return jTablePC;
	}
	private JScrollPane jScrollPane1PCS = null;
	private JTable jTablePCS = null;
	/**
	 * This method initializes jScrollPane1PCS	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1PCS() {
		if (jScrollPane1PCS == null) {
			jScrollPane1PCS = new JScrollPane();
			jScrollPane1PCS.setPreferredSize(new Dimension(40, 40));
			jScrollPane1PCS.setViewportView(getJTablePCS());
		}
		return jScrollPane1PCS;
	}
	/**
	 * This method initializes jTablePCS	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTablePCS() {
		if (jTablePCS == null) {
			String[] colums=new String[2];
			colums[0]="Nombre";
			colums[1]="Nœmero de Historia";
			modelPCS= new DefaultTableModel(colums,0);
			jTablePCS = new JTable(modelPCS);
			jTablePCS.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTablePCS.setAutoCreateRowSorter(true);
			// Mirrors the regular table's listener: it clears the regular table and shows the
			// selected special cita through citaSelected.
			jTablePCS.getSelectionModel().addListSelectionListener(new ListSelectionListener()
            {
				public void valueChanged(ListSelectionEvent event)
                {
					int viewRow = jTablePCS.getSelectedRow();
					if (viewRow >= 0)
                    {
						jTablePC.clearSelection();
						int modelRow = jTablePCS.convertRowIndexToModel(viewRow);
						citaSelected((Integer) jTablePCS.getModel().getValueAt(modelRow, 1));
					}
				}
			});
			jTablePCS.setName("tablePCS");
		}
		return jTablePCS;
	}
	private JLabel jLabelPC = null;
	private JLabel jLabelCS = null;
	private JLabel jLabelObservaciones = null;
	private JScrollPane jScrollPaneComments = null;
	private JTextArea jTextAreaComments = null;


	private int díaSeleccionado;


	private JMenuItem jMenuItemCambiarMax = null;


	private JMenuItem jMenuItemBorrarLista = null;


	private JMenuItem jMenuItemOrganizar = null;


	private JPanel jPanelTablas = null;


	private JMenuItem jMenuItemGuardarComo = null;


	private JMenu jMenuImprimir = null;


	private JMenuItem jMenuItemImprimir = null;


	private JMenuItem jMenuItemImprimirMes = null;
	
	/**
	 * This method initializes jScrollPaneComments	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPaneComments() {
		if (jScrollPaneComments == null) {
			jScrollPaneComments = new JScrollPane();
			// A zero preferred size leaves the size of the observations area to the weights in
			// getJContenPanel.
			jScrollPaneComments.setPreferredSize(new Dimension(0, 0));
			jScrollPaneComments.setViewportView(getJTextAreaComments());
		}
		return jScrollPaneComments;
	}

	/**
	 * This method initializes jTextAreaComments	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getJTextAreaComments() {
		if (jTextAreaComments == null) {
			jTextAreaComments = new JTextArea();
			jTextAreaComments.setName("textObservaciones");
		}
		return jTextAreaComments;
	}

	/**
	 * This method initializes jMenuItemCambiarMax	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemCambiarMax() {
		if (jMenuItemCambiarMax == null) {
			jMenuItemCambiarMax = new JMenuItem();
			jMenuItemCambiarMax.setText("Cambiar el número máximo de citas");
			jMenuItemCambiarMax.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					cambiarMaxCitas();
				}
			});
		}
		return jMenuItemCambiarMax;
	}

	/**
	 * This method initializes jMenuItemBorrarLista	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemBorrarLista() {
		if (jMenuItemBorrarLista == null) {
			jMenuItemBorrarLista = new JMenuItem();
			jMenuItemBorrarLista.setText("Borrar lista");
			jMenuItemBorrarLista.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					borrarLista();
				}
			});
		}
		return jMenuItemBorrarLista;
	}

	/**
	 * This method initializes jMenuItemOrganizar	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemOrganizar() {
		if (jMenuItemOrganizar == null) {
			jMenuItemOrganizar = new JMenuItem();
			jMenuItemOrganizar.setText("Organizar citas automáticamente");
			jMenuItemOrganizar.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					organizarCitas();
				}
			});
		}
		return jMenuItemOrganizar;
	}

	/**
	 * This method initializes jPanelTablas	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelTablas() {
		if (jPanelTablas == null) {
			GridBagConstraints tablaPCSConstraints = new GridBagConstraints();
			tablaPCSConstraints.fill = GridBagConstraints.BOTH;
			tablaPCSConstraints.gridwidth = 3;
			tablaPCSConstraints.gridx = 1;
			tablaPCSConstraints.gridy = 5;
			tablaPCSConstraints.weightx = 1.0D;
			tablaPCSConstraints.weighty = 1.0D;
			tablaPCSConstraints.insets = new Insets(5, 5, 5, 5);
			GridBagConstraints labelCSConstraints = new GridBagConstraints();
			labelCSConstraints.insets = new Insets(5, 5, 5, 5);
			labelCSConstraints.gridx = 1;
			labelCSConstraints.gridy = 4;
			labelCSConstraints.gridwidth = 2;
			GridBagConstraints tablaPCConstraints = new GridBagConstraints();
			tablaPCConstraints.fill = GridBagConstraints.BOTH;
			tablaPCConstraints.gridheight = 3;
			tablaPCConstraints.gridwidth = 3;
			tablaPCConstraints.gridx = 1;
			tablaPCConstraints.gridy = 1;
			tablaPCConstraints.weightx = 1.0D;
			// Of the extra height, the regular table gets a weight of 3 against the special
			// table's 1, so it grows three times as much: with 400 spare pixels that is 300
			// against 100.
			tablaPCConstraints.weighty = 3.0D;
			tablaPCConstraints.insets = new Insets(5, 5, 5, 5);
			GridBagConstraints labelPCConstraints = new GridBagConstraints();
			labelPCConstraints.insets = new Insets(5, 5, 5, 5);
			labelPCConstraints.gridx = 0;
			labelPCConstraints.gridy = 0;
			labelPCConstraints.gridwidth = 2;
			jPanelTablas = new JPanel();
			jPanelTablas.setLayout(new GridBagLayout());
			// Preferred width 200 with height 0; the weights in getJContenPanel stretch the panel
			// beyond that.
			jPanelTablas.setPreferredSize(new Dimension(200, 0));
			jPanelTablas.add(jLabelPC, labelPCConstraints);
			jPanelTablas.add(getJScrollPane1PC(), tablaPCConstraints);
			jPanelTablas.add(jLabelCS, labelCSConstraints);
			jPanelTablas.add(getJScrollPane1PCS(), tablaPCSConstraints);
		}
		return jPanelTablas;
	}

	/**
	 * This method initializes jMenuImprimir	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getJMenuImprimir() {
		if (jMenuImprimir == null) {
			jMenuImprimir = new JMenu();
			jMenuImprimir.setText("Imprimir");
			jMenuImprimir.add(getJMenuItemImprimir());
			jMenuImprimir.add(getJMenuItemImprimirMes());
		}
		return jMenuImprimir;
	}

	/**
	 * This method initializes jMenuItemImprimir	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemImprimir() {
		if (jMenuItemImprimir == null) {
			jMenuItemImprimir = new JMenuItem();
			jMenuItemImprimir.setText("Imprimir día");
			jMenuItemImprimir.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					imprimirDia();
				}
			});
		}
		return jMenuItemImprimir;
	}

	/**
	 * This method initializes jMenuItemImprimirMes	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemImprimirMes() {
		if (jMenuItemImprimirMes == null) {
			jMenuItemImprimirMes = new JMenuItem();
			jMenuItemImprimirMes.setText("Imprimir mes");
			jMenuItemImprimirMes.addActionListener(new java.awt.event.ActionListener() 
            {
				public void actionPerformed(java.awt.event.ActionEvent e) 
                {
					imprimirMes();
				}
			});
		}
		return jMenuItemImprimirMes;
	}
	
	/**
     * Main method to display this 
     * JFrame
     */
    public static void main(String[] args){
        // The window is built on the Swing event thread, as Swing components require.
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                CitasMEd application = new CitasMEd();
                // Control gets this window in its constructor, and only afterwards does the window
                // get the control. getJFrame must run after setControl, because it reads the
                // database path.
                Control c= new Control(application);
                application.setControl(c);
                application.getJFrame().setVisible(true);
            }
        });
    }

	public void setControl(Control c) {
		control=c;
	}
	
	public void showError(Throwable e)
	{
		// Shows only the exception's message. The callers in this class build a new Exception just
		// to pass a message text here.
		JOptionPane.showMessageDialog(jFrame, e.getMessage(),"Ha ocurrido un peque\u2013o error",JOptionPane.INFORMATION_MESSAGE);
	}
	
	public void refresh() 
	{
		this.updateUI();
	}
	
	public void showMensaje(String m)
	{
		JOptionPane.showMessageDialog(jFrame, m,"Informaci\u2014n",JOptionPane.INFORMATION_MESSAGE);
	}
	
	
	private JSpinner getAñoSelector()
	{
		if(añoSelector == null)
		{
			Vector<Integer> list=new Vector<Integer>();
			// The spinner offers the years 2000 to 2149, 150 values. SpinnerListModel only accepts
			// values from its list, so the current year must fall in that range at start-up.
			for(int i=2000;i<2150;i++)
				{list.add(i);}
			SpinnerListModel sm = new SpinnerListModel(list);
			// The value is set on the model before the spinner and its listener exist, so this
			// first value does not trigger updateUI.
			sm.setValue(Calendar.getInstance().get(Calendar.YEAR));
			añoSelector = new JSpinner(sm);
			añoSelector.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					updateUI();
				}
			});
			
		}
		return añoSelector;
	}
	
	private JDiasComponent getDias()
	{
		if(dias==null)
		{
			// Reads the spinner and month list, which getJContenPanel builds first, and asks
			// control for that month's Mes to build the grid in normal mode.
			int año=Integer.parseInt(añoSelector.getValue().toString());
			String mes=(String) jListMese.getSelectedValue();
			Mes m = control.getMes(mes, año);
			dias= new JDiasComponent(m,this, JDiasComponent.NORMALMODE);
		}
		return dias;
	}
	
	
	public void updateUI()
	{
		// Rebuilds the whole view for the year and month now selected: the day grid, the
		// unassigned count and a fresh selection of the unassigned pane.
		int año=(Integer) añoSelector.getValue();
		String mes=(String) jListMese.getSelectedValue();
		Mes m = control.getMes(mes, año);
		dias.updateMes(m);
		// The count covers regular and special citas with no day. For example, 3 regular and 1
		// special show "4 citas".
		int cs=m.getSinAsignarDía().size()+m.getSinAsignarDíaEspecial().size();
		this.sinDias.setText(cs+" citas");
		// Whatever day was selected before is dropped, because it may not exist in the new month.
		diaSelected(sinDias,"-1");
	}

	public void diaSelected(JTextPane day,String día)
	{
		// On the first call no pane is selected yet, so there is nothing to reset to white.
		if(this.selectedDay!=null)
		{
			selectedDay.setBackground(Color.white);
		}
		selectedDay=day;
		selectedDay.setBackground(Color.lightGray);
		// The day arrives as text. "-1" marks the unassigned pane, and any other number is used as
		// the key into the month's lists below.
		this.díaSeleccionado=Integer.parseInt(día);
		jTextAreaComments.setText("");
		// Rows are removed from the last one backwards. DefaultTableModel shifts the rows that
		// follow a removed row, so removing from the end keeps the remaining indices valid.
		int nrows= modelPC.getRowCount();
		while(nrows>0)
		{
			modelPC.removeRow(nrows-1);
			nrows--;
		}
		nrows= modelPCS.getRowCount();
		while(nrows>0)
		{
			modelPCS.removeRow(nrows-1);
			nrows--;
		}
		// Reads the month afresh from control, so the tables show the data as it is now, after any
		// dialog has changed it.
		Mes m = control.getMes((String) jListMese.getSelectedValue(),Integer.parseInt(añoSelector.getValue().toString()));
		
		// With the unassigned pane selected, the two tables show the month's citas without a day,
		// regular and special.
		if(this.díaSeleccionado==-1)
		{
			for(Cita c : m.getSinAsignarDía().values())
			{
				Vector<Object> row= new Vector<Object>();
				row.add(c.getNombre());
				row.add(c.getNumeroHistoria());
				modelPC.addRow(row);
			}
			for(Cita c : m.getSinAsignarDíaEspecial().values())
			{
				Vector<Object> row= new Vector<Object>();
				row.add(c.getNombre());
				row.add(c.getNumeroHistoria());
				modelPCS.addRow(row);
			}
		}
		else
		{
			// With a day selected, the list stored for that day number provides the assigned citas
			// for the first table and the special ones for the second.
			Lista l=m.getListas().get(díaSeleccionado);
			for(Cita c : l.getAsignados().values())
			{
				Vector<Object> row= new Vector<Object>();
				row.add(c.getNombre());
				row.add(c.getNumeroHistoria());
				modelPC.addRow(row);
			}
			for(Cita c : l.getEspeciales().values())
			{
				Vector<Object> row= new Vector<Object>();
				row.add(c.getNombre());
				row.add(c.getNumeroHistoria());
				modelPCS.addRow(row);
			}
		}
	}
	public void citaSelected(int nh) 
	{
		// Looks the cita up by history number in the shown month and takes the first match of the
		// search.
		Mes m = control.getMes((String) jListMese.getSelectedValue(),Integer.parseInt(añoSelector.getValue().toString()));
		Cita c=m.buscarCitaPorNH(nh).get(0).getC();
		String comm=c.getComment();
		int pref=c.getPreferencia();
		String pre="";
		// A code other than these three leaves the heading empty and shows just the comment.
		if(pref==Cita.DAIGUAL)
		{pre="Sin preferencias para ser citado.\n";}
		else if(pref==Cita.APRINCIPIOS)
		{pre="Preferencia para ser citado A PRINCIPIOS.\n";}
		else if(pref==Cita.AFINALES)
		{pre="Preferencia para ser citado A FINALES.\n";}
		// The preference heading and the comment are separated by a blank line: with APRINCIPIOS
		// and the comment "x" the area shows "Preferencia para ser citado A PRINCIPIOS.", an empty
		// line, then "x".
		jTextAreaComments.setText(pre+"\n"+comm);
	}
	
	public void crearCita(boolean especial)
	{
		int año=Integer.parseInt(añoSelector.getValue().toString());
		String mes=(String) jListMese.getSelectedValue();
		// A special cita needs a concrete day, so with the unassigned pane selected this only
		// shows a message and opens no dialog.
		if(this.díaSeleccionado==-1&&especial)
		{
			JOptionPane.showMessageDialog(jFrame, "Una cita especial no se puede crear sin seleccionar un día concreto. Intente seleccionar un día del calendario que haya consulta.","Ha ocurrido un pequeño error",JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			boolean conDia=true;
			// A regular cita created from the unassigned pane gets no day, and the dialog receives
			// conDia false together with the -1 day.
			if(this.díaSeleccionado==-1)
				conDia=false;
			JDCrearCita cc= new JDCrearCita(jFrame, control, año, mes,especial,conDia,díaSeleccionado);
			// setVisible blocks while the modal dialog is open, so the refresh below runs after
			// the user is done with it.
			cc.setModal(true);
			cc.setVisible(true);
			Mes m = control.getMes(mes, año);
			this.dias.updateMes(m);
			int cs=m.getSinAsignarDía().size()+m.getSinAsignarDíaEspecial().size();
			// One cita is written in the singular ("1 cita"); any other count, 0 included, uses
			// "citas". The other menu actions below keep the same wording rule.
			if(cs==1)
				sinDias.setText(cs+" cita");
			else
				sinDias.setText(cs+" citas");
			// Reselects the same pane and day so the tables show the data after the change.
			diaSelected(selectedDay, ""+díaSeleccionado);
		}
	}
	
	public void crearListas()
	{
		int año=Integer.parseInt(añoSelector.getValue().toString());
		String mes=(String) jListMese.getSelectedValue();
		Mes m = control.getMes(mes, año);
		// The dialog receives the month object itself, and the same object is handed to the day
		// grid once the dialog has closed.
		JDLists lc= new JDLists(jFrame, control, m);
		lc.setModal(true);
		lc.setVisible(true);
		this.dias.updateMes(m);
		int cs=m.getSinAsignarDía().size()+m.getSinAsignarDíaEspecial().size();
		if(cs==1)
			sinDias.setText(cs+" cita");
		else
			sinDias.setText(cs+" citas");
		diaSelected(selectedDay, ""+this.díaSeleccionado);
	}
	
	public void moverLista()
	{
		int año=Integer.parseInt(añoSelector.getValue().toString());
		String mes=(String) jListMese.getSelectedValue();
		Mes m = control.getMes(mes, año);
		// The month's lists are keyed by day, so with the unassigned pane selected (-1) or a day
		// without consultation there is no list and only an error is shown.
		Lista l= m.getListas().get(díaSeleccionado);
		if(l==null)
			this.showError(new Exception("Ha de seleccionar un día que haya consulta para canbiarlo."));
		else
		{
			JDMoverLista lc= new JDMoverLista(jFrame, control, m, l);
			lc.setModal(true);
			lc.setVisible(true);
			this.dias.updateMes(m);
			int cs=m.getSinAsignarDía().size()+m.getSinAsignarDíaEspecial().size();
			if(cs==1)
				this.sinDias.setText(cs+" cita");
			else
				this.sinDias.setText(cs+" citas");
			// After the move, the view goes back to the unassigned pane instead of staying on the
			// day the list was moved from.
			diaSelected(this.sinDias, "-1");
		}
	}
	
	public void cambiarMaxCitas()
	{
		int año=Integer.parseInt(añoSelector.getValue().toString());
		String mes=(String) jListMese.getSelectedValue();
		Mes m = control.getMes(mes, año);
		// Same rule as moverLista: the maximum can only be changed on a day that has a list.
		Lista l= m.getListas().get(díaSeleccionado);
		if(l==null)
			this.showError(new Exception("Ha de seleccionar un día que haya consulta para canbiarlo."));
		else
		{
			JDCambiarMaxLists lc= new JDCambiarMaxLists(jFrame, control, m, l);
			lc.setModal(true);
			lc.setVisible(true);
			this.dias.updateMes(m);
			int cs=m.getSinAsignarDía().size()+m.getSinAsignarDíaEspecial().size();
			if(cs==1)
				this.sinDias.setText(cs+" cita");
			else
				this.sinDias.setText(cs+" citas");
			// Stays on the same day so the tables reflect the new maximum.
			diaSelected(this.selectedDay, ""+this.díaSeleccionado);
		}
	}
	
	public void borrarLista()
	{
		int año=Integer.parseInt(añoSelector.getValue().toString());
		String mes=(String) jListMese.getSelectedValue();
		Mes m = control.getMes(mes, año);
		Lista l= m.getListas().get(díaSeleccionado);
		if(l==null)
			this.showError(new Exception("Ha de seleccionar un día que haya consulta para canbiarlo."));
		else
		{
			// The day is taken from the list itself. Nothing is refreshed when control reports
			// that the list was not deleted.
			boolean borrada=control.borrarLista(año, mes, l.getDia());
			if(borrada)
			{
				this.dias.updateMes(m);
				int cs=m.getSinAsignarDía().size()+m.getSinAsignarDíaEspecial().size();
				if(cs==1)
					this.sinDias.setText(cs+" cita");
				else
					this.sinDias.setText(cs+" citas");
				// The deleted day no longer has a list, so the selection returns to the unassigned
				// pane.
				diaSelected(this.sinDias, "-1");
			}
		}
	}
	
	public void asignarDiaACita()
	{
		boolean error=false;
		int año=Integer.parseInt(añoSelector.getValue().toString());
		String mes=(String) jListMese.getSelectedValue();
		Mes m = control.getMes(mes, año);
		// A day can only be assigned from the unassigned pane, where díaSeleccionado is -1; with a
		// concrete day selected only a message is shown.
		if(this.díaSeleccionado!=-1)
			JOptionPane.showMessageDialog(jFrame, "Para asignar un día a una cita sedebe seleccionar una cita sin día asignado.","Ha ocurrido un peque\u2013o error",JOptionPane.INFORMATION_MESSAGE);
		else
		{
			int nh=-1;
			// The regular table is checked first. Its listener clears the special table on
			// selection, so at most one table has a selected row.
			int sr=jTablePC.getSelectedRow();
			if(sr>=0)
				nh=(Integer) jTablePC.getModel().getValueAt(jTablePC.convertRowIndexToModel(sr), 1);
			else{
				sr=jTablePCS.getSelectedRow();
				if(sr>=0)
					nh=(Integer) jTablePCS.getModel().getValueAt(jTablePCS.convertRowIndexToModel(sr), 1);
				else
					{
						error=true;
						this.showError(new Exception("No hay ninguna cita seleccionada. Por favor, seleccione una cita de las tablas con los nœmeros de historia"));
				}
			}
			if(!error){
				// The history number read from the table row finds the cita in the shown month,
				// and the first match is handed to the assignment dialog.
				Cita c=m.buscarCitaPorNH(nh).get(0).getC();
				JDAsignarDia cc= new JDAsignarDia(jFrame, control, m,c);
				cc.setModal(true);
				cc.setVisible(true);
				this.dias.updateMes(m);
				int cs=m.getSinAsignarDía().size()+m.getSinAsignarDíaEspecial().size();
				if(cs==1)
					this.sinDias.setText(cs+" cita");
				else
					this.sinDias.setText(cs+" citas");
				diaSelected(selectedDay, ""+this.díaSeleccionado);
			}
		}
	}
	
	public void organizarCitas()
	{
		int año=Integer.parseInt(añoSelector.getValue().toString());
		String mes=(String) jListMese.getSelectedValue();
		// control organizes the assigned citas of the shown month and reports whether it did; the
		// view is refreshed only when it returns true.
		boolean organizado=control.oganizarAsignados(año, mes);
		if(organizado)
		{
			Mes m = control.getMes(mes, año);
			dias.updateMes(m);
			int cs=m.getSinAsignarDía().size()+m.getSinAsignarDíaEspecial().size();
			if(cs==1)
				this.sinDias.setText(cs+" cita");
			else
				this.sinDias.setText(cs+" citas");
			diaSelected(selectedDay, ""+this.díaSeleccionado);
		}
	}
	
	public void borrarCita()
	{
		int año=Integer.parseInt(añoSelector.getValue().toString());
		String mes=(String) jListMese.getSelectedValue();
		Mes m = control.getMes(mes, año);
		// especial records which table held the selection: false for the regular table, true for
		// the special one. Control receives it together with the selected day to find the cita.
		boolean especial=true;
		boolean error=false;
		int nh=-1;
		int sr=jTablePC.getSelectedRow();
		if(sr>=0)
		{
			nh=(Integer) jTablePC.getModel().getValueAt(jTablePC.convertRowIndexToModel(sr), 1);
			especial=false;
		}
		else{
			sr=jTablePCS.getSelectedRow();
			if(sr>=0)
			{
				nh=(Integer) jTablePCS.getModel().getValueAt(jTablePCS.convertRowIndexToModel(sr), 1);
				especial=true;
			}
			else
			{
				this.showError(new Exception("No hay ninguna cita seleccionada. Por favor, seleccione una cita de las tablas con los nœmeros de historia"));
				error=true;
			}
		}
		if(!error)
		{
			// Nothing is refreshed when control reports that nothing was deleted.
			boolean borrada=control.borrarCita(mes, año, nh, especial, díaSeleccionado);
			if(borrada)
			{
				this.dias.updateMes(m);
				int cs=m.getSinAsignarDía().size()+m.getSinAsignarDíaEspecial().size();
				if(cs==1)
					this.sinDias.setText(cs+" cita");
				else
					this.sinDias.setText(cs+" citas");
				diaSelected(selectedDay, ""+this.díaSeleccionado);
			}
		}
	}
	
	public void buscarCitas()
	{
		// Search runs across the database through its own modal dialog. Afterwards the shown month
		// is re-read in case the dialog changed any cita.
		JDBuscarCitas bc= new JDBuscarCitas(jFrame, control);
		bc.setModal(true);
		bc.setVisible(true);
		int año=Integer.parseInt(añoSelector.getValue().toString());
		String mes=(String) jListMese.getSelectedValue();
		Mes m = control.getMes(mes, año);
		this.dias.updateMes(m);
		int cs=m.getSinAsignarDía().size()+m.getSinAsignarDíaEspecial().size();
		if(cs==1)
			this.sinDias.setText(cs+" cita");
		else
			this.sinDias.setText(cs+" citas");
		diaSelected(selectedDay, ""+this.díaSeleccionado);
	}
	
	public void preferencias()
	{
		// Opens the modal configuration dialog with the same control; nothing in this window is
		// refreshed afterwards.
		JDConfiguration jdc=new JDConfiguration(jFrame, control);
		jdc.setModal(true);
		jdc.setVisible(true);
	}

	public void nuevaDataBase() 
	{
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// The filter only limits which files the chooser lists; the typed name is checked
		// separately below.
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de tipo CitasMed","citasMed");
		fc.setFileFilter(filter);
		int seleccion=fc.showSaveDialog(jFrame);
		if(seleccion==JFileChooser.APPROVE_OPTION)
		{
			File fichero=fc.getSelectedFile();
			// Adds the extension when the typed name lacks it, so "agenda" is saved as
			// "agenda.citasMed", while "agenda.citasMed" stays as it is.
			if(!fichero.getAbsolutePath().endsWith(".citasMed"))
				fichero=new File(fichero.getAbsolutePath()+".citasMed");
			// The title changes only if control.nuevaDataBase returns without throwing; when it
			// throws, the window keeps its old title and shows nothing.
			try {
				control.nuevaDataBase(fichero);
				cambiarNombreDataBase();
			} catch (Exception e) {
			}
		}
	}

	public void cambiarDataBase() 
	{
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de tipo CitasMed","citasMed");
		fc.setFileFilter(filter);
		// Unlike nuevaDataBase, the chosen file is passed to control as picked, without adding the
		// extension.
		int seleccion=fc.showOpenDialog(jFrame);
		if(seleccion==JFileChooser.APPROVE_OPTION)
		{
			File fichero=fc.getSelectedFile();
			try {
				control.cambiarDataBase(fichero);
				cambiarNombreDataBase();
			} catch (Exception e) {
			}
		}
	}
	
	public void cerrarApp()
	{
		try {			
			// Saving comes first; close and exit only run when the save does not throw an
			// IOException.
			control.guardarDataBase();
			control.cerrarApplicacion();
			System.exit(0);
		}
		catch (IOException e1) {
			// With an options array, showOptionDialog returns the index of the button pressed.
			// "Si" is index 0, which equals JOptionPane.OK_OPTION, so only that button exits; "No"
			// returns 1, and closing the dialog returns CLOSED_OPTION (-1), both of which leave
			// the window open.
			int op= JOptionPane.showOptionDialog(jFrame,
	    		    "La base de datos no se ha podido guardar correctamente antes de cerrar."+
	    		    "\n"+
	    		    "\u00c0Desea cerrar la apliaci\u2014n sin guardar los cambios no guardados?",
	    		    "Ha ocurrido un peque\u2013o error al guardar la base de datos",
	    		    JOptionPane.OK_OPTION, JOptionPane.QUESTION_MESSAGE,
	    		    null, new Object[] {"Si", "No"}, null);
			if(op==JOptionPane.OK_OPTION)
				System.exit(0);
		}
	}
	
	public void imprimirMes()
	{
		int año=Integer.parseInt(añoSelector.getValue().toString());
		String mes=(String) jListMese.getSelectedValue();
		// Prints the whole shown month; no day needs to be selected.
		JDPrint jdp= new JDPrint(jFrame, control, mes, año);
		jdp.setModal(true);
		jdp.setVisible(true);
	}
	
	public void imprimirDia()
	{
		int año=Integer.parseInt(añoSelector.getValue().toString());
		String mes=(String) jListMese.getSelectedValue();
		Mes m=control.getMes(mes, año);
		// Only a day that has a list can be printed, so with the unassigned pane selected the
		// error is shown instead.
		Lista l=m.getListas().get(this.díaSeleccionado);
		if(l==null)
			this.showError(new Exception("Ha de seleccionar un día que haya consulta para imprimirlo."));
		else
		{
			JDPrint jdp= new JDPrint(jFrame, control, mes, año, l);
			jdp.setModal(true);
			jdp.setVisible(true);
		}
	}
	
	 private void cambiarNombreDataBase() 
	 {
		 // Repeats the title logic of getJFrame for the database control now uses, keeping only
		 // the file name after the last slash or backslash.
		 String dataBase= control.getPathDBCitas();
	     dataBase= dataBase.replace("\\", "/");
	     String[] dataBaseName= dataBase.split("/");
	     String name= dataBaseName[dataBaseName.length-1];
	     jFrame.setTitle("CitasMed - base de datos de citas: "+name);
	 }
}
