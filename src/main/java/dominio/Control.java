package dominio;

import configuracion.Configuracion;

import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaNoExisteException;
import dominio.exceptions.CitaYaAsigndaException;
import dominio.exceptions.DemasiadasCitasException;
import dominio.exceptions.ListaNoCambiadaException;
import dominio.exceptions.ListasException;
import dominio.reportes.ReportePrinter;

import java.awt.print.PageFormat;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import persistencia.Persistencia;

import presentacion.IVentana;

/**
 * Coordinates the month table, the configuration and the window; every change made through it is
 * written back to disk straight away.
 */
public class Control {

	// Miembros de la clase

	private Hashtable<String, Mes> meses = null;
	private IVentana v;
	private Configuracion c;

	// Constantes

	public static final int CITAS_NORMALES = 0;
	public static final int CITAS_ESPECIALES = 1;
	public static final int CITAS_TODAS = 2;

	// Constructor

	public Control(IVentana v) {
		this.v = v;
		// Intentamos cargar el objeto configuracion
		if (Persistencia.existeConfiguracion()) {
			try {
				c = Persistencia.getConfiguration();
			} catch (Exception e1) {
				v.showError(e1);
				c = new Configuracion();
			}
		} else {
			c = new Configuracion();
		}

		// En caso de que no exista ningúna base datos vinculada al programa la
		// creamos
		if (c.getPathBaseCitas() == null) {
			this.v.showMensaje("No existe ninguna base de datos asociada al sistema. Por favor, crea una nueva.");
			boolean continuar = true;
			// The dialog repeats until a new database is saved or the user cancels; if they
			// cancel, meses stays null and the application exits.
			while (continuar) {

				JFileChooser fc = new JFileChooser();
				fc.setDialogTitle("De un nombre a la nueva base de datos");
				fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
				FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de tipo CitasMed", "citasMed");
				fc.setFileFilter(filter);
				int seleccion = fc.showSaveDialog(null);
				if (seleccion == JFileChooser.APPROVE_OPTION) {
					File fichero = fc.getSelectedFile();
					// Appends the extension so the file matches the chooser filter used when
					// opening it later.
					if (!fichero.getAbsolutePath().endsWith(".citasMed")) {
						fichero = new File(fichero.getAbsolutePath() + ".citasMed");
					}
					try {
						nuevaDataBaseCero(fichero);
						continuar = false;
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					continuar = false;
				}
			}
		} else {
			File f = new File(c.getPathBaseCitas());
			try {
				meses = Persistencia.readDataBase(f);
			} catch (Exception e) {
				v.showError(new Exception(
						"No se ha podido leer la base datos. Compruebe que hay acceso al archivo donde est\u2021 almacenada la nueva base de datos. Si el problema persiste puede que el archivo de base de datos est\u017d da\u00f1ado. Intente utilizar la copia de seguridad."));
				JFileChooser fc = new JFileChooser();
				fc.setDialogTitle(
						"Seleccione el archivo que contiene la copia de seguridad (el cual suele estar almacenado en la misma carpeta que el archivo regular)");
				fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
				FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de tipo CitasMed",
						"citasMed_Security_Copy");
				fc.setFileFilter(filter);
				int seleccion = fc.showOpenDialog(null);
				if (seleccion == JFileChooser.APPROVE_OPTION) {
					File fichero = fc.getSelectedFile();
					try {
						meses = Persistencia.readDataBase(fichero);
					} catch (Exception e1) {
						v.showError(new Exception("No se ha podido leer la copia de seguridad."));
					}
				}
			}
			
		}
		
		// Si hay algún error salimos de la aplicación
		if (meses == null) {
			System.exit(0);
		}
		// Runs after loading, so months older than the retention window are dropped from memory
		// and are lost from disk on the next save.
		borrarExtraData();
	}

