/*
 * Checks how JDConfiguration reacts to the value stored with Control.setConfiguration, with
 * persistence redirected to a stub class. A value of -20 must make the constructor throw, while 20
 * with a JDialog owner must give a dialog whose owner is set.
 */
package pruebas.mutacion.presentacion;

import dominio.Control;

import javax.swing.JDialog;

import mockit.Mockit;

import org.uispec4j.UISpecTestCase;

import persistencia.Persistencia;

import presentacion.configuration.JDConfiguration;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

// JDConfigutation
public class TestJDConfigutation_Mut extends UISpecTestCase {
	
	public void setUp() throws Exception {
		super.setUp();
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
	}

	public void tearDown() throws Exception {
		Mockit.tearDownMocks(new Class[] { Persistencia.class });
		super.tearDown();
	}
	
	public void testConfigurarNeg(){
		VentanaStub vs=new VentanaStub();
		Control c=new Control(vs);
		c.setConfiguration(-20);
		// fail() throws an Error that the catch(Exception) lets through, so the test passes only
		// if the constructor throws.
		try{
			new JDConfiguration(null, c);
			fail();
		}catch (Exception e) {
			
		}
	}
	
	public void testConfigurarOwner(){
		VentanaStub vs=new VentanaStub();
		Control c=new Control(vs);
		c.setConfiguration(20);
		JDConfiguration jdc=new JDConfiguration(new JDialog(), c);
		assertTrue(jdc.getOwner()!=null);
	}
	
}
