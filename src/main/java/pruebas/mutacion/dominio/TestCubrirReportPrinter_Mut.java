/*
 * Exercises the report building and printing done by ReportePrinter and Control. It runs against
 * stubbed persistence, calendar and printer-job classes installed through JMockit's
 * Mockit.setUpMock. The layout tests build a 35-row DefaultTableModel and pass it to createReport.
 * They then check the size, absolute position and text of elements in the page header, in the
 * second group's header and in the item band. The print tests install a WPrinterJobMy3 instance as
 * the RasterPrinterJob mock, call imprimirMes or imprimirDia, then read that instance's b and
 * printed fields to count pages. They also reach the built report through the Printer's prp field
 * by reflection to count its data rows. setUp runs before each test and tearDown after it, so
 * mocks installed in one test are removed before the next.
 */
package pruebas.mutacion.dominio;

import com.jrefinery.report.Group;
import com.jrefinery.report.GroupHeader;
import com.jrefinery.report.ItemBand;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.PageHeader;
import com.jrefinery.report.ShapeElement;
import com.jrefinery.report.TextElement;
import com.jrefinery.report.targets.base.bandlayout.StaticLayoutManager;
import com.jrefinery.report.targets.pageable.PageableReportProcessor;
import com.jrefinery.report.targets.style.ElementStyleSheet;
import com.jrefinery.report.util.PageFormatFactory;

import dominio.Cita;
import dominio.Control;
import dominio.Lista;
import dominio.Mes;
import dominio.Printer;
import dominio.reportes.ReportePrinter;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import junit.framework.TestCase;

import mockit.Mockit;

import org.jfree.ui.FloatDimension;

import persistencia.Persistencia;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;
import pruebas.cobertura.WPrinterJobMy;
import pruebas.cobertura.WPrinterJobMy3;
import pruebas.cobertura.WPrinterJobMy5;

import sun.awt.windows.WPrinterJob;
import sun.print.RasterPrinterJob;

/**
 * Follows JUnit 3 conventions: each public void method whose name starts with test runs as its own
 * test. Each test gets a fresh instance of this class and is wrapped by setUp and tearDown, so the
 * fields below are rebuilt every time.
 */
public class TestCubrirReportPrinter_Mut extends TestCase {

	/**
	 * Control under test. It is built anew in setUp over a new VentanaStub, so citas or month
	 * entries a test adds through it are not carried by this field into the next test.
	 */
	Control c;
	/**
	 * Window stub handed to Control's constructor; apart from setUp the tests do not read it.
	 */
	VentanaStub v;

	public void setUp(){
		// The mocks are installed before Control is constructed, so any use of Persistencia or
		// Calendar during construction already reaches PersistenciaStubsInterface and MyCalendar.
		// The page and row counts asserted in the print tests depend on the data those stubs
		// supply.
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
		Mockit.setUpMock(Calendar.class, MyCalendar.class);

		c = null;	
		v = null;

		v = new VentanaStub();
		c = new Control(v);
	}

	/**
	 * Runs after every test and removes the mocks for all four classes. This includes WPrinterJob
	 * and RasterPrinterJob, which only the print tests install, so a print test's job mock does
	 * not stay active in a layout test that follows.
	 */
	public void tearDown(){
		Mockit.tearDownMocks(new Class[]{Persistencia.class});
		Mockit.tearDownMocks(new Class[]{Calendar.class});
		Mockit.tearDownMocks(new Class[]{WPrinterJob.class});
		Mockit.tearDownMocks(new Class[]{RasterPrinterJob.class});	
	}

	/**
	 * Checks the layout createReport produces when its boolean argument is true. The group header
	 * and the item band then carry a Comentarios column, and name and comments each get a width of
	 * 257. Elements are addressed by index, so adding or reordering elements in the builder shifts
	 * every later index checked here.
	 */
	public void testUno(){
		ReportePrinter rp = new ReportePrinter(c);
		// An A4 portrait format with 25 mm on all four borders. Every test that needs a page
		// format builds this same one, so the sizes and positions expected in different tests are
		// comparable.
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);

