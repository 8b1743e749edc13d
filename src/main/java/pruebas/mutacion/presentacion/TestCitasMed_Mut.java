/*
 * Drives the CitasMEd Swing window end to end through UISpec4J and checks two things: the domain
 * model held by Control, and the text of the window's unassigned-citas label. setUp redirects
 * Persistencia to PersistenciaStubsInterface with JMockit before each test, and tearDown restores
 * it. The data a test sees is therefore whatever it seeds plus whatever the stub supplies. Most
 * tests follow one recipe: wire a fresh CitasMEd and Control to each other, seed a Mes for Enero,
 * wrap the reflectively obtained frame in a Window, choose the year and month, then fire a menu
 * item. Modal dialogs go through WindowInterceptor, whose handler must return the trigger that
 * closes the dialog.
 */
package pruebas.mutacion.presentacion;

import configuracion.Configuracion;

import dominio.Cita;
import dominio.Control;
import dominio.Lista;
import dominio.Mes;

import java.awt.Component;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.JTextPane;

import mockit.Mockit;

import org.uispec4j.MenuItem;
import org.uispec4j.Panel;
import org.uispec4j.Table;
import org.uispec4j.TextBox;
import org.uispec4j.Trigger;
import org.uispec4j.UISpecTestCase;
import org.uispec4j.Window;
import org.uispec4j.finder.ComponentMatcher;
import org.uispec4j.interception.WindowHandler;
import org.uispec4j.interception.WindowInterceptor;

import persistencia.Persistencia;

import presentacion.CitasMEd;
import presentacion.JDiasComponent;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.presentacion.TestCitasMed;

/**
 * UISpecTestCase provides the UISpec4J setup that lets windows be inspected and modal dialogs be
 * intercepted, so they never block the test.
 */
public class TestCitasMed_Mut extends UISpecTestCase{

	/**
	 * super.setUp runs first so that UISpec4J is ready before the persistence layer is replaced.
	 */
	public void setUp() throws Exception{
		super.setUp();
		// From here on, calls to Persistencia are served by PersistenciaStubsInterface. That is
		// why Enero 2011 holds data no test seeds: testAsignarDiaACitaError counts six unassigned
		// normal citas there without adding any.
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
	}
	
	public void tearDown() throws Exception{
		// The mock is removed before super.tearDown, the reverse of setUp, so each test begins
		// with a fresh redirection.
		Mockit.tearDownMocks(Persistencia.class);
		super.tearDown();
	}
	
	/**
	 * Returns the main frame by reflectively invoking the declared getJFrame of CitasMEd, because
	 * the tests need the JFrame to build a UISpec4J Window. A reflection failure is only printed,
	 * so callers get null instead of an exception.
	 */
	public static JFrame getFrame(CitasMEd cm){
		JFrame jf = null;
		try{
			
			Method f = cm.getClass().getDeclaredMethod("getJFrame");
			// setAccessible lets the invocation succeed even if getJFrame is not public.
			f.setAccessible(true);
			jf = (JFrame) f.invoke(cm);
		}catch(Exception e){
			e.printStackTrace();
		}
		return jf;
	}
	
