/*
 * Drives the CitasMEd Swing window through UISpec4J to exercise its menus, dialogs and selection
 * handlers, with Persistencia redirected by JMockit to PersistenciaStubsInterface for every test.
 * Each test builds a fresh CitasMEd, wires a new Control into it with setControl, fetches the
 * frame by reflection through getFrame and wraps it in a UISpec4J Window. Most tests then set year
 * and month, open a menu item, answer the modal window it opens from a WindowHandler, and assert
 * on the month data the Control returns: unassigned appointments, special unassigned ones and
 * lists. Fixed counts such as six unassigned appointments and two lists for Enero 2011 come from
 * the stubbed data, so changing the stub changes these expectations. Redirects of System and
 * Control set up inside single tests are undone in tearDown.
 */
package pruebas.cobertura.presentacion;

import dominio.Cita;
import dominio.Control;
import dominio.Lista;

import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.JFrame;

import mockit.Mockit;

import org.uispec4j.MenuItem;
import org.uispec4j.Panel;
import org.uispec4j.Table;
import org.uispec4j.TextBox;
import org.uispec4j.Trigger;
import org.uispec4j.UISpecTestCase;
import org.uispec4j.Window;
import org.uispec4j.finder.ComponentMatcher;
import org.uispec4j.interception.FileChooserHandler;
import org.uispec4j.interception.WindowHandler;
import org.uispec4j.interception.WindowInterceptor;

import persistencia.Persistencia;

import presentacion.CitasMEd;
import presentacion.JDiasComponent;

import pruebas.cobertura.MyControlError;
import pruebas.cobertura.MySystem;
import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.WindowCloser;

/**
 * Extending UISpecTestCase puts UISpec4J's window interception in place for each test method,
 * which is why every dialog opened here is handled through WindowInterceptor rather than shown on
 * screen.
 */
public class TestCitasMed extends UISpecTestCase{

	@Override
	public void setUp() throws Exception {
		// super.setUp runs first so UISpec4J's own setup is done before the mock goes in; from
		// then on, Persistencia methods that have a counterpart in PersistenciaStubsInterface are
		// served by the stub for the whole test, including the loading that CitasMEd and Control
		// do while being built.
		super.setUp();
		Mockit.setUpMock(Persistencia.class,PersistenciaStubsInterface.class);
	}
	@Override
	public void tearDown() throws Exception {
		// Each redirect is undone before super.tearDown. System and Control are redirected only by
		// the closing tests, and undoing them here keeps those redirects from reaching later tests
		// that expect the real classes.
		Mockit.tearDownMocks(new Class[]{Persistencia.class});
		Mockit.tearDownMocks(new Class[]{System.class});
		Mockit.tearDownMocks(new Class[]{Control.class});
		super.tearDown();
	}

