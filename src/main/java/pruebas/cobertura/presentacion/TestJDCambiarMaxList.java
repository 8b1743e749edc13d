/*
 * Opens JDCambiarMaxLists through UISpec4J for the list at index 15 of January 2011, with
 * Persistencia stubbed, and sets the spinner to 5. Pressing Aceptar must write 5 into the list's
 * maximum, while Cancel must leave the value read before the dialog opened. The same Lista object
 * is checked after the click, so the dialog is expected to change it in place.
 */
package pruebas.cobertura.presentacion;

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

public class TestJDCambiarMaxList extends UISpecTestCase{

	
	public void setUp() throws Exception{
		super.setUp();
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
	}
	public void tearDown() throws Exception{
		Mockit.tearDownMocks(Persistencia.class);		
		super.tearDown();
	}
		
	public void testCAmbiarMAX(){
		Control c = new Control(new VentanaStub());
		Mes m = c.getMes("Enero", 2011);
		Lista l = m.getListas().get(15);
		JDCambiarMaxLists jcml = new JDCambiarMaxLists(null, c, m, l);
		Panel p = new Panel(jcml);
		p.getSpinner().setValue(5);
		p.getButton("Aceptar").click();
		assertTrue(l.getCantidadMaxima() == 5);
	}

	public void testCancelar(){
		Control c = new Control(new VentanaStub());
		Mes m = c.getMes("Enero", 2011);
		Lista l = m.getListas().get(15);
		// The maximum is read before the dialog opens, so the cancel check has a baseline to
		// compare against.
		int max = l.getCantidadMaxima();
		JDCambiarMaxLists jcml = new JDCambiarMaxLists(null, c, m, l);
		Panel p = new Panel(jcml);
		p.getSpinner().setValue(5);
		// This button's label is "Cancel", unlike "Cancelar" in the other dialogs, and getButton
		// finds it by that text.
		p.getButton("Cancel").click();
		assertTrue(l.getCantidadMaxima() == max);
	}

}