	public void testBorrarListaUnaCitaEspecial(){
		// CitasMEd and Control point at each other. Control receives the view in its constructor
		// and setControl hands the controller back, and both happen before any UI interaction.
		CitasMEd cm = new CitasMEd();
		Control c = new Control(cm);
		cm.setControl(c);
		// Later tests read this back with getListas().get(5) and getCantidadMaxima()==10, so the
		// first argument is the list key and the second is its maximum.
		c.getMes("Enero", 2012).crearLista(5, 10);
		// The special cita 134 is added to Enero 2012 with 5 as its last argument, the same value
		// as the list key above.
		c.addCitaEspecial(134, "test134", "comment134", 0, 2012, "Enero", 5);

		JFrame jf = getFrame(cm);
		Window p = new Window(jf);
		// Year and month are chosen before any table or day lookup. The assertions read month
		// "Enero", so they rely on index 0 of the list box selecting it.
		p.getSpinner().setValue(2012);
		p.getListBox().selectIndex(0);
		// The day grid is a custom JDiasComponent with no name to search by, so the matcher finds
		// it by type. The same matcher is repeated in every test that needs a day.
		Panel p2 = p.getPanel(new ComponentMatcher(){
			public boolean matches(Component componente) {
				boolean ret = false;
				if (componente instanceof JDiasComponent){
					ret = true;
				}
				return ret;
			}
		});

		JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
		// selectDia takes the label text of a day cell. The list actions below work on whichever
		// day is selected here.
		jdc.selectDia("31");

		MenuItem m = p.getMenuBar().getMenu("Listas");
		MenuItem mp = m.getSubMenu("Borrar lista");

		// Borrar lista opens no dialog, so a plain click is enough and no interceptor is needed.
		mp.click();
		assertTrue(c.getMes("Enero", 2012).getListas().size()==0);
		// The label uses the plural for zero and for two or more ("0 citas", "2 citas") but reads
		// "1 cita" for one. Checking that "citas" is absent is therefore how these tests check for
		// exactly one.
		assertTrue(!cm.getSinDias().getText().contains("citas"));

	}

	
	public void testOrganizarCitasUnaCitaEspecial(){
		CitasMEd cm = new CitasMEd();
		Control c = new Control(cm);
		cm.setControl(c);
		// The cita goes straight into the special unassigned map, bypassing Control. Its key is
		// the same number passed as the second Cita argument, the pattern all direct puts here
		// follow.
		c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(123, new Cita("test123",123,"comment123",0));
		JFrame jf = getFrame(cm);
		Window p = new Window(jf);
		p.getSpinner().setValue(2012);
		p.getListBox().selectIndex(0);
		MenuItem m = p.getMenuBar().getMenu("Citas");
		MenuItem mp = m.getSubMenu("Organizar citas automáticamente");

		// This test creates no list. The assertion below expects the special cita to stay
		// unassigned after automatic organisation.
		mp.click();
		
		// A size of 1 means organising did not remove the special cita from the map.
		assertTrue(c.getMes("Enero", 2012).getSinAsignarDíaEspecial().size()==1);
		assertTrue(!cm.getSinDias().getText().contains("citas"));
	}
	
	
	public void testBorrarCitaNormalUnaCitaDos(){
		CitasMEd cm = new CitasMEd();
		Control c = new Control(cm);
		cm.setControl(c);
		// Two normal citas are seeded so that deleting one leaves exactly one, which the
		// singular-label check below relies on.
		c.getMes("Enero", 2012).getSinAsignarDía().put(123, new Cita("test123",123,"comment123",0));
		c.getMes("Enero", 2012).getSinAsignarDía().put(143, new Cita("test143",143,"comment143",0));

		JFrame jf = getFrame(cm);
		Window p = new Window(jf);
		p.getSpinner().setValue(2012);
		p.getListBox().selectIndex(0);
		// A row of tablePC must be selected before Borrar cita so that the menu action has a
		// target; row 0 is the first of the two seeded citas.
		p.getTable("tablePC").selectRow(0);
		MenuItem m = p.getMenuBar().getMenu("Citas");
		MenuItem mp = m.getSubMenu("Borrar cita");
		mp.click();

		// Two seeded minus one deleted gives the expected 1.
		assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==1);
		assertTrue(!cm.getSinDias().getText().contains("citas"));

	}
	
	public void testCrearCitaCeroCitas(){
		CitasMEd cm = new CitasMEd();
		Control c = new Control(cm);
		cm.setControl(c);
		JFrame jf = getFrame(cm);
		Window p = new Window(jf);
		p.getSpinner().setValue(2012);
		p.getListBox().selectIndex(0);

		MenuItem m = p.getMenuBar().getMenu("Citas");
		MenuItem mp = m.getSubMenu("Nueva cita");

		// triggerClick defers the click, so WindowInterceptor can open the modal creation dialog
		// and pass it to the handler instead of blocking.
		WindowInterceptor.init(mp.triggerClick()).process(
				new WindowHandler() { 

					public Trigger process(Window window) {

						// The handler returns the trigger that closes the dialog. Cancel closes it
						// without creating a cita.
						return window.getButton("Cancel")
								.triggerClick();

					}
				}).run();
		
		// Nothing is created, so the month stays at 0 and the label reads "0 citas", which does
		// contain "citas".
		assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==0);
		assertTrue(cm.getSinDias().getText().contains("citas"));

	}
	
	public void testCrearListaUnaCitaDos(){
		CitasMEd cm = new CitasMEd();
		Control c = new Control(cm);
		cm.setControl(c);
		JFrame jf = getFrame(cm);
		Window p = new Window(jf);
		p.getSpinner().setValue(2012);
		p.getListBox().selectIndex(0);
		
		// The cita is added after the month is already on screen. The singular-label check below
		// therefore depends on the label being refreshed after this addition.
		c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");

		MenuItem m = p.getMenuBar().getMenu("Listas");
		MenuItem mp = m.getSubMenu("Crear listas");

		WindowInterceptor.init(mp.triggerClick()).process(
				new WindowHandler() { 

					public Trigger process(Window window) {

						return window.getButton("Cancel")
								.triggerClick();

					}
				}).run();

		// Cancelling the Crear listas dialog must leave the month with no lists.
		assertTrue(c.getMes("Enero", 2012).getListas().size()==0);
		assertTrue(!cm.getSinDias().getText().contains("citas"));
	}
	
	
	public void testMoverListaUnaCitaDos(){
		CitasMEd cm = new CitasMEd();
		Control c = new Control(cm);
		cm.setControl(c);
		c.getMes("Enero", 2012).crearLista(5, 10);
		c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");

		JFrame jf = getFrame(cm);
		Window p = new Window(jf);
		p.getSpinner().setValue(2012);
		p.getListBox().selectIndex(0);
		Panel p2 = p.getPanel(new ComponentMatcher(){
			public boolean matches(Component componente) {
				boolean ret = false;
				if (componente instanceof JDiasComponent){
					ret = true;
				}
				return ret;
			}
		});

		JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
		jdc.selectDia("31");

		MenuItem m = p.getMenuBar().getMenu("Listas");
		MenuItem mp = m.getSubMenu("Mover lista de día");

		// The move dialog is cancelled, so nothing should change.
		WindowInterceptor.init(mp.triggerClick()).process(
				new WindowHandler() { 

					public Trigger process(Window window) {

						return window.getButton("Cancel")
								.triggerClick();

					}
				}).run();

		// containsKey(5) confirms the list still sits under its original key.
		assertTrue(c.getMes("Enero", 2012).getListas().containsKey(5));
		assertTrue(!cm.getSinDias().getText().contains("citas"));
	}
	
	public void testCambiarMaxUnaCitaDos(){
		CitasMEd cm = new CitasMEd();
		Control c = new Control(cm);
		cm.setControl(c);
		// The list is created with maximum 10; the cancelled dialog below must not change it.
		c.getMes("Enero", 2012).crearLista(5, 10);
		c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");

		JFrame jf = getFrame(cm);
		Window p = new Window(jf);
		p.getSpinner().setValue(2012);
		p.getListBox().selectIndex(0);
		Panel p2 = p.getPanel(new ComponentMatcher(){
			public boolean matches(Component componente) {
				boolean ret = false;
				if (componente instanceof JDiasComponent){
					ret = true;
				}
				return ret;
			}
		});

		JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
		jdc.selectDia("31");

		MenuItem m = p.getMenuBar().getMenu("Listas");
		MenuItem mp = m.getSubMenu("Cambiar el número máximo de citas");

		WindowInterceptor.init(mp.triggerClick()).process(
				new WindowHandler() { 

					public Trigger process(Window window) {

						return window.getButton("Cancel")
								.triggerClick();

					}
				}).run();

		// The maximum set at creation, 10, must survive the cancelled change.
		assertTrue(c.getMes("Enero", 2012).getListas().get(5).getCantidadMaxima()==10);
		assertTrue(!cm.getSinDias().getText().contains("citas"));
	}
	
public void testCambiarMaxDosCitas(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).crearLista(5, 10);
	// Two unassigned citas make the label plural, so this variant expects "citas" to be present
	// rather than absent.
	c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");
	c.addCitaSinFecha(135, "test135", "comment135", 0, 2012, "Enero");

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("31");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Cambiar el número máximo de citas");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	assertTrue(c.getMes("Enero", 2012).getListas().get(5).getCantidadMaxima()==10);
	// "2 citas" contains "citas", so the check holds.
	assertTrue(cm.getSinDias().getText().contains("citas"));
	
	}

