/*
 * Checks how many entries each month's getSinAsignarDía collection holds after Control either
 * loads data through cambiarDataBase or runs its private borrarExtraData method. JMockit swaps
 * Persistencia for PersistenciaStubsInterfaceF in setUp, and each test swaps Calendar for
 * MyCalendar2 or MyCalendar3 before it builds a Control around a VentanaStub and passes a
 * configuration value. Tests then load from the current directory, or add one undated appointment
 * and invoke borrarExtraData by reflection. tearDown removes both mocks so each test starts from
 * the real classes. Expected counts are 0 or 6 per loaded month and 0 or 1 for the single added
 * appointment.
 */
package pruebas.mutacion.dominio;

import dominio.Control;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;

import junit.framework.TestCase;

import mockit.Mockit;

import persistencia.Persistencia;

import presentacion.IVentana;

import pruebas.cobertura.MyCalendar2;
import pruebas.cobertura.MyCalendar3;
import pruebas.cobertura.PersistenciaStubsInterfaceF;
import pruebas.cobertura.VentanaStub;

public class TestFechas_Mut extends TestCase {
	/**
	 * Reset to null in setUp and reassigned by every test; llamarABorrarData reads it, so it may
	 * only be called after the test has built its Control.
	 */
	Control c;
	
	/**
	 * Only persistence is mocked here; the Calendar fake is left to each test because tests use
	 * different calendar classes.
	 */
	public void setUp() {
		c=null;
		Mockit.setUpMock(Persistencia.class,PersistenciaStubsInterfaceF.class);
	}
	
	/**
	 * Both redefinitions are undone, including the Calendar one installed inside the test body, so
	 * neither fake carries over into the next test.
	 */
	public void tearDown(){		
		Mockit.tearDownMocks(new Class[]{Persistencia.class});
		Mockit.tearDownMocks(new Class[]{Calendar.class});
	}
	
	
	/**
	 * With MyCalendar3 and configuration 2, the loaded months January to September 2011 must be
	 * empty and October to December 2011 must hold 6 entries each.
	 */
	public void testBorrarMesesDelMismoAño() {
		// Installed before Control is constructed, so every Calendar call made during construction
		// and loading reaches the fake.
		Mockit.setUpMock(Calendar.class,MyCalendar3.class);
		IVentana v=new VentanaStub();
		c=new Control(v);
		c.setConfiguration(2);
		try{
			// Prints the month the faked calendar reports; this is console output only and has no
			// effect on the assertions.
			System.out.println(Calendar.getInstance().get(Calendar.MONTH));
			// Loads through the mocked Persistencia; the directory argument is "." and the data
			// comes from the stub.
			c.cambiarDataBase(new File("."));
			assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Febrero",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Marzo",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Abril",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Mayo",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Junio",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Julio",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Agosto",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Septiembre",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Octubre",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Noviembre",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Diciembre",2011).getSinAsignarDía().size()==6);
		}catch(Exception e){
			// Any Exception from loading or lookup becomes a failure with its message; a failed
			// assertTrue is an Error, so it is not caught here and fails the test directly.
			fail(e.getMessage());
		}
	}
	
	
	
	/**
	 * With MyCalendar2 and configuration 7, January to June 2011 must be empty and each of the 18
	 * months from July 2011 to December 2012 must hold 6 entries.
	 */
	public void testBorrarMesesDelMismoAño2() {
		Mockit.setUpMock(Calendar.class,MyCalendar2.class);
		IVentana v=new VentanaStub();
		c=new Control(v);
		c.setConfiguration(7);
		try{
			c.cambiarDataBase(new File("."));
			assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Febrero",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Marzo",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Abril",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Mayo",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Junio",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Julio",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Agosto",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Septiembre",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Octubre",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Noviembre",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Diciembre",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Enero",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Febrero",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Marzo",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Abril",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Mayo",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Junio",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Julio",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Agosto",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Septiembre",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Octubre",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Noviembre",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Diciembre",2012).getSinAsignarDía().size()==6);
		}catch(Exception e){
			fail(e.getMessage());
		}
	}
	
