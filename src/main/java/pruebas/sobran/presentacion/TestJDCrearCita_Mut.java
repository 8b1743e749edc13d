/*
 * A test fills the three text fields of JDCrearCita, with a negative number in fieldNH, and
 * presses Aceptar. It then checks that the total of list 15 in January 2011 grew by exactly one.
 * Control reports to a VentanaStub, and Persistencia is stubbed around the test.
 */
package pruebas.sobran.presentacion;

import dominio.Control;
import dominio.Lista;
import dominio.Mes;

import mockit.Mockit;

import org.uispec4j.Button;
import org.uispec4j.Panel;
import org.uispec4j.UISpecTestCase;

import persistencia.Persistencia;

import presentacion.JDCrearCita;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

public class TestJDCrearCita_Mut extends UISpecTestCase {
    
	public void setUp() throws Exception {
    	super.setUp();
    	Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
    }
    
    public void tearDown() throws Exception {
    	Mockit.tearDownMocks(Persistencia.class);
    	super.tearDown();
    }


	public void testNHmaloNeg() {
		VentanaStub vs= new VentanaStub();
		Control c= new Control(vs);
		Mes m=c.getMes("Enero", 2011);
		// The total is read first, so the check is relative to whatever the stub data holds rather
		// than to a fixed number.
		int s= m.getListas().get(15).getNumeroTotal();
		// The dialog is opened for the same year, month and list key 15 whose total was read
		// above.
		JDCrearCita jdcc = new JDCrearCita(null,c,2011, "Enero", true, true, 15 );
		Panel p= new Panel(jdcc);
		
		p.getTextBox("fieldN").setText("testX");
		p.getTextBox("fieldNH").setText("-1011");
		p.getTextBox("fieldC").setText("ComentarioX");
		
		
		Button b=p.getButton("Aceptar");
		b.click();
		
		assertTrue(m.getListas().get(15).getNumeroTotal()== s+1);
	
		
		
	}
}