public void testCambiarMaxCeroCitas(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	// No cita is seeded, so the label is "0 citas" and the plural check still holds.
	c.getMes("Enero", 2012).crearLista(5, 10);

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("31");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Cambiar el número máximo de citas");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	assertTrue(c.getMes("Enero", 2012).getListas().get(5).getCantidadMaxima()==10);
	assertTrue(cm.getSinDias().getText().contains("citas"));
	}

public void testBorrarCrearCitaConDia(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);		
	c.getMes("Enero", 2012).crearLista(5, 10);

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("31");

	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Nueva cita");

	// The interceptor is kept in a local and processed on the next statement, which behaves like
	// the chained form used elsewhere.
	WindowInterceptor wi = WindowInterceptor.init(mp.triggerClick());

	wi.process(
			new WindowHandler() { 

				public Trigger process(Window dialog) {
					// A title check inside the handler fails the test if a different dialog
					// opened.
					assertTrue(dialog.titleEquals("Crear una cita"));
					dialog.getTextBox("fieldN").setText("test1");
					dialog.getTextBox("fieldNH").setText("10");
					dialog.getTextBox("fieldC").setText("Comentario1");
					// Returning the Aceptar trigger closes the dialog by submitting the three
					// typed values.
					return dialog.getButton("Aceptar").triggerClick();
				}
			}).run();

	// With a day selected, the new cita lands in the list for that day rather than the unassigned
	// map, so list 5 gains one assigned cita.
	assertTrue(c.getMes("Enero", 2012).getListas().size()==1);
	assertTrue(c.getMes("Enero", 2012).getListas().get(5).getAsignados().size()==1);
}	

public void testCrearListaCeroCitas(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Crear listas");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();
	
	// No citas plus a cancelled dialog leave no lists and a "0 citas" label.
	assertTrue(c.getMes("Enero", 2012).getListas().size()==0);
	assertTrue(cm.getSinDias().getText().contains("citas"));
}

public void testBorrarListaCeroCita(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).crearLista(5, 10);

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("31");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Borrar lista");

	// Deleting the only list empties getListas. With no unassigned citas the label stays at the
	// plural zero form.
	mp.click();
	assertTrue(c.getMes("Enero", 2012).getListas().size()==0);
	assertTrue(cm.getSinDias().getText().contains("citas"));
}	

/*******************************************************************
TEST PARA comprobar que cuando se le asigna un día a una cita se asigna al día que corresponde
 ******************************************************************/

public void testAsignarDiaACitaSegunda(){
 

	// Nothing is seeded here. The rows in tablePC for Enero 2011 come from the stubbed
	// persistence, which supplies six unassigned normal citas for that month.
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2011);
	p.getListBox().selectIndex(0);

	Table t = p.getTable("tablePC");
	// Row 1 is selected rather than row 0, so the test depends on the action using the selected
	// row and not simply the first.
	t.selectRow(1);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Asignar día a cita");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					// The assignment dialog has its own day grid, found by type just like the main
					// window's.
					Panel p2 = window.getPanel(new ComponentMatcher(){
						public boolean matches(Component componente) {
							boolean ret = false;
							if (componente instanceof JDiasComponent){
								ret = true;
							}
							return ret;
						}
					});

					JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
					jdc.selectDia("42");

					// Accepting after a day is chosen should move the selected cita onto that day.
					return window.getButton("Aceptar")
							.triggerClick();

				}
			}).run();

	// Six unassigned citas minus the one given a day leaves 5.
	assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size()==5);

}
/*******************************************************************
TEST PARA comprobar que cuando se le asigna un día a una cita se asigna al día que corresponde
Mismo test para citas especiales
 ******************************************************************/

public void testAsignarDiaACitaSegundaEspecial(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);

	// ms is the same Mes that c.getMes returns later, so entries put here are visible to the view
	// and to the final assertion.
	Mes ms = c.getMes("Enero", 2011);
	ms.getSinAsignarDíaEspecial().put(768,new Cita("test768",768,"coment768",0));
	ms.getSinAsignarDíaEspecial().put(769,new Cita("test769",769,"coment769",0));

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2011);
	p.getListBox().selectIndex(0);

	// tablePCS is the table these tests use for special citas. Row 1 is the second of the two
	// seeded.
	Table t = p.getTable("tablePCS");
	t.selectRow(1);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Asignar día a cita");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					Panel p2 = window.getPanel(new ComponentMatcher(){
						public boolean matches(Component componente) {
							boolean ret = false;
							if (componente instanceof JDiasComponent){
								ret = true;
							}
							return ret;
						}
					});

					JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
					jdc.selectDia("42");

					return window.getButton("Aceptar")
							.triggerClick();

				}
			}).run();

	// Two special citas minus the one assigned leaves 1.
	assertTrue(c.getMes("Enero", 2011).getSinAsignarDíaEspecial().size()==1);
}

/*******************************************************************
TEST PARA comprobar que si se cancela la asignación la cita sigue sin día
 ******************************************************************/

public void testAsignarDiaACitaUnaCita(){


	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	
	// addCitaSinFecha goes through Control instead of putting straight into the map; the cita
	// still ends up in getSinAsignarDía.
	c.addCitaSinFecha(1234, "test1234", "coment1234", 0, 2012, "Enero");

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	
	Table t = p.getTable("tablePC");

	t.selectRow(0);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Asignar día a cita");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					// This dialog's cancel button is labelled "Cancelar", not "Cancel" as in the
					// creation and list dialogs.
					return window.getButton("Cancelar")
							.triggerClick();

				}
			}).run();
	assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==1);
	// equals pins the exact singular text, which is stricter than the absence-of-"citas" checks.
	assertTrue(cm.getSinDias().getText().equals("1 cita"));

}

/*******************************************************************
TEST PARA comprobar que se organizan las citas 
 ******************************************************************/

public void testOrganizarCitasCorrectoDeUna(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).getSinAsignarDía().put(123, new Cita("test123",123,"comment123",0));
	// A list with room for 20 gives the single cita somewhere to be placed.
	c.getMes("Enero", 2012).crearLista(5,20);
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Organizar citas automáticamente");

	mp.click();
	
	// Organising moves the cita out of the unassigned map, so the label falls to "0 citas".
	assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==0);
	assertTrue(cm.getSinDias().getText().contains("0 citas"));
	
}

