/*
 * Checks the text that JDiasComponent writes into each day pane of a Mes under several integer
 * modes, with persistence calls routed to a stub. Most tests create lists of capacity 10 for days
 * 1 to 24, book zero, one or two citas per day with the boolean flag set or cleared, build the
 * component and read each day's JTextPane through getPanel. The mode passed to the constructor
 * decides the expected closing summary. Modes 2, 3 and 4 end with a plain count, while mode 1
 * shows the count over the list maximum plus a count of citas marked "esp.". setUp must install
 * the mock before any component is built, and tearDown removes it afterwards.
 */
package pruebas.mutacion.presentacion;

import dominio.Cita;
import dominio.Lista;
import dominio.Mes;
import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaYaAsigndaException;

import java.lang.reflect.Field;

import javax.swing.JTextPane;

import mockit.Mockit;

import org.uispec4j.Panel;
import org.uispec4j.UISpecTestCase;

import persistencia.Persistencia;

import presentacion.JDiasComponent;

import pruebas.cobertura.PersistenciaStubsInterface;
import pruebas.cobertura.contenedorDiasStub;

/**
 * Each test builds its own Mes and component, so no state passes from one test to the next.
 */
public class TestJDiasComponent_Mut extends UISpecTestCase {

	public TestJDiasComponent_Mut() {
		super();
	}