	// Borra los meses cogidos que se almacenan en la base de datos pero que no
	// se almacenan según los datos de la aplicación
	private void borrarExtraData() {
		int mTS = c.getMesesToStore();
		// Año y mes de hasta donde se almacenan los meses
		int añosTS = mTS / 12;
		int mesesTS = mTS % 12;
		int actualMes = Calendar.getInstance().get(Calendar.MONTH) + 1;
		int actualAño = Calendar.getInstance().get(Calendar.YEAR);
		int finalmes;
		int finalaño;

		// Works out the oldest month to keep as a 0-based month index. Current month April is 4
		// and mTS=24, so finalmes=3 and finalaño is two years back. With mTS=5, 4 is not above 5,
		// so finalmes=12-1-1=10 (November) of the previous year.
		if (actualMes > mesesTS) {
			finalmes = (actualMes - mesesTS) - 1;
			finalaño = actualAño - añosTS;
		} else {
			finalmes = 12 - (mesesTS - actualMes) - 1;
			finalaño = (actualAño - añosTS) - 1;
		}

		// The keys are copied into a new Vector so that entries can be removed from the table
		// while iterating.
		Vector<String> keys = new Vector<String>();
		keys.addAll(meses.keySet());
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);

			// A key with fewer than four leading digits throws NumberFormatException here.
			int año = Integer.parseInt(key.substring(0, 4));
			String mes = key.substring(4);
			// A month name that matches none of these stays at 0 and is treated as January.
			int mesI = 0;
			if (mes.equals("Enero")) {
				mesI = 0;
			} else if (mes.equals("Febrero")) {
				mesI = 1;
			} else if (mes.equals("Marzo")) {
				mesI = 2;
			} else if (mes.equals("Abril")) {
				mesI = 3;
			} else if (mes.equals("Mayo")) {
				mesI = 4;
			} else if (mes.equals("Junio")) {
				mesI = 5;
			} else if (mes.equals("Julio")) {
				mesI = 6;
			} else if (mes.equals("Agosto")) {
				mesI = 7;
			} else if (mes.equals("Septiembre")) {
				mesI = 8;
			} else if (mes.equals("Octubre")) {
				mesI = 9;
			} else if (mes.equals("Noviembre")) {
				mesI = 10;
			} else if (mes.equals("Diciembre")) {
				mesI = 11;
			}
			// Only months strictly before the cutoff month are removed; the cutoff month itself is
			// kept.
			if ((año < finalaño) || (año == finalaño && mesI < finalmes)) {
				meses.remove(key);
			}

		}

	}

	/**
	 * Cierra la aplicación guardando la configuración de la aplicación
	 */
	public void cerrarApplicacion() {
		// Guardamos la configuración
		try {
			// Only the configuration is saved here; the database has already been saved after each
			// change.
			Persistencia.saveConfiguration(c);
		} catch (Exception e) {
			v.showError(e);
		}
	}

	// Métodos

	/**
	 * Devuelve el directorio donde se almacena la base datos de las citas
	 * 
	 * @return directorio de la base de datos de las citas
	 */
	public String getPathDBCitas() {
		return c.getPathBaseCitas();
	}
	
	public int getMesesToStore(){
		return c.getMesesToStore();
	}
	

	/**
	 * Almacena los datos de la configuración del sistema actual
	 * 
	 * @param m Meses a almacenar de la base de datos
	 */
	public void setConfiguration(int m) {
		// The new value only affects pruning on a later load or database change; months already in
		// memory are not removed here.
		this.c.setMesesToStore(m);
	}

	/**
	 * Nueva base citas. Crea una nueva base de datos en especifico
	 * 
	 * @param f
	 *            Archivo donde se creará
	 * @throws Exception
	 *             , en caso de que no se haya podido guardar la base de datos
	 *             vinculada al programa o no se haya podido guardar la nueva
	 *             base datos
	 */
	public void nuevaDataBase(File f) throws Exception {
		// The open database is saved first so that it is not lost; if that save fails, the method
		// stops and nothing else changes.
		if (getPathDBCitas() != null) {
			// Primero almacenamos la base de datos
			try {
				guardarDataBase();
			} catch (IOException e) {
				v.showError(new Exception(
						"No se ha podido guardar la base de datos actual. No se ha creado la nueva base de datos.\nCompruebe que hay acceso al disco donde est\u2021 almacenada la base de datos y que el archivo existe. Si el problema persiste intente guardar la base de datos con otro nombre con la opci\u2014n Guardar Como"));
				throw e;
			}
		}
		// The old path and months are kept so both can be put back if the new file cannot be
		// written.
		String pathOld = c.getPathBaseCitas();
		Hashtable<String, Mes> mesesOld = meses;
		c.setPathBaseCitas(f.getAbsolutePath());
		meses = new Hashtable<String, Mes>();
		try {
			guardarDataBase();
		} catch (Exception e) {
			v.showError(new Exception(
					"No se ha podido guardar la nueva base datos. Compruebe que hay acceso al disco donde se quiere almacenada la nueva base de datos. Si el problema persiste intente guardar la nueva base de datos en otra ubicaci\u2014n"));
			c.setPathBaseCitas(pathOld);
			meses = mesesOld;
			throw e;
		}
		v.refresh();
	}

	/**
	 * Nueva base citas. Crea una nueva base de datos en especifico
	 * 
	 * @param f
	 *            Archivo donde se creará
	 * @throws Exception
	 *             , en caso de que no se haya podido guardar la nueva base
	 *             datos
	 */
	public void nuevaDataBaseCero(File f) throws Exception {
		String pathOld = c.getPathBaseCitas();
		Hashtable<String, Mes> mesesOld = meses;
		c.setPathBaseCitas(f.getAbsolutePath());
		meses = new Hashtable<String, Mes>();
		try {
			guardarDataBaseCero();
		} catch (Exception e) {
			v.showError(new Exception(
					"No se ha podido guardar la nueva base datos. Compruebe que hay acceso al disco donde se quiere almacenada la nueva base de datos. Si el problema persiste intente guardar la nueva base de datos en otra ubicaci\u2014n"));
			c.setPathBaseCitas(pathOld);
			meses = mesesOld;
			throw e;
		}
	}

	/**
	 * Carga una base de datos en el programa
	 * 
	 * @param f
	 *            Archivo donde se encuentra el nuevo archivo
	 * @throws Exception
	 *             , en caso de que no se haya podido guardar la base de datos
	 *             actual o no se haya podido cargar la nueva base datos. Si se
	 *             produce cualquier excepción la base de datos se mantiene
	 */
	public void cambiarDataBase(File f) throws Exception {
		if (getPathDBCitas() != null) {
			// Primero almacenamos la base de datos
			try {
				guardarDataBase();
			} catch (IOException e) {
				v.showError(new Exception(
						"No se ha podido guardar la base de datos actual. No se ha creado la nueva base de datos.\nCompruebe que hay acceso al disco donde est\u2021 almacenada la base de datos y que el archivo existe. Si el problema persiste intente guardar la base de datos con otro nombre con la opci\u2014n Guardar Como"));
				throw e;
			}
		}

		try {
			// The new file is read and pruned before the path is switched, so a read failure
			// leaves the configuration pointing at the previous file.
			meses = leerDataBase(f);
			borrarExtraData();
		} catch (Exception e) {
			v.showError(new Exception(
					"No se ha podido leer la nueva base datos. Compruebe que hay acceso al disco donde se quiere almacenada la nueva base de datos. Si el problema persiste puede que el archivo de base de datos est\u017d da\u00f1ado y no se pueda utilizar"));
			throw e;
		}

		c.setPathBaseCitas(f.getAbsolutePath());
		v.refresh();

	}

	/**
	 * Guarda la base de datos actual en el directorio que vincula a la
	 * aplicación
	 * 
	 * @throws IOException
	 */
	public void guardarDataBase() throws IOException {
		// The backup is written before the main file, so if the main save fails the previous data
		// is still in the backup.
		File f = new File(c.getPathBaseCitas());
		// Primero hacemos una copia de seguridad
		guardarCopiaDeSeguridad();
		Persistencia.saveDataBase(f, this.meses);
	}

	/**
	 * Guarda la base de datos actual en el directorio que vincula a la
	 * aplicación sin hacer copia de seguridad. Esta función se usa al crear la
	 * base de datos por primera vez
	 * 
	 * @throws IOException
	 */
	public void guardarDataBaseCero() throws IOException {
		File f = new File(c.getPathBaseCitas());
		Persistencia.saveDataBase(f, this.meses);
	}

	/**
	 * Guarda una copia de seguridad de la base de datos actual en el archivo
	 * indicado en el directorio de la base de datos
	 * 
	 * @throws IOException
	 *             , en caso de que no se haya podido guardar la copia de
	 *             seguridad
	 */
	public void guardarCopiaDeSeguridad() throws IOException {
		// The backup sits next to the database with "_Security_Copy" appended, which matches the
		// extension filter used for recovery in the constructor.
		File f = new File(c.getPathBaseCitas() + "_Security_Copy");
		Persistencia.saveDataBase(f, this.meses);
	}

	/**
	 * Función que lee un directorio y devuelve directamente la base de datos
	 * presente en ese archivo sin modificar ni relacionar con la configuración.
	 * 
	 * @param f
	 *            Archivo donde se encuentra la base de datos
	 * @return Hashtable de la base de datos leída
	 */
	public Hashtable<String, Mes> leerDataBase(File f) throws IOException, ClassNotFoundException {
		return Persistencia.readDataBase(f);
	}

	// /////////////////////////AÑADIR CITAS/////////////////////// //

	/**
	 * Añade una cita sin fecha (cambiar unicamente el día del mes)
	 * 
	 * @param nh
	 *            Número de historia de la cita
	 * @param nombre
	 *            Nombre de la cita
	 * @param comment
	 *            Comentario de la cita
	 * @param preferencia
	 *            Preferencia (0 da igual, 1 a principios, 2 a finales)
	 * @param año
	 * @param mes
	 * @return Si se ha agregado o no la cita
	 */
	public boolean addCitaSinFecha(int nh, String nombre, String comment, int preferencia, int año, String mes) {
		boolean añadida = false;
		// The month key is built the same way as the meses keys, year and name joined with no
		// separator.
		String idMes = año + "" + mes;
		Mes m = this.meses.get(idMes);
		// Si no existe lo creamos
		if (m == null) {
			m = new Mes(mes, año);
			this.meses.put(idMes, m);
		}
		Cita c = new Cita(nombre, nh, comment, preferencia);
		try {
			m.asignarCitaSinFecha(c);
			añadida = true;
		} catch (CitaYaAsigndaException e) {
			v.showError(e);
		}

		if (añadida) {
			try {
				this.guardarDataBase();
			} catch (IOException e) {
				v.showError(e);
			}
		}

		return añadida;
	}

	/**
	 * Añade una cita con fecha (se puede añadir el día, pero no es completo)
	 * 
	 * @param nh
	 *            Número de historia de la cita
	 * @param nombre
	 *            Nombre de la cita
	 * @param comment
	 *            Comentario de la cita
	 * @param preferencia
	 *            Preferencia (0 da igual, 1 a principios, 2 a finales)
	 * @param año
	 * @param mes
	 * @param dia
	 *            Día de la cita
	 * @return Si se ha agregado o no la cita
	 */
	public boolean addCitaConFecha(int nh, String nombre, String comment, int preferencia, int año, String mes,
			int dia) {
		boolean añadida = false;
		String idMes = año + "" + mes;
		Mes m = this.meses.get(idMes);
		// Si no existe lo creamos
		if (m == null) {
			m = new Mes(mes, año);
			this.meses.put(idMes, m);
		}
		Cita c = new Cita(nombre, nh, comment, preferencia);
		try {
			m.asignarCitaConFecha(c, dia, false);
			añadida = true;
		} catch (CitaYaAsigndaException e) {
			v.showError(e);
		} catch (CitaConFechaNoAsignadaException e) {
			v.showError(e);
		}

		if (añadida) {
			try {
				this.guardarDataBase();
			} catch (IOException e) {
				v.showError(e);
			}
		}

		return añadida;
	}

	/**
	 * Añade una cita con fecha especial
	 * 
	 * @param nh
	 *            Número de historia de la cita
	 * @param nombre
	 *            Nombre de la cita
	 * @param comment
	 *            Comentario de la cita
	 * @param preferencia
	 *            Preferencia (0 da igual, 1 a principios, 2 a finales)
	 * @param año
	 * @param mes
	 * @param dia
	 *            Día de la cita
	 * @return Si se ha agregado o no la cita
	 */
	public boolean addCitaEspecial(int nh, String nombre, String comment, int preferencia, int año, String mes,
			int dia) {
		boolean añadida = false;
		String idMes = año + "" + mes;
		Mes m = this.meses.get(idMes);
		// Si no existe lo creamos
		if (m == null) {
			m = new Mes(mes, año);
			this.meses.put(idMes, m);
		}
		Cita c = new Cita(nombre, nh, comment, preferencia);
		try {
			m.asignarCitaConFecha(c, dia, true);
			añadida = true;
		} catch (CitaYaAsigndaException e) {
			v.showError(e);
		} catch (CitaConFechaNoAsignadaException e) {
			v.showError(e);
		}

		if (añadida) {
			try {
				this.guardarDataBase();
			} catch (IOException e) {
				v.showError(e);
			}
		}

		return añadida;
	}

	/**
	 * Asigna el día a una cita sin día asignado añadida previamente
	 * 
	 * @param nh
	 * @param año
	 * @param mes
	 * @param dia
	 * @return
	 */
	public boolean asignarDiaCita(int nh, int año, String mes, int dia) {
		boolean asignada = false;
		String idMes = año + "" + mes;
		Mes m = this.meses.get(idMes);
		// Si no existe lo creamos
		if (m == null) {
			m = new Mes(mes, año);
			this.meses.put(idMes, m);
		}

		try {
			m.asignarDíaACitaSinDía(nh, dia);
			asignada = true;
		} catch (CitaNoExisteException e) {
			v.showError(e);
		} catch (CitaConFechaNoAsignadaException e) {
			v.showError(e);
		} catch (CitaYaAsigndaException e) {
			v.showError(e);
		}
		if (asignada) {
			try {
				this.guardarDataBase();
			} catch (IOException e) {
				v.showError(e);
			}
		}
		return asignada;
	}

	// Métodos de listas

	/**
	 * Método que crea unas nuevas listas con el máximo de citas según el
	 * vector introducido.
	 * 
	 * @param año
	 * @param mes
	 * @param listasData
	 *            Vector de arrays. Cada array tiene [0] el día y [1] el máximo
	 *            de citas
	 * @return devuelve si se han creado o no
	 */
	public boolean crearListas(int año, String mes, Vector<Integer[]> listasData) {
		boolean creadas = false;
		String idMes = año + "" + mes;
		// Buscamos si existe o no el mes
		Mes m = this.meses.get(idMes);
		// Si no existe lo creamos
		if (m == null) {
			m = new Mes(mes, año);
			this.meses.put(idMes, m);
		}
		// Recorremos la lista
		for (int i = 0; i < listasData.size(); i++) {
			Integer[] pd = listasData.get(i);
			if (!m.getListas().containsKey(pd[0])) {
				m.crearLista(pd[0], pd[1]);
			} else {
				listasData.remove(i);
				// The index is stepped back because remove shifts the following entries down.
				i--;
			}
		}
		try {
			// Reorganises the assigned appointments so they fit the new lists; if they do not fit,
			// the lists just added are removed.
			m.organizarAsignados();
			creadas = true;
		} catch (DemasiadasCitasException e) {
			// En caso de que se recoja un error se elimina la lista
			for (Integer[] pd : listasData) {
				m.borrarLista(pd[0]);
			}
			v.showError(e);
		}
		if (creadas) {
			try {
				this.guardarDataBase();
			} catch (IOException e) {
				v.showError(e);
			}
		}
		return creadas;
	}

	/**
	 * Cambia la lista de un día a otro
	 * 
	 * @param mes
	 * @param diaO
	 * @param diaF
	 * @return
	 */
	public boolean cambiarListaDeDía(int año, String mes, int diaO, int diaF) {
		boolean cambiada = false;
		String idMes = año + "" + mes;
		// Buscamos si existe o no el mes
		Mes m = this.meses.get(idMes);
		// Si no existe lo creamos
		if (m == null) {
			m = new Mes(mes, año);
			meses.put(idMes, m);
			v.showError(new ListasException(mes + " de " + año
					+ " no tiene listas creadas, por lo que no se pueden cambiar de d\u2019a."));
			return cambiada;
		}
		try {
			String men = m.cambiarListaDeDia(diaO, diaF);
			v.showMensaje(men);
			cambiada = true;
		} catch (ListaNoCambiadaException e) {
			v.showError(e);
		}
		if (cambiada) {
			try {
				this.guardarDataBase();
			} catch (IOException e) {
				v.showError(e);
			}
		}
		return cambiada;

	}

	/**
	 * Cambia el máximo de citas de una lista
	 * 
	 * @param mes
	 * @param dia
	 * @param newMax
	 * @return
	 */
	public boolean cambiarMaxLista(int año, String mes, int dia, int newMax) {
		boolean cambiado = false;
		String idMes = año + "" + mes;
		// Buscamos si existe o no el mes
		Mes m = this.meses.get(idMes);
		// Si no existe lo creamos
		if (m == null) {
			m = new Mes(mes, año);
			meses.put(idMes, m);
			v.showError(new ListasException(mes + " de " + año
					+ " no tiene listas creadas, por lo que no se pueden cambiar el m\u2021ximo de citas."));
			return cambiado;
		}
		try {
			m.cambiarMaxLista(dia, newMax);
			cambiado = true;
		} catch (ListaNoCambiadaException e) {
			v.showError(e);
		}
		if (cambiado) {
			try {
				this.guardarDataBase();
			} catch (IOException e) {
				v.showError(e);
			}
		}
		return cambiado;

	}

	/**
	 * Borra una lista
	 * 
	 * @param año
	 * @param mes
	 * @param dia
	 * @return
	 */
	public boolean borrarLista(int año, String mes, int dia) {
		boolean borrado = false;
		String idMes = año + "" + mes;
		// Buscamos si existe o no el mes
		Mes m = this.meses.get(idMes);
		// Si no existe lo creamos
		if (m == null) {
			m = new Mes(mes, año);
			meses.put(idMes, m);
			// The empty month is left in meses and saved on the next write.
			v.showError(new ListasException(mes + " de " + año + " no tiene listas creadas, por lo que no se pueden borrar."));
			return borrado;
		}
		borrado = m.borrarLista(dia);
		if (!borrado) {
			v.showError(new ListasException("No existe una lista el " + dia + " de " + mes + " de " + año));
		}
		if (borrado) {
			try {
				this.guardarDataBase();
			} catch (IOException e) {
				v.showError(e);
			}
		}
		return borrado;
	}

	/**
	 * Organiza los asignados de un mes
	 * 
	 * @param mes
	 * @return
	 */
	public boolean oganizarAsignados(int año, String mes) {
		boolean organizados = false;
		String idMes = año + "" + mes;
		// Buscamos si existe o no el mes
		Mes m = this.meses.get(idMes);
		// Si no existe lo creamos
		if (m == null) {
			m = new Mes(mes, año);
			this.meses.put(idMes, m);
		}
		try {
			v.showMensaje(m.organizarAsignados());
			organizados = true;
		} catch (DemasiadasCitasException e) {
			v.showError(e);
		}

		if (organizados) {
			try {
				this.guardarDataBase();
			} catch (IOException e) {
				v.showError(e);
			}
		}

		return organizados;
	}

	/**
	 * Busca las citas que coinciden con el nombre en el TODA la base de datos
	 * 
	 * @param nombre
	 * @return
	 */
	public Vector<ResultadoBusqueda> buscarCitasPorNombre(String nombre) {
		Vector<ResultadoBusqueda> retorno = new Vector<ResultadoBusqueda>();
		for (Mes m : this.meses.values()) {
			retorno.addAll(m.buscarCitaPorNombre(nombre));
		}
		return retorno;
	}

	/**
	 * Busca las citas que coinciden con la NH en TODA la base de datos
	 * 
	 * @param nh
	 * @return
	 */
	public Vector<ResultadoBusqueda> buscarCitasPorNH(int nh) {
		Vector<ResultadoBusqueda> retorno = new Vector<ResultadoBusqueda>();
		for (Mes m : this.meses.values()) {
			retorno.addAll(m.buscarCitaPorNH(nh));
		}
		return retorno;
	}

	/**
	 * Borra una cita en función de si es especial o no. Utilizar en el caso de
	 * tener que utilizar la función buscar Citas
	 * 
	 * @param mes
	 * @param año
	 * @param nh
	 * @param especial
	 * @param dia
	 * @return
	 */
	public boolean borrarCita(String mes, int año, int nh, boolean especial, int dia) {
		// Starts out true; only a null result from Mes marks the deletion as failed.
		boolean borrado = true;
		String idMes = año + "" + mes;
		// Buscamos si existe o no el mes
		Mes m = this.meses.get(idMes);
		// Si no existe lo creamos
		if (m == null) {
			m = new Mes(mes, año);
			this.meses.put(idMes, m);
		}
		Cita c = m.borrarCita(nh, especial, dia);
		if (c == null) {
			borrado = false;
		}
		if (borrado) {
			try {
				this.guardarDataBase();
			} catch (IOException e) {
				v.showError(e);
			}
		}

		return borrado;
	}

	/**
	 * Devuelve un mes seleccionado por el usuario, creándolo si no existe en la
	 * base de datos
	 * 
	 * @return
	 */
	public Mes getMes(String mes, int año) {
		String idMes = año + "" + mes;
		// Buscamos si existe o no el mes
		Mes m = this.meses.get(idMes);
		// Si no existe lo creamos
		if (m == null) {
			m = new Mes(mes, año);
			this.meses.put(idMes, m);
		}
		return m;
	}

	/**
	 * Imprime el mes
	 * @param año
	 * @param mes
	 * @param citasOption
	 * @param printComments
	 * @return
	 */
	public boolean imprimirMes(String mes,int año,int citasOption, boolean printComments,PageFormat pf) {
		// imprimirMes passes a null list and imprimirDia passes the given list, both to the same
		// printer method.
		ReportePrinter p = new ReportePrinter(this);
		return p.imprimirMes(mes, año, citasOption, printComments,pf,null);
	}
	
	public boolean imprimirDia(String mes,int año,int citasOption, boolean printComments,PageFormat pf,Lista l) {
		ReportePrinter p = new ReportePrinter(this);
		return p.imprimirMes(mes, año, citasOption, printComments,pf,l);
	}
}
