package dominio.exceptions;

public class CitaYaAsigndaException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of <code>CitaYaAsigndaException</code> without detail
	 * message.
	 */
	public CitaYaAsigndaException() {
	}

	/**
	 * Constructs an instance of <code>CitaYaAsigndaException</code> with the
	 * specified detail message.
	 *
	 * @param msg the detail message.
	 */
	public CitaYaAsigndaException(String msg) {
		super(msg);
	}

	/**
	 * Keeps the original exception as the cause; getMessage() then returns the cause's toString()
	 * rather than null.
	 */
	public CitaYaAsigndaException(Throwable cause) {
		super(cause);
	}

	public CitaYaAsigndaException(String message, Throwable cause) {
		super(message, cause);
	}
}