		// Builds 35 rows of five strings, in the column order dia, nombre, nh, comentarios,
		// especial. First come 5 rows with a fixed label in place of a day number, then 15 rows
		// for days 0 to 4, then 15 more rows marked Cita especial.
		Vector<String[]> datosV = new Vector<String[]>();
		// nh runs from 1000 to 1004 in this block, below the 2000 and 3000 ranges of the next two
		// blocks, so every row has a distinct nh.
		for(int i=0;i<5;i++){
			String[] s = new String[5];
			s[0]="Sin d\u2019a";
			s[1]="test"+i;
			s[2]=""+(1000+i);
			s[3]="comentario "+i;
			s[4]="";

			datosV.add(s);
		}
		// Three rows per day, with i as the day and j as the entry. nh is 2000+10*i+j, so i=2, j=1
		// gives 2021, and string concatenation makes the name test21.
		for(int i=0;i<5;i++)
			for(int j=0;j<3;j++){
				String[] s = new String[5];
				s[0]=""+i;
				s[1]="test"+i+j;
				s[2]=""+(2000+10*i+j);
				s[3]="comentario "+i+"_"+j;
				s[4]="";

				datosV.add(s);
			}
		// Same days and names as the previous block, but nh starts at 3000 and especial holds Cita
		// especial. Names repeat across the two blocks while nh values stay unique, for example
		// 3021 against 2021.
		for(int i=0;i<5;i++)
			for(int j=0;j<3;j++){
				String[] s = new String[5];
				s[0]=""+i;
				s[1]="test"+i+j;
				s[2]=""+(3000+10*i+j);
				s[3]="comentario especial "+i+"_"+j;
				s[4]="Cita especial";

				datosV.add(s);
			}
		String[] columnas = new String[]{
				"dia","nombre","nh", "comentarios","especial"
		};
		// DefaultTableModel is given a String[][], so the Vector's rows are copied into an array
		// of 35 references to the same String[] objects.
		String[][] datos = new String[datosV.size()][];
		for(int i=0;i<datosV.size();i++)datos[i] = datosV.get(i);
		DefaultTableModel model = new DefaultTableModel(datos,columnas);
		// Arguments are the model, the month name, the year, the boolean that the assertions below
		// tie to the comments column, and the page format. The month and year reappear in the
		// title text checked next.
		JFreeReport reporte = rp.createReport(model, "Enero",2011, true, pf);