/*******************************************************************
TEST PARA comprobar que se borra una cita de las sin dia
 ******************************************************************/


public void testBorrarCitaNormalDosCita(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).getSinAsignarDía().put(123, new Cita("test123",123,"comment123",0));
	c.getMes("Enero", 2012).getSinAsignarDía().put(143, new Cita("test143",143,"comment143",0));
	c.getMes("Enero", 2012).getSinAsignarDía().put(145, new Cita("test145",145,"comment145",0));

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	p.getTable("tablePC").selectRow(0);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Borrar cita");
	mp.click();

	// Three seeded minus one deleted gives 2, and "2 citas" is plural.
	assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==2);
	assertTrue(cm.getSinDias().getText().contains("citas"));

}

/*******************************************************************
BUSCAR CITA
 ******************************************************************/


public void testBuscarCitaUnaCita2(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).getSinAsignarDía().put(123, new Cita("test123",123,"comment123",0));

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	p.getTable("tablePC").selectRow(0);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	// The search dialog is opened with a row selected to show that searching does not act on the
	// selection.
	MenuItem mp = m.getSubMenu("Buscar cita...");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {
					// The search dialog closes with "Cerrar". Opening and closing it must leave
					// the data unchanged.
					return window.getButton("Cerrar")	
							.triggerClick();

				}
			}).run();
	
	assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==1);
	// One cita remains, so the label is singular.
	assertTrue(!cm.getSinDias().getText().contains("citas"));
}


/*******************************************************************
TEST PARA crear una cita especial en el día seleccionado
 ******************************************************************/

public void testBorrarCrearCitaConDiaEspecial(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);		
	c.getMes("Enero", 2012).crearLista(5, 10);

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("31");

	MenuItem m = p.getMenuBar().getMenu("Citas");
	// "Nueva cita especial" opens a dialog with the same title and field names as "Nueva cita", so
	// the handler matches the one above.
	MenuItem mp = m.getSubMenu("Nueva cita especial");

	WindowInterceptor wi = WindowInterceptor.init(mp.triggerClick());

	wi.process(
			new WindowHandler() { 

				public Trigger process(Window dialog) {
					assertTrue(dialog.titleEquals("Crear una cita"));
					dialog.getTextBox("fieldN").setText("test1");
					dialog.getTextBox("fieldNH").setText("10");
					dialog.getTextBox("fieldC").setText("Comentario1");
					return dialog.getButton("Aceptar").triggerClick();
				}
			}).run();

	assertTrue(c.getMes("Enero", 2012).getListas().size()==1);
	// The new cita is counted among the list's especiales, not its asignados.
	assertTrue(c.getMes("Enero", 2012).getListas().get(5).getEspeciales().size()==1);
}

/*******************************************************************
TEST ASSERT TEXT
 */

public void testCrearCitaUnaCitaTextAssert(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	// The cita is added while the month is shown, before the dialog opens.
	c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");

	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Nueva cita");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();
	assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==1);
	// equals("1 cita") pins the singular exactly, where earlier tests only checked that "citas"
	// was missing.
	assertTrue(cm.getSinDias().getText().equals("1 cita"));

}

public void testCrearCitaDosCitaTextAssert(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");
	c.addCitaSinFecha(135, "test135", "comment135", 0, 2012, "Enero");

	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Nueva cita");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();
	
	assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==2);
	// Two citas added through Control and a cancelled creation give exactly "2 citas".
	assertTrue(cm.getSinDias().getText().equals("2 citas"));

}
/*******************************************************************
TEST CREAR LISTA con 2 citas para comprobar text
 ******************************************************************/

public void testCrearListaDosCitas(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	
	c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");
	c.addCitaSinFecha(135, "test135", "comment135", 0, 2012, "Enero");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Crear listas");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	assertTrue(c.getMes("Enero", 2012).getListas().size()==0);
	// The cancelled list creation leaves no list and both unassigned citas, so the label reads "2
	// citas".
	assertTrue(cm.getSinDias().getText().equals("2 citas"));
}


public void testMoverListaDosCitas(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).crearLista(5, 10);
	c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");
	c.addCitaSinFecha(135, "test135", "comment135", 0, 2012, "Enero");

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("31");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Mover lista de día");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	assertTrue(c.getMes("Enero", 2012).getListas().containsKey(5));
	// The cancelled move keeps key 5 and leaves both unassigned citas counted.
	assertTrue(cm.getSinDias().getText().equals("2 citas"));
}


public void testBorrarListaDosCitas(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).crearLista(5, 10);
	c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");
	c.addCitaSinFecha(135, "test135", "comment135", 0, 2012, "Enero");

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("31");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Borrar lista");

	// Deleting the list does not touch the two unassigned citas.
	mp.click();
	assertTrue(c.getMes("Enero", 2012).getListas().size()==0);
	// Both unassigned citas are still counted, so the label keeps "2 citas".
	assertTrue(cm.getSinDias().getText().equals("2 citas"));
	
}


public void testOrganizarCitasUnaCitaTextAssert(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(123, new Cita("test123",123,"comment123",0));
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Organizar citas automáticamente");

	mp.click();
	
	assertTrue(c.getMes("Enero", 2012).getSinAsignarDíaEspecial().size()==1);
	// The special cita stays unassigned after organising and is counted in the label, giving "1
	// cita".
	assertTrue(cm.getSinDias().getText().equals("1 cita"));

}

/*******************************************************************
PARA COMPROBAR QUE EL BORRADO SELECCIONA LO CORRECTO
***************************/

public void testBorrarCitaSelectTable1(){

	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	Mes ms = c.getMes("Enero", 2011);
	ms.getSinAsignarDíaEspecial().put(1234,new Cita("test1234",1234,"coment1234",0));
	ms.getSinAsignarDíaEspecial().put(12345,new Cita("test12345",12345,"coment12345",0));
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2011);
	p.getListBox().selectIndex(0);
	Table t = p.getTable("tablePCS");
	// Row 1 of tablePCS is selected to show that deletion removes the chosen special cita.
	t.selectRow(1);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Borrar cita");
	mp.click();
	// Two special citas minus the one deleted leaves 1.
	assertTrue(c.getMes("Enero", 2011).getSinAsignarDíaEspecial().size()==1);
}


