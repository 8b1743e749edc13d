package configuracion;

import java.io.Serializable;

public class Configuracion implements Serializable {

	private static final long serialVersionUID = 1L;

	// Miembros de la clase

	/**
	 * Dirección de la base aplicación de citas
	 */
	private String pathBaseCitas = null;
	
	/**
	 *Meses desde la actual para abajo que se almacenaran el programa 
	 */
	private int mesesToStore = 24;

	// Métodos
	public String getPathBaseCitas() {
		return pathBaseCitas;
	}

	public void setPathBaseCitas(String pathBaseCitas) {
		this.pathBaseCitas = pathBaseCitas;
	}

	public int getMesesToStore() {
		return mesesToStore;
	}

	public void setMesesToStore(int mToStore) {
		mesesToStore = mToStore;
	}
	
	
}
