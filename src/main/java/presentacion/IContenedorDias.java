package presentacion;

import javax.swing.JTextPane;

/**
 * Interfaz para los contenededores de días. Cualquier componente que quiera utilizar la
 * clase JDiasComponent deberá implementar esta interfaz.
 * */
public interface IContenedorDias {

	/**
	 * Este método es llamado por la clase JDiasComponent cada vez que un día es seleccionado
	 * @param day el objeto que representa el día seleccionado. 
	 * @param dia Un String con el número del día. El número del dia seleccionado viene representado en texto.
	 * Para obtener el número del día utilizar el método parseInt de la clase Integer.
	 * */
	public void diaSelected( JTextPane day, String dia);
}