public void testBorrarCitaSelectTable1DosCitas(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	Mes ms = c.getMes("Enero", 2011);
	ms.getSinAsignarDíaEspecial().put(1234,new Cita("test1234",1234,"coment1234",0));
	ms.getSinAsignarDíaEspecial().put(12345,new Cita("test12345",12345,"coment12345",0));
	ms.getSinAsignarDíaEspecial().put(123,new Cita("test123",123,"coment123",0));
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2011);
	p.getListBox().selectIndex(0);
	Table t = p.getTable("tablePCS");
	t.selectRow(1);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Borrar cita");
	mp.click();
	// Three special citas minus one deleted leaves 2.
	assertTrue(c.getMes("Enero", 2011).getSinAsignarDíaEspecial().size()==2);
	
	// The label counts normal and special unassigned citas together. With the six normal citas the
	// stub supplies for Enero 2011, that is 6 + (3 − 1) = 8.
	assertTrue(cm.getSinDias().getText().equals("8 citas"));
}

public void testBuscarCitaUnaCitaTextAssert(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).getSinAsignarDía().put(123, new Cita("test123",123,"comment123",0));

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	p.getTable("tablePC").selectRow(0);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Buscar cita...");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {
					return window.getButton("Cerrar")	
							.triggerClick();

				}
			}).run();
	assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==1);
	// Closing the search leaves the one cita, and the label is exactly "1 cita".
	assertTrue(cm.getSinDias().getText().equals("1 cita"));

}	

public void testBuscarCitaDosCitaTextAssert(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).getSinAsignarDía().put(123, new Cita("test123",123,"comment123",0));
	c.getMes("Enero", 2012).getSinAsignarDía().put(1234, new Cita("test1234",1234,"comment1234",0));

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	p.getTable("tablePC").selectRow(0);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Buscar cita...");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {
					return window.getButton("Cerrar")	
							.triggerClick();

				}
			}).run();
	assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==2);
	// Two citas, so the label is exactly "2 citas".
	assertTrue(cm.getSinDias().getText().equals("2 citas"));

}

/*******************************************************************
TEST PARA comprobar que cuando una cita tiene número de historial negativo se comporta bien
 ******************************************************************/

public void testAsignarDiaACitaNHNeg(){


	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	// The key and the Cita number are both negative, and they still match each other as in the
	// positive cases.
	c.getMes("Enero", 2012).getSinAsignarDía().put(-12312356, new Cita("test12312356", -12312356, "comment12312356", 0));
	// A list with room for 20 is created so that the assignment below has a list to land in.
	c.getMes("Enero", 2012).crearLista(5,20);
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	Table t = p.getTable("tablePC");
	t.selectRow(0);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Asignar día a cita");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {
					Panel p2 = window.getPanel(new ComponentMatcher(){
						public boolean matches(Component componente) {
							boolean ret = false;
							if (componente instanceof JDiasComponent){
								ret = true;
							}
							return ret;
						}
					});

					JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
					jdc.selectDia("31");
					
					return window.getButton("Aceptar")
							.triggerClick();

				}
			}).run();

	// Assigning a day must remove the cita from the unassigned map even when its key is negative.
	assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==0);

}

public void testCambiarMaxUnaCitaEspecial(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).crearLista(5, 10);
	// The special cita has an empty comment. It still counts toward the label.
	c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(123, new Cita("Test123",123,"",0));

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("31");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Cambiar el número máximo de citas");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	assertTrue(c.getMes("Enero", 2012).getListas().get(5).getCantidadMaxima()==10);
	// The single special cita alone makes the label "1 cita".
	assertTrue(cm.getSinDias().getText().equals("1 cita"));
}

public void testCrearListaDemasiadasCitas(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	// Thirty citas are added with keys 1230 to 1259 and names "test0" to "test29".
	for (int i=0; i<30; i++){
		c.addCitaSinFecha(1230+i, "test"+i, "coment"+i, 0, 2012, "Enero");
	}
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Crear listas");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {
					// The dialog's spinner is set to 5 before a day is chosen in the dialog's own
					// grid.
					window.getSpinner().setValue(5);
					Panel pjd = window.getPanel(new ComponentMatcher(){
						public boolean matches(Component componente) {
							boolean ret = false;
							if (componente instanceof JDiasComponent){
								ret = true;
							}
							return ret;
						}
					});

					JDiasComponent jdc = (JDiasComponent)pjd.getAwtComponent();
					jdc.selectDia("33");
					// Aceptar is clicked directly, and the handler still returns a Cancel trigger
					// afterwards. The dialog is therefore expected to remain open after Aceptar,
					// and the assertion requires that no list was created.
					window.getButton("Aceptar").click();

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	// No list exists after the dialog closes, and all thirty citas keep the label plural.
	assertTrue(c.getMes("Enero", 2012).getListas().size()==0);
	assertTrue(cm.getSinDias().getText().contains("citas"));
}

public void testCambiarMaxLista(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).crearLista(5, 10);
	c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("31");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Cambiar el número máximo de citas");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {
					// The dialog spinner holds the new maximum. Accepting 6 replaces the 10 set at
					// creation.
					window.getSpinner().setValue(6);
					return window.getButton("Aceptar")
							.triggerClick();

				}
			}).run();

	// The list under key 5 now reports 6, and the one unassigned cita keeps the label at "1 cita".
	assertTrue(c.getMes("Enero", 2012).getListas().get(5).getCantidadMaxima()==6);
	assertTrue(cm.getSinDias().getText().contains("1 cita"));
}

public void testCambiarMaxListaNoCierra(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).crearLista(5, 10);
	c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("31");

	c.getMes("Enero", 2011).getListas().remove(5);

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Cambiar el número máximo de citas");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {
					// -1 is submitted. The first Aceptar click is expected to leave the dialog
					// open, because the handler then returns another Aceptar click as the trigger
					// that closes it.
					window.getSpinner().setValue(-1);
					window.getButton("Aceptar").click();
					return window.getButton("Aceptar")
							.triggerClick();

				}
			}).run();

	// Only the label is checked: the single unassigned cita must still read "1 cita".
	assertTrue(cm.getSinDias().getText().contains("1 cita"));
}

