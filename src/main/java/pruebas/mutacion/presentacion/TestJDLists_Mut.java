/*
 * Drives JDLists, the dialog that creates the day lists of a Mes, with persistence redirected to a
 * stub. The day grid is found by its JDiasComponent type, days are picked with selectDia and
 * "Aceptar" is pressed. The tests then read the Mes map from getListas. A patient maximum of -2
 * must report an error through the VentanaStub and create no list, while two picked days with the
 * default maximum create exactly two lists.
 */
package pruebas.mutacion.presentacion;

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

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

// JDLists
public class TestJDLists_Mut extends UISpecTestCase {

	public void setUp() throws Exception {
		super.setUp();
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
	}

	public void tearDown() throws Exception {
		Mockit.tearDownMocks(new Class[] { Persistencia.class });
		super.tearDown();
	}
	//MaxPacientes N\u00famero negativo
	public void testMaxNeg() {
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		Mes m = c.getMes("Enero",2016);
		JDLists jdl=new JDLists(null,c,m);
		Panel p=new Panel(jdl);
		// The spinner starts at 15 and accepts -2 without clamping, so the rejection must come
		// from the "Aceptar" handler.
		assertTrue(p.getSpinner().valueEquals(15));
		p.getSpinner().setValue(-2);
		assertTrue(p.getSpinner().valueEquals(-2));
		Panel pjd = p.getPanel(new ComponentMatcher() {
			@Override
			public boolean matches(Component component) {
				boolean ret = false;
				if (component instanceof JDiasComponent) {
					ret = true;
				}
				return ret;
			}
		});
		JDiasComponent jdc = (JDiasComponent) pjd.getAwtComponent();
		jdc.selectDia("33");
		Button b=p.getButton("Aceptar");
		b.click();
		// vs.error must be set and the month must still have no lists, so the bad maximum is
		// refused as a whole.
		assertTrue(vs.error);
		assertTrue(m.getListas().size()==0);		
	}
	//Crear listas
	public void testCrearListasNeg() {
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		Mes m = c.getMes("Enero",2012);
		JDLists jdl=new JDLists(null,c,m);
		Panel p=new Panel(jdl);
		Panel pjd = p.getPanel(new ComponentMatcher() {
			@Override
			public boolean matches(Component component) {
				boolean ret = false;
				if (component instanceof JDiasComponent) {
					ret = true;
				}
				return ret;
			}
		});
		JDiasComponent jdc = (JDiasComponent) pjd.getAwtComponent();
		jdc.selectDia("42");
		jdc.selectDia("52");
		Button b=p.getButton("Aceptar");
		b.click();
		// Each selected day gets its own entry. The keys checked are 13 and 14, not the cell
		// labels passed to selectDia.
		assertTrue(m.getListas().size() == 2);
		assertTrue(m.getListas().containsKey(13));
		assertTrue(m.getListas().containsKey(14));
	}
}
