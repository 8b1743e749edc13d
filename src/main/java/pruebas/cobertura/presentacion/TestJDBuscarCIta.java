/*
 * Exercises the JDBuscarCitas search dialog through UISpec4J, with Persistencia stubbed so the
 * Control holds a fixed set of appointments. Tests search by name in fieldN or by history number
 * in fieldNH, then read the result table. They select rows by the text in column 2, where these
 * tests find the history numbers. Finally they check the comment shown in fieldO, or the row count
 * after deleting the selected appointment. Expected counts and texts, such as 10 rows for "test",
 * come from the stub data.
 */
package pruebas.cobertura.presentacion;

import dominio.Control;

import mockit.Mockit;

import org.uispec4j.Button;
import org.uispec4j.Panel;
import org.uispec4j.Table;
import org.uispec4j.TextBox;
import org.uispec4j.Trigger;
import org.uispec4j.UISpecTestCase;
import org.uispec4j.Window;
import org.uispec4j.interception.WindowHandler;
import org.uispec4j.interception.WindowInterceptor;

import persistencia.Persistencia;

import presentacion.JDBuscarCitas;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

public class TestJDBuscarCIta extends UISpecTestCase{

	public void setUp() throws Exception{
		super.setUp();
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
	}
	public void tearDown() throws Exception{
		Mockit.tearDownMocks(Persistencia.class);		
		super.tearDown();
	}
	
	public void testBuscarCitaPorNombre(){
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		JDBuscarCitas jdbc = new JDBuscarCitas(null, c);
		Panel p = new Panel(jdbc);
		p.getTextBox("fieldN").setText("test");
		Button b1 = p.getButton("Buscar por nombre");
		b1.click();
		Table t = p.getTable();
		// Searching the name "test" must return 10 rows.
		assertTrue(t.rowCountEquals(10));
		t.selectRowsWithText(2, new String[]{"515"});
		// Selecting a row fills fieldO with a preference line, a blank line, then the comment; the
		// three rows checked show the three different preference texts.
		TextBox tb = p.getInputTextBox("fieldO");
		assertTrue(tb.getText().equals("Sin preferencias para ser citado.\n\ntestcoment"));
		t.selectRowsWithText(2, new String[]{"315"});
		tb = p.getInputTextBox("fieldO");
		assertTrue(tb.getText().equals("Preferencia para ser citado A PRINCIPIOS.\n\ntestcoment2"));
		t.selectRowsWithText(2, new String[]{"415"});
		tb = p.getInputTextBox("fieldO");
		assertTrue(tb.getText().equals("Preferencia para ser citado A FINALES.\n\ntestcoment3"));
	}

	
	public void testBuscarCitaPorNH(){
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		JDBuscarCitas jdbc = new JDBuscarCitas(null, c);
		Panel p = new Panel(jdbc);
		p.getTextBox("fieldNH").setText("515");
		Button b1 = p.getButton("Buscar por número de historia");
		b1.click();
		Table t = p.getTable();
		// A numeric search for 515 matches one row; after that appointment is selected and
		// deleted, the re-read table must be empty.
		assertTrue(t.rowCountEquals(1));
		t.selectRowsWithText(2, new String[]{"515"});
		b1 = p.getButton("Borrar cita seleccionada");
		b1.click();
		t = p.getTable();
		assertTrue(t.getRowCount() == 0);
	}

	public void testBuscarCitaPorNHMalo(){
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		JDBuscarCitas jdbc = new JDBuscarCitas(null, c);
		Panel p = new Panel(jdbc);
		// "515a" is not a number, so the click must open a window. WindowInterceptor captures that
		// window and presses its Aceptar button, and the table must then have no rows.
		p.getTextBox("fieldNH").setText("515a");
		Button b1 = p.getButton("Buscar por número de historia");
		WindowInterceptor wiA = WindowInterceptor.init(b1.triggerClick());
		wiA.process(new WindowHandler() {
			public Trigger process(Window dialog) {
				return dialog.getButton("Aceptar").triggerClick();
			}
		}).run();
		Table t = p.getTable();
		assertTrue(t.rowCountEquals(0));
	}

	public void testBuscarCitaPorNHDosVeces(){
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		JDBuscarCitas jdbc = new JDBuscarCitas(null, c);
		Panel p = new Panel(jdbc);
		p.getTextBox("fieldNH").setText("515");
		Button b1 = p.getButton("Buscar por número de historia");
		b1.click();
		Table t = p.getTable();
		assertTrue(t.rowCountEquals(1));
		p.getTextBox("fieldNH").setText("514");
		b1.click();
		// The second search replaces the results rather than adding to them: after 515 and then
		// 514, the same table still holds one row.
		assertTrue(t.rowCountEquals(1));
	}


	public void testBuscarBorrarCitaEspecial(){
		VentanaStub vs = new VentanaStub();
		Control c = new Control(vs);
		JDBuscarCitas jdbc = new JDBuscarCitas(null, c);
		Panel p = new Panel(jdbc);
		p.getTextBox("fieldN").setText("tests");
		Button b1 = p.getButton("Buscar por nombre");
		b1.click();
		Table t = p.getTable();
		int rows = t.getRowCount();
		// After a name search for "tests", the row showing 215 is selected and deleted, and the
		// row count must drop by exactly one.
		t.selectRowsWithText(2, new String[]{"215"});
		b1 = p.getButton("Borrar cita seleccionada");
		b1.click();
		t = p.getTable();
		assertTrue(t.getRowCount() == rows - 1);
	}

}
