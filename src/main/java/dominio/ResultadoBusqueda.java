/*
 * Holds one search hit built by Mes's searches: the appointment, its month, the day list holding
 * it, and whether it was found among special appointments.
 */
package dominio;

public class ResultadoBusqueda {
	
	private Cita c;
	private Mes m;
	/**
	 * Null when the appointment is undated.
	 */
	private Lista l;
	private boolean especial;
	
	public ResultadoBusqueda(Cita c, Lista l, Mes m, boolean es){
		this.c = c;
		this.m = m;
		this.l = l;
		this.especial = es;
	}

	public Cita getC() {
		return c;
	}

	public void setC(Cita c) {
		this.c = c;
	}

	public Mes getM() {
		return m;
	}

	public void setM(Mes m) {
		this.m = m;
	}

	
	public Lista getL() {
		return l;
	}

	
	public void setL(Lista l) {
		this.l = l;
	}

	public boolean isEspecial() {
		return especial;
	}

	public void setEspecial(boolean especial) {
		this.especial = especial;
	}
	
	

}
