package dominio.exceptions;

public class DemasiadasCitasException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of <code>DemasiadasCitasException</code> without
	 * detail message.
	 */
	public DemasiadasCitasException() {
	}

	/**
	 * Constructs an instance of <code>DemasiadasCitasException</code> with the
	 * specified detail message.
	 *
	 * @param msg the detail message.
	 */
	public DemasiadasCitasException(String msg) {
		super(msg);
	}

	/**
	 * Wraps a lower-level failure as this checked type; the detail message is taken from the cause
	 * when one is given.
	 */
	public DemasiadasCitasException(Throwable cause) {
		super(cause);
	}

	public DemasiadasCitasException(String message, Throwable cause) {
		super(message, cause);
	}
}
