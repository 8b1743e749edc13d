package dominio;

import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaYaAsigndaException;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * One day's list of appointments, keyed by history number, split into regular entries (capped by
 * cantidadMaxima) and special entries (no cap).
 */
public class Lista implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Hashtable<Integer, Cita> asignados;
	private int dia;
	private String mes;
	private int año;
	private int cantidadMaxima;
	private Hashtable<Integer,Cita> especiales;

	/**
	 * Constructor de la clase Lista.
	 * @param dia dia de la lista.
	 * @param mes mes de la lista.
	 * @param año año de la lista.
	 * @param cm cantidad máxima de asignados.
	 */
	public Lista(int dia, String mes, int año, int cm) {
		this.dia = dia;
		this.mes = mes;
		this.año = año;
		this.cantidadMaxima = cm;
		asignados = new Hashtable<Integer,Cita>();
		especiales = new Hashtable<Integer,Cita>();
	}

	/**
	 * Método que añade una cita como asignado.
	 * @param a cita a añadir.
	 * @throws CitaConFechaNoAsignadaException saltará si no hay hueco.
	 * @throws CitaYaAsigndaException saltará si ya se tiene asignada una cita con el mismo número de historia en ese mismo día.
	 */
	public void addAsignado(Cita a) throws CitaConFechaNoAsignadaException, CitaYaAsigndaException {
		// The capacity check runs before the duplicate checks, so on a full day a repeated history
		// number reports a full list rather than a duplicate. Only regular entries count toward
		// the cap, and a day already over a lowered cap counts as full.
		if (asignados.size() >= cantidadMaxima)
			throw new CitaConFechaNoAsignadaException("La lista est‡ completa para este d\u2019a ("+dia+"/"+mes+"/"+año+"). Intente asignar la cita otro d\u2019a o de manera especial");
		else if(asignados.containsKey(a.getNumeroHistoria())) {
			throw new CitaYaAsigndaException("Ya se ha asignado un paciente con el n\u0153mero de historia "+a.getNumeroHistoria()+
					" este d\u2019a ("+dia+"/"+mes+"/"+año+"). Intente asignar la nueva cita otro d\u2019a.");
		}
		else if(especiales.containsKey(a.getNumeroHistoria())) {
			throw new CitaYaAsigndaException("Ya se ha asignado un paciente con el n\u0153mero de historia "+a.getNumeroHistoria()+
					" este d\u2019a ("+dia+"/"+mes+"/"+año+"). Intente asignar la nueva cita otro d\u2019a.");
		}
		else 
			asignados.put(a.getNumeroHistoria(), a);
	}

	/**
	 * Método que añade una cita como especial.
	 * @param a cita a añadir.
	 * @throws CitaYaAsigndaException saltará si ya se tiene asignada una cita con el mismo número de historia en ese mismo día.
	 */
	public void addEspecial(Cita a) throws CitaYaAsigndaException {
		// Special entries skip the capacity check, so a day can take specials beyond
		// cantidadMaxima, for example 5 regular plus 3 special with a cap of 5.
		if(asignados.containsKey(a.getNumeroHistoria())) {
			throw new CitaYaAsigndaException("Ya se ha asignado un paciente con el n\u0153mero de historia "+a.getNumeroHistoria()+
					" este d\u2019a ("+dia+"/"+mes+"/"+año+"). Intente asignar la nueva cita otro d\u2019a.");
		}
		else if(especiales.containsKey(a.getNumeroHistoria())) {
			throw new CitaYaAsigndaException("Ya se ha asignado un paciente con el n\u0153mero de historia "+a.getNumeroHistoria()+
					" este d\u2019a ("+dia+"/"+mes+"/"+año+"). Intente asignar la nueva cita otro d\u2019a.");
		}
		else
			especiales.put(a.getNumeroHistoria(), a);
	}
	
	/**
	 * Método que devuelve el número de asignados del día.
	 * @return int número de asignados.
	 */
	public int getNumeroAsignados() {
		return asignados.size();
	}
	
	/**
	 * Método que devuelve el número de especiales del día.
	 * @return int número de especiales.
	 */
	public int getNumeroEspeciales() {
		return especiales.size();
	}
	
	/**
	 * Método que devuelve el número de asignados y especiales totales del día.
	 * @return int número de asignados y especiales totales.
	 */
	public int getNumeroTotal() {
		// Because a history number sits in at most one table, this total equals the number of
		// distinct patients for the day.
		return asignados.size()+especiales.size();
	}

	/**
	 * Método que devuelve la tabla Hash con los asignados.
	 * @return Hashtable tabla hash con los asignados.
	 */
	public Hashtable<Integer, Cita> getAsignados() {
		// Returns the live table, so puts made through it bypass the cap and duplicate checks in
		// addAsignado.
		return asignados;
	}

	public int getDia() {
		return dia;
	}

	public void setDia(int dia) {
		this.dia = dia;
	}

	public String getMes() {
		return mes;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	public int getAño() {
		return año;
	}

	public void setAño(int año) {
		this.año = año;
	}

	public int getCantidadMaxima() {
		return cantidadMaxima;
	}

	/**
	 * Existing entries are kept as they are; the new cap only affects later additions.
	 */
	public void setCantidadMaxima(int cantidadMaxima) {
		this.cantidadMaxima = cantidadMaxima;
	}

	public Hashtable<Integer, Cita> getEspeciales() {
		return especiales;
	}

	/**
	 * Método que borra una cita en asignados.
	 * @param nh número de historia de la cita a borrar.
	 * @return Cita cita borrada.
	 */
	public Cita borrarAsignado(int nh) {
		// Hashtable.remove returns null when the number is absent. A removed regular entry frees
		// one slot.
		return asignados.remove(nh);
	}
	
	/**
	 * Método que borra una cita en especiales.
	 * @param nh número de historia de la cita a borrar.
	 * @return Cita cita borrada.
	 */
	public Cita borrarEspecial(int nh) {
		return especiales.remove(nh);
	}

	public boolean hayHueco() {
		// No room when the count reaches the cap or passes a lowered one, as addAsignado tests.
		int huecos = cantidadMaxima - asignados.size(); //ver si hay hueco en la lista
		boolean hayHueco = true;
		if(huecos <= 0) //si numero de huecos es 0 o menos no hay hueco
			hayHueco = false;
		return hayHueco;
	}
}
