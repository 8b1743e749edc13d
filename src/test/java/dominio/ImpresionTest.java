/*
 * Builds, through reflection, the report that the private ReportePrinter.createReports makes for
 * the month set up here, then checks how Printer splits it into pages and draws it, and which rows
 * each print option selects. The month has one undated appointment, a normal one on day 5 with a
 * comment long enough to wrap, and a special one on day 20, so every option has something to show.
 */
package dominio;

import static dominio.Entorno.AÑO;
import static dominio.Entorno.MES;
import static dominio.Entorno.listas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.util.PageFormatFactory;

import dominio.reportes.ReportePrinter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;

/**
 * Printing as Control.imprimirMes/imprimirDia do it, short of the printer dialog: the report that
 * ReportePrinter builds, laid out in pages and drawn by dominio.Printer.
 */
public class ImpresionTest {

	private Control c;
	private PageFormat pf;

	@Before
	public void setUp() throws Exception {
		Entorno.baseDeDatos("impresion.citasMed", 24);
		c = new Control(new Entorno());
		c.crearListas(AÑO, MES, listas(3, 5, 20));
		c.addCitaSinFecha(1, "Marta", "llamar antes", 0, AÑO, MES);
		c.addCitaConFecha(2, "Ana Garcia", "un comentario largo que no cabe en una sola linea de la columna", 0,
				AÑO, MES, 5);
		c.addCitaEspecial(3, "Eva", "", 0, AÑO, MES, 20);
		// as JDPrint: A4 with borders of 25 mm
		PageFormatFactory pff = PageFormatFactory.getInstance();
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		pff.setBordersMm(paper, 25, 25, 25, 25);
		pf = pff.createPageFormat(paper, PageFormat.PORTRAIT);
	}

	/**
	 * Arguments follow createReports: month, a CITAS_* option, a flag passed as true, the page
	 * format, and one Lista or null for the whole month.
	 */
	private JFreeReport informe(int citas, Lista dia) throws Exception {
		Method m = ReportePrinter.class.getDeclaredMethod("createReports", Mes.class, int.class, boolean.class,
				PageFormat.class, Lista.class);
		m.setAccessible(true);
		return (JFreeReport) m.invoke(new ReportePrinter(c), c.getMes(MES, AÑO), citas, true, pf, dia);
	}

	@Test
	public void elMesSeImprimeConUnaPaginaPorDia() throws Exception {
		// One page each for the undated appointments, day 5 and day 20.
		Printer p = new Printer(informe(Control.CITAS_TODAS, null), pf);
		assertEquals(3, p.getNPages());

		// A4 is 595 by 842 points and 25 mm is about 71 points, so anything drawn must lie within
		// 70 to 525 across and 70 to 772 down.
		BufferedImage img = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 595, 842);
		assertEquals(Printable.PAGE_EXISTS, p.print(g, pf, 1));
		// Page indexes start at zero, so with 3 pages index 3 does not exist.
		assertEquals(Printable.NO_SUCH_PAGE, p.print(g, pf, 3));
		int dibujados = 0;
		for (int x = 0; x < 595; x++) {
			for (int y = 0; y < 842; y++) {
				if (img.getRGB(x, y) != Color.white.getRGB()) {
					assertTrue("drawn inside the borders", x >= 70 && x <= 525 && y >= 70 && y <= 772);
					dibujados++;
				}
			}
		}
		assertTrue(dibujados > 500);
	}

	@Test
	public void lasOpcionesEligenLasCitasNormalesLasEspecialesOUnDia() throws Exception {
		// The normal option leaves out day 20, which holds only a special.
		assertEquals("undated and day 5", 2, new Printer(informe(Control.CITAS_NORMALES, null), pf).getNPages());
		JFreeReport especiales = informe(Control.CITAS_ESPECIALES, null);
		assertEquals(1, especiales.getData().getRowCount());
		// Column 2 holds the history number as text and column 1 the name.
		assertEquals("3", especiales.getData().getValueAt(0, 2));
		JFreeReport dia = informe(Control.CITAS_TODAS, c.getMes(MES, AÑO).getListas().get(5));
		assertEquals(1, dia.getData().getRowCount());
		assertEquals("Ana Garcia", dia.getData().getValueAt(0, 1));
	}
}