	@Override
	public void setUp() throws Exception {
		super.setUp();
		// Redirects Persistencia to PersistenciaStubsInterface for the rest of the test, so
		// building Mes and JDiasComponent works against the stub; it runs after the base setUp and
		// before any test body.
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface.class);

	}

	@Override
	public void tearDown() throws Exception {
		// Removes the redirection before the base teardown, so the next setUp starts again from
		// the real Persistencia class.
		Mockit.tearDownMocks(Persistencia.class);

		super.tearDown();
	}

	/**
	 * Mode 3 with one flagged cita per day expects the singular ending " 1 cita" after a line of
	 * underscores and a blank line.
	 */
	public void testJDiasComponentMCUnaCitaSoloEspecialCL() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			// A day needs its list before a cita can be booked on it; the 10 is the maximum that
			// mode 1 later prints as "/10".
			m.crearLista(i, 10);
			try {
				// Ids 100+i give each day a distinct cita (101 to 124); a failed booking only
				// prints its stack trace and the test goes on, so just the count assertion reveals
				// it.
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, true);
			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 3);
		// The assertions read panes straight from jdc, not through this uispec4j wrapper.
		Panel ui = new Panel(jdc);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText().endsWith("____\n" + "\n" + " 1 cita"));
		}

	}

	/**
	 * Mode 2 with unflagged citas also pins the start of the text: day number then 11 underscores,
	 * e.g. "7___________" for day 7.
	 */
	public void testJDiasComponentMCUnaCitaSoloEspecialML() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, false);
			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 2);
		Panel ui = new Panel(jdc);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText().startsWith(i+"___________"));
			assertTrue(tp.getText().endsWith("____\n" + "\n" + " 1 cita"));
		}

	}

	/**
	 * A month with no lists and a negative day: getPanel is expected to return null rather than
	 * throw.
	 */
	public void testJDiasComponentGetDiaNeg() {
		Mes m = new Mes("Enero", 2011);
		
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(),2);
		JTextPane p = jdc.getPanel(-1);
		assertTrue(p==null);


	}

	/**
	 * Two unflagged citas per day in mode 2 give the plural " 2 citas"; ids 201 to 224 keep the
	 * second cita distinct from the first.
	 */
	public void testJDiasComponentMCDosCitaSoloEspecialML() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, false);
				m.asignarCitaConFecha(new Cita("test2" , 200 + i , "testcoment2" , 0), i, false);

			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 2);
		Panel ui = new Panel(jdc);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText().startsWith(i+"___________"));
			assertTrue(tp.getText().endsWith("____\n" + "\n" + " 2 citas"));
		}

	}

	
	/**
	 * With empty lists the count reads " 0 citas", so zero takes the plural form.
	 */
	public void testJDiasComponentMCCeroCitaSoloEspecialML() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
		}
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 2);
		Panel ui = new Panel(jdc);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText().startsWith(i+"___________"));
			assertTrue(tp.getText().endsWith("____\n" + "\n" + " 0 citas"));
		}

	}

	
	
	/**
	 * Mode 3 with two flagged citas per day expects " 2 citas".
	 */
	public void testJDiasComponentMCDosCitaSoloEspecialCL() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, true);
				m.asignarCitaConFecha(new Cita("test2" , 200 + i , "testcoment2" , 0), i, true);

			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 3);
		Panel ui = new Panel(jdc);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText().endsWith("____\n" + "\n" + " 2 citas"));
		}

	}
	/**
	 * Mode 3 with empty lists expects " 0 citas".
	 */
	public void testJDiasComponentMCCeroCitaSoloEspecialCL() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
		}
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 3);
		Panel ui = new Panel(jdc);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText().endsWith("____\n" + "\n" + " 0 citas"));
		}

	}
	/**
	 * Mode 4 with empty lists expects the same " 0 citas" ending as modes 2 and 3.
	 */
	public void testJDiasComponentMoverCitaCero() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
		}
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 4);
		Panel ui = new Panel(jdc);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText().endsWith("____\n" + "\n" + " 0 citas"));
		}

	}
	/**
	 * Mode 4 with two flagged citas per day expects " 2 citas".
	 */
	public void testJDiasComponentMoverCitaDos() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, true);
				m.asignarCitaConFecha(new Cita("test2" , 200 + i , "testcoment2" , 0), i, true);

			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 4);
		Panel ui = new Panel(jdc);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText().endsWith("____\n" + "\n" + " 2 citas"));
		}

	}
	/**
	 * Mode 4 with one flagged cita per day expects the singular " 1 cita".
	 */
	public void testJDiasComponentMoverCitaUna() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, true);

			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 4);
		Panel ui = new Panel(jdc);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText().endsWith("____\n" + "\n" + " 1 cita"));
		}

	}
	
	
	/**
	 * With mode -4 and the same data as the mode 4 two-cita test, the text must not end with " 2
	 * citas", so a negative mode must not produce the plain-count layout.
	 */
	public void testJDiasComponentModeNeg() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, true);
				m.asignarCitaConFecha(new Cita("test2" , 200 + i , "testcoment2" , 0), i, true);

			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), -4);
		Panel ui = new Panel(jdc);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertFalse(tp.getText().endsWith("____\n" + "\n" + " 2 citas"));
			
		}

	}
	
	
	/**
	 * Mode 1 after the maximum is set to -10: two unflagged citas give "2/-10 citas" with "0 citas
	 * esp." below, so the negative maximum is printed as it stands.
	 */
	public void testJDiasComponentMaxListaNeg() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, false);
				m.asignarCitaConFecha(new Cita("test2" , 200 + i , "testcoment2" , 0), i, false);

			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		// Runs after booking, so the citas were placed while the maximum was still 10; get(i) is
		// the list created for day i, cast to Lista to reach setCantidadMaxima.
		for (int i = 1; i < 25; i++) {
			((Lista)m.getListas().get(i)).setCantidadMaxima(-10);
		}
		
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 1);
		Panel ui = new Panel(jdc);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText(), tp.getText().endsWith("____\n" + "\n" + " 2/-10 citas\n0 citas esp."));
			
		}

	}
	
	/**
	 * One unflagged cita with maximum -10 gives "1/-10 cita": the count alone chooses the
	 * singular, whatever the maximum.
	 */
	public void testJDiasComponentMaxListaNeg2() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, false);
				

			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		for (int i = 1; i < 25; i++) {
			((Lista)m.getListas().get(i)).setCantidadMaxima(-10);
		}
		
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 1);
		Panel ui = new Panel(jdc);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText(), tp.getText().endsWith("____\n" + "\n" + " 1/-10 cita"+"\n0 citas esp."));
			
		}

	}
	
	
	/**
	 * Mode 1 without the uispec4j wrapper: days 1 to 4 must start with 12 underscores and days 5
	 * to 24 with 11, each followed by two newlines, e.g. "3____________\n\n" against
	 * "12___________\n\n".
	 */
	public void testJDiasComponentEvaluarBein() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, false);
				

			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		for (int i = 1; i < 25; i++) {
			((Lista)m.getListas().get(i)).setCantidadMaxima(-10);
		}
		
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 1);

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			if(i<5){
				
				assertTrue(tp.getText(), tp.getText().startsWith(i+"____________\n\n"));
			}else{
				assertTrue(tp.getText(), tp.getText().startsWith(i+"___________\n\n"));
			}
		}

	}
	
	/**
	 * In mode 1 one flagged cita shows as "0/10 citas" and "1 cita esp.", so a flagged cita counts
	 * only in the second figure.
	 */
	public void testJDiasComponentUnaCItaEspecial() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, true);
				

			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 1);
		

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText(), tp.getText().endsWith("____\n" + "\n" + " 0/10 citas\n1 cita esp."));
			
		}

	}
	
	/**
	 * Two flagged citas with the same name but ids 10x and 20x both count, giving "2 citas esp.".
	 */
	public void testJDiasComponentDosCItasEspeciales() {
		Mes m = new Mes("Enero", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, true);
				m.asignarCitaConFecha(new Cita("test" , 200 + i , "testcoment" , 0), i, true);

			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 1);
		

		for (int i = 1; i < 25; i++) {
			JTextPane tp = jdc.getPanel(i);
			assertTrue(tp.getText(), tp.getText().endsWith("____\n" + "\n" + " 0/10 citas\n2 citas esp."));
			
		}

	}
	
	/**
	 * Uses December instead of January to check where day 1 lands in the component's internal grid
	 * of panes.
	 */
	public void testJDiasComponentDosCItasEspecialesNoEnero() throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
		Mes m = new Mes("Diciembre", 2011);
		for (int i = 1; i < 25; i++) {
			m.crearLista(i, 10);
			try {
				m.asignarCitaConFecha(new Cita("test" , 100 + i , "testcoment" , 0), i, true);
				m.asignarCitaConFecha(new Cita("test" , 200 + i , "testcoment" , 0), i, true);

			} catch (CitaConFechaNoAsignadaException e) {
				e.printStackTrace();
			} catch (CitaYaAsigndaException e) {
				e.printStackTrace();
			}
		}
		
		JDiasComponent jdc = new JDiasComponent(m, new contenedorDiasStub(), 1);
		 // Reading the field by reflection makes the test depend on it being named paneles; a
		 // rename makes getDeclaredField throw NoSuchFieldException, and setAccessible allows the
		 // read whatever its access modifier.
		 Field f = jdc.getClass().getDeclaredField("paneles"); //NoSuchFieldException
	        f.setAccessible(true);
	        JTextPane[][] paneles = (JTextPane[][])f.get(jdc);
	        // The pane stored at paneles[3][0] must be the one for day 1 of December 2011, so its
	        // text begins with "1_", the day number followed by underscores.
	        assertTrue( paneles[3][0].getText(), paneles[3][0].getText().startsWith("1_"));
		

		

	}
}
