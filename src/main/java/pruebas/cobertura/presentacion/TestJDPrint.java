/*
 * Verifies which printing options JDPrint passes on, using a ControlStub that records them in the
 * fields mes, comments and citasOp. Each test opens JDPrint for Enero 2011 and may click a radio
 * button, the checkbox or Configurar página before pressing Imprimir. It then asserts the three
 * recorded values. The four-argument constructor is expected to record mes true, while the
 * five-argument one that takes a Lista records mes false.
 */
package pruebas.cobertura.presentacion;

import dominio.Lista;

import mockit.Mockit;

import org.uispec4j.Button;
import org.uispec4j.Panel;
import org.uispec4j.UISpecTestCase;

import persistencia.Persistencia;

import presentacion.JDPrint;

import pruebas.cobertura.ControlStub;
import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;
import pruebas.cobertura.WPrinterJobMy4;

import sun.awt.windows.WPrinterJob;

public class TestJDPrint extends UISpecTestCase 
{

    public void setUp() throws Exception {
        super.setUp();
        Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
    }

    /**
     * WPrinterJob mocks are removed after every test, including tests that never installed one, so
     * the mock set up in testPrintMesConfigPag cannot carry over into the next test.
     */
    public void tearDown() throws Exception {
        Mockit.tearDownMocks(new Class[]{Persistencia.class});
        Mockit.tearDownMocks(new Class[]{WPrinterJob.class});
        super.tearDown();
    }


    //print mes, no comments, citas normales
    public void testPrintMes()
    {
        VentanaStub vs = new VentanaStub();
        ControlStub c = new ControlStub(vs);
        JDPrint jdp = new JDPrint(null, c, "Enero", 2011);
        Panel p = new Panel(jdp);
        Button b = p.getButton("Imprimir");
        b.click();
        assertTrue(c.mes);
        assertTrue(!c.comments);
        // With no radio button clicked, the default choice is recorded as 0.
        assertTrue(c.citasOp == 0);
    }
    
    //print mes, no comments, citas especiales
    public void testPrintMesEspeciales()
    {
        VentanaStub vs = new VentanaStub();
        ControlStub c = new ControlStub(vs);
        JDPrint jdp = new JDPrint(null, c, "Enero", 2011);
        Panel p = new Panel(jdp);
        // Selecting "Citas especiales" is expected to record citasOp 1, while "Citas normales y
        // especiales" in the next test records 2.
        p.getRadioButton("Citas especiales").click();
        Button b = p.getButton("Imprimir");
        b.click();
        assertTrue(c.mes);
        assertTrue(!c.comments);
        assertTrue(c.citasOp == 1);
    }
    
    //print mes, no comments, todas las citas
    public void testPrintMesTodas()
    {
        VentanaStub vs = new VentanaStub();
        ControlStub c = new ControlStub(vs);
        JDPrint jdp = new JDPrint(null, c, "Enero", 2011);
        Panel p = new Panel(jdp);
        p.getRadioButton("Citas normales y especiales").click();
        Button b = p.getButton("Imprimir");
        b.click();
        assertTrue(c.mes);
        assertTrue(!c.comments);
        assertTrue(c.citasOp == 2);
    }
    
    //Print mes, comentarios
    public void testPrintMesComments()
    {
        VentanaStub vs = new VentanaStub();
        ControlStub c = new ControlStub(vs);
        JDPrint jdp = new JDPrint(null, c, "Enero", 2011);
        Panel p = new Panel(jdp);
        // getCheckBox without a name fails if the dialog holds more than one checkbox, and ticking
        // this one is expected to set comments to true.
        p.getCheckBox().click();
        Button b = p.getButton("Imprimir");
        b.click();
        assertTrue(c.mes);
        assertTrue(c.comments);
        assertTrue(c.citasOp == 0);
    }
    
    // Print dia
    public void testPrintDia()
    {
        VentanaStub vs = new VentanaStub();
        ControlStub c = new ControlStub(vs);
        // The Lista comes from the ControlStub itself, so the day passed in belongs to the same
        // stubbed month, and the five-argument constructor makes mes false.
        Lista l = c.getMes("Enero", 2011).getListas().get(15);
        JDPrint jdp = new JDPrint(null, c, "Enero", 2011, l);
        Panel p = new Panel(jdp);
        Button b = p.getButton("Imprimir");
        b.click();
        assertTrue(!c.mes);
        assertTrue(!c.comments);
        assertTrue(c.citasOp == 0);
    }        

    // Print mes, configurar página
    public void testPrintMesConfigPag()
    {
        // WPrinterJob, a Windows class from sun.awt, is replaced by a WPrinterJobMy4 instance
        // before the page-setup button is clicked. Because this file imports that class, it
        // compiles only on JDKs that ship it.
        Mockit.setUpMock(WPrinterJob.class, new WPrinterJobMy4());
        VentanaStub vs = new VentanaStub();
        ControlStub c = new ControlStub(vs);
        JDPrint jdp = new JDPrint(null, c, "Enero", 2011);
        Panel p = new Panel(jdp);
        Button b = p.getButton("Configurar página");
        b.click();
        b = p.getButton("Imprimir");
        // Configuring the page first must not change the options recorded by Imprimir, which are
        // expected to match the defaults from testPrintMes.
        b.click();
        assertTrue(c.mes);
        assertTrue(!c.comments);
        assertTrue(c.citasOp == 0);
    }
}
