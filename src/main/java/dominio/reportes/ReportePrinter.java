/*
 * Prints a month's appointments as a report grouped by day. imprimirMes gets the month from
 * Control, and createReports turns the month, or a single list, into table rows of five strings.
 * createReport then lays those rows out as a JFreeReport. The finished report goes to a Printer,
 * which is added to a Book once for each page it reports, and that Book is sent through the system
 * print dialog.
 */
package dominio.reportes;

import com.jrefinery.report.ElementAlignment;
import com.jrefinery.report.Group;
import com.jrefinery.report.GroupFooter;
import com.jrefinery.report.GroupHeader;
import com.jrefinery.report.ItemFactory;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ShapeElement;
import com.jrefinery.report.TextElement;
import com.jrefinery.report.targets.style.ElementStyleSheet;

import dominio.Cita;
import dominio.Control;
import dominio.Lista;
import dominio.Mes;
import dominio.Printer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ReportePrinter {
	/**
	 * Holds the months; imprimirMes asks it for the Mes that matches the name and year.
	 */
	private Control c;

	public ReportePrinter(Control c) {
		super();
		this.c = c;
	}

	/**
	 * Returns false only when Control has no such month. A cancelled dialog or a PrinterException
	 * still returns true.
	 */
	public boolean imprimirMes(String mes, int año, int citasOption, boolean printComments, PageFormat pf, Lista l) {
		boolean retorno = true;
		Mes m = c.getMes(mes, año);
		if (m != null) {
			PrinterJob printerjob = PrinterJob.getPrinterJob();
			// The report is built before the Printer because the Printer needs it to count its
			// pages.
			JFreeReport jfreereport = createReports(m, citasOption, printComments, pf, l);
			Book book = new Book();
			try {
				Printer printer = new Printer(jfreereport, pf);
				int i = printer.getNPages();
				// create book
				for (int j = 0; j < i; j++) {
					// The same Printer is appended once per page, so the job asks it for pages 0
					// to i-1; if i is zero the book is empty.
					book.append(printer, pf);
				}
				// set Pageable
				printerjob.setPageable(book);
				// printDialog returns false when the user cancels, and then nothing is printed.
				if (printerjob.printDialog())
					printerjob.print();
			} catch (PrinterException printerexception) {
				// A print failure is only logged to stderr, and the caller cannot tell it apart
				// from success.
				printerexception.printStackTrace();
			}
		} else
			retorno = false;
		return retorno;
	}

	/**
	 * opCitas is Control.CITAS_NORMALES, CITAS_ESPECIALES or CITAS_TODAS; any other value yields an
	 * empty report. A null lista reports the whole month.
	 */
	private JFreeReport createReports(Mes m, int opCitas, boolean com, PageFormat pf, Lista lista) {
		// Each row holds five strings in the order of columnas: day, name, history number, comment
		// and the special marker.
		Vector<String[]> datosV = new Vector<String[]>();
		if (lista == null) {
			if (opCitas == Control.CITAS_NORMALES || opCitas == Control.CITAS_TODAS)
				for (Cita c : m.getSinAsignarDía().values()) {
					String[] s = new String[5];
					s[0] = "Sin d’a";
					s[1] = c.getNombre();
					s[2] = c.getNumeroHistoria() + "";
					s[3] = c.getComment();
					s[4] = "";
					datosV.add(s);
				}
			if (opCitas == Control.CITAS_ESPECIALES || opCitas == Control.CITAS_TODAS)
				for (Cita c : m.getSinAsignarDíaEspecial().values()) {
					String[] s = new String[5];
					s[0] = "Sin d’a";
					s[1] = c.getNombre();
					s[2] = c.getNumeroHistoria() + "";
					s[3] = c.getComment();
					s[4] = "Cita especial";
					datosV.add(s);
				}
			// Sorting the keys lists the days in ascending order whatever order the map uses, for
			// example keys {12, 3, 7} print as 3, 7, 12.
			Vector<Integer> keys = new Vector<Integer>();
			keys.addAll(m.getListas().keySet());
			Collections.sort(keys);
			for (int k : keys) {
				Lista l = m.getListas().get(k);
				// A key that maps to null is skipped rather than failing.
				if (l != null) {
					// For each day, the normal citas come before the special ones, so all rows of
					// a day stay adjacent for grouping.
					if (opCitas == Control.CITAS_NORMALES || opCitas == Control.CITAS_TODAS)
						for (Cita c : l.getAsignados().values()) {
							String[] s = new String[5];
							s[0] = l.getDia() + "";
							s[1] = c.getNombre();
							s[2] = c.getNumeroHistoria() + "";
							s[3] = c.getComment();
							s[4] = "";
							datosV.add(s);
						}
					if (opCitas == Control.CITAS_ESPECIALES || opCitas == Control.CITAS_TODAS)
						for (Cita c : l.getEspeciales().values()) {
							String[] s = new String[5];
							s[0] = l.getDia() + "";
							s[1] = c.getNombre();
							s[2] = c.getNumeroHistoria() + "";
							s[3] = c.getComment();
							s[4] = "Cita especial";
							datosV.add(s);
						}
				}
			}
		} else {
			// Only the given list's rows are printed, but the title still comes from m.
			if (opCitas == Control.CITAS_NORMALES || opCitas == Control.CITAS_TODAS)
				for (Cita c : lista.getAsignados().values()) {
					String[] s = new String[5];
					s[0] = lista.getDia() + "";
					s[1] = c.getNombre();
					s[2] = c.getNumeroHistoria() + "";
					s[3] = c.getComment();
					s[4] = "";
					datosV.add(s);
				}
			if (opCitas == Control.CITAS_ESPECIALES || opCitas == Control.CITAS_TODAS)
				for (Cita c : lista.getEspeciales().values()) {
					String[] s = new String[5];
					s[0] = lista.getDia() + "";
					s[1] = c.getNombre();
					s[2] = c.getNumeroHistoria() + "";
					s[3] = c.getComment();
					s[4] = "Cita especial";
					datosV.add(s);
				}
		}
		String[] columnas = { "dia", "nombre", "nh", "comentarios", "especial" };
		// The rows are copied into an array for DefaultTableModel's array constructor, and the
		// column names become the field names the report reads.
		String[][] datos = new String[datosV.size()][];
		for (int i = 0; i < datosV.size(); i++) {
			datos[i] = datosV.get(i);
		}
		DefaultTableModel model = new DefaultTableModel(datos, columnas);
		return createReport(model, m.getMes(), m.getAño(), com, pf);
	}

	public JFreeReport createReport(DefaultTableModel model, String mes, int año, boolean comments, PageFormat pf) {
		JFreeReport jfreereport = new JFreeReport();
		jfreereport.setName("Reporte de " + mes + " de " + año + ".");

		Font fph = new Font("", Font.BOLD, 14), fph2 = new Font("", Font.PLAIN, 12),
				fgh2 = new Font("", Font.BOLD, 8), fdl = new Font("", Font.PLAIN, 8),
				fc = new Font("", Font.ITALIC, 8), fdia = new Font("", Font.BOLD, 12);
		// The history-number width is the length of the 18-character label times 4.5, which is 81
		// points.
		double anchoPagina = pf.getWidth(), anchoN, anchoNH = "Nœmero de historia".length() * 4.5,
				anchoC;
		if (comments) {
			// For a 612-point page the name width is max(265.5, 200) = 265.5, and the comments get
			// 612 - 346.5 = 265.5. On a 400-point page the name width is clamped up to 200, which
			// leaves 119 for comments.
			anchoN = Math.max((anchoPagina - anchoNH) / 2, 200);
			anchoC = anchoPagina - (anchoNH + anchoN);
		} else {
			// Without comments, the name column takes the rest of the page width and no comments
			// column is added.
			anchoN = anchoPagina - anchoNH;
			anchoC = 0;
		}

		// Cabecera
		TextElement lph = ItemFactory.createLabelElement("lph", new Rectangle2D.Double(0, 0, 500, 15), Color.black,
				ElementAlignment.LEFT.getOldAlignment(), fph, mes + " de " + año);
		jfreereport.getPageHeader().addElement(lph);
		// A rule at y = 16 underlines the title on every page.
		ShapeElement linea = ItemFactory.createLineShapeElement("linea", Color.black, new BasicStroke(1f),
				new Line2D.Double(0, 16, anchoPagina, 16));
		jfreereport.getPageHeader().addElement(linea);

		GroupHeader gh = ItemFactory.createGroupHeader(20, null, Color.black, true);
		GroupFooter gf = ItemFactory.createGroupFooter(20, null, Color.black);
		ArrayList<String> colums = new ArrayList<String>();
		colums.add("dia");
		// Grouping on "dia" starts a new header, with the day and the column titles, each time the
		// day value changes. This is why createReports keeps each day's rows together.
		Group group = ItemFactory.createGroup("grupo", colums, gf, gh);
		jfreereport.addGroup(group);
		// A thin line is drawn at the top of every row as a separator.
		ShapeElement lineData = ItemFactory.createLineShapeElement("lineData", Color.black, new BasicStroke(0.2f),
				new Line2D.Double(0, 0, anchoPagina, 0));
		jfreereport.getItemBand().addElement(lineData);

		// Nombres columnas
		TextElement labelNombre = ItemFactory.createLabelElement("lN", new Rectangle2D.Double(85, 20, anchoN, 20),
				Color.black, ElementAlignment.LEFT.getOldAlignment(), fgh2, "Nombre");
		gh.addElement(labelNombre);
		TextElement campoNombre = ItemFactory.createStringElement("nombres", new Rectangle2D.Double(85, 5, anchoN, 20), Color.black,
				ElementAlignment.LEFT.getOldAlignment(), fdl, "", "nombre");
		// With dynamic height, a long name wraps and makes its row taller instead of being cut
		// off.
		campoNombre.getStyle().setBooleanStyleProperty(ElementStyleSheet.DYNAMIC_HEIGHT, true);
		jfreereport.getItemBand().addElement(campoNombre);

		TextElement labelNh = ItemFactory.createLabelElement("lNh", new Rectangle2D.Double(0, 20, anchoNH, 20), Color.black,
				ElementAlignment.LEFT.getOldAlignment(), fgh2, "Nœmero de Historia");
		gh.addElement(labelNh);
		// The field reads the "nh" column, and the x of 5 indents it slightly from its label.
		TextElement campoNh = ItemFactory.createStringElement("T2", new Rectangle2D.Double(5, 5, anchoNH, 20), Color.black,
				ElementAlignment.LEFT.getOldAlignment(), fdl, "", "nh");
		jfreereport.getItemBand().addElement(campoNh);

		if (comments) {
			// The comments column starts where the name column, at x 85, ends.
			TextElement labelC = ItemFactory.createLabelElement("lC", new Rectangle2D.Double(85 + anchoN, 20, anchoC, 20),
					Color.black, ElementAlignment.LEFT.getOldAlignment(), fgh2, "Comentarios");
			gh.addElement(labelC);
			TextElement campoC = ItemFactory.createStringElement("T3", new Rectangle2D.Double(85 + anchoN, 5, anchoC, 20), Color.black,
					ElementAlignment.LEFT.getOldAlignment(), fc, "", "comentarios");
			campoC.getStyle().setBooleanStyleProperty(ElementStyleSheet.DYNAMIC_HEIGHT, true);
			jfreereport.getItemBand().addElement(campoC);
		}
		// The label width is the text length times 6, and the day value field starts right where
		// the label ends.
		String textoDia = "D’a  ";
		gh.addElement(ItemFactory.createLabelElement("L1", new Rectangle2D.Double(0, 5, textoDia.length() * 6, 25),
				Color.black, ElementAlignment.RIGHT.getOldAlignment(), fdia, textoDia));
		gh.addElement(ItemFactory.createStringElement("dia", new Rectangle2D.Double(textoDia.length() * 6, 5, 100, 25),
				Color.black, ElementAlignment.LEFT.getOldAlignment(), fdia, "", "dia"));

		// The data is attached last, and the field names above must match the model's column
		// names.
		jfreereport.setData(model);
		return jfreereport;
	}
}
