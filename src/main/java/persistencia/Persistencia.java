/*
 * Stores the application's configuration and its table of months by Java object serialization,
 * each as one whole object per file. The configuration always lives in a fixed file relative to
 * the working directory, while the month table goes to whatever File the caller passes. All
 * methods are static and share only the debug flag, which turns database saves into no-ops.
 */
package persistencia;

import configuracion.Configuracion;

import dominio.Mes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

public class Persistencia {

	//Cuando está a true no se grabadan los datos
	public static boolean debug = false;
	
	/**
	 * Throws FileNotFoundException when the configuration file is absent, so callers can check
	 * existeConfiguracion first.
	 */
	public static Configuracion getConfiguration() throws FileNotFoundException, IOException, ClassNotFoundException {
		
		try (FileInputStream in = new FileInputStream(new File("./configurationCitasMed"));
				ObjectInputStream ois = new ObjectInputStream(in)) {
			return (Configuracion) ois.readObject();
		}
	}

	public static boolean saveConfiguration(Configuracion c) throws FileNotFoundException, IOException {
		File f = new File("./configurationCitasMed"); 
		if(!f.exists())
			f.createNewFile();
		ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(f));
		oos.writeObject(c);
		oos.close();
		return true;
	}

	/**
	 * When debug is true nothing is written, yet true is still returned. Otherwise the whole
	 * Hashtable replaces the file's contents, and an IOException is printed and rethrown, so a
	 * normal return always yields true.
	 */
	public static boolean saveDataBase(File f,Hashtable<String,Mes> meses) throws IOException {
		
		if(!debug) {
			try {
				if(!f.exists())
					f.createNewFile();
				ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(f));
				oos.writeObject(meses);
				oos.close();
				return true;
			}
			catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
			}
		return true;
	}

	@SuppressWarnings("unchecked")
	public static Hashtable<String, Mes> readDataBase(File f) throws IOException, ClassNotFoundException {
		try (FileInputStream in = new FileInputStream(f); ObjectInputStream ois = new ObjectInputStream(in)) {
			// Only the Hashtable part of the cast is checked at run time; the String and Mes types
			// of the entries are not.
			return (Hashtable<String,Mes>) ois.readObject();
		}
	}

	public static void borrarDataBase(File f) {
		f.delete();
	}

	public static boolean existeConfiguracion() {
		
		File f = new File("./configurationCitasMed"); 
		return f.exists();
	}


	
	

}
