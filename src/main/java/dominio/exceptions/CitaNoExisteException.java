package dominio.exceptions;

//Esta es para cuando se intenta algo con una cita que no existe
public class CitaNoExisteException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of <code>CitaNoExisteException</code> without detail
	 * message.
	 */
	public CitaNoExisteException() {
	}

	/**
	 * Constructs an instance of <code>CitaNoExisteException</code> with the
	 * specified detail message.
	 *
	 * @param msg the detail message.
	 */
	public CitaNoExisteException(String msg) {
		super(msg);
	}

	/**
	 * Wraps an underlying failure so the caller can catch this checked type while the original
	 * cause stays in the stack trace.
	 */
	public CitaNoExisteException(Throwable cause) {
		super(cause);
	}

	public CitaNoExisteException(String message, Throwable cause) {
		super(message, cause);
	}
}
