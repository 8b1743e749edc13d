package dominio.exceptions;

public class ListaNoCambiadaException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of <code>ListaNoCambiadaException</code> without detail
	 * message.
	 */
	public ListaNoCambiadaException() {
	}

	/**
	 * Constructs an instance of <code>ListaNoCambiadaException</code> with the
	 * specified detail message.
	 *
	 * @param msg the detail message.
	 */
	public ListaNoCambiadaException(String msg) {
		super(msg);
	}

	/**
	 * Lets a failure from another layer surface as this checked type without losing the original
	 * stack trace.
	 */
	public ListaNoCambiadaException(Throwable cause) {
		super(cause);
	}

	public ListaNoCambiadaException(String message, Throwable cause) {
		super(message, cause);
	}
}
