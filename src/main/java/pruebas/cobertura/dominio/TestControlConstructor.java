/*
 * Checks how Control's constructor reacts to what persistence gives it at startup, with Calendar,
 * JFileChooser and System mocked in setUp and a different Persistencia stub installed by each test
 * before construction. One stub makes both the main database and its backup unreadable; the other
 * yields no database at all.
 */
package pruebas.cobertura.dominio;

import dominio.Control;

import java.util.Calendar;

import javax.swing.JFileChooser;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import pruebas.cobertura.MyCalendar;
import pruebas.cobertura.MyFileChooser;
import pruebas.cobertura.MySystem;
import pruebas.cobertura.PersistenciaStubsInterface1;
import pruebas.cobertura.PersistenciaStubsInterface3;
import pruebas.cobertura.VentanaStub;

public class TestControlConstructor extends TestCase{
	Control c;


	@Override
	public void setUp() {
		c =null;
		MyFileChooser mfc=new MyFileChooser();

		Mockit.setUpMock(Calendar.class, MyCalendar.class);		
		// JFileChooser is mocked with an instance rather than a class, so that one MyFileChooser
		// object serves the test.
		Mockit.setUpMock(JFileChooser.class, mfc);
		Mockit.setUpMock(System.class, MySystem.class);
	}
	
	@Override
	public void tearDown() {
		Mockit.tearDownMocks(Persistencia.class);
		Mockit.tearDownMocks(Calendar.class);
		Mockit.tearDownMocks(JFileChooser.class);
		Mockit.tearDownMocks(System.class);
	}
	
	public void testErroresConstructor() {
		
		
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface1.class);
		VentanaStub v=new VentanaStub();
		
		try{
			c = new Control(v);
			// fail() throws an Error, which the catch below does not catch, so a constructor that
			// returns normally fails the test.
			fail();
		}catch(Exception e){	
			// Errors must arrive in order: the main database read first, then the backup.
			assertTrue(v.errors.get(0).equals("No se ha podido leer la base datos. Compruebe que hay acceso al archivo donde est\u2021 almacenada la nueva base de datos. Si el problema persiste puede que el archivo de base de datos est\u017d da\u00f1ado. Intente utilizar la copia de seguridad."));
			assertTrue(v.errors.get(1).equals("No se ha podido leer la copia de seguridad."));
		}

	}
	
	public void testNoHayDataBase(){
		Mockit.setUpMock(Persistencia.class, PersistenciaStubsInterface3.class);
		VentanaStub v=new VentanaStub();
		
		c = new Control(v);
		// With no database the constructor is expected to succeed and start with an empty Enero
		// 2011.
		assertTrue(c.getMes("Enero", 2011).getSinAsignarDía().size()==0);
		
	}
	

}