public void testMpverListaCierra(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);

	// This test and several later ones get the frame from TestCitasMed.getFrame rather than this
	// class's own helper.
	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2011);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("42");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Mover lista de día");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {
					// The move dialog has its own day grid, and the target day is picked there.
					Panel p2 = window.getPanel(new ComponentMatcher(){
						public boolean matches(Component componente) {
							boolean ret = false;
							if (componente instanceof JDiasComponent){
								ret = true;
							}
							return ret;
						}
					});

					JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
					jdc.selectDia("43");

					return window.getButton("Aceptar")
							.triggerClick();

				}
			}).run();

	// No list is created in this test. After the move is accepted, the assertion expects key 21
	// among the lists of Enero 2011.
	assertTrue(c.getMes("Enero", 2011).getListas().containsKey(21));
}

public void testSelectRows(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2011);
	p.getListBox().selectIndex(0);

	// Enero 2011 is not seeded, so the rows shown come from the stubbed persistence.
	Table t = p.getTable("tablePC");
	t.selectRow(0);
	// Selecting a row fills textObservaciones with a preference sentence, a blank line, then the
	// cita's comment.
	TextBox tb = p.getTextBox("textObservaciones");
	assertTrue(tb.getText().equals("Sin preferencias para ser citado.\n\ntestcoment"));
	// Selecting another row replaces the text rather than appending to it.
	t.selectRow(1);
	assertTrue(tb.getText().equals("Preferencia para ser citado A FINALES.\n\ntestcoment3"));
}

public void testSelectRows2(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2011).getSinAsignarDíaEspecial().put(1234, new Cita("pedro",1234,"coment1",0));
	c.getMes("Enero", 2011).getSinAsignarDíaEspecial().put(1235, new Cita("pedro2",1235,"coment2",0));

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2011);
	p.getListBox().selectIndex(0);

	Table t = p.getTable("tablePCS");
	t.getAwtComponent().getModel();
	// Row 0 shows the cita keyed 1235 and row 1 the one keyed 1234, so the table does not list
	// specials in the order they were put.
	t.selectRow(0);
	TextBox tb = p.getTextBox("textObservaciones");
	// Option 0 yields "Sin preferencias para ser citado." followed by "\n\n" and the comment, here
	// "coment2".
	assertTrue(tb.getText().equals("Sin preferencias para ser citado.\n\ncoment2"));
	t.selectRow(1);
	assertTrue(tb.getText().equals("Sin preferencias para ser citado.\n\ncoment1"));
}

public void testSelectRows3(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	// The last Cita argument is set to -1 and -2, outside the 0 used elsewhere, to see what the
	// observations text shows.
	c.getMes("Enero", 2011).getSinAsignarDíaEspecial().put(1234, new Cita("pedro",1234,"coment1",-1));
	c.getMes("Enero", 2011).getSinAsignarDíaEspecial().put(1235, new Cita("pedro2",1235,"coment2",-2));

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2011);
	p.getListBox().selectIndex(0);

	Table t = p.getTable("tablePCS");
	t.getAwtComponent().getModel();
	t.selectRow(0);
	TextBox tb = p.getTextBox("textObservaciones");
	// With options -1 and -2 no preference sentence is written, leaving just "\n" before the
	// comment.
	assertTrue(tb.getText().equals("\ncoment2"));
	t.selectRow(1);
	assertTrue(tb.getText().equals("\ncoment1"));
}

public void testBorrarCitaNHNeg(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	// The cita is added through Control with a negative key.
	c.addCitaSinFecha(-123, "pedro", "coment", 0, 2012, "Enero");

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	Table t = p.getTable("tablePC");
	t.selectRow(0);
	// The view's borrarCita is called directly instead of through the menu, with row 0 selected.
	cm.borrarCita();
	// The table must be empty after its only row is removed.
	assertTrue(t.rowCountEquals(0));
}

public void testCrearListasCNE(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.addCitaSinFecha(123, "pedro", "coment", 0, 2012, "Enero");
	c.addCitaSinFecha(124, "pedro", "coment", 0, 2012, "Enero");
	// Two normal citas plus one special one are seeded so the label has to add both kinds.
	c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(125, new Cita("pedro",125,"coment",0));

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Crear listas");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	// 2 normal + 1 special = "3 citas".
	assertTrue(cm.getSinDias().getText().equals("3 citas"));
}

public void testMoverListaCNE(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.addCitaSinFecha(123, "pedro", "coment", 0, 2012, "Enero");
	c.addCitaSinFecha(124, "pedro", "coment", 0, 2012, "Enero");
	c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(125, new Cita("pedro",125,"coment",0));
	// A list on key 13 with room for 10 exists so that a list is present when Mover lista opens.
	c.getMes("Enero", 2012).crearLista(13, 10);

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("42");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Mover lista");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	// The cancelled move leaves all three unassigned citas, 2 normal plus 1 special.
	assertTrue(cm.getSinDias().getText().equals("3 citas"));
}

public void testAsignarDiaACitaCNE(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.addCitaSinFecha(123, "pedro", "coment", 0, 2012, "Enero");
	c.addCitaSinFecha(124, "pedro", "coment", 0, 2012, "Enero");
	c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(125, new Cita("pedro",125,"coment",0));
	c.getMes("Enero", 2012).crearLista(13, 10);

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	Table t = p.getTable("tablePC");
	// The first normal cita is selected before the assignment dialog opens.
	t.selectRow(0);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Asignar día a cita");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	// Cancelling the assignment keeps all three citas unassigned.
	assertTrue(cm.getSinDias().getText().equals("3 citas"));
}

public void testBuscarCitaCNE(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.addCitaSinFecha(123, "pedro", "coment", 0, 2012, "Enero");
	c.addCitaSinFecha(124, "pedro", "coment", 0, 2012, "Enero");
	c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(125, new Cita("pedro",125,"coment",0));
	c.getMes("Enero", 2012).crearLista(13, 10);

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Buscar cita...");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {
					return window.getButton("Cerrar")	
							.triggerClick();

				}
			}).run();

	// The search dialog changes nothing, so the total stays at three.
	assertTrue(cm.getSinDias().getText().equals("3 citas"));
}

