package pruebas.cobertura;

import configuracion.Configuracion;

import dominio.Cita;
import dominio.Mes;
import dominio.exceptions.CitaConFechaNoAsignadaException;
import dominio.exceptions.CitaYaAsigndaException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import mockit.Mock;

public class PersistenciaStubsInterfaceNeg {
	public static Configuracion c;
    @Mock public static Configuracion getConfiguration() throws FileNotFoundException,
            IOException, ClassNotFoundException
    {
        // This local shadows the static field, so reading the configuration never fills c; only
        // saveConfiguration does.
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
     * Builds a fresh table on each call; the local meses shadows this class's own static field,
     * which is left untouched.
     */
    @Mock public static Hashtable<String, Mes> readDataBase(File f) throws IOException,
            ClassNotFoundException
    {
    	Hashtable<String, Mes> meses = new Hashtable<String, Mes>();
    	// un solo mes (Enero 2011) con citas en los días negativos -14 y -15
    	Mes m = new Mes("Enero",2011);
    	for(int i=14;i<16;i++)
    	{

            m.crearLista(-i, 10);
            try {
				// For i = 14 the numbers used are -114, -214, -514, -314 and -414; for i = 15 they
				// end in 15 instead.
				m.asignarCitaConFecha(new Cita("test",-(100+i),"testcoment",0), -i, false);
				m.asignarCitaConFecha(new Cita("tests",-(200+i),"testcomens",0), -i, true);
				m.asignarCitaSinFecha(new Cita("test",-(500+i),"testcoment",0));
		        m.asignarCitaSinFecha(new Cita("test2",-(300+i),"testcoment2",-1));
		        m.asignarCitaSinFecha(new Cita("test2",-(400+i),"testcoment3",-2));
			} catch (CitaConFechaNoAsignadaException e) { e.printStackTrace();
			} catch (CitaYaAsigndaException e) { e.printStackTrace(); } 		   
            	
    	}
    	meses.put("2011Enero", m);
    	// The table is published through PersistenciaStubsInterface.meses, not through this class,
    	// so tests must read it there.
    	PersistenciaStubsInterface.meses=meses;
        return meses;
    }
    public static boolean borrada = false;
	@Mock public static void borrarDataBase(File f) {borrada=true;}
	
	@Mock public static boolean existeConfiguracion() {return true;}	
}
