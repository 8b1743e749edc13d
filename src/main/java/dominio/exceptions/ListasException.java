package dominio.exceptions;

public class ListasException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of <code>ListasException</code> without detail
	 * message.
	 */
	public ListasException() {
	}

	/**
	 * Constructs an instance of <code>ListasException</code> with the specified
	 * detail message.
	 *
	 * @param msg the detail message.
	 */
	public ListasException(String msg) {
		super(msg);
	}

	/**
	 * Wrapping constructor; the message defaults to the cause's toString(), so a null cause leaves
	 * it null.
	 */
	public ListasException(Throwable cause) {
		super(cause);
	}

	public ListasException(String message, Throwable cause) {
		super(message, cause);
	}
}
