/*
 * Drives the JDAsignarDia dialog through UISpec4J with Persistencia stubbed. A Control over a
 * VentanaStub supplies January 2011, and the first appointment without a day is handed to the
 * dialog. The tests then pick a day in the embedded JDiasComponent and accept, cancel, or pick two
 * days in a row. Reading the count of appointments without a day before and after shows whether
 * the assignment reached the Control's month.
 */
package pruebas.cobertura.presentacion;

import dominio.Cita;
import dominio.Control;
import dominio.Mes;

import java.awt.Component;

import mockit.Mockit;

import org.uispec4j.Panel;
import org.uispec4j.UISpecTestCase;
import org.uispec4j.finder.ComponentMatcher;

import persistencia.Persistencia;

import presentacion.JDAsignarDia;
import presentacion.JDiasComponent;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

public class TestJDAsignarDia extends UISpecTestCase {

	public void setUp() throws Exception{
		// super.setUp runs first so UISpec4J's setup is in place before the Persistencia mock;
		// tearDown undoes the two in reverse order.
		super.setUp();
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
	}
	public void tearDown() throws Exception{
		Mockit.tearDownMocks(Persistencia.class);		
		super.tearDown();
	}
		
	public void testAsignarDía(){
		Control c = new Control(new VentanaStub());
		Mes m = c.getMes("Enero", 2011);
		int size = m.getSinAsignarDía().size();
		// Takes whichever appointment the map's iterator yields first; the month must hold at
		// least one, or next() throws.
		Cita ci = m.getSinAsignarDía().values().iterator().next();
		JDAsignarDia jdad = new JDAsignarDia(null, c , m, ci);
		Panel p = new Panel(jdad);
		// The matcher accepts any JDiasComponent regardless of its name, so the panel is found by
		// type alone.
		Panel pjd = p.getPanel(new ComponentMatcher() {
			public boolean matches(Component component) {
				boolean ret = false;
				if (component instanceof JDiasComponent) ret = true;
				return ret;
			}
		});
		JDiasComponent jdc = (JDiasComponent) pjd.getAwtComponent();
		jdc.selectDia("42");
		p.getButton("Aceptar").click();
		// Accepting must remove exactly one appointment from the month's unassigned set; the count
		// is read again through the Control, not through m.
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size() == size - 1);
	}

	/**
	 * Cancelling must leave the unassigned count unchanged.
	 */
	public void testCancelar(){
		Control c = new Control(new VentanaStub());
		Mes m = c.getMes("Enero", 2011);
		int size = m.getSinAsignarDía().size();
		Cita ci = m.getSinAsignarDía().values().iterator().next();
		JDAsignarDia jdad = new JDAsignarDia(null, c , m, ci);
		Panel p = new Panel(jdad);
		p.getButton("Cancelar").click();
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size() == size);		
	}

	public void testSelect2Dias(){
		Control c = new Control(new VentanaStub());
		Mes m = c.getMes("Enero", 2011);
		m.getSinAsignarDía().size();
		Cita ci = m.getSinAsignarDía().values().iterator().next();
		JDAsignarDia jdad = new JDAsignarDia(null, c , m, ci);
		Panel p = new Panel(jdad);
		Panel pjd = p.getPanel(new ComponentMatcher() {
			public boolean matches(Component component) {
				boolean ret = false;
				if (component instanceof JDiasComponent) ret = true;
				return ret;
			}
		});
		JDiasComponent jdc = (JDiasComponent) pjd.getAwtComponent();
		jdc.selectDia("42"); int diaSelected = jdad.getSelectedDay();
		jdc = (JDiasComponent) pjd.getAwtComponent();
		jdc.selectDia("52"); int diaSelected2 = jdad.getSelectedDay();
		// Selecting "42" and then "52" must give consecutive numbers from getSelectedDay, with the
		// second greater by one.
		assertTrue(diaSelected + 1 == diaSelected2);
	}

}
