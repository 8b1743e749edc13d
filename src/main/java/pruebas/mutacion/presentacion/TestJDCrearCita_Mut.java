/*
 * Opens JDCrearCita for day 15 of January in a given year, fills name, history number and comment,
 * presses "Aceptar" and checks where the Control stored the cita in the Mes. As the tests show,
 * the two boolean constructor flags choose the destination. true,false puts it in
 * getSinAsignarDía, true,true in the day list's getEspeciales, and false,true in getAsignados,
 * where choosing "A primeros" gives preferencia 1. Negative history numbers and a negative year
 * are accepted.
 */
package pruebas.mutacion.presentacion;

import dominio.Cita;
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

// JDCrearCita
public class TestJDCrearCita_Mut extends UISpecTestCase {

	public void setUp() throws Exception {
		super.setUp();
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
	}

	public void tearDown() throws Exception {
		Mockit.tearDownMocks(new Class[] { Persistencia.class });
		super.tearDown();
	}

	// Crear cita husmeando d\u00eda sin asignar
	public void testNHNeg() {
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		// The assertions read this same m after the click. The next line discards getNumeroTotal's
		// value, so it only ensures that a list exists at key 15; a missing one would throw
		// NullPointerException.
		Mes m = c.getMes("Enero", 2011);
		((Lista) m.getListas().get(15)).getNumeroTotal();
		JDCrearCita jdcc = new JDCrearCita(null, c, 2011, "Enero", true,
				false, 15);
		Panel p = new Panel(jdcc);
		p.getTextBox("fieldN").setText("testX");
		p.getTextBox("fieldNH").setText("-1234");
		p.getTextBox("fieldC").setText("ComentarioX");
		Button b = p.getButton("Aceptar");
		b.click();
		assertTrue(m.getSinAsignarDía().containsKey(-1234));
	}

	// Crear cita 234 en la a primeros
	public void testNHConPref() {
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		Mes m = c.getMes("Enero", 2011);
		((Lista) m.getListas().get(15)).getNumeroTotal();
		JDCrearCita jdcc = new JDCrearCita(null, c, 2011, "Enero", false,
				true, 15);
		Panel p = new Panel(jdcc);
		p.getTextBox("fieldN").setText("testX");
		p.getTextBox("fieldNH").setText("234");
		p.getTextBox("fieldC").setText("ComentarioX");
		// Selecting "A primeros" before accepting is what makes the stored preferencia read back
		// as 1.
		p.getRadioButton("A primeros").click();
		Button b = p.getButton("Aceptar");
		b.click();
		assertTrue(((Lista) m.getListas().get(15)).getAsignados()
				.containsKey(234));
		assertTrue(((Cita) ((Lista) m.getListas().get(15)).getAsignados()
				.get(234)).getPreferencia() == 1);
	}

	// Crear cita 1234 husmeando d\u00eda sin asignar en A\u00f1o Negativo
	public void testAñoNeg() {
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		Mes m = c.getMes("Enero", -2011);
		// For year -2011 the day-15 list is created explicitly before the dialog opens, unlike the
		// 2011 tests, which use a list that is already there.
		m.crearLista(15, 10);
		JDCrearCita jdcc = new JDCrearCita(null, c, -2011, "Enero", true,
				false, 15);
		Panel p = new Panel(jdcc);
		p.getTextBox("fieldN").setText("testX");
		p.getTextBox("fieldNH").setText("1234");
		p.getTextBox("fieldC").setText("ComentarioX");
		Button b = p.getButton("Aceptar");
		b.click();
		assertTrue(m.getSinAsignarDía().containsKey(1234));
	}

	// Crear cita especial con NH negativo
	public void testNHNeg2() {
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		Mes m = c.getMes("Enero", 2011);
		((Lista) m.getListas().get(15)).getNumeroTotal();
		JDCrearCita jdcc = new JDCrearCita(null, c, 2011, "Enero", true,
				true, 15);
		Panel p = new Panel(jdcc);
		p.getTextBox("fieldN").setText("testX");
		p.getTextBox("fieldNH").setText("-1234");
		p.getTextBox("fieldC").setText("ComentarioX");
		Button b = p.getButton("Aceptar");
		b.click();
		// With both flags true, the cita goes into the day list's especiales map rather than into
		// asignados.
		assertTrue(((Lista) m.getListas().get(15)).getEspeciales()
				.containsKey(-1234));
	}

	// Crear cita con NH negativo, sin preferencia
	public void testNHNeg3() {
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		Mes m = c.getMes("Enero", 2011);
		((Lista) m.getListas().get(15)).getNumeroTotal();
		JDCrearCita jdcc = new JDCrearCita(null, c, 2011, "Enero", false,
				true, 15);
		Panel p = new Panel(jdcc);
		p.getTextBox("fieldN").setText("testX");
		p.getTextBox("fieldNH").setText("-1234");
		p.getTextBox("fieldC").setText("ComentarioX");
		Button b = p.getButton("Aceptar");
		b.click();
		// Even with a negative history number and no preference chosen, the cita is kept in
		// asignados under its own key.
		assertTrue(((Lista) m.getListas().get(15)).getAsignados()
				.containsKey(-1234));
	}
}
