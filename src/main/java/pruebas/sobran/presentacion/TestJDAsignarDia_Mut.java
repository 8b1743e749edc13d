/*
 * A UISpec4J test opens a JDAsignarDia dialog over January 2011, selects a day pane and presses
 * Aceptar. It then checks that the number of unassigned appointments in that month has not
 * changed. The Control is given a VentanaStub instead of a real window, and Persistencia is
 * swapped for PersistenciaStubsInterface around each test.
 */
package pruebas.sobran.presentacion;

import dominio.Cita;
import dominio.Control;
import dominio.Mes;

import java.awt.Component;

import mockit.Mockit;

import org.uispec4j.Button;
import org.uispec4j.Panel;
import org.uispec4j.UISpecTestCase;
import org.uispec4j.finder.ComponentMatcher;

import persistencia.Persistencia;

import presentacion.JDAsignarDia;
import presentacion.JDiasComponent;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

public class TestJDAsignarDia_Mut extends UISpecTestCase{
	
	
    public void setUp() throws Exception {
    	super.setUp();
    	Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
    }
    
    public void tearDown() throws Exception {
    	Mockit.tearDownMocks(Persistencia.class);
    	super.tearDown();
    }


	public void testAceptarDíaErroneo() {
		Control c= new Control(new VentanaStub());
		
		Mes m=c.getMes("Enero", 2011);
		// The size is read before the dialog exists, so the final check compares against whatever
		// the stub data provides.
		int size= m.getSinAsignarDía().size();
		// next() throws NoSuchElementException if the stubbed month has no unassigned
		// appointments, so the test needs at least one.
		Cita ci=m.getSinAsignarDía().values().iterator().next();
		// The dialog gets a null owner and a freshly built Cita rather than one taken from the
		// month's map.
		JDAsignarDia jdad= new JDAsignarDia(null,c,m,new Cita("", 438675454, "", 0));
		Panel p= new Panel(jdad);
		final Panel pjd=p.getPanel(new ComponentMatcher() {
			 public boolean matches(Component component )
			    {
					 boolean ret=false;
			        if(component instanceof JDiasComponent){
			        	ret=true;
			        }
					return ret;
			    }

			});
			JDiasComponent jdc=(JDiasComponent) pjd.getAwtComponent();
			// Pane "33" is the wrong day that the test name refers to; accepting it must not take
			// any appointment out of the unassigned map.
			jdc.selectDia("33");
		
		Button b=p.getButton("Aceptar");
		b.click();
		
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size()
				== size);
		
	
		
		
	}
}
