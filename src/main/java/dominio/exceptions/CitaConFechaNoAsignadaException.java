/*
 * Checked exception that carries an optional detail message and has no constructor taking a cause.
 */
package dominio.exceptions;

public class CitaConFechaNoAsignadaException extends Exception {

	private static final long serialVersionUID = 1L;

	public CitaConFechaNoAsignadaException(String m){
		super(m);
	}
	public CitaConFechaNoAsignadaException(){}
}