public void testShowMensaje(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);

	JFrame jf = TestCitasMed.getFrame(cm);
	new Window(jf);

	// Trigger que muestra el mensaje para que lo capture el interceptor
	class MyTrigger2 implements Trigger{
		/**
		 * MyTrigger2 holds the view so that its run can call showMensaje inside the interceptor.
		 * That is what lets the message dialog be captured instead of blocking.
		 */
		CitasMEd cm;

		public MyTrigger2(CitasMEd cm){
			this.cm = cm;
		}

		public void run() throws Exception {
			this.cm.showMensaje("mensaje");
		}
	}

	WindowInterceptor.init(new MyTrigger2(cm)).process(
			new WindowHandler() { 

				public Trigger process(Window window) {
					// No assertion follows; finding a text box that matches "mensaje" serves as
					// the check.
					window.getTextBox("mensaje");
					// The message dialog is closed with Aceptar.
					return window.getButton("Aceptar")
							.triggerClick();

				}
			}).run();
}

public void testMoverListaCNE2(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).crearLista(13, 10);

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("42");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Mover lista");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	// No cita is seeded, so the label stays "0 citas" after the cancelled move.
	assertTrue(cm.getSinDias().getText().equals("0 citas"));
}

public void testAsignarDiaACitaError(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2011);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	// A day is selected but no cita row is. Asignar día a cita then shows a message instead of the
	// day picker.
	jdc.selectDia("42");

	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Asignar día a cita");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {
					// The message dialog is found by its text and closed with Aceptar.
					window.getTextBox("Para asignar un día a una cita sedebe seleccionar una cita sin día asignado.");
					return window.getButton("Aceptar")
							.triggerClick();

				}
			}).run();

	// The six stubbed unassigned citas for Enero 2011 are all still there.
	assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size()==6);
}

public void testOrganizarCItasNoOrganizaCNE(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.addCitaSinFecha(123, "pedro", "coment", 0, 2012, "Enero");
	c.addCitaSinFecha(124, "pedro", "coment", 0, 2012, "Enero");
	c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(125, new Cita("pedro",125,"coment",0));

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	// Control.borrarCita is called directly with month, year, key 124, false and -1, while the
	// window already shows Enero 2012.
	c.borrarCita("Enero", 2012, 124, false, -1);

	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Organizar citas");

	// No list is created in this test. The organise action opens a dialog that is closed with
	// Aceptar.
	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Aceptar")
							.triggerClick();

				}
			}).run();

	assertTrue(cm.getSinDias().getText().equals("3 citas"));
}

public void testOrganizarCItasOrganizaCNE(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.addCitaSinFecha(123, "pedro", "coment", 0, 2012, "Enero");
	c.addCitaSinFecha(124, "pedro", "coment", 0, 2012, "Enero");
	c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(125, new Cita("pedro",125,"coment",0));
	c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(126, new Cita("pedro",126,"coment",0));
	c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(127, new Cita("pedro",127,"coment",0));
	// A list on key 12 with room for 10 gives the organiser a place to put normal citas.
	c.getMes("Enero", 2012).crearLista(12, 10);

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	// Deleting 124 leaves one normal and three special citas unassigned.
	c.borrarCita("Enero", 2012, 124, false, -1);

	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Organizar citas");
	// With a list present the organise action runs without a dialog, so a plain click is used.
	mp.click();

	// This matches organising placing the remaining normal cita while the three specials stay
	// unassigned, as testOrganizarCitasUnaCitaEspecial shows for specials.
	assertTrue(cm.getSinDias().getText().equals("3 citas"));
}

public void testBorrarCitaSegunda(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2011);
	p.getListBox().selectIndex(0);
	// Row 1 is the second of the six stubbed citas for Enero 2011.
	p.getTable("tablePC").selectRow(1);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Borrar cita");
	mp.click();

	assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size()==5);
	// 6 − 1 = 5, both in the model and in the label.
	assertTrue(cm.getSinDias().getText().equals("5 citas"));
}

public void testBorrarCitaNormalUnaCita(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.addCitaSinFecha(125, "p", "cm", 0, 2012, "Enero");
	c.addCitaSinFecha(123, "p2", "cm2", 0, 2012, "Enero");
	c.addCitaSinFecha(124, "p3", "cm3", 0, 2012, "Enero");

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	// The label is checked before any deletion to confirm that the three seeded citas are shown.
	assertTrue(cm.getSinDias().getText().equals("3 citas"));

	Table t = p.getTable("TablePC");
	t.selectRow(0);
	// The cita keyed 125 is removed through Control while row 0 is still selected in the table.
	c.borrarCita("Enero", 2012, 125, false, -1);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Borrar cita");
	mp.click();

	assertTrue(cm.getSinDias().getText().equals("3 citas"));
}

public void testBorrarCitaNormalUnaCitaACero(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.addCitaSinFecha(125, "p", "cm", 0, 2012, "Enero");

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	assertTrue(cm.getSinDias().getText().equals("1 citas"));

	Table t = p.getTable("TablePC");
	t.selectRow(0);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Borrar cita");
	mp.click();

	// Deleting the only cita leaves "0 citas".
	assertTrue(cm.getSinDias().getText().equals("0 citas"));
}

public void testBuscarCitaCeroCitas(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Buscar cita...");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {
					// The search dialog opens even with no citas and closes with Cerrar.
					return window.getButton("Cerrar")	
							.triggerClick();

				}
			}).run();

	assertTrue(cm.getSinDias().getText().equals("0 citas"));
}

public void testSelectCitasMalOptions(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	// The last Cita argument is 3 here.
	c.getMes("Enero", 2011).getSinAsignarDíaEspecial().put(1234, new Cita("pedro",1234,"coment1",3));

	JFrame jf = TestCitasMed.getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2011);
	p.getListBox().selectIndex(0);

	Table t = p.getTable("tablePCS");
	t.getAwtComponent().getModel();
	t.selectRow(0);
	TextBox tb = p.getTextBox("textObservaciones");
	// As with -1 and -2, option 3 produces no preference sentence, just "\n" and the comment.
	assertTrue(tb.getText().equals("\ncoment1"));
}

public void testCrearListaUnaCita(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.addCitaSinFecha(123, "pedro", "coment", 0, 2012, "Enero");

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Crear listas");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	// The cancelled list creation leaves the one cita, so the label reads "1 cita".
	assertTrue(cm.getSinDias().getText().equals("1 cita"));
}

