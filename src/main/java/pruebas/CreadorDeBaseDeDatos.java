/*
 * Fills a test database file with generated appointments by driving Control across every month of
 * 2010 to 2013. Each month gets lists on sixteen fixed days with room for 15 each. Each of those
 * days then gets ten dated appointments, days divisible by three get three special ones as well,
 * and the month ends with ten undated appointments, 185 in all per month. The counters nh, nombre
 * and comment go up together over the whole run, so every appointment gets its own number and
 * name. The class is its own IVentana with empty callbacks, so Control has a window to report to.
 */
package pruebas;

import dominio.Cita;
import dominio.Control;

import java.io.File;
import java.util.Vector;

import persistencia.Persistencia;

import presentacion.IVentana;

public class CreadorDeBaseDeDatos implements IVentana {
	
	public static void main (String[] args) throws Exception{
		Persistencia.debug = true;
		CreadorDeBaseDeDatos cr=new CreadorDeBaseDeDatos();
		Control c = new Control(cr);
		File f = new File("./dataBasePruebas.citasMed");
		c.nuevaDataBase(f);
		int nh=0;
		int nombre=0;
		int comment=0;
		Vector<String> meses = new Vector<String>();
		meses.add("Enero");
		meses.add("Febrero");
		meses.add("Marzo");
		meses.add("Abril");
		meses.add("Mayo");
		meses.add("Junio");
		meses.add("Julio");
		meses.add("Agosto");
		meses.add("Septiembre");
		meses.add("Octubre");
		meses.add("Noviembre");
		meses.add("Diciembre");
		// Four blocks of four days each.
		Vector<Integer> días= new Vector<Integer>();
		días.add(1);días.add(2);días.add(3);días.add(4);
		días.add(8);días.add(9);días.add(10);días.add(11);
		días.add(15);días.add(16);días.add(17);días.add(18);
		días.add(22);días.add(23);días.add(24);días.add(25);
		for(int año = 2010;año<=2013;año++){
			System.out.println("creando citas para el año "+año);
			for (String mes : meses) {
				System.out.println("\tCitas para el mes "+mes);
				Vector<Integer[]> listasV = new Vector<Integer[]>();
				for (Integer dia : días) {
					// Each pair is the day and then the list's maximum of 15.
					Integer [] l = new Integer[2];
					l[0] = dia;
					l[1] = 15;
					listasV.add(l);
				}
				c.crearListas(año, mes, listasV);
				
				for (Integer dia : días) {
					for(int i=0;i<10;i++){
						String com="";
						// Comments rotate: multiples of 3 get the long text, other even counts the
						// short one, and the rest stay empty, so 0 is long, 1 empty, 2 short, 4
						// short and 6 long.
						if(comment%3==0){
							com="Commentario largo. Un comentario largo esta compuesto por texto que "
									+ "se puede extender mucho, vemos que el comentario es largo por loq"
									+ " ue puedeocupar mcho espacio "+comment;
						}else if(comment%2==0){
							com="comentario corto "+comment;
						}else{
							com="";
						}
						c.addCitaConFecha(nh, "Nombre"+nombre+" Apellido1_"+nombre+" Apellido2_"+nombre,
								com,Cita.DAIGUAL, año, mes, dia);
						
						nh++;
						nombre++;
						comment++;
					}
					// Days 3, 9, 15, 18 and 24 qualify, which adds fifteen special appointments
					// per month.
					if(dia%3==0)
					for(int i=0;i<3;i++){
						String com="";
						if(comment%3==0){
							com="Commentario largo. Un comentario largo esta compuesto por texto que "
									+ "se puede extender mucho, vemos que el comentario es largo por loq"
									+ " ue puedeocupar mcho espacio "+comment;
						}else if(comment%2==0){
							com="comentario corto "+comment;
						}else{
							com="";
						}
						c.addCitaEspecial(nh, "Nombre"+nombre+" Apellido1_"+nombre+" Apellido2_"+nombre,
								com,Cita.DAIGUAL, año, mes, dia);
						
						nh++;
						nombre++;
						comment++;
					}
				}
				for (int i = 0; i < 10; i++) {
					String com="";
					if(comment%3==0){
						com="Commentario largo. Un comentario largo esta compuesto por texto que "
								+ "se puede extender mucho, vemos que el comentario es largo por loq"
								+ " ue puedeocupar mcho espacio "+comment;
					}else if(comment%2==0){
						com="comentario corto "+comment;
					}else{
						com="";
					}
					c.addCitaSinFecha(nh, "Nombre"+nombre+" Apellido1_"+nombre+" Apellido2_"+nombre,
							com,Cita.DAIGUAL, año, mes);
					
					nh++;
					nombre++;
					comment++;
				}
				
				
			}
			
		}
		// Debug is turned off before the single save at the end.
		Persistencia.debug = false;
		c.guardarDataBase();
		
	}

	@Override
		public void showError(Throwable e) {
			
		}

	@Override
		public void refresh() {
			
		}

	@Override
		public void showMensaje(String m) {
			
		}

}
