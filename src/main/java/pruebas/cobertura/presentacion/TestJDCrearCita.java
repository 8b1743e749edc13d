/*
 * Drives the JDCrearCita dialog through UISpec4J to check where a new cita lands in the month
 * returned by Control.getMes. Each test builds a Control over a VentanaStub and fetches the Mes
 * before opening the dialog. It then fills the three text fields, clicks Aceptar and inspects that
 * same Mes object, so the assertions rely on getMes handing back the instance the dialog edits.
 * Persistencia is redirected to PersistenciaStubsInterface before each test and restored
 * afterwards.
 */
package pruebas.cobertura.presentacion;

import dominio.Cita;
import dominio.Control;
import dominio.Lista;
import dominio.Mes;

import mockit.Mockit;

import org.uispec4j.Button;
import org.uispec4j.Panel;
import org.uispec4j.Trigger;
import org.uispec4j.UISpecTestCase;
import org.uispec4j.Window;
import org.uispec4j.interception.WindowHandler;
import org.uispec4j.interception.WindowInterceptor;

import persistencia.Persistencia;

import presentacion.JDCrearCita;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

public class TestJDCrearCita extends UISpecTestCase 
{

    /**
     * Runs before each test, so Persistencia is already replaced by PersistenciaStubsInterface
     * when the test creates its Control.
     */
    public void setUp() throws Exception {
        super.setUp();
        Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
    }

    /**
     * Removing the Persistencia mock before super.tearDown keeps this stub from carrying over into
     * other test classes, such as TestJDLists, which installs a different one.
     */
    public void tearDown() throws Exception {
        Mockit.tearDownMocks(new Class[]{Persistencia.class});
        super.tearDown();
    }
    
    public void testCrearCItaSinD()
    {
        VentanaStub vs = new VentanaStub();
        Control c = new Control(vs);
        Mes m = c.getMes("Enero", 2011);
        // With the sixth argument false and -1 as the last one, the test expects the cita in the
        // month's sin-asignar-día map, keyed by the integer typed into fieldNH (1011), rather than
        // in any day list.
        JDCrearCita jdcc = new JDCrearCita(null, c, 2011, "Enero", false, false, -1);
        Panel p = new Panel(jdcc);
        p.getTextBox("fieldN").setText("testX");
        p.getTextBox("fieldNH").setText("1011");
        p.getTextBox("fieldC").setText("ComentarioX");
        Button b = p.getButton("Aceptar");
        b.click();
        assertTrue(m.getSinAsignarDía().containsKey(1011));
    }
    
    public void testCrearCItaConD()
    {
        VentanaStub vs = new VentanaStub();
        Control c = new Control(vs);
        Mes m = c.getMes("Enero", 2011);
        // With the sixth argument true and day 15, the cita is expected in the asignados map of
        // the Lista that getListas().get(15) returns for the stubbed month.
        JDCrearCita jdcc = new JDCrearCita(null, c, 2011, "Enero", false, true, 15);
        Panel p = new Panel(jdcc);
        p.getTextBox("fieldN").setText("testX");
        p.getTextBox("fieldNH").setText("1011");
        p.getTextBox("fieldC").setText("ComentarioX");
        Button b = p.getButton("Aceptar");
        b.click();
        assertTrue(m.getListas().get(15).getAsignados().containsKey(1011));
    }
    
    public void testCrearCItaAPrincipios()
    {
        VentanaStub vs = new VentanaStub();
        Control c = new Control(vs);
        Mes m = c.getMes("Enero", 2011);
        JDCrearCita jdcc = new JDCrearCita(null, c, 2011, "Enero", false, false, -1);
        Panel p = new Panel(jdcc);
        p.getTextBox("fieldN").setText("testX");
        p.getTextBox("fieldNH").setText("1011");
        p.getTextBox("fieldC").setText("ComentarioX");
        // Choosing "A primeros" is expected to store preferencia 1, and the next test expects the
        // other radio button to give 2. Neither test checks the value when no radio button is
        // clicked.
        p.getRadioButton("A primeros").click();
        Button b = p.getButton("Aceptar");
        b.click();
        assertTrue(m.getSinAsignarDía().get(1011).getPreferencia() == 1);
    }
    
    public void testCrearCItaAFinales()
    {
        VentanaStub vs = new VentanaStub();
        Control c = new Control(vs);
        Mes m = c.getMes("Enero", 2011);
        JDCrearCita jdcc = new JDCrearCita(null, c, 2011, "Enero", false, false, -1);
        Panel p = new Panel(jdcc);
        p.getTextBox("fieldN").setText("testX");
        p.getTextBox("fieldNH").setText("1011");
        p.getTextBox("fieldC").setText("ComentarioX");
        p.getRadioButton("A œltimos").click();
        Button b = p.getButton("Aceptar");
        b.click();
        assertTrue(m.getSinAsignarDía().get(1011).getPreferencia() == 2);
    }
    
    //Para comprobar que si es especial, checkbox está seleccionado
    public void testAddCitaSpecial()
    {
        VentanaStub vs = new VentanaStub();
        Control c = new Control(vs);
        Mes m = c.getMes("Enero", 2011);
        // With the fifth argument also true, the same input is expected in the especiales map of
        // list 15 instead of asignados.
        JDCrearCita jdcc = new JDCrearCita(null, c, 2011, "Enero", true, true, 15);
        Panel p = new Panel(jdcc);
        p.getTextBox("fieldN").setText("testX");
        p.getTextBox("fieldNH").setText("1011");
        p.getTextBox("fieldC").setText("ComentarioX");
        Button b = p.getButton("Aceptar");
        b.click();
        assertTrue(m.getListas().get(15).getEspeciales().containsKey(1011));
    }
    
    //Para comprobar que se llama a mostrarError si hay un error al cojer los datos
    public void testNHmalo()
    {
        VentanaStub vs = new VentanaStub();
        Control c = new Control(vs);
        Mes m = c.getMes("Enero", 2011);
        // The total is captured before the dialog opens so the final assertion can show that the
        // rejected entry added nothing to list 15.
        final int s = m.getListas().get(15).getNumeroTotal();
        JDCrearCita jdcc = new JDCrearCita(null, c, 2011, "Enero", true, true, 15);
        Panel p = new Panel(jdcc);
        p.getTextBox("fieldN").setText("testX");
        // 1011a cannot be read as a number, which drives the dialog down its error path.
        p.getTextBox("fieldNH").setText("1011a");
        p.getTextBox("fieldC").setText("ComentarioX");
        Button b = p.getButton("Aceptar");
        // triggerClick is used instead of click because the click opens an error window.
        // WindowInterceptor runs the trigger and hands that window to the handler, and run fails
        // if no window appears.
        WindowInterceptor wi2 = WindowInterceptor
                            .init(b.triggerClick());
        wi2.process(new WindowHandler()
            {
                public Trigger process(Window dialog)
                {
                    // Pressing the error window's Aceptar closes it, which lets run return before
                    // the assertion.
                    return dialog.getButton("Aceptar").triggerClick();
                }
            }).run();
        assertTrue(m.getListas().get(15).getNumeroTotal() == s);
    }
    
}
