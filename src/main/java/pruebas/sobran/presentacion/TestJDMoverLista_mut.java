/*
 * A test opens JDMoverLista for list 15 of January 2011 and gives it a separate Mes for January
 * 2015. It selects pane "50" and presses Aceptar. It then expects the list to still report day 15
 * and the VentanaStub's error flag to be set. Persistencia is stubbed around the test.
 */
package pruebas.sobran.presentacion;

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

public class TestJDMoverLista_mut extends UISpecTestCase{
	
    public void setUp() throws Exception {
    	super.setUp();
    	Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
    }
    
    public void tearDown() throws Exception {
    	Mockit.tearDownMocks(Persistencia.class);
    	super.tearDown();
    }
    
    
	public void testError() {
		VentanaStub vs= new VentanaStub();
		Control c= new Control (vs);
		Mes m = c.getMes("Enero", 2011);
		// m2 is built directly rather than through Control, so it is a different month object from
		// the one the list was taken from.
		Mes m2= new Mes("Enero", 2015);
		
		
		Lista l=m.getListas().get(15);
		
		JDMoverLista jdml= new JDMoverLista(null,c,m2,l);
		Panel p=new Panel(jdml);
		
		Panel pjd=p.getPanel(new ComponentMatcher() {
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
			// Pane "50" is the target that should be refused; after Aceptar the list must stay on
			// day 15 and an error must have reached the stub window.
			jdc.selectDia("50");
			
			p.getButton("Aceptar").click();
		
			assertTrue(l.getDia()==15);
		
		
		assertTrue(vs.error);
	
		
	}
}
