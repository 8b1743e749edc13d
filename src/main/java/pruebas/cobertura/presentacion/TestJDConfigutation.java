/*
 * Opens JDConfiguration through UISpec4J over a Control with Persistencia stubbed. The spinner
 * must start at 24, the value getMesesToStore reports under the stub. Setting it to 10 and
 * pressing Aceptar must make getMesesToStore return 10, while Cancelar must leave it at 24.
 */
package pruebas.cobertura.presentacion;

import dominio.Control;

import mockit.Mockit;

import org.uispec4j.Panel;
import org.uispec4j.Spinner;
import org.uispec4j.UISpecTestCase;

import persistencia.Persistencia;

import presentacion.configuration.JDConfiguration;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

public class TestJDConfigutation extends UISpecTestCase {

	
	
	public void setUp() throws Exception{
		super.setUp();
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
	}

	public void tearDown() throws Exception{
		Mockit.tearDownMocks(Persistencia.class);		
		super.tearDown();
	}
	
	public void testConfigurar(){
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		JDConfiguration jdc = new JDConfiguration(null, c);
		Panel p = new Panel(jdc);
		Spinner sp = p.getSpinner();
		// The dialog must show the Control's current value, 24, before any change is made.
		assertTrue(sp.valueEquals(24));
		sp.setValue(10);
		p.getButton("Aceptar").click();
		assertTrue(c.getMesesToStore() == 10);
	}

	public void testConfigurarCancelar(){
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		JDConfiguration jdc = new JDConfiguration(null, c);
		Panel p = new Panel(jdc);
		Spinner sp = p.getSpinner();
		assertTrue(sp.valueEquals(24));
		sp.setValue(10);
		p.getButton("Cancelar").click();
		// The spinner was changed to 10, but cancelling must not pass that value on to the
		// Control.
		assertTrue(c.getMesesToStore() == 24);
	}

}