	/**
	 * Same fake with configuration 19: the first six months of 2010 must be empty and each of the
	 * 30 months from July 2010 to December 2012 must hold 6 entries.
	 */
	public void testBorrarMesesDelMismoAño3() {
		Mockit.setUpMock(Calendar.class,MyCalendar2.class);
		IVentana v=new VentanaStub();
		c=new Control(v);
		c.setConfiguration(19);
		try{
			c.cambiarDataBase(new File("."));
			assertTrue(c.getMes("Enero",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Febrero",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Marzo",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Abril",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Mayo",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Junio",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Julio",2010).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Agosto",2010).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Septiembre",2010).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Octubre",2010).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Noviembre",2010).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Diciembre",2010).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Febrero",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Marzo",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Abril",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Mayo",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Junio",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Julio",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Agosto",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Septiembre",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Octubre",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Noviembre",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Diciembre",2011).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Enero",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Febrero",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Marzo",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Abril",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Mayo",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Junio",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Julio",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Agosto",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Septiembre",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Octubre",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Noviembre",2012).getSinAsignarDía().size()==6);
			assertTrue(c.getMes("Diciembre",2012).getSinAsignarDía().size()==6);
		}catch(Exception e){
			fail(e.getMessage());
		}
	}

	/**
	 * A negative configuration of -19 with the same fake: all 36 months from 2010 to 2012 must be
	 * empty after loading.
	 */
	public void testBorrarMesesTSMegativo(){
		Mockit.setUpMock(Calendar.class,MyCalendar2.class);
		IVentana v=new VentanaStub();
		c=new Control(v);
		c.setConfiguration(-19);
		try{
			c.cambiarDataBase(new File("."));
			assertTrue(c.getMes("Enero",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Febrero",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Marzo",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Abril",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Mayo",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Junio",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Julio",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Agosto",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Septiembre",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Octubre",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Noviembre",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Diciembre",2010).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Enero",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Febrero",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Marzo",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Abril",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Mayo",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Junio",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Julio",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Agosto",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Septiembre",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Octubre",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Noviembre",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Diciembre",2011).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Enero",2012).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Febrero",2012).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Marzo",2012).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Abril",2012).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Mayo",2012).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Junio",2012).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Julio",2012).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Agosto",2012).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Septiembre",2012).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Octubre",2012).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Noviembre",2012).getSinAsignarDía().size()==0);
			assertTrue(c.getMes("Diciembre",2012).getSinAsignarDía().size()==0);
		}catch(Exception e){
			fail(e.getMessage());
		}		
	}
	
	/**
	 * Finds the no-argument method borrarExtraData declared on c's class and makes it accessible
	 * so it runs even though it is not public. Any lookup, access or invocation exception turns
	 * into a test failure.
	 */
	private void llamarABorrarData(){
		try {
			Method m=c.getClass().getDeclaredMethod("borrarExtraData");
			m.setAccessible(true);
			m.invoke(c);
		} catch (Exception e) {
			fail(e.getMessage());
		}
	}
	
	/**
	 * Configuration 24000, one undated appointment in January of year -20140, and a direct call to
	 * borrarExtraData with no loading step. January -20140 must be empty afterwards.
	 */
	public void testBorrarMesesTSMegativo2(){
		Mockit.setUpMock(Calendar.class,MyCalendar2.class);
		IVentana v=new VentanaStub();
		c=new Control(v);
		c.setConfiguration(24000);
		// Adds the single appointment that the assertion below counts.
		c.addCitaSinFecha(123,"pedro" ,"", 0, -20140, "Enero");
		try{
			llamarABorrarData();
			assertTrue(c.getMes("Enero",-20140).getSinAsignarDía().size()==0);
		}catch(Exception e){
			fail(e.getMessage());
		}		
	}
	
	/**
	 * Configuration 48528 with the appointment placed in January 1800; after borrarExtraData, that
	 * entry is expected to remain.
	 */
	public void testBorrarMesesTSMegativo3(){
		Mockit.setUpMock(Calendar.class,MyCalendar2.class);
		IVentana v=new VentanaStub();
		c=new Control(v);
		c.setConfiguration(48528);
		c.addCitaSinFecha(123,"pedro" ,"", 0, 1800, "Enero");
		try{
			llamarABorrarData();
			assertTrue(c.getMes("Enero",1800).getSinAsignarDía().size()==1);
		}catch(Exception e){
			fail(e.getMessage());
		}		
	}	
	
	/**
	 * Same configuration as the previous test, but with year 2032 instead of 1800; the one
	 * appointment is again expected to survive borrarExtraData.
	 */
	public void testBorrarMesesTSMegativo4(){
		Mockit.setUpMock(Calendar.class,MyCalendar2.class);
		IVentana v=new VentanaStub();
		c=new Control(v);
		c.setConfiguration(48528);
		c.addCitaSinFecha(123,"pedro" ,"", 0, 2032, "Enero");
		try{
			llamarABorrarData();
			assertTrue(c.getMes("Enero",2032).getSinAsignarDía().size()==1);
		}catch(Exception e){
			fail(e.getMessage());
		}		
	}	

}
