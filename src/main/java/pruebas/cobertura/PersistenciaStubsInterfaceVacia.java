/*
 * JMockit mock-up whose persistence calls work in memory and always succeed, with an empty
 * database, for tests of the no-data case. Saved values and the delete flag are kept in public
 * static fields.
 */
package pruebas.cobertura;

import configuracion.Configuracion;

import dominio.Mes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import mockit.Mock;

public class PersistenciaStubsInterfaceVacia {
	public static Configuracion c;
    @Mock public static Configuracion getConfiguration() throws FileNotFoundException,
            IOException, ClassNotFoundException
    {
        // The local variable shadows the static c, so only saveConfiguration sets that field.
        Configuracion c = new Configuracion();
        c.setPathBaseCitas(".");
        return c;
    }

    @Mock public static boolean saveConfiguration(Configuracion co) throws FileNotFoundException,
            IOException
    {
        c = co;
        return true;
    }
    
    public static Hashtable<String, Mes> database = new Hashtable<String, Mes>();
    
    @Mock public static boolean saveDataBase(File f, Hashtable<String, Mes> meses) throws IOException
    {
        database = meses;
        return true;
    }
    public static Hashtable<String, Mes> meses;
    /**
     * Each call returns a new empty table and also stores it in PersistenciaStubsInterface.meses.
     */
    @Mock public static Hashtable<String, Mes> readDataBase(File f) throws IOException,
            ClassNotFoundException
    {
    	Hashtable<String, Mes> meses = new Hashtable<String, Mes>();
    	PersistenciaStubsInterface.meses=meses;
        return meses;
    }
    public static boolean borrada = false;
	/**
	 * Nothing is deleted; tests check the flag instead.
	 */
	@Mock public static void borrarDataBase(File f) {borrada=true;}
	
	@Mock public static boolean existeConfiguracion() {return true;}
}
