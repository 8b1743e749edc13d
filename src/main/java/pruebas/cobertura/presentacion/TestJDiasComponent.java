/*
 * Runs UISpec4J tests on JDiasComponent. Each test builds a Mes, sometimes adds a list and
 * appointments on day 14, wraps a new JDiasComponent in a Panel and checks the leading text of day
 * panes. Before every test, setUp uses JMockit to redirect Persistencia to a stub, and tearDown
 * removes that redirection. The tests vary the month, the year from 2011 to 2020, the fourth
 * constructor argument (1 to 4) and the number of appointments assigned. Panes are reached either
 * by component name through getTextBox or directly through getPanel.
 */
package pruebas.cobertura.presentacion;

import dominio.Cita;
import dominio.Mes;
import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaYaAsigndaException;

import javax.swing.JTextPane;

import mockit.Mockit;

import org.uispec4j.Panel;
import org.uispec4j.TextBox;
import org.uispec4j.UISpecTestCase;

import persistencia.Persistencia;

import presentacion.JDiasComponent;

import pruebas.cobertura.PersistenciaStubsInterfaceVacia;
import pruebas.cobertura.contenedorDiasStub;

/**
 * setUp and tearDown call the superclass versions, first and last respectively, so UISpec4J's own
 * preparation and cleanup surround the mock setup.
 */