public void testMoverListaUnaCita(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.addCitaSinFecha(123, "pedro", "coment", 0, 2012, "Enero");
	// A list on key 13 with a maximum of 11 is created so that a list is present when the move
	// dialog opens.
	c.getMes("Enero", 2012).crearLista(13, 11);

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("42");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Mover lista");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	// The cancelled move leaves the single unassigned cita, so the label reads "1 cita".
	assertTrue(cm.getSinDias().getText().equals("1 cita"));
}

public void testCambiarMaxListaUnaCita(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.addCitaSinFecha(123, "pedro", "coment", 0, 2012, "Enero");
	c.addCitaSinFecha(124, "pedro", "coment", 0, 2012, "Enero");
	c.getMes("Enero", 2012).crearLista(13, 11);

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("42");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Cambiar el número máximo de citas");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();

	// Two unassigned normal citas give "2 citas" after the cancelled change.
	assertTrue(cm.getSinDias().getText().equals("2 citas"));
}

public void testBorrarListaUnaCitas(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.getMes("Enero", 2012).crearLista(5, 10);
	c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	Panel p2 = p.getPanel(new ComponentMatcher(){
		public boolean matches(Component componente) {
			boolean ret = false;
			if (componente instanceof JDiasComponent){
				ret = true;
			}
			return ret;
		}
	});

	JDiasComponent jdc = (JDiasComponent)p2.getAwtComponent();
	jdc.selectDia("31");

	MenuItem m = p.getMenuBar().getMenu("Listas");
	MenuItem mp = m.getSubMenu("Borrar lista");

	mp.click();
	assertTrue(c.getMes("Enero", 2012).getListas().size()==0);
	// The list is deleted, and the one unassigned cita keeps the label at "1 cita".
	assertTrue(cm.getSinDias().getText().equals("1 cita"));
}

public void testBorrarCitaQuedaUna(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	c.addCitaSinFecha(123, "Pedro", "coment", 0, 2012, "Enero");
	c.addCitaSinFecha(124, "Pedro2", "coment2", 0, 2012, "Enero");

	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	p.getTable("tablePC").selectRow(0);
	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Borrar cita");
	mp.click();

	// Two seeded minus one deleted gives "1 cita".
	assertTrue(cm.getSinDias().getText().equals("1 cita"));
}


/*******************************************************************
 * TEST PARA CITA ESPECIAL
 ******************************************************************/

public void testCrearCitaDosCitaEsepcialTextAssert(){
	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);

	c.addCitaSinFecha(134, "test134", "comment134", 0, 2012, "Enero");
	// The special cita has an empty comment and goes only into the special map.
	c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(135, new Cita("test4354",135, "", 0));

	MenuItem m = p.getMenuBar().getMenu("Citas");
	MenuItem mp = m.getSubMenu("Nueva cita");

	WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() { 

				public Trigger process(Window window) {

					return window.getButton("Cancel")
							.triggerClick();

				}
			}).run();	

	// Only the normal cita is in getSinAsignarDía.
	assertTrue(c.getMes("Enero", 2012).getSinAsignarDía().size()==1);
	// The label counts both kinds of unassigned cita, 1 + 1 = "2 citas".
	assertTrue(cm.getSinDias().getText().equals("2 citas"));

}

//Metodo para comprobar el cambiar nombre de data base

public void testCambiarNombreDataBase() throws
SecurityException,
NoSuchMethodException,
IllegalArgumentException,
IllegalAccessException,
InvocationTargetException{

	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);
	
	
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	// The title is read before the call so it can be compared afterwards.
	String ti = p.getTitle();
	
	// cambiarNombreDataBase is reached by reflection because the test calls it directly, without
	// going through a menu.
	Method m = cm.getClass().getDeclaredMethod("cambiarNombreDataBase");
	m.setAccessible(true);
	m.invoke(cm);
	
	// The window title must be the same after the call.
	assertTrue(ti.equals(p.getTitle()));
	
}

public void testCambiarNombreDataBaseTitle() throws 
SecurityException, 
NoSuchMethodException, 
IllegalArgumentException, 
IllegalAccessException, 
InvocationTargetException, NoSuchFieldException{
CitasMEd cm = new CitasMEd();
Control c = new Control(cm);
cm.setControl(c);

// Control keeps its Configuracion in a field named "c". It is read by reflection so the path can
// be changed before the frame is built.
Field f = c.getClass().getDeclaredField("c");
f.setAccessible(true);
Configuracion cnf = (Configuracion) f.get(c);
// The path is set before getFrame so that the title built for the frame reflects it.
cnf.setPathBaseCitas("a/b/c");


JFrame jf = getFrame(cm);
Window p = new Window(jf);
String ti = p.getTitle();

// The title shows only the last segment of the configured path, so "a/b/c" yields "c". Passing ti
// as the assertion message shows the actual title when the test fails.
assertTrue(ti,ti.equals("CitasMed - base de datos de citas: c"));


}
//metodo para probar que al seleccionar un día se muestran sus citas
public void testDiaSelected() throws
SecurityException,
NoSuchMethodException,
IllegalArgumentException,
IllegalAccessException,
InvocationTargetException,
NoSuchFieldException{

	CitasMEd cm = new CitasMEd();
	Control c = new Control(cm);
	cm.setControl(c);

	// A list on key 15 is created so that the citas added below have a list for that day.
	c.getMes("Enero", 2012).crearLista(15, 10);
	// Three citas with empty name and comment are added with 15 as the day argument, the same as
	// the list key.
	c.addCitaConFecha(123,"","",0,2012, "Enero", 15);
	c.addCitaConFecha(124,"","",0,2012, "Enero", 15);
	c.addCitaConFecha(125,"","",0,2012, "Enero", 15);
	JFrame jf = getFrame(cm);
	Window p = new Window(jf);
	p.getSpinner().setValue(2012);
	p.getListBox().selectIndex(0);
	
	// The day's text pane is found by its displayed text, "15" followed by underscores and two
	// newlines. It is cast to JTextPane because diaSelected takes one.
	JTextPane jtp = (JTextPane) p.getTextBox("15___________\n\n").getAwtComponent();

	// diaSelected is called directly with the pane and the day label, without going through the
	// grid.
	cm.diaSelected(jtp , "15");

	// After day 15 is selected, tablePC lists that day's three citas.
	assertTrue(p.getTable("tablePC").rowCountEquals(3));

	
	
}


}
