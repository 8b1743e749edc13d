/*
 * Keeps one month's appointments, keyed by patient history number, in two undated tables (normal
 * and special) and in day lists keyed by day of month. Appointments move between these stores:
 * borrarLista returns a deleted list's appointments to the undated tables, asignarDíaACitaSinDía
 * moves one undated appointment into a list, and organizarAsignados spreads all undated normal
 * appointments over the lists. That spread weighs each patient's preference for the first or
 * second half of the month. The searches return ResultadoBusqueda entries, with a null list for
 * undated hits. Lista enforces per-list capacity and duplicates; this class decides where
 * appointments go.
 */
package dominio;

import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaNoExisteException;
import dominio.exceptions.CitaYaAsigndaException;
import dominio.exceptions.DemasiadasCitasException;
import dominio.exceptions.ListaNoCambiadaException;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.Vector;

public class Mes implements Serializable{
	
	private static final long serialVersionUID = 3L;
	
	/**
	 * Undated normal appointments, keyed by history number, so a patient has at most one entry
	 * here.
	 */
	private Hashtable<Integer,Cita> sinAsignarDía;
	/**
	 * Undated special appointments; within this class only borrarLista adds to it, from a deleted
	 * list's special appointments.
	 */
	private Hashtable<Integer,Cita> sinAsignarDíaEspecial;
	
	
	
	String mes;
	int año;
	
	/**
	 * Day lists keyed by day of month; the key matches the list's getDia, and cambiarListaDeDia
	 * keeps them in step by calling setDia before reinserting.
	 */
	private Hashtable<Integer,Lista> listas;

	public Mes(String mes, int año) {
		this.mes = mes;
		this.año = año;
		sinAsignarDía = new Hashtable<Integer,Cita>();
		sinAsignarDíaEspecial = new Hashtable<Integer,Cita>();
		listas = new Hashtable<Integer,Lista>();
	}
	
	
	/**
	 * A second undated normal appointment for the same history number is rejected rather than
	 * overwritten; the special table and the day lists are not checked.
	 */
	public void asignarCitaSinFecha(Cita c) throws CitaYaAsigndaException{
		if (sinAsignarDía.containsKey(c.getNumeroHistoria())) {
			throw new CitaYaAsigndaException("Ya se ha asignado un paciente con el nœmero de historia " +
					c.getNumeroHistoria() +" este mes. Intente asignar la nueva cita con un d’a concreto para " +
					"este mes o de forma especial.");
		}
		else{
			sinAsignarDía.put(c.getNumeroHistoria(), c);
		}
	}
	
	
	public void asignarCitaConFecha(Cita c, int dia, boolean especial) throws CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		
		// Checking for an empty map first lets the message tell "no lists this month" apart from
		// "no list on that day".
		if (listas.size() == 0) {
			throw new CitaConFechaNoAsignadaException("No hay listas asignadas a " + mes + " de " + año);
		}
		
		Lista l = listas.get(dia);
		
