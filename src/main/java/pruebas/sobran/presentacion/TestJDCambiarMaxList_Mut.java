/*
 * A test opens JDCambiarMaxLists with a Lista built in the test, sets the spinner to 5 and presses
 * Aceptar. It expects the VentanaStub's error flag to be set as a result. Persistencia is stubbed
 * for the length of the test and restored afterwards.
 */
package pruebas.sobran.presentacion;

import dominio.Control;
import dominio.Lista;
import dominio.Mes;

import mockit.Mockit;

import org.uispec4j.Panel;
import org.uispec4j.UISpecTestCase;

import persistencia.Persistencia;

import presentacion.JDCambiarMaxLists;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

public class TestJDCambiarMaxList_Mut extends UISpecTestCase {
    
	public void setUp() throws Exception {
    	super.setUp();
    	Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
    }
    
    public void tearDown() throws Exception {
    	Mockit.tearDownMocks(Persistencia.class);
    	super.tearDown();
    }
   

	public void testCambiarMAxError() {
		VentanaStub vs= new VentanaStub();
		Control c= new Control(vs);
		Mes m=c.getMes("Enero", 2011);
		
		Lista l=m.getListas().get(15);
		
		// The Lista passed in is a new object, not one obtained from the month, so the change is
		// requested for a list the dialog gets only through this argument.
		JDCambiarMaxLists jcml= new JDCambiarMaxLists(null, c, m, new Lista(100, "Enero", 2011, 10));
		Panel p= new Panel(jcml);
		
		p.getSpinner().setValue(5);
		p.getButton("Aceptar").click();
		// The error flag is set only through the VentanaStub given to Control, which is why the
		// stub is kept in a local variable.
		assertTrue(vs.error);

	
		
	}
}