		PageHeader ph = reporte.getPageHeader();
		// Page header element 0 is the title: 500 wide and 15 high at (0,0), with the text Enero
		// de 2011 built from the month and year arguments.
		assertTrue(ph.getElement(0) instanceof TextElement);
		// The MINIMUMSIZE style property is read as a FloatDimension and ABSOLUTE_POS as a
		// Point2D.Float. If the builder stored other types there, these casts would throw
		// ClassCastException rather than fail an assertion.
		assertTrue(((FloatDimension)((TextElement)ph.getElement(0)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==15);
		assertTrue(((FloatDimension)((TextElement)ph.getElement(0)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==500);

		assertTrue(((Point2D.Float)((TextElement)ph.getElement(0)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==0);
		assertTrue(((Point2D.Float)((TextElement)ph.getElement(0)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==0);

		assertTrue(((TextElement)ph.getElement(0)).getDataSource().getValue().equals("Enero de 2011"));

		// Element 1 is a horizontal rule with both ends at y 0, running from x 0 to x 595. The X2
		// assertion passes the actual value as its message, so a failure shows where the line
		// really ends.
		assertTrue(ph.getElement(1) instanceof ShapeElement);
		assertTrue(((Line2D)((ShapeElement)ph.getElement(1)).getDataSource().getValue()).getX1()==0);
		assertTrue(((Line2D)((ShapeElement)ph.getElement(1)).getDataSource().getValue()).getY1()==0);
		assertTrue(""+((Line2D)((ShapeElement)ph.getElement(1)).getDataSource().getValue()).getX2(),((Line2D)((ShapeElement)ph.getElement(1)).getDataSource().getValue()).getX2()==595);
		assertTrue(((Line2D)((ShapeElement)ph.getElement(1)).getDataSource().getValue()).getY2()==0);

		// Exactly two groups are expected, and the message carries the actual count on failure.
		// Only the group at index 1 is inspected, and it must group on a single field.
		assertTrue(""+reporte.getGroups().size(),reporte.getGroups().size()==2);
		Group g = reporte.getGroup(1);
		assertTrue(g.getFields().size()==1);

		GroupHeader gh = g.getHeader();

		// Nombre spans 257 at x 85 on a lower row at y 20, with height 20.
		assertTrue(gh.getElement(0) instanceof TextElement);
		assertTrue(((TextElement)gh.getElement(0)).getDataSource().getValue().equals("Nombre"));
		assertTrue(((FloatDimension)((TextElement)gh.getElement(0)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==20);
		assertTrue(((FloatDimension)((TextElement)gh.getElement(0)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==257);

		assertTrue(((Point2D.Float)((TextElement)gh.getElement(0)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==85);
		assertTrue(((Point2D.Float)((TextElement)gh.getElement(0)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==20);

		// Element 1 is 81 wide at x 0, on the same row as Nombre, y 20.
		assertTrue(gh.getElement(1) instanceof TextElement);
		assertTrue(((TextElement)gh.getElement(1)).getDataSource().getValue().equals("N\u0153mero de Historia"));
		assertTrue(((FloatDimension)((TextElement)gh.getElement(1)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==20);
		assertTrue(((FloatDimension)((TextElement)gh.getElement(1)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==81);

		assertTrue(((Point2D.Float)((TextElement)gh.getElement(1)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==0);
		assertTrue(((Point2D.Float)((TextElement)gh.getElement(1)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==20);


		// Comentarios sits at x 290 with the same 257 width as Nombre. This element is not there
		// when the boolean is false, as testDos shows, and the later elements move down one index.
		assertTrue(gh.getElement(2) instanceof TextElement);
		assertTrue(((TextElement)gh.getElement(2)).getDataSource().getValue().equals("Comentarios"));
		assertTrue(((FloatDimension)((TextElement)gh.getElement(2)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==20);
		assertTrue(((FloatDimension)((TextElement)gh.getElement(2)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==257);

		assertTrue(((Point2D.Float)((TextElement)gh.getElement(2)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==290);
		assertTrue(((Point2D.Float)((TextElement)gh.getElement(2)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==20);

		// Elements 3 and 4 form an upper row at y 5 with height 25. A 30-wide label at x 0 comes
		// first, then a 100-wide text at x 30, so the second starts where the first ends (0 + 30 =
		// 30).
		assertTrue(gh.getElement(3) instanceof TextElement);
		assertTrue(((TextElement)gh.getElement(3)).getDataSource().getValue().equals("D\u2019a  "));
		assertTrue(((FloatDimension)((TextElement)gh.getElement(3)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==25);
		assertTrue(((FloatDimension)((TextElement)gh.getElement(3)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==30);

		assertTrue(((Point2D.Float)((TextElement)gh.getElement(3)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==0);
		assertTrue(((Point2D.Float)((TextElement)gh.getElement(3)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==5);

		assertTrue(gh.getElement(4) instanceof TextElement);
		assertTrue(((FloatDimension)((TextElement)gh.getElement(4)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==25);
		assertTrue(((FloatDimension)((TextElement)gh.getElement(4)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==100);

		assertTrue(((Point2D.Float)((TextElement)gh.getElement(4)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==30);
		assertTrue(((Point2D.Float)((TextElement)gh.getElement(4)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==5);


		// The item band draws one line of elements per data record. First comes a rule from x 0 to
		// x 595 at y 0, then text cells at y 5 with height 20.
		ItemBand ib = reporte.getItemBand();
		assertTrue(ib.getElement(0) instanceof ShapeElement);
		assertTrue(((Line2D)((ShapeElement)ib.getElement(0)).getDataSource().getValue()).getX1()==0);
		assertTrue(((Line2D)((ShapeElement)ib.getElement(0)).getDataSource().getValue()).getY1()==0);
		assertTrue(((Line2D)((ShapeElement)ib.getElement(0)).getDataSource().getValue()).getX2()==595);
		assertTrue(((Line2D)((ShapeElement)ib.getElement(0)).getDataSource().getValue()).getY2()==0);

		// The name cell matches its header's x 85 and width 257, but sits at y 5 instead of y 20.
		assertTrue(ib.getElement(1) instanceof TextElement);
		assertTrue(((FloatDimension)((TextElement)ib.getElement(1)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==20);
		assertTrue(((FloatDimension)((TextElement)ib.getElement(1)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==257);

		assertTrue(((Point2D.Float)((TextElement)ib.getElement(1)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==85);
		assertTrue(((Point2D.Float)((TextElement)ib.getElement(1)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==5);

		// The number cell is 81 wide like its header, but placed at x 5 while the header is at x
		// 0.
		assertTrue(ib.getElement(2) instanceof TextElement);
		assertTrue(((FloatDimension)((TextElement)ib.getElement(2)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==20);
		assertTrue(((FloatDimension)((TextElement)ib.getElement(2)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==81);

		assertTrue(((Point2D.Float)((TextElement)ib.getElement(2)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==5);
		assertTrue(((Point2D.Float)((TextElement)ib.getElement(2)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==5);


		// The comments cell lines up with the Comentarios header at x 290, width 257.
		assertTrue(ib.getElement(3) instanceof TextElement);
		assertTrue(((FloatDimension)((TextElement)ib.getElement(3)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==20);
		assertTrue(((FloatDimension)((TextElement)ib.getElement(3)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==257);

		assertTrue(((Point2D.Float)((TextElement)ib.getElement(3)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==290);
		assertTrue(((Point2D.Float)((TextElement)ib.getElement(3)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==5);

		// DefaultTableModel inherits identity equals from Object, so this holds only when the
		// report keeps the very model instance passed to createReport.
		assertTrue(reporte.getData().equals(model));
	}

	/**
	 * Same data as testUno, but with the boolean false. The comments column disappears and Nombre
	 * takes its room at 514 wide, which is 257 + 257. The upper-row header elements move to
	 * indexes 2 and 3.
	 */
	public void testDos(){
		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);

		// Identical 35-row fixture to testUno, so any difference in the assertions comes from the
		// boolean argument alone.
		Vector<String[]> datosV = new Vector<String[]>();
		for(int i=0;i<5;i++){
			String[] s = new String[5];
			s[0]="Sin d\u2019a";
			s[1]="test"+i;
			s[2]=""+(1000+i);
			s[3]="comentario "+i;
			s[4]="";

			datosV.add(s);
		}
		for(int i=0;i<5;i++)
			for(int j=0;j<3;j++){
				String[] s = new String[5];
				s[0]=""+i;
				s[1]="test"+i+j;
				s[2]=""+(2000+10*i+j);
				s[3]="comentario "+i+"_"+j;
				s[4]="";

				datosV.add(s);
			}
		for(int i=0;i<5;i++)
			for(int j=0;j<3;j++){
				String[] s = new String[5];
				s[0]=""+i;
				s[1]="test"+i+j;
				s[2]=""+(3000+10*i+j);
				s[3]="comentario especial "+i+"_"+j;
				s[4]="Cita especial";

				datosV.add(s);
			}
		String[] columnas = new String[]{
				"dia","nombre","nh", "comentarios","especial"
		};
		String[][] datos = new String[datosV.size()][];
		for(int i=0;i<datosV.size();i++)datos[i] = datosV.get(i);
		DefaultTableModel model = new DefaultTableModel(datos,columnas);
		// Page header, group count and grouping field are expected to be the same as in testUno;
		// only the column layout changes.
		JFreeReport reporte = rp.createReport(model, "Enero",2011, false, pf);

		PageHeader ph = reporte.getPageHeader();
		assertTrue(ph.getElement(0) instanceof TextElement);
		assertTrue(((FloatDimension)((TextElement)ph.getElement(0)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==15);
		assertTrue(((FloatDimension)((TextElement)ph.getElement(0)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==500);

		assertTrue(((Point2D.Float)((TextElement)ph.getElement(0)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==0);
		assertTrue(((Point2D.Float)((TextElement)ph.getElement(0)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==0);

		assertTrue(((TextElement)ph.getElement(0)).getDataSource().getValue().equals("Enero de 2011"));

		assertTrue(ph.getElement(1) instanceof ShapeElement);
		assertTrue(((Line2D)((ShapeElement)ph.getElement(1)).getDataSource().getValue()).getX1()==0);
		assertTrue(((Line2D)((ShapeElement)ph.getElement(1)).getDataSource().getValue()).getY1()==0);
		assertTrue(""+((Line2D)((ShapeElement)ph.getElement(1)).getDataSource().getValue()).getX2(),((Line2D)((ShapeElement)ph.getElement(1)).getDataSource().getValue()).getX2()==595);
		assertTrue(((Line2D)((ShapeElement)ph.getElement(1)).getDataSource().getValue()).getY2()==0);

		assertTrue(""+reporte.getGroups().size(),reporte.getGroups().size()==2);
		Group g = reporte.getGroup(1);
		assertTrue(g.getFields().size()==1);

		GroupHeader gh = g.getHeader();

		assertTrue(gh.getElement(0) instanceof TextElement);
		assertTrue(((TextElement)gh.getElement(0)).getDataSource().getValue().equals("Nombre"));
		assertTrue(((FloatDimension)((TextElement)gh.getElement(0)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==20);
		// Nombre widens to 514, the sum of the two 257 widths that name and comments share in
		// testUno.
		assertTrue(((FloatDimension)((TextElement)gh.getElement(0)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==514);

		assertTrue(((Point2D.Float)((TextElement)gh.getElement(0)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==85);
		assertTrue(((Point2D.Float)((TextElement)gh.getElement(0)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==20);

		assertTrue(gh.getElement(1) instanceof TextElement);
		assertTrue(((TextElement)gh.getElement(1)).getDataSource().getValue().equals("N\u0153mero de Historia"));
		assertTrue(((FloatDimension)((TextElement)gh.getElement(1)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==20);
		assertTrue(((FloatDimension)((TextElement)gh.getElement(1)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==81);

		assertTrue(((Point2D.Float)((TextElement)gh.getElement(1)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==0);
		assertTrue(((Point2D.Float)((TextElement)gh.getElement(1)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==20);


		// With no comments column, the upper-row label moves from index 3 to index 2 and keeps its
		// 30 by 25 size at (0,5).
		assertTrue(gh.getElement(2) instanceof TextElement);
		assertTrue(((TextElement)gh.getElement(2)).getDataSource().getValue().equals("D\u2019a  "));
		assertTrue(((FloatDimension)((TextElement)gh.getElement(2)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==25);
		assertTrue(((FloatDimension)((TextElement)gh.getElement(2)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==30);

		assertTrue(((Point2D.Float)((TextElement)gh.getElement(2)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==0);
		assertTrue(((Point2D.Float)((TextElement)gh.getElement(2)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==5);

		// The 100-wide text still starts at x 30, right after the 30-wide label.
		assertTrue(gh.getElement(3) instanceof TextElement);
		assertTrue(((FloatDimension)((TextElement)gh.getElement(3)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==25);
		assertTrue(((FloatDimension)((TextElement)gh.getElement(3)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==100);

		assertTrue(((Point2D.Float)((TextElement)gh.getElement(3)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==30);
		assertTrue(((Point2D.Float)((TextElement)gh.getElement(3)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==5);


		// Only three item band elements are checked here, because there is no comments cell.
		ItemBand ib = reporte.getItemBand();
		assertTrue(ib.getElement(0) instanceof ShapeElement);
		assertTrue(((Line2D)((ShapeElement)ib.getElement(0)).getDataSource().getValue()).getX1()==0);
		assertTrue(((Line2D)((ShapeElement)ib.getElement(0)).getDataSource().getValue()).getY1()==0);
		assertTrue(((Line2D)((ShapeElement)ib.getElement(0)).getDataSource().getValue()).getX2()==595);
		assertTrue(((Line2D)((ShapeElement)ib.getElement(0)).getDataSource().getValue()).getY2()==0);

		assertTrue(ib.getElement(1) instanceof TextElement);
		assertTrue(((FloatDimension)((TextElement)ib.getElement(1)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==20);
		// The name cell widens to 514 to match its header.
		assertTrue(((FloatDimension)((TextElement)ib.getElement(1)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==514);

		assertTrue(((Point2D.Float)((TextElement)ib.getElement(1)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==85);
		assertTrue(((Point2D.Float)((TextElement)ib.getElement(1)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==5);

		assertTrue(ib.getElement(2) instanceof TextElement);
		assertTrue(((FloatDimension)((TextElement)ib.getElement(2)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getHeight()==20);
		assertTrue(((FloatDimension)((TextElement)ib.getElement(2)).getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE)).getWidth()==81);

		assertTrue(((Point2D.Float)((TextElement)ib.getElement(2)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).x==5);
		assertTrue(((Point2D.Float)((TextElement)ib.getElement(2)).getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS)).y==5);

		// The report must again hold the exact model instance passed in.
		assertTrue(reporte.getData().equals(model));
	}

	/**
	 * Both printer-job mocks are installed before anything prints. mpj is kept in a variable
	 * because the test reads its b field afterwards, while the WPrinterJobMy instance is passed in
	 * and not kept.
	 */
	public void testPrintMesAño(){
		// setUpMock is given this instance rather than a class, so the mocked RasterPrinterJob
		// calls act on the same object whose fields b and printed the test reads later.
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);

		// Option 0 with a null list prints the whole month from the stubbed data. The call must
		// return true and leave 3 pages in mpj.b.
		boolean ret = rp.imprimirMes("Enero", 2011, 0, true, pf, null);
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==3);
	}

	/**
	 * Passing the first list of the month instead of null narrows the print to one page holding a
	 * single data row.
	 */
	public void testPrintOpcionesCitas(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);

		// The cast takes whatever element getListas().elements() yields first. The expected single
		// row depends on that element and on the stubbed data behind it.
		boolean ret = rp.imprimirMes("Enero", 2011, 0, true, pf, (Lista) c.getMes("Enero", 2011).getListas().elements().nextElement());
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==1);
		// The printable stored at page 0 of mpj.b is cast to Printer. Its prp field holds the
		// PageableReportProcessor whose report data is counted below.
		Printer p = (Printer)mpj.b.getPrintable(0);
		try {
			// getDeclaredField searches only the fields declared by p's own class. setAccessible
			// lets the test read the field even if it is not public.
			Field f = p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f.get(p);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			// A failing assertion throws junit.framework.AssertionFailedError, which is an Error,
			// so the catch of Exception below does not absorb it. Only exceptions thrown by the
			// reflection calls are caught and printed.
			assertTrue(data.getRowCount()==1);


		} catch (Exception e) {
			e.printStackTrace(); 
		}

	}

	/**
	 * Same as the previous test but with option 1. For a single list the outcome is still one page
	 * with one row.
	 */
	public void testPrintOpcionesCitas2(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);

		boolean ret = rp.imprimirMes("Enero", 2011, 1, true, pf, (Lista) c.getMes("Enero", 2011).getListas().elements().nextElement());
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==1);
		Printer p = (Printer)mpj.b.getPrintable(0);
		try {
			Field f = p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f.get(p);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			assertTrue(data.getRowCount()==1);


		} catch (Exception e) {
			e.printStackTrace(); 
		}

	}

	/**
	 * Option 0 over the whole month with a null list gives 3 pages whose report data has 8 rows.
	 */
	public void testPrintOpcionesCitasMes(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);

		boolean ret = rp.imprimirMes("Enero", 2011, 0, true, pf, null);
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==3);
		Printer p = (Printer)mpj.b.getPrintable(0);
		try {
			Field f = p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f.get(p);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			assertTrue(data.getRowCount()==8);


		} catch (Exception e) {
			e.printStackTrace(); 
		}

	}

	/**
	 * Option 1 over the whole month gives 2 rows on 2 pages, against 8 rows on 3 pages for option
	 * 0.
	 */
	public void testPrintOpcionesCitas2Mes(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);

		boolean ret = rp.imprimirMes("Enero", 2011, 1, true, pf, null);
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==2);
		Printer p = (Printer)mpj.b.getPrintable(0);
		try {
			Field f = p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f.get(p);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			assertTrue(data.getRowCount()==2);


		} catch (Exception e) {
			e.printStackTrace(); 
		}

	}

	/**
	 * Adds one entry to the month's map of special citas without a day, then prints with option 1.
	 * Rows rise from 2 to 3 and pages from 2 to 3 compared with testPrintOpcionesCitas2Mes.
	 */
	public void testPrintOpcionesCitas2MesEspecialesSinFecha(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		// The entry is put into the month object returned by getMes before imprimirMes runs. The
		// extra row in the result shows the print reads that same object.
		Mes m = c.getMes("Enero", 2011);
		// The map key 1234 equals the number passed to the Cita constructor.
		Cita especialSinFecha = new Cita("testEsSF", 1234, "coment", 0);
		m.getSinAsignarDíaEspecial().put(1234, especialSinFecha);

		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);

		boolean ret = rp.imprimirMes("Enero", 2011, 1, true, pf, null);
		assertTrue(ret);
		// mpj.printed is true here, in contrast to testPrinDialogFalse, where it stays false.
		assertTrue(mpj.printed);


		assertTrue(mpj.b.getNumberOfPages()==3);
		Printer p = (Printer)mpj.b.getPrintable(0);
		try {
			Field f = p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f.get(p);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			assertTrue(data.getRowCount()==3);


		} catch (Exception e) {
			e.printStackTrace(); 
		}

	}

	/**
	 * Control.imprimirMes with option 1 must give the same 2 pages and 2 rows as
	 * ReportePrinter.imprimirMes with option 1 and no list. Changing one entry point without the
	 * other breaks this test.
	 */
	public void testControlImprimirMes(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);

		boolean ret = c.imprimirMes("Enero", 2011, 1, true, pf);
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==2);
		Printer p = (Printer)mpj.b.getPrintable(0);
		try {
			Field f = p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f.get(p);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			assertTrue(data.getRowCount()==2);


		} catch (Exception e) {
			e.printStackTrace(); 
		}

	}

	/**
	 * Adds a special cita on day 14 through Control, then prints only the list fetched with key
	 * 14. The result is one page with 2 rows, and here the title is read from the report header
	 * rather than the page header.
	 */
	public void testControlImprimirDia(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);

		// The final 14 is the same key passed to getListas().get(14) below, which ties the new
		// cita to the printed list.
		c.addCitaEspecial(1234, "test1234", "coment", 0, 2011, "Enero", 14);

		boolean ret = c.imprimirDia("Enero", 2011, 1, true, pf, ((Lista)c.getMes("Enero", 2011).getListas().get(14)));
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==1);
		Printer p = (Printer)mpj.b.getPrintable(0);
		try {
			Field f = p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f.get(p);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			assertTrue(data.getRowCount()==2);

			// The title Enero de 2011 is expected as element 0 of getReportHeader(), while the
			// createReport tests find it in getPageHeader().
			assertTrue(reporte.getReportHeader().getElement(0).getDataSource().getValue().equals("Enero de 2011"));

		} catch (Exception e) {
			e.printStackTrace(); 
		}

	}

	/**
	 * Option 2 on the day-14 list, with nothing added, still gives 2 rows on one page.
	 */
	public void testControlImprimirDiaTodas(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);


		boolean ret = c.imprimirDia("Enero", 2011, 2, true, pf, ((Lista)c.getMes("Enero", 2011).getListas().get(14)));
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==1);
		Printer p = (Printer)mpj.b.getPrintable(0);
		try {
			Field f = p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f.get(p);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			assertTrue(data.getRowCount()==2);

			assertTrue(reporte.getReportHeader().getElement(0).getDataSource().getValue().equals("Enero de 2011"));

		} catch (Exception e) {
			e.printStackTrace(); 
		}

	}

	/**
	 * Option 2 over the whole month gives 10 rows on 3 pages with the same stubbed data. That is
	 * the 8 rows of option 0 plus the 2 of option 1.
	 */
	public void testControlImprimirMesTodas(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);


		boolean ret = c.imprimirDia("Enero", 2011, 2, true, pf, null);
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==3);
		Printer p = (Printer)mpj.b.getPrintable(0);
		try {
			Field f = p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f.get(p);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			assertTrue(data.getRowCount()==10);

			assertTrue(reporte.getReportHeader().getElement(0).getDataSource().getValue().equals("Enero de 2011"));

		} catch (Exception e) {
			e.printStackTrace(); 
		}

	}

	/**
	 * Adds an unassigned special cita, then prints with option 0. The row count stays at 8, so
	 * option 0 leaves that entry out.
	 */
	public void testControlImprimirMesNormalesConEspeciales(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);

		c.getMes("Enero", 2011).getSinAsignarDíaEspecial().put(12345, new Cita("especial", 12345, "coment", 0));

		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);


		boolean ret = c.imprimirDia("Enero", 2011, 0, true, pf, null);
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==3);
		Printer p = (Printer)mpj.b.getPrintable(0);
		try {
			Field f = p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f.get(p);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			assertTrue(data.getRowCount()==8);

			assertTrue(reporte.getReportHeader().getElement(0).getDataSource().getValue().equals("Enero de 2011"));

		} catch (Exception e) {
			e.printStackTrace(); 
		}

	}

	/**
	 * Adds the same kind of entry, then prints with option 2. Rows go from 10 to 11, so option 2
	 * takes the entry in.
	 */
	public void testControlImprimirMesTodas2(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);

		c.getMes("Enero", 2011).getSinAsignarDíaEspecial().put(12345, new Cita("especial", 12345, "coment", 0));

		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);


		boolean ret = c.imprimirDia("Enero", 2011, 2, true, pf, null);
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==3);
		Printer p = (Printer)mpj.b.getPrintable(0);
		try {
			Field f = p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f.get(p);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			assertTrue(data.getRowCount()==11);

			assertTrue(reporte.getReportHeader().getElement(0).getDataSource().getValue().equals("Enero de 2011"));

		} catch (Exception e) {
			e.printStackTrace(); 
		}

	}

	/**
	 * Only the WPrinterJob mock differs from the other print tests, with WPrinterJobMy5 in place
	 * of WPrinterJobMy. Under it imprimirDia still returns true, but mpj.printed stays false.
	 */
	public void testPrinDialogFalse(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy5());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);

		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);


		boolean ret = c.imprimirDia("Enero", 2011, 2, true, pf, null);
		assertTrue(ret);
		assertTrue(!mpj.printed);
	}

	/**
	 * Printer.print follows the Printable contract, returning 0 (PAGE_EXISTS) for a page the
	 * report has and 1 (NO_SUCH_PAGE) past the end. Pages are counted from 0, so index 2 is the
	 * last of 3 pages.
	 */
	public void testPrinterPage() throws PrinterException{
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);


		boolean ret = c.imprimirDia("Enero", 2011, 2, true, pf, null);
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==3);
		Printer p = (Printer)mpj.b.getPrintable(0);
		// An offscreen ARGB image sized from the page format's width and height gives print a real
		// Graphics2D without a printer.
		BufferedImage image = new BufferedImage((int)pf.getWidth(),(int)pf.getHeight(),BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = (Graphics2D)image.getGraphics();
		int i=p.print(g2, pf, 2);
		assertTrue(i==0);
	}

	/**
	 * A negative year passes into the report name with its sign. Enero with -2011 gives Reporte de
	 * Enero de -2011. including the trailing period.
	 */
	public void testNombreReport(){
		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);

		Vector<String[]> datosV = new Vector<String[]>();
		for(int i=0;i<5;i++){
			String[] s = new String[5];
			s[0]="Sin d\u2019a";
			s[1]="test"+i;
			s[2]=""+(1000+i);
			s[3]="comentario "+i;
			s[4]="";

			datosV.add(s);
		}
		for(int i=0;i<5;i++)
			for(int j=0;j<3;j++){
				String[] s = new String[5];
				s[0]=""+i;
				s[1]="test"+i+j;
				s[2]=""+(2000+10*i+j);
				s[3]="comentario "+i+"_"+j;
				s[4]="";

				datosV.add(s);
			}
		for(int i=0;i<5;i++)
			for(int j=0;j<3;j++){
				String[] s = new String[5];
				s[0]=""+i;
				s[1]="test"+i+j;
				s[2]=""+(3000+10*i+j);
				s[3]="comentario especial "+i+"_"+j;
				s[4]="Cita especial";

				datosV.add(s);
			}
		String[] columnas = new String[]{
				"dia","nombre","nh", "comentarios","especial"
		};
		String[][] datos = new String[datosV.size()][];
		for(int i=0;i<datosV.size();i++)datos[i] = datosV.get(i);
		DefaultTableModel model = new DefaultTableModel(datos,columnas);
		// Only the report name is checked, so the boolean false has no bearing on the expected
		// text.
		JFreeReport reporte = rp.createReport(model, "Enero",-2011, false, pf);

		assertTrue(reporte.getName().equals("Reporte de Enero de -2011."));
	}

	/**
	 * Index 4 is two past the last page of a 3-page report, so print must return 1.
	 */
	public void testPrinterPage2() throws PrinterException{
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);


		boolean ret = c.imprimirMes("Enero", 2011, 2, true, pf); // mes
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==3);
		Printer p = (Printer)mpj.b.getPrintable(0);
		BufferedImage image = new BufferedImage((int)pf.getWidth(),(int)pf.getHeight(),BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = (Graphics2D)image.getGraphics();
		int i=p.print(g2, pf, 4);

		assertTrue(i==1);
	}

	/**
	 * Index 3 is the first index past pages 0 to 2, the boundary case of the page check.
	 */
	public void testPrinterPage3() throws PrinterException{
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);


		boolean ret = c.imprimirMes("Enero", 2011, 2, true, pf); // mes
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==3);
		Printer p = (Printer)mpj.b.getPrintable(0);
		BufferedImage image = new BufferedImage((int)pf.getWidth(),(int)pf.getHeight(),BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = (Graphics2D)image.getGraphics();
		int i=p.print(g2, pf, 3);

		assertTrue(i==1);
	}

	/**
	 * Runs the print with a negative year through Control. The month for -2011 gets one unassigned
	 * special entry, and option 2 yields one page with a single row, matching that one entry.
	 */
	public void testControlImprimirAñoNeg(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);

		c.getMes("Enero", -2011).getSinAsignarDíaEspecial().put(12345, new Cita("especial", 12345, "coment", 0));

		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);


		boolean ret = c.imprimirDia("Enero", -2011, 2, true, pf, null);
		assertTrue(ret);
		assertTrue(mpj.b.getNumberOfPages()==1);
		Printer p = (Printer)mpj.b.getPrintable(0);
		try {
			Field f = p.getClass().getDeclaredField("prp");
			f.setAccessible(true);
			PageableReportProcessor o = (PageableReportProcessor) f.get(p);
			JFreeReport reporte = o.getReport();
			TableModel data = reporte.getData();
			assertTrue(data.getRowCount()==1);


		} catch (Exception e) {
			e.printStackTrace(); 
		}

	}

	/**
	 * The page-header title keeps the sign of a negative year as well: Enero de -2011.
	 */
	public void testPageHeader(){
		WPrinterJobMy3 mpj = new WPrinterJobMy3();
		Mockit.setUpMock(WPrinterJob.class,new WPrinterJobMy());
		Mockit.setUpMock(RasterPrinterJob.class,mpj);

		ReportePrinter rp = new ReportePrinter(c);
		PageFormatFactory pff = PageFormatFactory.getInstance();                                                                                               
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// Damos márgenes al papel
		pff.setBordersMm(paper, 25, 25, 25, 25);                                                                        
		// Obtenemos el formato que queremos (Vertical)
		PageFormat pf = pff.createPageFormat(paper, PageFormatFactory.PORTRAIT);

		Vector<String[]> datosV = new Vector<String[]>();
		for(int i=0;i<5;i++){
			String[] s = new String[5];
			s[0]="Sin d\u2019a";
			s[1]="test"+i;
			s[2]=""+(1000+i);
			s[3]="comentario "+i;
			s[4]="";

			datosV.add(s);
		}
		for(int i=0;i<5;i++)
			for(int j=0;j<3;j++){
				String[] s = new String[5];
				s[0]=""+i;
				s[1]="test"+i+j;
				s[2]=""+(2000+10*i+j);
				s[3]="comentario "+i+"_"+j;
				s[4]="";

				datosV.add(s);
			}
		for(int i=0;i<5;i++)
			for(int j=0;j<3;j++){
				String[] s = new String[5];
				s[0]=""+i;
				s[1]="test"+i+j;
				s[2]=""+(3000+10*i+j);
				s[3]="comentario especial "+i+"_"+j;
				s[4]="Cita especial";

				datosV.add(s);
			}
		String[] columnas = new String[]{
				"dia","nombre","nh", "comentarios","especial"
		};
		String[][] datos = new String[datosV.size()][];
		for(int i=0;i<datosV.size();i++)datos[i] = datosV.get(i);
		DefaultTableModel model = new DefaultTableModel(datos,columnas);
		JFreeReport reporte = rp.createReport(model, "Enero",-2011, true, pf);

		assertTrue(reporte.getPageHeader().getElement(0).getDataSource().getValue().equals("Enero de -2011"));	
	}
}
