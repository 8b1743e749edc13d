/*
 * Exercises JDLists, the dialog that turns days picked in its JDiasComponent into new Lista
 * objects of a month, with Persistencia replaced by PersistenciaStubsInterfaceVacia. Each test
 * creates a Control and the Enero 2012 Mes, opens JDLists on it and finds the embedded
 * JDiasComponent. It selects two cells by string with selectDia, presses Aceptar or Cancel, and
 * counts m.getListas(). The counts are compared against fixed values, so they depend on the
 * stubbed month having no lists at the start.
 */
package pruebas.cobertura.presentacion;

import dominio.Control;
import dominio.Mes;

import java.awt.Component;

import mockit.Mockit;

import org.uispec4j.Button;
import org.uispec4j.Panel;
import org.uispec4j.UISpecTestCase;
import org.uispec4j.finder.ComponentMatcher;

import persistencia.Persistencia;

import presentacion.JDLists;
import presentacion.JDiasComponent;

import pruebas.cobertura.PersistenciaStubsInterfaceVacia;
import pruebas.cobertura.VentanaStub;

// Test funciones de JDList y JDiasComponent
public class TestJDLists extends UISpecTestCase 
{

    /**
     * This class uses a different stub from the other presentation tests, and the expected list
     * counts of 2 and 0 rely on the month that stub supplies.
     */
    public void setUp() throws Exception {
        super.setUp();
        Mockit.setUpMock(Persistencia.class,
                PersistenciaStubsInterfaceVacia.class);
    }

    public void tearDown() throws Exception {
        Mockit.tearDownMocks(new Class[]{Persistencia.class});
        super.tearDown();
    }

    // TESTS crear listas 
    
    public void testCrearListas()
    {
        VentanaStub vs = new VentanaStub();
        Control c = new Control(vs);
        Mes m = c.getMes("Enero", 2012);
        JDLists jdl = new JDLists(null, c, m);
        Panel p = new Panel(jdl);
        // The matcher accepts only JDiasComponent instances, so the cast of getAwtComponent below
        // holds whenever getPanel finds a match. getPanel fails the test if no component, or more
        // than one, matches.
        Panel pjd = p.getPanel(new ComponentMatcher()
            {
                public boolean matches(Component component)
                {
                    boolean ret=false;
                    if (component instanceof JDiasComponent)
                    {
                        ret=true;
                    }
                    return ret;
                }
            });
        // The raw component is needed because selectDia belongs to JDiasComponent, not to the
        // UISpec4J Panel wrapper.
        JDiasComponent jdc = (JDiasComponent)pjd.getAwtComponent();
        // Two distinct cells are selected, and each is expected to produce one list.
        jdc.selectDia("42");
        jdc.selectDia("52");
        Button b = p.getButton("Aceptar");
        b.click();
        
        assertTrue(m.getListas().size() == 2); // Crea dos listas
    }
    
    // Para comprobar que si cancelo no se crean las listas
    public void testCancelar()
    {
        VentanaStub vs = new VentanaStub();
        Control c = new Control(vs);
        Mes m = c.getMes("Enero", 2012);
        JDLists jdl = new JDLists(null, c, m);
        Panel p = new Panel(jdl);
        Panel pjd = p.getPanel(new ComponentMatcher()
            {
                public boolean matches(Component component)
                {
                    boolean ret=false;
                    if (component instanceof JDiasComponent)
                    {
                        ret=true;
                    }
                    return ret;
                }
            });
        
        JDiasComponent jdc = (JDiasComponent)pjd.getAwtComponent();
        jdc.selectDia("33");
        jdc.selectDia("43");
        // Cancel must discard the selection made just above, so the count stays at its starting
        // value.
        Button b = p.getButton("Cancel");
        b.click();
        assertTrue(m.getListas().size() == 0); // No crea ninguna lista
    }
        
    // Para comprobar que si me equivoco de día no se crea la lista
    public void testCrearListasNinguna()
    {
        VentanaStub vs = new VentanaStub();
        Control c = new Control(vs);
        Mes m = c.getMes("Enero", 2012);
        JDLists jdl = new JDLists(null, c, m);
        Panel p = new Panel(jdl);
        Panel pjd = p.getPanel(new ComponentMatcher()
            {
                public boolean matches(Component component)
                {
                    boolean ret=false;
                    if (component instanceof JDiasComponent)
                    {
                        ret=true;
                    }
                    return ret;
                }
            });
        JDiasComponent jdc = (JDiasComponent)pjd.getAwtComponent();
        // The same cell is selected twice, and the test expects this to leave nothing to create,
        // not even a single list.
        jdc.selectDia("33");
        jdc.selectDia("33");
        Button b = p.getButton("Aceptar");
        b.click();
        assertTrue(m.getListas().size() == 0); // No crea ninguna lista
    }
}
