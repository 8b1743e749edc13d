/*
 * Test double for Control that records the options passed to its two print methods instead of
 * printing, and reports every print as successful, so tests can check what the caller asked for.
 */
package pruebas.cobertura;

import dominio.Control;
import dominio.Lista;

import java.awt.print.PageFormat;

import presentacion.IVentana;

public class ControlStub extends Control {

	public boolean mes = false;

	public int citasOp = -3;

	public boolean comments = false;

	public ControlStub(IVentana v) {
		super(v);
	}

	@Override
	public boolean imprimirMes(String mes, int año, int citasOption,
			boolean printComments, PageFormat pf) {
		this.mes=true;
		citasOp=citasOption;
		comments=printComments;
		return true;
	}

	@Override
	public boolean imprimirDia(String mes, int año, int citasOption,
			boolean printComments, PageFormat pf, Lista l) {
		citasOp=citasOption;
		comments=printComments;
		return true;
	}



}
