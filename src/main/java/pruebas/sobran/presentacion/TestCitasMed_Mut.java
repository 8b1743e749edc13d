/*
 * UISpec4J tests drive the CitasMEd main window through its menus, then check the Control's month
 * data and the text of the label from getSinDias. Each test builds a CitasMEd and links a Control
 * to it in both directions. It gets the frame from getJFrame by reflection and wraps it in a
 * Window. It then sets the spinner to 2012 and selects the first list entry before using a menu.
 * Persistencia is redirected to PersistenciaStubsInterface in setUp and restored in tearDown, so
 * every test runs against the stub.
 */
package pruebas.sobran.presentacion;

import dominio.Cita;
import dominio.Control;

import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.JFrame;

import mockit.Mockit;

import org.uispec4j.MenuItem;
import org.uispec4j.Panel;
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

public class TestCitasMed_Mut extends UISpecTestCase{
	
    public void setUp() throws Exception {
    	super.setUp();
    	// The redirection lasts until tearDownMocks runs, so tearDown must call it before
    	// super.tearDown or the stub would stay in place for later tests.
    	Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
    }
    
    public void tearDown() throws Exception {
    	Mockit.tearDownMocks(Persistencia.class);
    	super.tearDown();
    }
    /**
     * Returns null if the method cannot be found or the call throws; the stack trace is printed,
     * and the caller then builds its Window around that null.
     */
    public static JFrame getFrame(CitasMEd cm){
    	JFrame jf=null;
    	try {
			Method method=cm.getClass().getDeclaredMethod("getJFrame");
			// setAccessible lets invoke reach getJFrame even when that method is not public.
			method.setAccessible(true);
			jf=(JFrame) method.invoke(cm);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jf;
    }

	public void testBorrarListaCeroCita() {
		CitasMEd cm = new CitasMEd();
		Control c= new Control(cm);
		cm.setControl(c);
		// Seeds January 2012 with a list before the window is wrapped, so the window already holds
		// it when that month is selected.
		c.getMes("Enero", 2012).crearLista(5,10);
		
		
		JFrame jf=this.getFrame(cm);
		Window p = new Window(jf);
		
		p.getSpinner().setValue(2012);
		p.getListBox().selectIndex(0);
		
		// The day grid is found by its type, on the assumption that it is the only JDiasComponent
		// in the window.
		Panel p2=p.getPanel(new ComponentMatcher() {
			 public boolean matches(Component component )
			    {
					 boolean ret=false;
			        if(component instanceof JDiasComponent){
			        	ret=true;
			        }
					return ret;
			    }

			});
		JDiasComponent jdc=(JDiasComponent) p2.getAwtComponent();
		// Pane "31" (column 3, row 1) is 5 January 2012, the day with the list, so the deletion must
		// leave the month's list count at zero.
		jdc.selectDia("31");
		
		MenuItem m=p.getMenuBar().getMenu("Listas");
		MenuItem mp = m.getSubMenu("Borrar lista");
		mp.click();
		
		assertTrue(c.getMes("Enero", 2012).getListas().size()==0);
		assertTrue(cm.getSinDias().getText().contains("citas"));
		
	}
	public void testCrearCitaUnaCitaEspecial() {
		CitasMEd cm = new CitasMEd();
		Control c= new Control(cm);
		cm.setControl(c);
		
		JFrame jf=this.getFrame(cm);
		Window p = new Window(jf);
		
		p.getSpinner().setValue(2012);
		p.getListBox().selectIndex(0);
		
		// One unassigned special-day appointment is put in January, so after the cancelled dialog
		// the map should still hold exactly that one entry.
		c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(123, new Cita("Test123", 123, "", 0));
		
		MenuItem m=p.getMenuBar().getMenu("Citas");
		MenuItem mp = m.getSubMenu("Nueva cita");
		// The click is expected to open a modal window; the handler presses Cancel and returns
		// that trigger, so run() waits until the dialog has closed before continuing.
		WindowInterceptor.init(mp.triggerClick())
		.process(new WindowHandler() {

			@Override
			public Trigger process(Window window) throws Exception {
				return window.getButton("Cancel").triggerClick();
			}
		
		}).run();
		
		assertTrue(c.getMes("Enero", 2012).getSinAsignarDíaEspecial().size()==1);
		assertTrue(cm.getSinDias().getText().equals("1 cita"));
	}
	public void testOrganizarCitasError(){
		CitasMEd cm = new CitasMEd();
		Control c= new Control(cm);
		cm.setControl(c);
		
		// Unlike the test above, the appointment is added before the window is wrapped, so it is
		// already there when January is first selected.
		c.getMes("Enero", 2012).getSinAsignarDíaEspecial().put(123, new Cita("test123", 123, "comment123", 0));
		
		JFrame jf=this.getFrame(cm);
		Window p = new Window(jf);
		
		p.getSpinner().setValue(2012);
		p.getListBox().selectIndex(0);
		
		MenuItem m=p.getMenuBar().getMenu("Citas");
		MenuItem mp = m.getSubMenu("Organizar citas automáticamente");
		
		// Automatic organising must leave the single special appointment unassigned, and the label
		// must not show the plural "citas".
		mp.click();

		assertTrue(c.getMes("Enero", 2012).getSinAsignarDíaEspecial().size()==1);
		assertTrue(!cm.getSinDias().getText().contains("citas"));
	}
}
