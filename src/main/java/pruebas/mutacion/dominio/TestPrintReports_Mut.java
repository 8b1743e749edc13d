/*
 * Prints the January 2011 month through ReportePrinter with JMockit fakes in place of the printer
 * job classes, then checks what reached the fake printer. setUp mocks persistence and Calendar and
 * builds a fresh Control. Each test installs a WPrinterJobMy instance for WPrinterJob and keeps
 * the WPrinterJobMy3 instance it installs for RasterPrinterJob, so it can read back the printed
 * pages. From page 0's Printer it takes the private prp field by reflection and checks that the
 * report's data table has no rows. Tests vary imprimirMes's third argument among -1, -2 and 3, and
 * pass either the month's first Lista or null after adding a Cita to the special map.
 */
package pruebas.mutacion.dominio;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.targets.pageable.PageableReportProcessor;
import com.jrefinery.report.util.PageFormatFactory;

import dominio.Cita;
import dominio.Control;
import dominio.Lista;
import dominio.Printer;
import dominio.reportes.ReportePrinter;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.lang.reflect.Field;
import java.util.Calendar;

import javax.swing.table.TableModel;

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

public class TestPrintReports_Mut extends TestCase {
	/**
	 * Both are rebuilt in setUp, so no test sees another test's Control or window stub.
	 */
	Control c;
	VentanaStub v;
	
	/**
	 * The mocks go in before Control is constructed, so construction already uses the stub
	 * persistence and the fake calendar.
	 */
	public void setUp() {
		Mockit.setUpMock(Persistencia.class,PersistenciaStubsInterface.class);
		Mockit.setUpMock(Calendar.class,MyCalendar.class);
		c=null;
		v=null;
		v=new VentanaStub();
		c=new Control(v);		
	}
		
	/**
	 * Removes all four redefinitions, including the two printer job mocks that the tests install
	 * themselves.
	 */
	public void tearDown(){		
		Mockit.tearDownMocks(new Class[]{Persistencia.class});
		Mockit.tearDownMocks(new Class[]{Calendar.class});
		Mockit.tearDownMocks(new Class[]{WPrinterJob.class});
		Mockit.tearDownMocks(new Class[]{RasterPrinterJob.class});
	}

	
	/**
	 * Third argument -1, with the first element of the month's getListas enumeration as the list;
	 * nextElement throws NoSuchElementException if the stubbed month has no lists.
	 */
	public void testPrintOpcionesCitas(){
		WPrinterJobMy3 mpj=new WPrinterJobMy3();
		// Instances are passed rather than classes; mpj stays referenced so the assertions can
		// read its state after printing.
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);
		
		ReportePrinter rp = new ReportePrinter(c);
		
		// The report layout is A4 in portrait orientation, with a 25 mm border on each of the four
		// sides.
		PageFormatFactory pff=PageFormatFactory.getInstance();		
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		pff.setBordersMm(paper,25.0,25.0,25.0,25.0);
		PageFormat pf = pff.createPageFormat(paper, PageFormat.PORTRAIT);
		
