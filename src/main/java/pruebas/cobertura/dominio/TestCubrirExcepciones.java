/*
 * Checks that the domain exceptions report messages and causes the way java.lang.Throwable does.
 * Each test reuses one variable, builds the exception with each constructor in turn and compares
 * getMessage and getCause against what was passed in. Five of the six types are tried with four
 * constructors: none, message, cause, and message plus cause. CitaConFechaNoAsignadaException is
 * tried only with the first two.
 */
package pruebas.cobertura.dominio;

import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaNoExisteException;
import dominio.exceptions.CitaYaAsigndaException;
import dominio.exceptions.DemasiadasCitasException;
import dominio.exceptions.ListaNoCambiadaException;
import dominio.exceptions.ListasException;

import junit.framework.TestCase;

public class TestCubrirExcepciones extends TestCase {
	
	
	public void testCitaConFechaNoAsignadaException(){
		CitaConFechaNoAsignadaException ex= new CitaConFechaNoAsignadaException();
		// With no argument the detail message stays null, so the check uses == instead of equals,
		// which would throw on null.
		assertTrue(ex.getMessage()==null);
		ex= new CitaConFechaNoAsignadaException("msg");
		assertTrue(ex.getMessage().equals("msg"));
	}
	
	public void testCitaNoExisteException(){
		CitaNoExisteException ex= new CitaNoExisteException();
		assertTrue(ex.getMessage()==null);
		ex= new CitaNoExisteException("msg");
		assertTrue(ex.getMessage().equals("msg"));
		Exception e=new Exception("msgCausa");
		ex=new CitaNoExisteException(e);
		assertTrue(ex.getCause().getMessage().equals("msgCausa"));
		// A cause-only constructor takes its message from cause.toString(), which is the class
		// name, a colon and the cause's message, so "msgCausa" becomes "java.lang.Exception:
		// msgCausa".
		assertTrue(ex.getMessage().equals("java.lang.Exception: msgCausa"));
		// When both are given, the explicit message wins over the cause's text, while getCause
		// still returns the wrapped exception.
		ex= new CitaNoExisteException("msg",e);
		assertTrue(ex.getCause().getMessage().equals("msgCausa"));
		assertTrue(ex.getMessage().equals("msg"));
	
	}
	
	public void testCitaYaAsignadaException(){
		CitaYaAsigndaException ex= new CitaYaAsigndaException();
		assertTrue(ex.getMessage()==null);
		ex= new CitaYaAsigndaException("msg");
		assertTrue(ex.getMessage().equals("msg"));
		Exception e=new Exception("msgCausa");
		ex=new CitaYaAsigndaException(e);
		// The same four-constructor pattern repeats for each remaining type; the expected strings
		// only match if every class forwards its arguments to the matching superclass constructor.
		assertTrue(ex.getCause().getMessage().equals("msgCausa"));
		assertTrue(ex.getMessage().equals("java.lang.Exception: msgCausa"));
		ex= new CitaYaAsigndaException("msg",e);
		assertTrue(ex.getCause().getMessage().equals("msgCausa"));
		assertTrue(ex.getMessage().equals("msg"));

	}
	
	public void testDemasiadasCitasException(){
		DemasiadasCitasException ex= new DemasiadasCitasException();
		assertTrue(ex.getMessage()==null);
		ex= new DemasiadasCitasException("msg");
		assertTrue(ex.getMessage().equals("msg"));
		Exception e=new Exception("msgCausa");
		ex=new DemasiadasCitasException(e);
		assertTrue(ex.getCause().getMessage().equals("msgCausa"));
		assertTrue(ex.getMessage().equals("java.lang.Exception: msgCausa"));
		ex= new DemasiadasCitasException("msg",e);
		assertTrue(ex.getCause().getMessage().equals("msgCausa"));
		assertTrue(ex.getMessage().equals("msg"));

	}
	
	public void testListaNoCambiadaException(){
		ListaNoCambiadaException ex= new ListaNoCambiadaException();
		assertTrue(ex.getMessage()==null);
		ex= new ListaNoCambiadaException("msg");
		assertTrue(ex.getMessage().equals("msg"));
		Exception e=new Exception("msgCausa");
		ex=new ListaNoCambiadaException(e);
		assertTrue(ex.getCause().getMessage().equals("msgCausa"));
		assertTrue(ex.getMessage().equals("java.lang.Exception: msgCausa"));
		ex= new ListaNoCambiadaException("msg",e);
		assertTrue(ex.getCause().getMessage().equals("msgCausa"));
		assertTrue(ex.getMessage().equals("msg"));

	}
	
	public void testListasException(){
		ListasException ex= new ListasException();
		assertTrue(ex.getMessage()==null);
		ex= new ListasException("msg");
		assertTrue(ex.getMessage().equals("msg"));
		Exception e=new Exception("msgCausa");
		ex=new ListasException(e);
		assertTrue(ex.getCause().getMessage().equals("msgCausa"));
		assertTrue(ex.getMessage().equals("java.lang.Exception: msgCausa"));
		ex= new ListasException("msg",e);
		assertTrue(ex.getCause().getMessage().equals("msgCausa"));
		assertTrue(ex.getMessage().equals("msg"));

	}
	

}