	/**
	 * Looks up getJFrame on the runtime class of the view, with no parameters, and calls it after
	 * setAccessible so the call works even if the method is not public. Any failure, such as the
	 * method being absent, is only printed and null is returned; callers pass the result straight
	 * to new Window without checking it.
	 */
	public static JFrame getFrame(CitasMEd cm){
		JFrame jf=null;
		try {
			Method method=cm.getClass().getDeclaredMethod("getJFrame",(Class[])null);
			method.setAccessible(true);
			jf=(JFrame) method.invoke(cm, (Object[])null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jf;
	}
	/**
	 * Only checks that Acerca de CitasMed opens a window that the returned trigger can close;
	 * nothing is asserted about the data.
	 */
	public void testAbout(){
		// Control takes the view in its constructor and the view is then given the same Control,
		// so each side holds the other before the frame is fetched; every test repeats this wiring
		// in this order.
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        // Sets the spinner to 2011 and picks the first month entry; the assertions in these tests
        // read month "Enero" of the year set here.
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

		MenuItem m=p.getMenuBar().getMenu("Ayuda");
		MenuItem mp=m.getSubMenu("Acerca de CitasMed");
		// init runs the click, the interceptor catches the modal window it opens and hands it to
		// the handler, and the trigger the handler returns is what dismisses it; if the click
		// opens no window, run fails.
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	                return new WindowCloser(window);
	            }
	        }
	  	).run();

	}
	/**
	 * Walks the Citas menu entries in turn on one window, backing out of each dialog and checking
	 * after every step that Enero 2011 still holds the six stubbed unassigned appointments; only
	 * the last, automatic organising step is expected to change that count.
	 */
	public void testMenusCitas(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
		Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

		MenuItem m=p.getMenuBar().getMenu("Citas");
		/*****INICIO NUEVA CITA****/
		MenuItem mp=m.getSubMenu("Nueva cita");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Cancel").triggerClick();
	            }
	        }
		 ).run();
		// Cancelling the new-appointment dialog must leave the six stubbed unassigned appointments
		// untouched.
		assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==6);

		/*****INICIO NUEVA CITA ESPECIAL****/
		mp=m.getSubMenu("Nueva cita especial");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Aceptar").triggerClick();
	            }
	        }
		 ).run();
		// Accepting the special-appointment dialog as it opens is expected to leave the special
		// unassigned map empty.
		assertTrue(c.getMes("Enero",2011).getSinAsignarDíaEspecial().size()==0);

		/*****INICIO BUSCAR CITA****/
		mp=m.getSubMenu("Buscar cita...");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Cerrar").triggerClick();
	            }
	        }
		 ).run();
		assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==6);

		/*****INICIO BORRAR CITA****/
		mp=m.getSubMenu("Borrar cita");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Aceptar").triggerClick();
	            }
	        }
		 ).run();
		assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==6);
		/*****INICIO ASIGNAR CITA****/
		p.getTable("tablePC").selectRow(0);;
		mp=m.getSubMenu("Asignar día a cita");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Cancelar").triggerClick();
	            }
	        }
		 ).run();
		assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==6);

		/****INICIO ORGANIZAR CITAS*****/
		mp=m.getSubMenu("Organizar citas automáticamente");
		// This entry opens no window, so it is clicked directly rather than through an
		// interceptor; afterwards all six appointments must have left the unassigned set.
		mp.click();
		assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==0);
	}
	/**
	 * Opens each Listas dialog and checks after every step that Enero 2011 still has the two
	 * stubbed lists, whether the dialog is cancelled or accepted as it opens.
	 */
	public void testMenusListas(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
		Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

		MenuItem m=p.getMenuBar().getMenu("Listas");
		MenuItem mp=m.getSubMenu("Crear listas");
		WindowInterceptor.init(mp.triggerClick()).process(
	            new WindowHandler() {
	                public Trigger process(Window window){
	                	return window.getButton("Cancel").triggerClick();
	                }
	            }
		 ).run();
		assertTrue(c.getMes("Enero",2011).getListas().size()==2);
		mp=m.getSubMenu("Mover lista de día");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Aceptar").triggerClick();
	            }
	        }
		 ).run();
		assertTrue(c.getMes("Enero",2011).getListas().size()==2);

		mp=m.getSubMenu("Cambiar el número máximo de citas");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Aceptar").triggerClick();
	            }
	        }
		 ).run();
		assertTrue(c.getMes("Enero",2011).getListas().size()==2);

		mp=m.getSubMenu("Borrar lista");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Aceptar").triggerClick();
	            }
	        }
		 ).run();
		assertTrue(c.getMes("Enero",2011).getListas().size()==2);
	}
	/**
	 * Exercises the Archivo menu with both file actions cancelled and Preferencias dismissed,
	 * checking that the loaded month data is unchanged after each.
	 */
	public void testMenusArchivo(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
		Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

		MenuItem m=p.getMenuBar().getMenu("Archivo");
		MenuItem mp=m.getSubMenu("Nueva base de datos de citas");
		WindowInterceptor wib= WindowInterceptor.init(mp.triggerClick());
    	// FileChooserHandler answers the file dialog by cancelling it, so the six unassigned
    	// appointments must still be there afterwards.
    	wib.process(   FileChooserHandler.init().cancelSelection() ).run();
		assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==6);

		mp=m.getSubMenu("Cambiar base de datos de citas");
		wib= WindowInterceptor.init(mp.triggerClick());
    	wib.process(   FileChooserHandler.init().cancelSelection() ).run();
		assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==6);
		/*****INICIO PREFERENCIAS****/
		mp=m.getSubMenu("Preferencias");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Cancelar").triggerClick();
	            }
	        }
		 ).run();
		// Preferencias is checked against the list count rather than appointments; cancelling must
		// keep both lists.
		assertTrue(c.getMes("Enero",2011).getListas().size()==2);
	}
	/**
	 * The window from Imprimir día is accepted and the one from Imprimir mes cancelled; only the
	 * list count is checked, guarding that printing leaves month data unchanged.
	 */
	public void testMenusImprimir(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
		Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

		MenuItem m=p.getMenuBar().getMenu("Imprimir");
		MenuItem mp=m.getSubMenu("Imprimir día");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Aceptar").triggerClick();
	            }
	        }
		 ).run();
		assertTrue(c.getMes("Enero",2011).getListas().size()==2);
		mp=m.getSubMenu("Imprimir mes");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Cancel").triggerClick();
	            }
	        }
		 ).run();
		assertTrue(c.getMes("Enero",2011).getListas().size()==2);
	}
	public void testRefres(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
		Window p=new Window(jf);
		// Calls refresh on a window with no year or month chosen; the test passes as long as no
		// exception is thrown.
		cm.refresh();
	}
	public void testShowMensaje(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
		Window p=new Window(jf);

		// A direct method call cannot be handed to WindowInterceptor, so the call to showMensaje
		// is wrapped in a Trigger; the interceptor runs it, catches the message window and closes
		// it through Aceptar.
		class MyTrigger2 implements Trigger{
			CitasMEd cm;
			public MyTrigger2(CitasMEd cm){this.cm=cm;}
			public void run() throws Exception {
				cm.showMensaje("mensaje");
			}
		}
		WindowInterceptor.init((Trigger) new MyTrigger2(cm)).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Aceptar").triggerClick();
	            }
	        }
		 ).run();
	}
	/**
	 * citaSelected is called straight on the view, bypassing the tables; each call is expected to
	 * replace the text in textObservaciones with notes containing the phrase checked after it.
	 */
	public void testSelectCitas(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

        TextBox tb=p.getTextBox("textObservaciones");

        cm.citaSelected(315);
        assertTrue(tb.getText().contains("A PRINCIPIOS"));

        cm.citaSelected(415);
        assertTrue(tb.getText().contains("A FINALES"));

	}
	public void testSelectCitaEspecialEntabla(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

        // The day grid has no name to look up, so a ComponentMatcher accepts only a
        // JDiasComponent; getPanel fails if no component, or more than one, matches.
        Panel p2=p.getPanel( new ComponentMatcher(){public boolean matches(Component component) {
			boolean ret=false;
			if(component instanceof JDiasComponent)
					ret=true;
	        	return ret;
	        }
        });
        JDiasComponent jdc=(JDiasComponent) p2.getAwtComponent();
        // After this day is chosen, row 0 of tablePCS is expected to show observations containing
        // the stock text for an appointment with no preferences.
        jdc.selectDia("42");

        Table t=p.getTable("tablePCS");
        t.selectRow(0);
        TextBox tb=p.getTextBox("textObservaciones");
        assertTrue(tb.getText().contains("Sin preferencias para ser citado."));
	}

	public void testBorrarLista(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

        Panel p2=p.getPanel( new ComponentMatcher(){public boolean matches(Component component) {
			boolean ret=false;
			if(component instanceof JDiasComponent)
					ret=true;
	        	return ret;
	        }
});
        JDiasComponent jdc=(JDiasComponent) p2.getAwtComponent();
        jdc.selectDia("42");

        // borrarLista and the follow-up diaSelected call, with getSinDias and "-1", are made on
        // the view directly; after them tablePCS must show exactly one row.
        cm.borrarLista();
        cm.diaSelected(cm.getSinDias(), "-1");

        Table t=p.getTable("tablePCS");
        assertTrue(t.rowCountEquals(1));

	}
	public void testCrearListaUnaCita(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
		Window p=new Window(jf);
        // 2012 is used so the test works on a month whose data it builds itself, here one
        // appointment added through Control.
        p.getSpinner().setValue(2012);
        p.getListBox().selectIndex(0);

        // The appointment is added after year and month are chosen, so the window already shows
        // Enero 2012 when it arrives.
        c.addCitaSinFecha(134,"test134", "comment134",0,2012,"Enero");

		MenuItem m=p.getMenuBar().getMenu("Listas");
		MenuItem mp=m.getSubMenu("Crear listas");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	                return window.getButton("Cancel").triggerClick();
	            }
	        }
		 ).run();
		// With a single appointment, cancelling Crear listas must leave Enero 2012 with no lists.
		assertTrue(c.getMes("Enero",2012).getListas().size()==0);
	}
	public void testCrearCitaUnaCita(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
		Window p=new Window(jf);
        p.getSpinner().setValue(2012);
        p.getListBox().selectIndex(0);

        c.addCitaSinFecha(134,"test134", "comment134",0,2012,"Enero");


		MenuItem m=p.getMenuBar().getMenu("Citas");
		MenuItem mp=m.getSubMenu("Nueva cita");
		WindowInterceptor.init(mp.triggerClick()).process(
            new WindowHandler() {
                public Trigger process(Window window){
                    return window.getButton("Cancel").triggerClick();
                }
            }
		 ).run();
		// The added appointment is the only unassigned one, so the count must be exactly one after
		// cancelling.
		assertTrue(c.getMes("Enero",2012).getSinAsignarDía().size()==1);
	}
	public void testMoverListaUnaCita(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);

		// The list and the appointment are created before the frame is fetched, so they exist when
		// the window first loads; the assertion below shows crearLista(5,10) stores its list under
		// key 5.
		c.getMes("Enero",2012).crearLista(5,10);
		c.addCitaSinFecha(134,"test134", "comment134",0,2012,"Enero");

		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
		Window p=new Window(jf);
        p.getSpinner().setValue(2012);
        p.getListBox().selectIndex(0);


        Panel p2=p.getPanel( new ComponentMatcher(){public boolean matches(Component component) {
			boolean ret=false;
			if(component instanceof JDiasComponent)
					ret=true;
	        	return ret;
	        }
});
        JDiasComponent jdc=(JDiasComponent) p2.getAwtComponent();
        jdc.selectDia("31");

		MenuItem m=p.getMenuBar().getMenu("Listas");
		MenuItem mp=m.getSubMenu("Mover lista de día");
		WindowInterceptor.init(mp.triggerClick()).process(
            new WindowHandler() {
                public Trigger process(Window window){
                    return window.getButton("Cancel").triggerClick();
                }
            }
		 ).run();
		// Cancelling the move must keep the list under its original key 5.
		assertTrue(c.getMes("Enero",2012).getListas().containsKey(5));
	}
	public void testMoverLista(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

        Panel p2=p.getPanel( new ComponentMatcher(){public boolean matches(Component component) {
			boolean ret=false;
			if(component instanceof JDiasComponent)
					ret=true;
	        	return ret;
	        }
});
        JDiasComponent jdc=(JDiasComponent) p2.getAwtComponent();
        jdc.selectDia("42");

		MenuItem m=p.getMenuBar().getMenu("Listas");
		MenuItem mp=m.getSubMenu("Mover lista de día");

		WindowInterceptor.init(mp.triggerClick()).process(
            new WindowHandler() {
                public Trigger process(Window window){
                    return window.getButton("Cancel").triggerClick();
                }
            }
		 ).run();
		// In the stubbed 2011 data the list checked is stored under key 14, which must survive the
		// cancelled move.
		assertTrue(c.getMes("Enero",2011).getListas().containsKey(14));
	}
	public void testCambiarMaxUnaCita(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		c.getMes("Enero",2012).crearLista(5,10);
		c.addCitaSinFecha(134,"test134", "comment134",0,2012,"Enero");

		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
		Window p=new Window(jf);
        p.getSpinner().setValue(2012);
        p.getListBox().selectIndex(0);

        Panel p2=p.getPanel( new ComponentMatcher(){public boolean matches(Component component) {
			boolean ret=false;
			if(component instanceof JDiasComponent)
					ret=true;
	        	return ret;
	        }
});
        JDiasComponent jdc=(JDiasComponent) p2.getAwtComponent();
        jdc.selectDia("31");

		MenuItem m=p.getMenuBar().getMenu("Listas");
		MenuItem mp=m.getSubMenu("Cambiar el número máximo de citas");
		WindowInterceptor.init(mp.triggerClick()).process(
            new WindowHandler() {
                public Trigger process(Window window){
                    return window.getButton("Cancel").triggerClick();
                }
            }
		 ).run();
		// The list made by crearLista(5,10) is fetched by key 5, and its maximum must still equal
		// the 10 given at creation once the change dialog is cancelled.
		Lista ls= c.getMes("Enero",2012).getListas().get(5);
		assertTrue(ls.getCantidadMaxima()==10);
	}
	public void testCambiarMax(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

        Panel p2=p.getPanel( new ComponentMatcher(){public boolean matches(Component component) {
			boolean ret=false;
			if(component instanceof JDiasComponent)
					ret=true;
	        	return ret;
	        }
});
        JDiasComponent jdc=(JDiasComponent) p2.getAwtComponent();
        jdc.selectDia("42");

		MenuItem m=p.getMenuBar().getMenu("Listas");
		MenuItem mp=m.getSubMenu("Cambiar el número máximo de citas");
		WindowInterceptor.init(mp.triggerClick()).process(
            new WindowHandler() {
                public Trigger process(Window window){
                    return window.getButton("Cancel").triggerClick();
                }
            }
		 ).run();
		// The stubbed list under key 14 is expected to have a maximum of 10 after the cancel.
		Lista ls= c.getMes("Enero",2011).getListas().get(14);
		assertTrue(ls.getCantidadMaxima()==10);
	}

	public void testBorrarListaUnaCita(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		c.getMes("Enero",2012).crearLista(5,10);
		c.addCitaSinFecha(134,"test134", "comment134",0,2012,"Enero");

		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
		Window p=new Window(jf);
        p.getSpinner().setValue(2012);
        p.getListBox().selectIndex(0);

        Panel p2=p.getPanel( new ComponentMatcher(){public boolean matches(Component component) {
			boolean ret=false;
			if(component instanceof JDiasComponent)
					ret=true;
	        	return ret;
	        }
});
        JDiasComponent jdc=(JDiasComponent) p2.getAwtComponent();
        jdc.selectDia("31");

		MenuItem m=p.getMenuBar().getMenu("Listas");
		MenuItem mp=m.getSubMenu("Borrar lista");
		// Borrar lista is clicked without an interceptor, so with this data it must open no
		// window; the only list, key 5, must be gone afterwards.
		mp.click();

		assertTrue(c.getMes("Enero",2012).getListas().size()==0);

	}
	public void testAsignarDiaACitaError(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

        Panel p2=p.getPanel( new ComponentMatcher(){public boolean matches(Component component) {
			boolean ret=false;
			if(component instanceof JDiasComponent)
					ret=true;
	        	return ret;
	        }
});
        JDiasComponent jdc=(JDiasComponent) p2.getAwtComponent();
        jdc.selectDia("42");

		MenuItem m=p.getMenuBar().getMenu("Citas");
		MenuItem mp=m.getSubMenu("Asignar día a cita");
		WindowInterceptor.init(mp.triggerClick()).process(
            new WindowHandler() {
                public Trigger process(Window window){
                	return window.getButton("Aceptar").triggerClick();
                }
            }
		 ).run();
		// Here a day is chosen but no appointment row is selected; accepting the window Asignar
		// día a cita opens must leave the six unassigned appointments in place.
		assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==6);
	}
	public void testAsignarDiaACitaEspecial(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
        // Puts a special appointment straight into the map Control returns for Enero 2012, keyed
        // by 123, the same value passed to the Cita constructor, before the frame is built so the
        // window loads it.
        c.getMes("Enero",2012).getSinAsignarDíaEspecial().put(123, new Cita("test123", 123, "comment123",0));
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2012);
        p.getListBox().selectIndex(0);

        p.getTable("tablePCS").selectRow(0);

		MenuItem m=p.getMenuBar().getMenu("Citas");
		MenuItem mp=m.getSubMenu("Asignar día a cita");
		WindowInterceptor.init(mp.triggerClick()).process(
            new WindowHandler() {
                public Trigger process(Window window){
                	return window.getButton("Cancel").triggerClick();
                }
            }
		 ).run();
		// Cancelling must keep the one special appointment unassigned.
		assertTrue(c.getMes("Enero",2012).getSinAsignarDíaEspecial().size()==1);
	}
	/**
	 * Same path as testAsignarDiaACitaError but with no day selected either; the six appointments
	 * must remain.
	 */
	public void testAsignarDiaACitaError2(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
		Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

		MenuItem m=p.getMenuBar().getMenu("Citas");
		MenuItem mp=m.getSubMenu("Asignar día a cita");
		WindowInterceptor.init(mp.triggerClick()).process(
            new WindowHandler() {
                public Trigger process(Window window){
                	return window.getButton("Aceptar").triggerClick();
                }
            }
		 ).run();
		assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==6);
	}
	public void testOrganizarCitasUnaCita(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
        c.getMes("Enero",2012).getSinAsignarDíaEspecial().put(123, new Cita("test123", 123, "comment123",0));

		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2012);
        p.getListBox().selectIndex(0);

		MenuItem m=p.getMenuBar().getMenu("Citas");
		MenuItem mp=m.getSubMenu("Organizar citas automáticamente");
		mp.click();
        // Automatic organising must leave the single special appointment unassigned, unlike the
        // plain appointments it clears in testMenusCitas.
        assertTrue(c.getMes("Enero",2012).getSinAsignarDíaEspecial().size()==1);
	}
	public void testBorrarCitaEspecial(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
        c.getMes("Enero",2012).getSinAsignarDíaEspecial().put(123, new Cita("test123", 123, "comment123",0));

		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2012);
        p.getListBox().selectIndex(0);

        p.getTable("tablePCS").selectRow(0);

		MenuItem m=p.getMenuBar().getMenu("Citas");
		MenuItem mp=m.getSubMenu("Borrar cita");
		// With the tablePCS row selected, Borrar cita opens no window and the special map must end
		// empty.
		mp.click();
        assertTrue(c.getMes("Enero",2012).getSinAsignarDíaEspecial().size()==0);
	}
	public void testBorrarCitaNormal(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
        c.getMes("Enero",2012).getSinAsignarDía().put(123, new Cita("test123", 123, "comment123",0));

		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2012);
        p.getListBox().selectIndex(0);

        p.getTable("tablePC").selectRow(0);

		MenuItem m=p.getMenuBar().getMenu("Citas");
		MenuItem mp=m.getSubMenu("Borrar cita");
		// The plain counterpart: the tablePC row is deleted and the unassigned map must end empty.
		mp.click();
        assertTrue(c.getMes("Enero",2012).getSinAsignarDía().size()==0);
	}
	public void testBorrarCitaNormalUnaCita(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
        c.getMes("Enero",2012).getSinAsignarDía().put(123, new Cita("test123", 123, "comment123",0));
        // Two appointments are added and only row 0 is deleted, so exactly one must remain; which
        // one depends on the table's row order.
        c.getMes("Enero",2012).getSinAsignarDía().put(143, new Cita("test143", 143, "comment143",0));

		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2012);
        p.getListBox().selectIndex(0);

        p.getTable("tablePC").selectRow(0);

		MenuItem m=p.getMenuBar().getMenu("Citas");
		MenuItem mp=m.getSubMenu("Borrar cita");
		mp.click();
        assertTrue(c.getMes("Enero",2012).getSinAsignarDía().size()==1);
	}
	public void testBuscarCitaUnaCita(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);
        c.getMes("Enero",2012).getSinAsignarDía().put(123, new Cita("test123", 123, "comment123",0));

		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2012);
        p.getListBox().selectIndex(0);

        p.getTable("tablePC").selectRow(0);

		MenuItem m=p.getMenuBar().getMenu("Citas");
		MenuItem mp=m.getSubMenu("Buscar cita...");
		// Closing the search window must not remove the only appointment.
		WindowInterceptor.init(mp.triggerClick()).process(
            new WindowHandler() {
                public Trigger process(Window window){
                	return window.getButton("Cerrar").triggerClick();
                }
            }
		 ).run();
        assertTrue(c.getMes("Enero",2012).getSinAsignarDía().size()==1);
	}
	public void testNuevaBaseDatos(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);

		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

		MenuItem m=p.getMenuBar().getMenu("Archivo");
		MenuItem mp=m.getSubMenu("Nueva base de datos de citas");
		WindowInterceptor wib= WindowInterceptor.init(mp.triggerClick());
    	// FileChooserHandler selects "./" for the new database; afterwards Enero 2011 must report
    	// no unassigned appointments, against the six the stub starts with.
    	wib.process(   FileChooserHandler.init().select("./") ).run();
		assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==0);
	}
	public void testCambiarBaseDatos(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);

		JFrame jf=getFrame(cm);

		/*****INICIO TEST********/
        Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

		MenuItem m=p.getMenuBar().getMenu("Archivo");
		MenuItem mp=m.getSubMenu("Cambiar base de datos de citas");
		WindowInterceptor wib= WindowInterceptor.init(mp.triggerClick());
    	// The same selection through Cambiar base de datos must keep the six appointments, so the
    	// two Archivo actions differ in what they do to the loaded data.
    	wib.process(   FileChooserHandler.init().select("./") ).run();
		assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==6);
	}
	public void testImprimirDiaValido(){
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);

		JFrame jf=getFrame(cm);

		// Unlike testMenusImprimir, a day is chosen before Imprimir día and the window is
		// cancelled; both month counts must be unchanged.
		Window p=new Window(jf);
        p.getSpinner().setValue(2011);
        p.getListBox().selectIndex(0);

        Panel p2=p.getPanel( new ComponentMatcher(){public boolean matches(Component component) {
			boolean ret=false;
			if(component instanceof JDiasComponent)
					ret=true;
	        	return ret;
	        }
});
        JDiasComponent jdc=(JDiasComponent) p2.getAwtComponent();
        jdc.selectDia("42");

		MenuItem m=p.getMenuBar().getMenu("Imprimir");
		MenuItem mp=m.getSubMenu("Imprimir día");
		WindowInterceptor.init(mp.triggerClick()).process(
			new WindowHandler() {
	            public Trigger process(Window window){
	            	return window.getButton("Cancel").triggerClick();
	            }
	        }
		 ).run();
		assertTrue(c.getMes("Enero",2011).getListas().size()==2);
		assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==6);
	}
	public void testCerrarApp(){
		// System is redirected to MySystem before the view is built, so what the Salir path calls
		// on System reaches MySystem; tearDown undoes it. No interceptor is used, so Salir must
		// close without opening a window.
		Mockit.setUpMock(System.class,MySystem.class);
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);

		JFrame jf=getFrame(cm);
        Window p=new Window(jf);

        MenuItem m=p.getMenuBar().getMenu("Archivo");
		MenuItem mp=m.getSubMenu("Salir");
		mp.click();
	}
	public void testCerrarAppErrorNo(){
		// Control is redirected to this MyControlError instance before the Control below is
		// constructed, so the one wired into the view already runs through the mock.
		MyControlError mce=new MyControlError();
		Mockit.setUpMock(Control.class,mce);
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);

		JFrame jf=getFrame(cm);
        Window p=new Window(jf);

        MenuItem m=p.getMenuBar().getMenu("Archivo");
		MenuItem mp=m.getSubMenu("Salir");

		// With the mocked Control, Salir is expected to open a window with a No button; System is
		// not redirected in this test, unlike the Si case.
		WindowInterceptor.init(mp.triggerClick()).process(
					            new WindowHandler() {
					                public Trigger process(Window window){
					                	return window.getButton("No").triggerClick();
					                }
					            }
					 ).run();
	}
	public void testCerrarAppErrorSi(){
		MyControlError mce=new MyControlError();
		// Both System and Control are redirected here, and the window Salir opens is answered with
		// Si.
		Mockit.setUpMock(System.class,MySystem.class);
		Mockit.setUpMock(Control.class,mce);
		CitasMEd cm = new CitasMEd();
        Control c=new Control(cm);
        cm.setControl(c);

		JFrame jf=getFrame(cm);
        Window p=new Window(jf);

        MenuItem m=p.getMenuBar().getMenu("Archivo");
		MenuItem mp=m.getSubMenu("Salir");

		WindowInterceptor.init(mp.triggerClick()).process(
					            new WindowHandler() {
					                public Trigger process(Window window){
					                	return window.getButton("Si").triggerClick();
					                }
					            }
					 ).run();
	}
}
