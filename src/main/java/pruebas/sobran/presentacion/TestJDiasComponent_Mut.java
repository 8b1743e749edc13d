/*
 * Tests build a Mes for January 2011 directly, show it in a JDiasComponent backed by a
 * contenedorDiasStub, and read either a day pane's text or what the stub received after a
 * selection. The first three tests create lists for days 1 to 24. Two of them also assign one
 * appointment per day, normal or special according to the last argument of asignarCitaConFecha,
 * and then check how the summary in pane 10 ends. Each component is wrapped in a Panel before any
 * pane is read.
 */
package pruebas.sobran.presentacion;

import dominio.Cita;
import dominio.Mes;
import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaYaAsigndaException;

import javax.swing.JTextPane;

import mockit.Mockit;

import org.uispec4j.Panel;
import org.uispec4j.UISpecTestCase;

import persistencia.Persistencia;

import presentacion.JDiasComponent;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.contenedorDiasStub;

public class TestJDiasComponent_Mut extends UISpecTestCase {
	
    public void setUp() throws Exception {
    	super.setUp();
    	Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);
    }
    
    public void tearDown() throws Exception {
    	Mockit.tearDownMocks(Persistencia.class);
    	super.tearDown();
    }
	public void testJDiasComponentMCUnaCitaSoloEspecial(){
		Mes m= new Mes("Enero",2011);
		// i runs from 1 to 24, and the ids 101 to 124 keep each day's appointment distinct.
		for (int i=1; i<25;i++){
			m.crearLista(i,10);
			try {
				// Exceptions are only printed, so a failed assignment shows up later as a failing
				// text assertion, not as a test error.
				m.asignarCitaConFecha(new Cita("test", 100+i, "testcoment", 0), i, true);
			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		JDiasComponent jdc =new JDiasComponent(m, new contenedorDiasStub(),1);
		
		new Panel(jdc);
		
		
		JTextPane tp =jdc.getPanel(10);
		
		assertTrue(tp.getText().endsWith("cita esp."));
		
	}
	public void testJDiasComponentMCUnaCitaSoloNormal(){
		Mes m= new Mes("Enero",2011);
		for (int i=1; i<25;i++){
			m.crearLista(i,10);
			try {
				m.asignarCitaConFecha(new Cita("test", 100+i, "testcoment", 0), i, false);
			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		JDiasComponent jdc =new JDiasComponent(m, new contenedorDiasStub(),1);
		
		new Panel(jdc);
		
		
		JTextPane tp =jdc.getPanel(10);
		
		// A single normal appointment gives the singular "cita" line, followed by a line with zero
		// special appointments.
		assertTrue(tp.getText().endsWith("cita"+
	"\n"+"0 citas esp."));
		
	}
	public void testJDiasComponentMCCeroCitaSoloNormal(){
		Mes m= new Mes("Enero",2011);
		for (int i=1; i<25;i++){
			m.crearLista(i,10);
		}
		JDiasComponent jdc =new JDiasComponent(m, new contenedorDiasStub(),1);
		
		new Panel(jdc);
		
		
		JTextPane tp =jdc.getPanel(10);
		
		// With lists but no appointments, the normal count line uses the plural "citas".
		assertTrue(tp.getText().endsWith("citas"+
	"\n"+"0 citas esp."));
		
	}
	
	 
	public void testSElectDia20(){
		 Mes m=new Mes("Enero", 2011);
		 contenedorDiasStub cd= new contenedorDiasStub();
		 JDiasComponent jdc= new JDiasComponent(m, cd, 1);
		 new Panel(jdc);
		 
		 // Pane "33" must select day 20, so the stub should receive pane text starting with "20_"
		 // and the day string "20".
		 jdc.selectDia("33");
		 
		 assertTrue(cd.jtp.getText().startsWith("20_"));
		 assertTrue(cd.dia.equals("20"));
	
		 
	}
	
}
