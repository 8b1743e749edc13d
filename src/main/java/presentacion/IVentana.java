package presentacion;

/**
 * Esta interfaz debe de ser implementada por todas las ventanas de la aplicación.
 * El control notificará a las ventanas si ha lugar alguna exepción, avisando así al
 * usuario para que decida que hacer.
 * */
public interface IVentana {

	/**
	 * Called by the control when an operation fails so the user can decide what to do.
	 */
	public void showError(Throwable e);

	public void refresh();

	public void showMensaje(String m);
}
