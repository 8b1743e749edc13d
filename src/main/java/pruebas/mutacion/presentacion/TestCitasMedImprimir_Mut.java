/*
 * Drives the main CitasMEd window through its "Imprimir" menu for January 2011 and checks what
 * reaches the printer. setUp redirects Persistencia and Calendar to stub classes through JMockit,
 * then builds a Control on a VentanaStub. Each test also redirects WPrinterJob and
 * RasterPrinterJob, so printing lands in a WPrinterJobMy3 whose field b reports the page count and
 * the printables. The test then takes the first page's Printer, reads its report processor by
 * reflection, and checks the row count and the page header. tearDown removes all four mocks so
 * that later tests get the real classes.
 */
package pruebas.mutacion.presentacion;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.targets.pageable.PageableReportProcessor;

import dominio.Control;
import dominio.Printer;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.Calendar;

import javax.swing.JFrame;
import javax.swing.table.TableModel;

import mockit.Mockit;

import org.uispec4j.MenuItem;
import org.uispec4j.Panel;
import org.uispec4j.Trigger;
import org.uispec4j.UISpecTestCase;
import org.uispec4j.Window;
import org.uispec4j.finder.ComponentMatcher;
import org.uispec4j.interception.WindowHandler;
import org.uispec4j.interception.WindowInterceptor;

import persistencia.Persistencia;

import presentacion.CitasMEd;
import presentacion.JDiasComponent;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;
import pruebas.cobertura.WPrinterJobMy;
import pruebas.cobertura.WPrinterJobMy3;
import pruebas.cobertura.presentacion.TestCitasMed;

import sun.awt.windows.WPrinterJob;
import sun.print.RasterPrinterJob;

public class TestCitasMedImprimir_Mut extends UISpecTestCase {
	public Control c;
	public VentanaStub v;

	public void setUp() throws Exception {
		super.setUp();
		// The mocks are installed before the Control is constructed, so any persistence or
		// calendar use during construction already sees the stubs.
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
		Mockit.setUpMock(Calendar.class, MyCalendar.class);
		c = null;
		v = null;
		v = new VentanaStub();
		c = new Control(v);
	}

	public void tearDown() throws Exception {
		// The printer-job mocks are only set up inside the tests. Removing them here keeps a print
		// mock from leaking into the next test, even when a test stops midway.
		Mockit.tearDownMocks(new Class[] { Persistencia.class });
		Mockit.tearDownMocks(new Class[] { Calendar.class });
		Mockit.tearDownMocks(new Class[] { WPrinterJob.class });
		Mockit.tearDownMocks(new Class[] { RasterPrinterJob.class });
		super.tearDown();
	}

	// ImprimirMes A\u00f1o Positivo
	public void testMenusImprimir() {
		// mpj is kept so the test can read mpj.b after the dialog closes; the WPrinterJobMy
		// instance is not kept because nothing is checked on it.
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class, new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class, mpj);
		// The window and the Control refer to each other: the Control is built with the window,
		// and setControl links it back before the frame is shown.
		CitasMEd cm = new CitasMEd();
		Control c = new Control(cm);
		cm.setControl(c);
		JFrame jf = TestCitasMed.getFrame(cm);
		Window p = new Window(jf);
		// Seleccionamos Enero 2011 y las listas correspondientes
		p.getSpinner().setValue(2011);
		p.getListBox().selectIndex(0);
		// Seleccionamos Imprimir -> Imprimir mes
		MenuItem m = p.getMenuBar().getMenu("Imprimir");
		MenuItem mp = m.getSubMenu("Imprimir mes");
		// E imprimimos con nuestro propio PrinterJob
		WindowInterceptor.init(mp.triggerClick()).process(
				new WindowHandler() {
					public Trigger process(Window window) {
						return window.getButton("Imprimir")
								.triggerClick();
					}
				}).run();
		// Vemos que haya solo 3 paginas
		assertTrue(mpj.b.getNumberOfPages() == 3);
		// Obtenemos la primera pagina
		Printer print = (Printer) mpj.b.getPrintable(0);
		try {
			// The report processor sits in a private field named prp, so it is reached by
			// reflection, and setAccessible lifts the access check.
			Field f = print.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f
					.get(print);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			// Any exception in this block, such as a failed reflective lookup, fails the test.
			assertTrue(data.getRowCount() == 8);
			// The header's first element must read "Enero de 2011", which shows that the spinner
			// year and the list selection reached the report.
			assertTrue(reporte.getPageHeader().getElement(0)
					.getDataSource().getValue().equals("Enero de 2011"));
		} catch (Exception e) {
			fail(e.getMessage());
		}
		// The month still has 2 lists after printing, so printing did not add or remove lists.
		assertTrue(c.getMes("Enero", 2011).getListas().size() == 2);
	}

	// ImprimirDia A\u00f1o Positivo
	public void testMenusImprimirDia() {
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class, new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class, mpj);
		CitasMEd cm = new CitasMEd();
		Control c = new Control(cm);
		cm.setControl(c);
		JFrame jf = TestCitasMed.getFrame(cm);
		Window p = new Window(jf);
		p.getSpinner().setValue(2011);
		p.getListBox().selectIndex(0);
		// Seleccionamos el 42
		Panel p2 = p.getPanel(new ComponentMatcher() {
			public boolean matches(Component arg0) {
				boolean ret = false;
				if (arg0 instanceof JDiasComponent) {
					ret = true;
				}
				return ret;
			}
		});
		JDiasComponent jdc = (JDiasComponent) p2.getAwtComponent();
		jdc.selectDia("42");
		// Seleccionamos Imprimir -> Imprimir d\u00eda
		MenuItem m = p.getMenuBar().getMenu("Imprimir");
		MenuItem mp = m.getSubMenu("Imprimir d\u00eda");
		// E imprimimos con nuestro propio PrinterJob
		WindowInterceptor.init(mp.triggerClick()).process(
				new WindowHandler() {
					public Trigger process(Window window) {
						return window.getButton("Imprimir")
								.triggerClick();
					}
				}).run();
		// Printing a single day must give one page, against three for the whole month.
		assertTrue(mpj.b.getNumberOfPages() == 1);
		// Obtenemos la primera pagina
		Printer print = (Printer) mpj.b.getPrintable(0);
		try {
			Field f = print.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f
					.get(print);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			// A day print carries a single data row, while the month print above has eight.
			assertTrue(data.getRowCount() == 1);
			assertTrue(reporte.getPageHeader().getElement(0)
					.getDataSource().getValue().equals("Enero de 2011"));
		} catch (Exception e) {
			fail(e.getMessage());
		}
		assertTrue(c.getMes("Enero", 2011).getListas().size() == 2);
	}

}
