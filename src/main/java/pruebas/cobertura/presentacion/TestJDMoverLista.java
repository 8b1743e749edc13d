/*
 * Checks JDMoverLista, which moves an existing Lista to another day through a JDiasComponent,
 * against the Enero 2011 month built with PersistenciaStubsInterface. Each test takes the Lista
 * from getListas().get(15), whose getDia is 15 before the dialog opens. It locates the day
 * component with a ComponentMatcher, selects cells with selectDia, and reads l.getDia() after
 * Aceptar or Cancelar. The dialog changes the same Lista object the test holds, so the check needs
 * no second lookup.
 */
package pruebas.cobertura.presentacion;

import dominio.Control;
import dominio.Lista;
import dominio.Mes;

import java.awt.Component;

import mockit.Mockit;

import org.uispec4j.Panel;
import org.uispec4j.UISpecTestCase;
import org.uispec4j.finder.ComponentMatcher;

import persistencia.Persistencia;

import presentacion.JDMoverLista;
import presentacion.JDiasComponent;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

// Test funciones de moverLista
public class TestJDMoverLista extends UISpecTestCase 
{

    /**
     * This is the same stub TestJDCrearCita uses, and it supplies the list at 15 that every test
     * here tries to move.
     */
    public void setUp() throws Exception {
        super.setUp();
        Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
    }

    public void tearDown() throws Exception {
        Mockit.tearDownMocks(new Class[]{Persistencia.class});
        super.tearDown();
    }

    
    public void testCambiarLista()
    {
        VentanaStub vs = new VentanaStub();
        Control c = new Control(vs);
        Mes m = c.getMes("Enero", 2011);
        Lista l = m.getListas().get(15);
        // The dialog receives both the month and the list, which lets it change the day of l in
        // place.
        JDMoverLista jdml = new JDMoverLista(null, c, m, l);
        Panel p = new Panel(jdml);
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
        // The cast holds because the matcher above accepts only JDiasComponent, and selectDia is
        // then called on the component directly.
        JDiasComponent jdc = (JDiasComponent)pjd.getAwtComponent();
        jdc.selectDia("50"); // Selecciona día 1
        p.getButton("Aceptar").click();
        assertTrue(l.getDia() == 1); // Se ha cambiado correctamente la lista al día 1
    }
    
    // Para comprobar que si cancelo no se cambia
    public void testCambiarListaCancelar()
    {
        VentanaStub vs = new VentanaStub();
        Control c = new Control(vs);
        Mes m = c.getMes("Enero", 2011);
        Lista l = m.getListas().get(15);
        JDMoverLista jdml = new JDMoverLista(null, c, m, l);
        Panel p = new Panel(jdml);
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
        jdc.selectDia("50"); // Selecciona día 1
        // Cancelar after a selection must leave l untouched, which shows that selectDia on its own
        // does not move the list.
        p.getButton("Cancelar").click();
        assertTrue(l.getDia() == 15); // La lista sigue en el día 15
    }
    
    // Si se selecccionan dos dias sale dia 2
    public void testSelectDosDias()
    {
        VentanaStub vs = new VentanaStub();
        Control c = new Control(vs);
        Mes m = c.getMes("Enero", 2011);
        Lista l = m.getListas().get(15);
        JDMoverLista jdml = new JDMoverLista(null, c, m, l);
        Panel p = new Panel(jdml);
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
        jdc.selectDia("50"); // Selecciona día 1
        jdc.selectDia("60");
        // getSelectedDay reports the most recent selection, so after "50" and then "60" it returns
        // 2, not 1.
        int jtp = jdml.getSelectedDay();
        assertTrue(jtp == 2); // El día seleccionado es el 2
        // The dialog is cancelled afterwards so that checking the selection has no effect on l.
        p.getButton("Cancelar").click();
        assertTrue(l.getDia() == 15); // La lista sigue en el día 15
    }    
}
