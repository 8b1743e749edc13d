/*
 * Exercises the JDBuscarCitas search dialog against a Control whose persistence is redirected to
 * PersistenciaStubsInterface. Each test builds a fresh VentanaStub and Control and may add an
 * undated cita with addCitaSinFecha. It then opens the dialog without an owner, fills fieldNH or
 * fieldN and presses a search button. Afterwards it checks the table rows and, after "Borrar cita
 * seleccionada", both the table and the month's getSinAsignarDía map. Searching the name "test"
 * returns ten rows from the stub data, with no cita added by the test.
 */
package pruebas.mutacion.presentacion;

import dominio.Control;

import mockit.Mockit;

import org.uispec4j.Button;
import org.uispec4j.Panel;
import org.uispec4j.Table;
import org.uispec4j.UISpecTestCase;

import persistencia.Persistencia;

import presentacion.JDBuscarCitas;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.VentanaStub;

// JDBuscarCitas
public class TestJDBuscarCIta_Mut extends UISpecTestCase {
	
	public void setUp() throws Exception {
		super.setUp();
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
	}

	public void tearDown() throws Exception {
		Mockit.tearDownMocks(new Class[] { Persistencia.class });
		super.tearDown();
	}
	//Buscar cita por NH
	public void testBuscarCitaPorNHNeg() {
		VentanaStub vs=new VentanaStub();
		Control c=new Control(vs);
		// Adds an undated cita with history number -123 in January 2011, so the search by that
		// number has exactly one match.
		c.addCitaSinFecha(-123, "pedro", "comentario", 0, 2011, "Enero");
		JDBuscarCitas jdbc=new JDBuscarCitas(null,c);
		Panel p=new Panel(jdbc);
		p.getTextBox("fieldNH").setText("-123");
		Button b1=p.getButton("Buscar por n\u00famero de historia");
		b1.click();
		Table t=p.getTable();
		assertTrue(t.rowCountEquals(1));
		// Selects the rows whose column 2 shows "-123", which relies on column 2 holding the
		// history number.
		t.selectRowsWithText(2, new String[] {"-123"});
		b1=p.getButton("Borrar cita seleccionada");
		b1.click();
		// The table is fetched again after the deletion, so the count reflects what the dialog
		// shows now.
		t=p.getTable();
		assertTrue(t.getRowCount()==0);
		// The deletion must reach the domain, not just the table, so the month's undated citas are
		// checked as well.
		assertTrue(!c.getMes("Enero",2011).getSinAsignarDía().containsKey(-123));
	}
	//Buscar cita por nombre
	public void testBuscarCitaPorNombre() {
		VentanaStub vs=new VentanaStub();
		Control c=new Control(vs);
		JDBuscarCitas jdbc=new JDBuscarCitas(null,c);
		Panel p=new Panel(jdbc);
		p.getTextBox("fieldN").setText("test");
		Button b1=p.getButton("Buscar por nombre");
		b1.click();
		Table t=p.getTable();
		assertTrue(t.rowCountEquals(10));
		b1=p.getButton("Borrar cita seleccionada");
		// fail() throws an AssertionFailedError, which is an Error, so the catch(Exception) does
		// not swallow it. The test passes only if deleting with no row selected throws.
		try{
			b1.click();
			fail();
		}catch (Exception e) {
			
		}
		// The table still holds ten rows, so the failed delete removed nothing.
		assertTrue(t.getRowCount()==10);
	}
	//Borrar cita sin asignar
	public void testBorrarCitaAñoNeg() {
		VentanaStub vs=new VentanaStub();
		Control c=new Control(vs);
		c.addCitaSinFecha(12345,"pedro","comentario",0,-2011,"Enero");
		// Confirms the cita is stored under the negative year before the dialog searches for it.
		assertTrue(c.getMes("Enero",-2011).getSinAsignarDía().containsKey(12345));
		JDBuscarCitas jdbc=new JDBuscarCitas(null,c);
		Panel p=new Panel(jdbc);
		p.getTextBox("fieldNH").setText("12345");
		Button b1=p.getButton("Buscar por n\u00famero de historia");
		b1.click();
		Table t=p.getTable();
		assertTrue(t.rowCountEquals(1));
		t.selectRowsWithText(2, new String[] {"12345"});
		b1=p.getButton("Borrar cita seleccionada");
		b1.click();
		t=p.getTable();
		assertTrue(t.getRowCount()==0);
		assertTrue(!c.getMes("Enero",-2011).getSinAsignarDía().containsKey(12345));
	}
	//Borrar Cita, pero no borrar ninguna
	public void testBorrarCitaNoSeBorra() {
		VentanaStub vs=new VentanaStub();
		Control c=new Control(vs);
		c.addCitaSinFecha(-123, "pedro", "comentario", 0, 2011, "Enero");
		JDBuscarCitas jdbc=new JDBuscarCitas(null,c);
		Panel p=new Panel(jdbc);
		p.getTextBox("fieldNH").setText("-123");
		Button b1=p.getButton("Buscar por n\u00famero de historia");
		b1.click();
		Table t=p.getTable();
		assertTrue(t.rowCountEquals(1));
		t.selectRowsWithText(2, new String[] {"-123"});
		// The cita is deleted directly through Control after its row is selected, so the selected
		// row no longer matches anything in the domain. Pressing delete must then leave the row in
		// place, and the count stays 1.
		boolean borrada=c.borrarCita("Enero",2011, -123, false, -1);
		assertTrue(borrada);
		b1=p.getButton("Borrar cita seleccionada");
		b1.click();
		t=p.getTable();
		assertTrue(t.getRowCount()==1);
	}
	//Borrar cita avanzada
	public void testBorrarCitaAvanzada() {
		VentanaStub vs=new VentanaStub();
		Control c=new Control(vs);
		JDBuscarCitas jdbc=new JDBuscarCitas(null,c);
		Panel p=new Panel(jdbc);
		p.getTextBox("fieldN").setText("test");
		Button b1=p.getButton("Buscar por nombre");
		b1.click();
		Table t=p.getTable();
		assertTrue(t.rowCountEquals(10));
		// Row 5 of the 10 is selected and deleted. The same t handle then reports 9, so the table
		// updates in place.
		t.selectRow(5);
		b1=p.getButton("Borrar cita seleccionada");
		b1.click();
		assertTrue(t.getRowCount()==9);
	}
	//Buscar cita por número de historia
	public void testBuscarCitaPorNH() {
		VentanaStub vs=new VentanaStub();
		Control c=new Control(vs);
		c.addCitaSinFecha(123, "pedro", "comentario", 3, 2011, "Enero");
		JDBuscarCitas jdbc=new JDBuscarCitas(null,c);
		Panel p=new Panel(jdbc);
		p.getTextBox("fieldNH").setText("123");
		Button b1=p.getButton("Buscar por n\u00famero de historia");
		b1.click();
		Table t=p.getTable();
		assertTrue(t.rowCountEquals(1));
		t.selectRow(0);
		// Selecting the row fills fieldO with the comment, preceded by a newline.
		assertTrue(p.getTextBox("fieldO").getText().equals("\ncomentario"));
	}
}
