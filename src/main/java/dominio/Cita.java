/*
 * Holds one appointment's patient name, history number, comment and timing preference as a
 * serializable value; Control builds each one from user input and passes it to a Mes, and it is
 * saved with the rest of the database.
 */
package dominio;

import java.io.Serializable;

public class Cita implements Serializable{

	/**
	 * Changing this value makes Java serialization reject Cita objects already written to database
	 * files.
	 */
	private static final long serialVersionUID = 2L;

	// Constantes

	public static final int APRINCIPIOS = 1;
	public static final int AFINALES = 2;
	public static final int DAIGUAL = 0;

	// Miembros de la clase

	private String nombre;
	private int numerohistoria;
	private String comment;
	/**
	 * Holds APRINCIPIOS, AFINALES or DAIGUAL; the constructor and setter accept any int.
	 */
	private int preferencia;

	// Constructors

	public Cita(String n, int h, String c,int preferencia) {
		this.nombre = n;
		this.numerohistoria = h;
		this.comment = c;
		this.preferencia = preferencia;
	}

	// Métodos

	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public int getNumeroHistoria() {
		return this.numerohistoria;
	}

	public void setNh(int numerohistoria) {
		this.numerohistoria = numerohistoria;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getPreferencia() {
		return this.preferencia;
	}

	public void setPreferencia(int preferencia) {
		this.preferencia = preferencia;
	}

}