		boolean ret=rp.imprimirMes("Enero", 2011, -1, true, pf, 
				(Lista)c.getMes("Enero", 2011).getListas().elements().nextElement());
		assertTrue(ret);
		// Exactly one page is expected, and page 0's printable must be a Printer, otherwise the
		// cast throws ClassCastException.
		assertTrue(mpj.b.getNumberOfPages()==1);
		Printer p=(Printer)mpj.b.getPrintable(0);		
		try {
			//obtener reporte en p
			Field f=p.getClass().getDeclaredField("prp");
			// prp is not public, so access is forced before reading it.
			f.setAccessible(true);
			PageableReportProcessor processor=(PageableReportProcessor)f.get(p);
			JFreeReport reporte=processor.getReport();
			TableModel data=reporte.getData();
			// The report data must have zero rows for this argument combination.
			assertTrue(data.getRowCount()==0);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same setup as the first test but with -2 as the third argument; zero rows are still
	 * expected.
	 */
	public void testPrintOpcionesCitas2(){
		WPrinterJobMy3 mpj=new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);
		
		ReportePrinter rp = new ReportePrinter(c);
		
		PageFormatFactory pff=PageFormatFactory.getInstance();		
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		pff.setBordersMm(paper,25.0,25.0,25.0,25.0);
		PageFormat pf = pff.createPageFormat(paper, PageFormat.PORTRAIT);
		
		boolean ret=rp.imprimirMes("Enero", 2011, -2, true, pf, 
				(Lista)c.getMes("Enero", 2011).getListas().elements().nextElement());
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==1);
		Printer p=(Printer)mpj.b.getPrintable(0);		
		try {
			//obtener reporte en p
			Field f=p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor processor=(PageableReportProcessor)f.get(p);
			JFreeReport reporte=processor.getReport();
			TableModel data=reporte.getData();
			assertTrue(data.getRowCount()==0);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Same setup with 3 as the third argument and again an empty report table.
	 */
	public void testPrintOpcionesCitas3(){
		WPrinterJobMy3 mpj=new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);
		
		ReportePrinter rp = new ReportePrinter(c);
		
		PageFormatFactory pff=PageFormatFactory.getInstance();		
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		pff.setBordersMm(paper,25.0,25.0,25.0,25.0);
		PageFormat pf = pff.createPageFormat(paper, PageFormat.PORTRAIT);
		
		boolean ret=rp.imprimirMes("Enero", 2011, 3, true, pf, 
				(Lista)c.getMes("Enero", 2011).getListas().elements().nextElement());
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==1);
		Printer p=(Printer)mpj.b.getPrintable(0);		
		try {
			//obtener reporte en p
			Field f=p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor processor=(PageableReportProcessor)f.get(p);
			JFreeReport reporte=processor.getReport();
			TableModel data=reporte.getData();
			assertTrue(data.getRowCount()==0);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Adds a Cita keyed 123 to the map returned by getSinAsignarDíaEspecial and passes null
	 * instead of a Lista, with -1 as the third argument; the report must still have zero rows.
	 */
	public void testPrintOpcionesCitas4(){
		WPrinterJobMy3 mpj=new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);
		
		ReportePrinter rp = new ReportePrinter(c);
		
		c.getMes("Enero", 2011).getSinAsignarDíaEspecial().put(123,new Cita("pedro",123,"coment",0));
		
		PageFormatFactory pff=PageFormatFactory.getInstance();		
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		pff.setBordersMm(paper,25.0,25.0,25.0,25.0);
		PageFormat pf = pff.createPageFormat(paper, PageFormat.PORTRAIT);
		
		boolean ret=rp.imprimirMes("Enero", 2011, -1, true, pf, 
				null);
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==1);
		Printer p=(Printer)mpj.b.getPrintable(0);		
		try {
			//obtener reporte en p
			Field f=p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor processor=(PageableReportProcessor)f.get(p);
			JFreeReport reporte=processor.getReport();
			TableModel data=reporte.getData();
			assertTrue(data.getRowCount()==0);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Same added Cita and null list as the previous test, now with -2 as the third argument.
	 */
	public void testPrintOpcionesCitas5(){
		WPrinterJobMy3 mpj=new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);
		
		ReportePrinter rp = new ReportePrinter(c);
		
		c.getMes("Enero", 2011).getSinAsignarDíaEspecial().put(123,new Cita("pedro",123,"coment",0));
		
		PageFormatFactory pff=PageFormatFactory.getInstance();		
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		pff.setBordersMm(paper,25.0,25.0,25.0,25.0);
		PageFormat pf = pff.createPageFormat(paper, PageFormat.PORTRAIT);
		
		boolean ret=rp.imprimirMes("Enero", 2011, -2, true, pf, 
				null);
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==1);
		Printer p=(Printer)mpj.b.getPrintable(0);		
		try {
			//obtener reporte en p
			Field f=p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor processor=(PageableReportProcessor)f.get(p);
			JFreeReport reporte=processor.getReport();
			TableModel data=reporte.getData();
			assertTrue(data.getRowCount()==0);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Same added Cita and null list with 3 as the third argument, completing the three values also
	 * used with a real list.
	 */
	public void testPrintOpcionesCitas6(){
		WPrinterJobMy3 mpj=new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);
		
		ReportePrinter rp = new ReportePrinter(c);
		
		c.getMes("Enero", 2011).getSinAsignarDíaEspecial().put(123,new Cita("pedro",123,"coment",0));
		
		PageFormatFactory pff=PageFormatFactory.getInstance();		
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		pff.setBordersMm(paper,25.0,25.0,25.0,25.0);
		PageFormat pf = pff.createPageFormat(paper, PageFormat.PORTRAIT);
		
		boolean ret=rp.imprimirMes("Enero", 2011, 3, true, pf, 
				null);
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==1);
		Printer p=(Printer)mpj.b.getPrintable(0);		
		try {
			//obtener reporte en p
			Field f=p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor processor=(PageableReportProcessor)f.get(p);
			JFreeReport reporte=processor.getReport();
			TableModel data=reporte.getData();
			assertTrue(data.getRowCount()==0);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	

}
