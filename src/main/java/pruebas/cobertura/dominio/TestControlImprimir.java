/*
 * Checks that Control's day and month printing report success with the printer job classes
 * replaced by mocks, on the same stubbed persistence data as InitialTests. setUp builds an A4 page
 * with 25 mm margins on each side in portrait orientation, held in pf for both tests.
 */
package pruebas.cobertura.dominio;

import com.jrefinery.report.util.PageFormatFactory;

import dominio.Control;
import dominio.Lista;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.util.Calendar;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;
import pruebas.cobertura.WPrinterJobMy;
import pruebas.cobertura.WPrinterJobMy2;

import sun.awt.windows.WPrinterJob;
import sun.print.RasterPrinterJob;

public class TestControlImprimir extends TestCase {
	Control c;
	VentanaStub v;

	public void setUp() {
		c = null;
		v = null;
		pf = null;

		WPrinterJobMy2 mpj = new WPrinterJobMy2();
		// RasterPrinterJob is mocked with one instance and its Windows subclass WPrinterJob with
		// another; tearDown undoes both.
		Mockit.setUpMock(RasterPrinterJob.class, mpj);
		Mockit.setUpMock(WPrinterJob.class, new WPrinterJobMy());

		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
		Mockit.setUpMock(Calendar.class, MyCalendar.class);

		v = new VentanaStub();
		c = new Control(v);

		PageFormatFactory pff = PageFormatFactory.getInstance();
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		pff.setBordersMm(paper, 25, 25, 25, 25);
		// Orientation 1 is PageFormat.PORTRAIT.
		pf = pff.createPageFormat(paper, 1);

	}

	public void tearDown() {
		Mockit.tearDownMocks(Persistencia.class);
		Mockit.tearDownMocks(Calendar.class);
		Mockit.tearDownMocks(WPrinterJob.class);
		Mockit.tearDownMocks(RasterPrinterJob.class);
	}

	/**
	 * Declared after setUp but, as a field, still set there before each test runs.
	 */
	private PageFormat pf;

	public void testImprimirDia() {
		// Prints day 15's list of Enero 2011, taken from the month's lists.
		boolean r = c.imprimirDia("Enero", 2011, 2, true, pf, (Lista) c.getMes(
				"Enero", 2011).getListas().get(new Integer(15)));
		assertTrue(r);
	}

	public void testImprimirMes() {

		// Removes day 14's list first, so the month printed holds only day 15's list.
		c.borrarLista(2011, "Enero", 14);
		boolean r = c.imprimirMes("Enero", 2011, 2, true, pf);
		assertTrue(r);
	}

}
