/*
 * Tests JDPrint, the print dialog built from a Control, a month, a year and optionally a Lista.
 * testPrintDiaOp2 uses a ControlStub whose fields mes, comments and citasOp are read after
 * "Imprimir" is pressed. The year -2011 tests replace RasterPrinterJob with a WPrinterJobMy2 whose
 * printed flag must stay false. The owner tests check that getOwner returns the Dialog passed in.
 * tearDown removes the RasterPrinterJob mock together with the persistence one.
 */
package pruebas.mutacion.presentacion;

import dominio.Lista;

import java.awt.Dialog;
import java.awt.Window;

import mockit.Mockit;

import org.uispec4j.Button;
import org.uispec4j.Panel;
import org.uispec4j.UISpecTestCase;

import persistencia.Persistencia;

import presentacion.JDPrint;

import pruebas.cobertura.ControlStub;
import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;
import pruebas.cobertura.WPrinterJobMy2;

import sun.print.RasterPrinterJob;

// JDPrint
public class TestJDPrint_mut extends UISpecTestCase {
	
	public void setUp() throws Exception {
		super.setUp();
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
	}

	public void tearDown() throws Exception {
		Mockit.tearDownMocks(new Class[] { Persistencia.class });
		Mockit.tearDownMocks(new Class[] { RasterPrinterJob.class });
		super.tearDown();
	}
	
	public void testPrintDiaOp2(){
		VentanaStub vs=new VentanaStub();
		ControlStub c=new ControlStub(vs);
		Lista l=(Lista)c.getMes("Enero", 2011).getListas().get(15);
		JDPrint jdp=new JDPrint(null,c,"Enero",2011,l);
		Panel p=new Panel(jdp);
		// Choosing "Citas especiales" must leave citasOp at 1, with mes and comments both false.
		p.getRadioButton("Citas especiales").click();
		Button b=p.getButton("Imprimir");
		b.click();
		assertTrue(c.mes==false);
		assertTrue(c.comments==false);
		assertTrue(c.citasOp==1);
	}
	
	//Print A\u00f1o Negativo
	public void testAñoNeg(){
		WPrinterJobMy2 mpj = new WPrinterJobMy2();
		Mockit.setUpMock(RasterPrinterJob.class, mpj);
		VentanaStub vs=new VentanaStub();
		ControlStub c=new ControlStub(vs);
		// The year is -2011 while the Lista comes from January 2011; pressing "Imprimir" must not
		// reach the printer job.
		JDPrint jdp=new JDPrint(null,c,"Enero",-2011,(Lista)c.getMes("Enero",2011).getListas().get(15));
		Panel p=new Panel(jdp);
		Button b=p.getButton("Imprimir");
		b.click();
		assertTrue(mpj.printed==false);
	}
	
	//Print A\u00f1o Negativo2
	public void testAñoNeg2(){
		WPrinterJobMy2 mpj = new WPrinterJobMy2();
		Mockit.setUpMock(RasterPrinterJob.class, mpj);
		VentanaStub vs=new VentanaStub();
		ControlStub c=new ControlStub(vs);
		JDPrint jdp=new JDPrint(null,c,"Enero",-2011);
		Panel p=new Panel(jdp);
		Button b=p.getButton("Imprimir");
		b.click();
		assertTrue(mpj.printed==false);
	}
	//Owner
	public void testOwner(){
		WPrinterJobMy2 mpj = new WPrinterJobMy2();
		Mockit.setUpMock(RasterPrinterJob.class, mpj);
		VentanaStub vs=new VentanaStub();
		ControlStub c=new ControlStub(vs);
		// A null passed through a Window variable picks the Dialog(Window) constructor; a bare
		// null would be ambiguous between the Dialog constructors.
		Window w=null;
		Dialog d=new Dialog(w);
		JDPrint jdp=new JDPrint(d,c,"Enero",-2011);
		// The dialog passed as parent must come back from getOwner unchanged.
		assertTrue(jdp.getOwner()==d);
	}
	//Owner
		public void testOwner2(){
			WPrinterJobMy2 mpj = new WPrinterJobMy2();
			Mockit.setUpMock(RasterPrinterJob.class, mpj);
			VentanaStub vs=new VentanaStub();
			ControlStub c=new ControlStub(vs);
			Window w=null;
			Dialog d=new Dialog(w);
			// Same owner check as above, through the constructor that also takes a Lista.
			JDPrint jdp=new JDPrint(d,c,"Enero",-2011,(Lista)c.getMes("Enero",2011).getListas().get(15));
			assertTrue(jdp.getOwner()==d);
		}
}
