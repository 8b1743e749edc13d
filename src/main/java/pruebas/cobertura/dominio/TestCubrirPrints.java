/*
 * Drives Control's printing of a day and of a month without a real printer or real data. setUp
 * replaces the printer job classes, Persistencia and Calendar with test doubles through Mockit,
 * then builds a Control over a VentanaStub. It also builds an A4 portrait page with 25 mm borders,
 * which each test passes in. tearDown removes the Persistencia and Calendar mocks.
 */
package pruebas.cobertura.dominio;

import com.jrefinery.report.util.PageFormatFactory;

import dominio.Control;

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
import pruebas.cobertura.WPrinterJobMy3;

import sun.awt.windows.WPrinterJob;
import sun.print.RasterPrinterJob;

public class TestCubrirPrints extends TestCase{

	Control c = null;
	VentanaStub v = null;
	private PageFormat pf = null;
	
	public void setUp(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		// The mocks are installed before the Control is created, so any persistence or calendar
		// call its constructor makes hits the stubs.
		Mockit.setUpMock(RasterPrinterJob.class, mpj);
		Mockit.setUpMock(WPrinterJob.class, new WPrinterJobMy());
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
		Mockit.setUpMock(Calendar.class, MyCalendar.class);
		v = new VentanaStub();
		c = new Control(v);
		PageFormatFactory pff = PageFormatFactory.getInstance();
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		pff.setBordersMm(paper, 25, 25, 25, 25);
		pf = pff.createPageFormat(paper,PageFormat.PORTRAIT);
	}
	public void tearDown(){
		Mockit.tearDownMocks(Persistencia.class);		
		Mockit.tearDownMocks(Calendar.class);
	}
	public void testImprimirDia(){
		// Prints the list at index 5 of January 2011, as loaded from the stubbed persistence; the
		// boolean result must be true.
		boolean r = c.imprimirDia("Enero", 2011, 2, true, pf, c.getMes("Enero", 2011).getListas().get(5));
		assertTrue(r);
	}
	
	public void testImprimirMes(){
		boolean r = c.imprimirMes("Enero", 2011, 2, true, pf);
		assertTrue(r);
	}
	public void testImprimirMesOptions(){
		// Prints the same month with the second and fourth arguments changed to 1 and false;
		// printing must still report success.
		boolean r = c.imprimirMes("Enero", 2011, 1, false, pf);
		assertTrue(r);
	}
}