public class TestJDiasComponent extends UISpecTestCase {

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Calls to Persistencia made while a test runs are served by
        // PersistenciaStubsInterfaceVacia; tearDown undoes this so the redirection does not carry
        // into other test classes.
        Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterfaceVacia.class);
    }

    @Override
    public void tearDown() throws Exception {
        // Restores the real Persistencia before UISpec4J's own teardown, the reverse of the order
        // used in setUp.
        Mockit.tearDownMocks(Persistencia.class);

        super.tearDown();
    }

    /**
     * Checks one named day box for each month of 2011, building a fresh component after every
     * month change.
     */
    public void testJDiasComponentNMMeses() {
        Mes m = new Mes("Enero", 2011);

        // The bounds 14 and 15 make the loop run once, so only day 14 gets a list, through
        // crearLista(14, 10).
        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);
        }

        // Primero creo el componente
        Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));

        // Looks up the text box by component name "50". The asserts expect "1_" in January and
        // other prefixes in other months, so the day shown in a given box depends on the month.
        TextBox tb = panel.getTextBox("50");
        assertTrue(tb.getText().startsWith("1_"));

        // m is the same Mes throughout; setMes changes it in place, and each check then runs
        // against a component constructed after the change.
        m.setMes("Febrero");
        panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));
        tb = panel.getTextBox("50");
        assertTrue(tb.getText().startsWith("5_"));

        m.setMes("Marzo");
        panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));
        tb = panel.getTextBox("50");
        assertTrue(tb.getText().startsWith("5_"));

        m.setMes("Abril");
        panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));
        tb = panel.getTextBox("50");
        assertTrue(tb.getText().startsWith("2_"));

        m.setMes("Mayo");
        panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));
        // May is the only month here checked through box "60" instead of "50".
        tb = panel.getTextBox("60");
        assertTrue(tb.getText().startsWith("1_"));

        m.setMes("Junio");
        panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));
        tb = panel.getTextBox("50");
        assertTrue(tb.getText().startsWith("4_"));

        m.setMes("Julio");
        panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));
        tb = panel.getTextBox("50");
        assertTrue(tb.getText().startsWith("2_"));

        m.setMes("Agosto");
        panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));
        tb = panel.getTextBox("50");
        assertTrue(tb.getText().startsWith("6_"));

        m.setMes("Septiembre");
        panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));
        tb = panel.getTextBox("50");
        assertTrue(tb.getText().startsWith("3_"));

        m.setMes("Octubre");
        panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));
        tb = panel.getTextBox("50");
        assertTrue(tb.getText().startsWith("1_"));

        m.setMes("Noviembre");
        panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));
        tb = panel.getTextBox("50");
        assertTrue(tb.getText().startsWith("5_"));

        m.setMes("Diciembre");
        panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));
        tb = panel.getTextBox("50");
        assertTrue(tb.getText().startsWith("3_"));

    }

    /**
     * Checks that, for every year from 2011 to 2020 with fourth argument 1, getPanel(1) starts
     * with "1_". The NM, ML, CL and MC variants differ only in that argument (1, 3, 2, 4).
     */
    public void testJDiasComponentNM() {
        Mes m = new Mes("Enero", 2011);

        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);

        }
        // Ten iterations, i from 2011 to 2020; setAño changes the shared Mes, and a new component
        // is built from the updated year each time.
        for (int i = 2011; i < 2021; i++) {
            m.setAño(i);
            // Primero creo el componente
            Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));

            // getAwtComponent returns the wrapped JDiasComponent; the cast gives access to
            // getPanel, which UISpec4J's Panel does not offer.
            JTextPane tb = ((JDiasComponent) panel.getAwtComponent()).getPanel(1);
            assertTrue(tb.getText().startsWith("1_"));
        }

    }

    /**
     * Same year loop as testJDiasComponentNM, with fourth argument 3.
     */
    public void testJDiasComponentML() {
        Mes m = new Mes("Enero", 2011);

        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);

        }
        for (int i = 2011; i < 2021; i++) {
            m.setAño(i);
            // Primero creo el componente
            Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 3));

            JTextPane tb = ((JDiasComponent) panel.getAwtComponent()).getPanel(1);
            assertTrue(tb.getText().startsWith("1_"));
        }

    }


    

     /**
      * Same year loop, with fourth argument 2.
      */
     public void testJDiasComponentCL() {
        Mes m = new Mes("Enero", 2011);

        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);

        }
        for (int i = 2011; i < 2021; i++) {
            m.setAño(i);
            // Primero creo el componente
            Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 2));

            JTextPane tb = ((JDiasComponent) panel.getAwtComponent()).getPanel(1);
            assertTrue(tb.getText().startsWith("1_"));
        }

    }

    /**
     * Same year loop, with fourth argument 4.
     */
    public void testJDiasComponentMC() {
        Mes m = new Mes("Enero", 2011);

        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);

        }
        for (int i = 2011; i < 2021; i++) {
            m.setAño(i);
            // Primero creo el componente
            Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 4));

            JTextPane tb = ((JDiasComponent) panel.getAwtComponent()).getPanel(1);
            assertTrue(tb.getText().startsWith("1_"));
        }

    }

    // UNA CITA
    
    public void testJDiasComponentNMUnaCita() {
        // Adds two appointments to day 14 before running the year loop with fourth argument 1.
        Mes m = new Mes("Enero", 2011);

        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);
            try {
                // The first Cita (id 100 + 14 = 114) is assigned with false and the second (214)
                // with true.
                m.asignarCitaConFecha(new Cita("test", 100 + i, "testcoment", 0), i, false);
                m.asignarCitaConFecha(new Cita("tests", 200 + i, "testcomens", 0), i, true);
            } catch (CitaConFechaNoAsignadaException ex) {
                // Either exception is only printed, so a failed assignment does not fail the test
                // and the pane checks still run.
                ex.printStackTrace();
            } catch (CitaYaAsigndaException ex) {
                ex.printStackTrace();
            }

        }
        for (int i = 2011; i < 2021; i++) {
            m.setAño(i);
            // Primero creo el componente
            Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));

            JTextPane tb = ((JDiasComponent) panel.getAwtComponent()).getPanel(1);
            assertTrue(tb.getText().startsWith("1_"));
        }

    }

    /**
     * Same two-appointment setup on day 14, checked with fourth argument 3.
     */
    public void testJDiasComponentMLUnaCita() {
        Mes m = new Mes("Enero", 2011);

        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);
             try {
                m.asignarCitaConFecha(new Cita("test", 100 + i, "testcoment", 0), i, false);
                m.asignarCitaConFecha(new Cita("tests", 200 + i, "testcomens", 0), i, true);
            } catch (CitaConFechaNoAsignadaException ex) {
                ex.printStackTrace();
            } catch (CitaYaAsigndaException ex) {
                ex.printStackTrace();
            }

        }
        for (int i = 2011; i < 2021; i++) {
            m.setAño(i);
            // Primero creo el componente
            Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 3));

            JTextPane tb = ((JDiasComponent) panel.getAwtComponent()).getPanel(1);
            assertTrue(tb.getText().startsWith("1_"));
        }

    }




     /**
      * Same two-appointment setup, checked with fourth argument 2.
      */
     public void testJDiasComponentCLUnaCita() {
        Mes m = new Mes("Enero", 2011);

        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);
             try {
                m.asignarCitaConFecha(new Cita("test", 100 + i, "testcoment", 0), i, false);
                m.asignarCitaConFecha(new Cita("tests", 200 + i, "testcomens", 0), i, true);
            } catch (CitaConFechaNoAsignadaException ex) {
                ex.printStackTrace();
            } catch (CitaYaAsigndaException ex) {
                ex.printStackTrace();
            }

        }
        for (int i = 2011; i < 2021; i++) {
            m.setAño(i);
            // Primero creo el componente
            Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 2));

            JTextPane tb = ((JDiasComponent) panel.getAwtComponent()).getPanel(1);
            assertTrue(tb.getText().startsWith("1_"));
        }

    }

    /**
     * Same two-appointment setup, checked with fourth argument 4.
     */
    public void testJDiasComponentMCUnaCita() {
        Mes m = new Mes("Enero", 2011);

        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);
            try {
                m.asignarCitaConFecha(new Cita("test", 100 + i, "testcoment", 0), i, false);
                m.asignarCitaConFecha(new Cita("tests", 200 + i, "testcomens", 0), i, true);
            } catch (CitaConFechaNoAsignadaException ex) {
                ex.printStackTrace();
            } catch (CitaYaAsigndaException ex) {
                ex.printStackTrace();
            }

        }
        for (int i = 2011; i < 2021; i++) {
            m.setAño(i);
            // Primero creo el componente
            Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 4));

            JTextPane tb = ((JDiasComponent) panel.getAwtComponent()).getPanel(1);
            assertTrue(tb.getText().startsWith("1_"));
        }

    }

    // SOLO HAY UNA CITA EN ESTE TIPO DE LISTA
    public void testJDiasComponentNMUnaCitaSolo() {
        // Only the Cita assigned with false is added here, so day 14 receives one appointment; the
        // rest matches the two-appointment tests.
        Mes m = new Mes("Enero", 2011);

        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);
             try {
                m.asignarCitaConFecha(new Cita("test", 100 + i, "testcoment", 0), i, false);
            } catch (CitaConFechaNoAsignadaException ex) {
                ex.printStackTrace();
            } catch (CitaYaAsigndaException ex) {
                ex.printStackTrace();
            }

        }
        for (int i = 2011; i < 2021; i++) {
            m.setAño(i);
            // Primero creo el componente
            Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 1));

            JTextPane tb = ((JDiasComponent) panel.getAwtComponent()).getPanel(1);
            assertTrue(tb.getText().startsWith("1_"));
        }

    }

    /**
     * One appointment on day 14, checked with fourth argument 3.
     */
    public void testJDiasComponentMLUnaCitaSolo() {
        Mes m = new Mes("Enero", 2011);

        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);
             try {
                m.asignarCitaConFecha(new Cita("test", 100 + i, "testcoment", 0), i, false);
            } catch (CitaConFechaNoAsignadaException ex) {
                ex.printStackTrace();
            } catch (CitaYaAsigndaException ex) {
                ex.printStackTrace();
            }

        }
        for (int i = 2011; i < 2021; i++) {
            m.setAño(i);
            // Primero creo el componente
            Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 3));

            JTextPane tb = ((JDiasComponent) panel.getAwtComponent()).getPanel(1);
            assertTrue(tb.getText().startsWith("1_"));
        }

    }




     /**
      * One appointment on day 14, checked with fourth argument 2.
      */
     public void testJDiasComponentCLUnaCitaSolo() {
        Mes m = new Mes("Enero", 2011);

        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);
             try {
                m.asignarCitaConFecha(new Cita("test", 100 + i, "testcoment", 0), i, false);
            } catch (CitaConFechaNoAsignadaException ex) {
                ex.printStackTrace();
            } catch (CitaYaAsigndaException ex) {
                ex.printStackTrace();
            }

        }
        for (int i = 2011; i < 2021; i++) {
            m.setAño(i);
            // Primero creo el componente
            Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 2));

            JTextPane tb = ((JDiasComponent) panel.getAwtComponent()).getPanel(1);
            assertTrue(tb.getText().startsWith("1_"));
        }

    }

    /**
     * One appointment on day 14, checked with fourth argument 4.
     */
    public void testJDiasComponentMCUnaCitaSolo() {
        Mes m = new Mes("Enero", 2011);

        for (int i = 14; i < 15; i++) {
            m.crearLista(i, 10);
            try {
                m.asignarCitaConFecha(new Cita("test", 100 + i, "testcoment", 0), i, false);
            } catch (CitaConFechaNoAsignadaException ex) {
                ex.printStackTrace();
            } catch (CitaYaAsigndaException ex) {
                ex.printStackTrace();
            }

        }
        for (int i = 2011; i < 2021; i++) {
            m.setAño(i);
            // Primero creo el componente
            Panel panel = new Panel(new JDiasComponent(m, new contenedorDiasStub(), 4));

            JTextPane tb = ((JDiasComponent) panel.getAwtComponent()).getPanel(1);
            assertTrue(tb.getText().startsWith("1_"));
        }

    }


    // Probar select dia
    public void testSElectDia() {

        // Builds a January 2011 component without creating any list, selects a day by name and
        // checks what the container stub received.
        Mes m = new Mes("Enero", 2011);
        // The stub is kept in a variable so that its jtp and dia fields can be read after the
        // selection.
        contenedorDiasStub cd = new contenedorDiasStub();

        JDiasComponent jdc = new JDiasComponent(m, cd,1);

         // The Panel wrapper is created but not kept; the test then works on jdc directly.
         new Panel(jdc);
         // Uses the same component name "50" that, in January, the month test expects to start
         // with "1_".
         jdc.selectDia("50");

        // After selectDia, the stub's jtp holds a pane whose text starts with "1_" and its dia
        // holds "1".
        JTextPane tb = cd.jtp;
        assertTrue(tb.getText().startsWith("1_"));
        assertTrue(cd.dia.equals("1"));


    }


    public void testGetPanel() {

        Mes m = new Mes("Enero", 2011);
        contenedorDiasStub cd = new contenedorDiasStub();

        JDiasComponent jdc = new JDiasComponent(m, cd,1);

         new Panel(jdc);
         

        // getPanel(13) is expected to return text starting with "13_", matching the "1_" prefix
        // for getPanel(1) in the year tests.
        JTextPane panelt = jdc.getPanel(13);
        assertTrue(panelt.getText().startsWith("13_"));

    }


    

}