		if (l == null) {
			throw new CitaConFechaNoAsignadaException("No hay ninguna lista asignda al " + dia + " de " + mes + " de " + año);
		}
		else{
				// Capacity and duplicate rules are left to Lista's add methods, whose exceptions
				// propagate to the caller unchanged.
				if (!especial) {
					l.addAsignado(c);
				}
				else{
					l.addEspecial(c);
				}
			}
		
	}
	
	
	/**
	 * A dia of -1 selects the undated tables; any other value scans every list for a matching
	 * getDia. Returns null when nothing is removed from an undated table or when no list has that
	 * day.
	 */
	public Cita borrarCita(int nh, boolean especial, int dia){
		
		Cita c = null;
		
		if(dia != -1){
			for (Lista l : listas.values()) {
				if (l.getDia() == dia) {
					if (especial) {
						c = l.borrarEspecial(nh);				}
					else{
						c = l.borrarAsignado(nh);
					}
				}
			}
		}else{
			if (especial) {
				c = sinAsignarDíaEspecial.remove(nh);
			}
			else{
				c = sinAsignarDía.remove(nh);
			}
		}
		
		
		return c;
		
	}

	
	
	/**
	 * Matches by substring with String.contains, so matching is case-sensitive, an empty name
	 * matches every appointment and a null name throws NullPointerException. Results come in this
	 * order: undated normal, undated special, then each list's normal and special appointments.
	 */
	public Vector<ResultadoBusqueda> buscarCitaPorNombre(String nombre){
		
		Vector<ResultadoBusqueda> citas = new  Vector<ResultadoBusqueda>();
		
		for (Cita c : sinAsignarDía.values()) {
			if (c.getNombre().contains(nombre)) {
				citas.add(new ResultadoBusqueda(c, null, this, false));
			}
		}
		for (Cita c : sinAsignarDíaEspecial.values()) {
			if (c.getNombre().contains(nombre)) {
				citas.add(new ResultadoBusqueda(c, null, this, true));
			}
		}
		for (Lista l : listas.values()) {
			for (Cita c : l.getAsignados().values()) {
				if (c.getNombre().contains(nombre)) {
					citas.add(new ResultadoBusqueda(c, l, this, false));
				}
			}
			for (Cita c : l.getEspeciales().values()) {
				if (c.getNombre().contains(nombre)) {
					citas.add(new ResultadoBusqueda(c, l, this, true));
				}
			}
			
		}
		
		
		return citas;
	}
	
	
	/**
	 * A patient held in several stores gives one result per store, so the vector can hold more
	 * than one entry for the same history number.
	 */
	public Vector<ResultadoBusqueda> buscarCitaPorNH(int nh){
		
		Vector<ResultadoBusqueda> citas = new  Vector<ResultadoBusqueda>();
		
		Cita c = sinAsignarDía.get(nh);
		if (c != null) {
			citas.add(new ResultadoBusqueda(c, null, this, false));
		}
		c = sinAsignarDíaEspecial.get(nh);
		if (c != null) {
			citas.add(new ResultadoBusqueda(c, null, this, true));
		}
		
		for (Lista l : listas.values()) {
			c = l.getAsignados().get(nh);
			if (c != null) {
				citas.add(new ResultadoBusqueda(c, l, this, false));
			}
			c = l.getEspeciales().get(nh);
			if (c != null) {
				citas.add(new ResultadoBusqueda(c, l, this, true));
			}
		}
		
		return citas;
		
	}


	public void crearLista(int dia, int max){
		Lista l = new Lista(dia, mes, año, max);
		// put replaces any list already on that day, and that list's appointments are not moved to
		// the undated tables.
		listas.put(dia, l);
	}
	
	
	public boolean borrarLista(int dia){
		
		boolean borrado = false;
		
		// Returns false when there is no list for that day. Otherwise each appointment goes back
		// to the matching undated table, replacing any undated entry with the same history number.
		Lista l = listas.remove(dia);
		if (l != null) {
			borrado = true;
			for (Cita c : l.getAsignados().values()) {
				sinAsignarDía.put(c.getNumeroHistoria(), c);
			}
			for (Cita c : l.getEspeciales().values()) {
				sinAsignarDíaEspecial.put(c.getNumeroHistoria(), c);
			}
		}
		
		return borrado;
	}

	
	public String cambiarListaDeDia(int diaIni, int diaFin) throws ListaNoCambiadaException{
		
		// Both checks run before anything is removed, so a thrown exception leaves the lists
		// unchanged.
		if (!listas.containsKey(diaIni)) {
			throw new ListaNoCambiadaException("No existe ninguna lista asigndad al dia " + diaIni);	}
		if (listas.containsKey(diaFin)) {
			throw new ListaNoCambiadaException("Ya hay una lista asigndad al dia " + diaFin);
		}
		
		Lista l = listas.remove(diaIni);	
		l.setDia(diaFin);
		listas.put(diaFin, l);
		
		String mensaje = "Cambio realizado sin problemas";
		
		// Here days 1 to 14 count as the first half and day 15 onwards as the second. For example,
		// moving day 10 to day 20 with two APRINCIPIOS patients returns a message naming both. The
		// appointments themselves stay on the moved list.
		if (diaIni < 15 && diaFin >= 15) {
			
			Vector<Cita> citas = new Vector<Cita>();
			for (Cita c : l.getAsignados().values()) {
				if(c.getPreferencia() == Cita.APRINCIPIOS){
					citas.add(c);
				}
			}
			for (Cita c : l.getEspeciales().values()) {
				if(c.getPreferencia() == Cita.APRINCIPIOS){
					citas.add(c);
				}
			}
			
			// When no patient's preference conflicts with the new half, the default success
			// message is returned at the end.
			if(citas.size() > 0){
				
				mensaje = "En la lista cambiada hay " + citas.size() + " personas que prefieren ser citadas a principios de mes,"
						+" pero la lista se ha cambiado a la segunda quincena del mes.\n";
				mensaje += "Ser’a combeniente cambiar la cita de estas personas:\n";
				for (Cita c : citas) {
					mensaje += c.getNombre()+"\t"+c.getNumeroHistoria()+"\n";
				}
				
				return mensaje;
				
			}
			
			
		}
		else{
			if(diaIni >= 15 && diaFin < 15){
				
				Vector<Cita> citas = new Vector<Cita>();
				for (Cita c : l.getAsignados().values()) {
					if(c.getPreferencia() == Cita.AFINALES){
						citas.add(c);
					}
				}
				for (Cita c : l.getEspeciales().values()) {
					if(c.getPreferencia() == Cita.AFINALES){
						citas.add(c);
					}
				}
				
				if(citas.size() > 0){
					
					mensaje = "En la lista cambiada hay " + citas.size() + " personas que prefieren ser citadas a finales de mes,"
							+" pero la lista se ha cambiado a la primera quincena del mes.\n";
					mensaje += "Ser’a combeniente cambiar la cita de estas personas:\n";
					for (Cita c : citas) {
						mensaje += c.getNombre()+"\t"+c.getNumeroHistoria()+"\n";
					}
					
					return mensaje;
					
				}
				
				
			}
		}
		
		return mensaje;
		
	}

	
	/**
	 * When the maximum drops below the number assigned, patients are sent back to the undated
	 * table in hash order until the list fits. Special appointments are never moved, nor are
	 * patients who already have an undated appointment, which would be overwritten; these stay,
	 * over the maximum if no one else can go.
	 */
	public void cambiarMaxLista(int dia, int maxN) throws ListaNoCambiadaException{

		if (!listas.containsKey(dia)) {
			throw new ListaNoCambiadaException("No existe ninguna lista asigndad al dia " + dia);	}
		
		Lista l = listas.get(dia);
		l.setCantidadMaxima(maxN);
		int nasignados = l.getNumeroAsignados();
		// The keys are copied first because borrarAsignado removes entries from the table this
		// loop walks.
		Vector<Integer> keys = new Vector<Integer>();
		keys.addAll(l.getAsignados().keySet());
		// Las citas que ya no caben pasan a quedar sin día asignado
		for (int i = 0; i < keys.size() && nasignados > maxN; i++) {
			int nh = keys.get(i);
			if (sinAsignarDía.containsKey(nh))
				continue;
			Cita c = l.borrarAsignado(nh);
			sinAsignarDía.put(c.getNumeroHistoria(), c);
			// The count is read again after each removal. For example, with maxN 3 and five
			// assigned, the loop stops once two patients without an undated entry have been moved
			// out.
			nasignados = l.getNumeroAsignados();
		}
		
	}
	
	
	public String organizarAsignados() throws DemasiadasCitasException{
		
		// Only undated normal appointments are placed; the undated special ones stay where they
		// are.
		int totalCitas = sinAsignarDía.size();
		int totalHuecos = 0;
		
		for (Lista l : listas.values()) {
			// Free slots are counted as maximum minus assigned, so a list already over its maximum
			// lowers the total.
			totalHuecos = totalHuecos + l.getCantidadMaxima() - l.getNumeroAsignados();
		}

		
		// For example, seven undated appointments against lists with 3 and 2 free slots gives 7 >
		// 5 and throws before any state is touched.
		if (totalCitas > totalHuecos ) {
			throw new DemasiadasCitasException("El nœmero de personas citadas este mes excede el m‡ximo de "
					+ "huecos en las listas creadas. Intente crear m‡s listas o aumentar el tamaño m‡ximo de alguna lista.\n"
					+ "Total personas citadas: " + totalCitas + "\nTotal huecos disponibles: " + totalHuecos);
			
		}
		
		// Un paciente sin día no puede estar ya citado en alguna lista del mes
		for (Integer nh : getSinAsignarDía().keySet()) {
			for (Lista l : getListas().values()) {
				if (l.getAsignados().containsKey(nh)) {
					throw new DemasiadasCitasException("El paciente con número de historia "+nh+
							" está citado para "+this.mes+" de "+this.año+" dos veces. 1ª Sin un día concreto y "
									+ " 2º el día "+l.getDia()+ " de forma normal. Por favor, antes de organizar las "
									+ "citas automáticamente asigne manualmente la cita sin día a un día concreto o "
									+ "borrela.");
				}
				if(l.getEspeciales().containsKey(nh)){
					throw new DemasiadasCitasException("El paciente con número de historia "+nh+
							" está citado para "+this.mes+" de "+this.año+" dos veces. 1ª Sin un día concreto y "
									+ " 2º el día "+l.getDia()+ " de forma especial. Por favor, antes de organizar las "
									+ "citas automáticamente asigne manualmente la cita sin día a un día concreto o "
									+ "borrela.");
				}
			}
		}
		
		Vector<Cita> citasDaigual = new Vector<Cita>();
		Vector<Cita> citasAPrincipios = new Vector<Cita>();
		Vector<Cita> citasAFinales = new Vector<Cita>();
		
		Vector<Cita> citasV = new Vector<Cita>();
		Vector<Object[]> provisionales = new Vector<Object[]>();
		
		// Any preference other than DAIGUAL or APRINCIPIOS is filed under citasAFinales.
		for (Cita c : sinAsignarDía.values()) {
			citasV.add(c);
			if (c.getPreferencia() == Cita.DAIGUAL) {
				citasDaigual.add(c);
			}
			else{
				if (c.getPreferencia() == Cita.APRINCIPIOS) {
					citasAPrincipios.add(c);
				}
				else{
					citasAFinales.add(c);
				}
			}
		}
		
		// The undated table is emptied because every appointment taken from it is placed in a list
		// below.
		sinAsignarDía.clear();
		Hashtable<Integer, Integer> diasInfo = new Hashtable<Integer, Integer>();
		
		// Reparto provisional para saber cuántas citas recibe cada día
		while (citasV.size() >0) {
			// Chooses a list with room that has the fewest assigned; on a tie the strict
			// comparison keeps whichever list the hashtable yielded first.
			Lista aux = null;
			for (Lista l : listas.values()) {
				if (l.hayHueco()) {
					if (aux == null) {
						aux = l;
					}
					else{
						if (aux.getNumeroAsignados() > l.getNumeroAsignados()) {
							aux = l;
						}
					}
				}
			}
			
			Cita c = citasV.remove(0);
			try {
				int dia = aux.getDia();
				if (!diasInfo.containsKey(dia)) {
					diasInfo.put(dia, 1);
				}
				else{
					int nc = diasInfo.remove(dia);	nc++;
					diasInfo.put(dia, nc);
				}
				aux.addAsignado(c);
				Object[] provisional = new Object[2];
				provisional[0]=c; provisional[1]=aux;
				provisionales.add(provisional);
			} catch (Exception e) {
				e.printStackTrace();
				citasV.add(c);
			}
			
		}
		
		
		
		// The trial placements are undone through borrarCita with their day, so the lists return
		// to their earlier contents. diasInfo keeps how many appointments each day received. For
		// example, with day 5 at 0 assigned, day 20 at 4 and three undated appointments, diasInfo
		// becomes {5=3}.
		for (Object[] c  : provisionales) {
			borrarCita(((Cita)c[0]).getNumeroHistoria(), false, ((Lista)c[1]).getDia());
		}
		
		
		// A TreeSet sorts the days ascending, so first() is the earliest day with quota left and
		// last() the latest.
		TreeSet<Integer> dias = new TreeSet<Integer>();
		dias.addAll(diasInfo.keySet());
		
		int dia;
		
		// Patients with preference APRINCIPIOS fill the earliest counted days. Each day takes only as
		// many as it received in the trial pass, then that day is dropped from dias.
		for (Cita c : citasAPrincipios) {
			
			// The quotas add up to the number of trial placements, so dias runs out of days only
			// after every appointment has been given a day.
			dia = dias.first();
			Lista l = listas.get(dia);
			try {l.addAsignado(c);
			} catch (CitaConFechaNoAsignadaException e1) {e1.printStackTrace();
			} catch (CitaYaAsigndaException e1) {e1.printStackTrace();	}
			
			int nc = diasInfo.remove(dia); nc --;
			if (nc == 0) {
				dias.remove(dia);
			}
			else{
				diasInfo.put(dia, nc);
			}			
		}
		
		// Patients with preference AFINALES fill from the latest counted day backwards, using the
		// same per-day quota.
		for (Cita c : citasAFinales) {
			
			dia = dias.last();
			Lista l = listas.get(dia);
			try {l.addAsignado(c);
			} catch (CitaConFechaNoAsignadaException e1) {e1.printStackTrace();
			} catch (CitaYaAsigndaException e1) {e1.printStackTrace();	}
			
			int nc = diasInfo.remove(dia); nc --;
			if (nc == 0) {
				dias.remove(dia);
			}
			else{
				diasInfo.put(dia, nc);
			}			
		}
		
		// Patients with no preference take whatever quota is left, starting from the earliest day.
		for (Cita c : citasDaigual) {
			
			dia = dias.first();
			Lista l = listas.get(dia);
			try {l.addAsignado(c);
			} catch (CitaConFechaNoAsignadaException e1) {e1.printStackTrace();
			} catch (CitaYaAsigndaException e1) {e1.printStackTrace();	}
			
			int nc = diasInfo.remove(dia); nc --;
			if (nc == 0) {
				dias.remove(dia);
			}
			else{
				diasInfo.put(dia, nc);
			}			
		}
		
		
		
		// The days are rebuilt from every list for the two moving passes below. Full days are
		// dropped from this set as they are met, and both passes share it.
		dias = new TreeSet<Integer>();
		dias.addAll(listas.keySet());
		
		// Mover a la primera quincena a quien lo prefiera, si hay hueco
		for (Lista l : listas.values()) {
			// The keys are copied because a moved appointment is removed from this list's table
			// during the loop.
			Vector<Integer> keys = new Vector<Integer>();
			keys.addAll(l.getAsignados().keySet());
			for (int ic = 0; ic<keys.size(); ic++) {
				Cita c = l.getAsignados().get(keys.get(ic));
				// In this pass a day above 15 counts as the second half, so a patient on day 15 is
				// not moved.
				if (c.getPreferencia() == Cita.APRINCIPIOS && l.getDia() > 15) {
					Lista aux = null;
					// Each full earliest day is removed and i is stepped back, so the search goes
					// on until a day with room is found or dias is empty. The target is the
					// earliest day with room, whichever half it is in.
					for (int i = 0; i<dias.size() && aux==null ; i++  ) {
						if (listas.get(dias.first()).hayHueco() ) {
							aux = listas.get(dias.first()) ;
						}
						else{
							dias.remove(dias.first());
							i--;
						}
					}
					if (aux != null) {
						// The appointment is removed before it is added to the target list;
						// exceptions from the add are only printed.
						l.borrarAsignado(c.getNumeroHistoria());
						try {
							aux.addAsignado(c);
						} catch (CitaConFechaNoAsignadaException e) {
							e.printStackTrace();
						} catch (CitaYaAsigndaException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		// Mover a la segunda quincena a quien lo prefiera, si hay hueco
		for (Lista l : listas.values()) {
			Vector<Integer> keys = new Vector<Integer>();
			keys.addAll(l.getAsignados().keySet());
			for (int ic = 0; ic<keys.size(); ic++) {
				Cita c = l.getAsignados().get(keys.get(ic));
				// Mirrors the previous pass from the latest day downwards. Days found full in the
				// previous pass have already been removed from dias.
				if (c.getPreferencia() == Cita.AFINALES && l.getDia() <= 15) {
					Lista aux = null;
					for (int i = 0; i<dias.size() && aux==null ; i++  ) {
						if (listas.get(dias.last()).hayHueco() ) {
							aux = listas.get(dias.last()) ;
						}
						else{
							dias.remove(dias.last());
							i--;
						}
					}
					if (aux != null) {
						l.borrarAsignado(c.getNumeroHistoria());
						try {
							aux.addAsignado(c);
						} catch (CitaConFechaNoAsignadaException e) {
							e.printStackTrace();
						} catch (CitaYaAsigndaException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		
		
		String mensaje = "";
		
		// The report lists appointments still in the half their patient did not prefer, using the
		// same day-15 boundary as the moving passes.
		Vector<Cita> aPricipio = new Vector<Cita>();
		for (Lista l : listas.values()) {
			for (Cita c : l.getAsignados().values()) {
				if(c.getPreferencia() == Cita.APRINCIPIOS && l.getDia() > 15){
					aPricipio.add(c);
				}
			}
		}
		
		Vector<Cita> aFinales = new Vector<Cita>();
		for (Lista l : listas.values()) {
			for (Cita c : l.getAsignados().values()) {
				if(c.getPreferencia() == Cita.AFINALES && l.getDia() <= 15){
					aFinales.add(c);
				}
			}
		}
		
		if (aPricipio.size() == 0 && aFinales.size() == 0) {
			mensaje = "Citas organizadas correctamente";
		}
		else{
			
			mensaje = "Las siguientes citas no han sido asignada teniendo en cuenta las preferencias de los pacientes.\n";
			
			if (aPricipio.size() > 0) {
				mensaje += "Pacientes asignados en la segunda quincena con preferencia de ser asigndos a principios de mes:\n";
				for (Cita c : aPricipio) {
					mensaje += c.getNombre()+" - "+c.getNumeroHistoria()+"\n";
				}
			}
			if (aFinales.size() > 0) {
				mensaje += "Pacientes asignados en la primera quincena con preferencia de ser asigndos a finales de mes:\n";
				for (Cita c : aFinales) {
					mensaje += c.getNombre()+" - "+c.getNumeroHistoria()+"\n";
				}
				return mensaje;
			}
			
		}
		return mensaje;
	}

	
	public void asignarDíaACitaSinDía(int nh, int dia) throws CitaNoExisteException, CitaConFechaNoAsignadaException, CitaYaAsigndaException{
		
		boolean especial; 
		// The special table is checked first, so a patient undated in both tables has the special
		// appointment moved.
		Cita c = sinAsignarDíaEspecial.get(nh);
		if (c == null) {
			c = sinAsignarDía.get(nh);
			if (c == null) {
				throw new CitaNoExisteException("La persona con el nœmero de historia "+nh+" no se encuentra citada sin fecha");
			}
			else{
				especial = false;
			}
		}
		else{
			especial = true;
		}
		
		Lista l = listas.get(dia);
		if (l == null) {
			throw new CitaConFechaNoAsignadaException("No hay ninguna lista asignda al " + dia + " de " + mes + " de " + año);
		}
		else{
				// Each appointment leaves its undated table only after the add succeeds, so a
				// failed add leaves it undated.
				if (especial) {
					l.addEspecial(c);
					sinAsignarDíaEspecial.remove(nh);
				}
				else{
					l.addAsignado(c);
					sinAsignarDía.remove(nh);
				}
			}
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

	/**
	 * These getters return the live tables, so changes made through them change this Mes;
	 * organizarAsignados reads them this way too.
	 */
	public Hashtable<Integer, Cita> getSinAsignarDía() {
		return sinAsignarDía;
	}

	public Hashtable<Integer, Cita> getSinAsignarDíaEspecial() {
		return sinAsignarDíaEspecial;
	}

	public Hashtable<Integer, Lista> getListas() {
		return listas;
	}
	
	
	

}
