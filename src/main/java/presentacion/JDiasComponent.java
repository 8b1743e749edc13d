/*
 * Shows one month as a grid of seven weekday columns, Monday to Sunday, and six week rows of
 * read-only text panes under the day names. The constructor builds the panes and fills them
 * through updateMes before laying them out, and updateMes can be called again to show another
 * month. Each filled pane's text starts with its day number and an underscore, and selectDia and
 * getPanel read the day back from that prefix. The mode fixed at construction decides which days
 * are enabled and which counts are appended. Focus on a pane is passed to the IContenedorDias
 * through selectDia.
 */
package presentacion;

import dominio.Lista;
import dominio.Mes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class JDiasComponent extends JPanel {

	private static final long serialVersionUID = 1L;
	
	public final static int NORMALMODE=1;
	public final static int CREARLISTASMODE=2;
	public final static int MOVERLISTAMODE=3;
	public final static int MOVERCITAMODE=4;

	/**
	 * Indexed [column][row]: column 0 is Monday and row 0 is the week holding day 1.
	 */
	private JTextPane[][] paneles;
	
	
	private IContenedorDias cd;
	
	private Mes mes;
	
	/**
	 * Set only in the constructor and read by every updateMes call to pick the enable and text
	 * rules.
	 */
	private int mode;

	public JDiasComponent(Mes mes,IContenedorDias cd,int mode){
		super();
		this.cd=cd;
		this.mes=mes;
		this.mode=mode;
		// Six rows are needed because a 31-day month starting on Sunday (start 6) reaches index
		// 36, which is row 5.
		paneles= new JTextPane[7][];
		for(int i=0;i<7;i++){
			paneles[i]=new JTextPane[6];
			for(int j=0;j<6;j++){
				// The name is the column digit then the row digit, e.g. "35" for column 3, row 5;
				// selectDia parses it back, so both indices must stay single digits.
				paneles[i][j]=createDiaPane(i+""+j);
			}
		}
		// Runs before initialize so the panes already hold their text and enabled state when they
		// are added to the layout.
		updateMes(mes);
		initialize();
	}

	/**
	 * Headers go in row 0 at columns 1 to 7 and panes in rows 1 to 6, so grid column 0 stays
	 * empty.
	 */
	private void initialize() {
		this.setSize(490, 380);
		this.setLayout(new GridBagLayout());
		{
			GridBagConstraints gbcL= new GridBagConstraints();
			gbcL.fill = GridBagConstraints.HORIZONTAL;
			gbcL.gridy = 0;
			gbcL.gridx = 1;
			this.add(new JLabel("Lunes"),gbcL);
		}
		{
			GridBagConstraints gbcM= new GridBagConstraints();
			gbcM.fill = GridBagConstraints.HORIZONTAL;
			gbcM.gridy = 0;
			gbcM.gridx = 2;
			this.add(new JLabel("Martes"),gbcM);
		}
		{
			GridBagConstraints gbcX= new GridBagConstraints();
			gbcX.fill = GridBagConstraints.HORIZONTAL;
			gbcX.gridy = 0;
			gbcX.gridx = 3;
			this.add(new JLabel("Miercoles"),gbcX);
		}
		{
			GridBagConstraints gbcJ= new GridBagConstraints();
			gbcJ.fill = GridBagConstraints.HORIZONTAL;
			gbcJ.gridy = 0;
			gbcJ.gridx = 4;
			this.add(new JLabel("Jueves"),gbcJ);
		}
		{
			GridBagConstraints gbcV= new GridBagConstraints();
			gbcV.fill = GridBagConstraints.HORIZONTAL;
			gbcV.gridy = 0;
			gbcV.gridx = 5;
			this.add(new JLabel("Viernes"),gbcV);
		}
		{
			GridBagConstraints gbcS= new GridBagConstraints();
			gbcS.fill = GridBagConstraints.HORIZONTAL;
			gbcS.gridy = 0;
			gbcS.gridx = 6;
			this.add(new JLabel("Sabado"),gbcS);
		}
		{
			GridBagConstraints gbcD= new GridBagConstraints();
			gbcD.fill = GridBagConstraints.HORIZONTAL;
			gbcD.gridy = 0;
			gbcD.gridx = 7;
			this.add(new JLabel("Domingo"),gbcD);
		}
		for(int i=0;i<7;i++){
			for(int j=0;j<6;j++){
				GridBagConstraints gbc = new GridBagConstraints();
				// No fill and zero weights keep every pane at its 100x68 preferred size however
				// the panel is resized.
				gbc.fill = GridBagConstraints.NONE;
				gbc.gridy = 1+j;
				gbc.weightx = 0;
				gbc.weighty = 0;
				gbc.gridheight = 1;
				gbc.gridwidth = 1;
				gbc.gridx = 1+i;
				this.add(paneles[i][j],gbc);
			}
		}
	}
	/**
	 * Creates a day pane named with the given id; gaining focus selects that day.
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	@SuppressWarnings("serial")
	public JTextPane createDiaPane(String id) {
		JTextPane jtp = new JTextPane();
		jtp.setName(id);
		jtp.setPreferredSize(new Dimension(100, 68));
		jtp.setEditable(false);
		jtp.setBorder(BorderFactory.createLineBorder(Color.black));
		jtp.setText("");
		// Every pane starts disabled, and updateMes decides which ones to enable.
		jtp.setEnabled(false);
		jtp.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				String n = e.getComponent().getName();
				selectDia(n);
			};
		});

		return jtp;
	}
	
	/**
	 * The id is the pane name, column digit then row digit. The day string is the text before the
	 * first underscore, so "15____..." gives "15", while a pane with no day passes an empty
	 * string.
	 */
	public void selectDia(String id){
		int columna = Integer.parseInt(id.substring(0,1));
		int fila = Integer.parseInt(id.substring(1,2));
		JTextPane dia=paneles[columna][fila];
		String sdia=dia.getText().split("_")[0];
		cd.diaSelected(dia,sdia);
	}
	
	public void updateMes(Mes me){
		mes=me;

		// Clears every pane so no day text or enabled state is left over from the month shown
		// before.
		for(int i=0;i<7;i++){
			for(int j=0;j<6;j++){
				paneles[i][j].setText("");
				paneles[i][j].setEnabled(false);
			}
		}

		Calendar c = Calendar.getInstance();

		// Stays 0 (January) when the month name matches none of the twelve.
		int m=0;
		String mesN=mes.getMes();
		if(mesN.equals("Enero")){
			m=0;
		}else if(mesN.equals("Febrero")){
			m=1;
		}else if(mesN.equals("Marzo")){
			m=2;
		}else if(mesN.equals("Abril")){
			m=3;
		}else if(mesN.equals("Mayo")){
			m=4;
		}else if(mesN.equals("Junio")){
			m=5;
		}else if(mesN.equals("Julio")){
			m=6;
		}else if(mesN.equals("Agosto")){
			m=7;
		}else if(mesN.equals("Septiembre")){
			m=8;
		}else if(mesN.equals("Octubre")){
			m=9;
		}else if(mesN.equals("Noviembre")){
			m=10;
		}else if(mesN.equals("Diciembre")){
			m=11;
		}
		// Only year, month and day are set, so the time of day from getInstance is kept, and day 1
		// is needed before reading its weekday.
		c.set(Calendar.YEAR, mes.getAño());
		c.set(Calendar.MONTH, m);
		c.set(Calendar.DAY_OF_MONTH, 1);

		int weekDay = c.get(Calendar.DAY_OF_WEEK);
		// Turns Calendar's weekday constants into a Monday-first column index, so the day names
		// line up with the grid.
		int start=0;
		if(weekDay==Calendar.MONDAY){
			start=0;
		}else if(weekDay==Calendar.TUESDAY){
			start=1;
		}else if(weekDay==Calendar.WEDNESDAY){
			start=2;
		}else if(weekDay==Calendar.THURSDAY){
			start=3;
		}else if(weekDay==Calendar.FRIDAY){
			start=4;
		}else if(weekDay==Calendar.SATURDAY){
			start=5;
		}else if(weekDay==Calendar.SUNDAY){
			start=6;
		}

		// For example, 29 for February of a leap year.
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);

		for(int i=0;i<days;i++){
			// Example: a month starting on Wednesday has start 2, so day 1 goes to column 2, row
			// 0, and day 6 (i=5) gives 7, which is column 0, row 1.
			int posX = (i+start)%7;
			int posY = (i+start)/7;

			String text="";
			// One fewer underscore once the day index passes 8, which means every two-digit day,
			// so pane text keeps a similar width.
			if(i>8){
				text=(i+1)+"___________\n"+"\n "; 
			}else{
				text=(i+1)+"____________\n"+"\n ";
			}
			paneles[posX][posY].setText(text);
			switch(mode){
			case NORMALMODE:
				// Lists are keyed by day number, i+1.
				if(mes.getListas().containsKey(i+1)){
					paneles[posX][posY].setEnabled(true);
					Lista l=mes.getListas().get(i+1);
					int citas=l.getNumeroAsignados();
					int max=l.getCantidadMaxima();
					// Appends assigned/maximum, for example "3/15 citas", using the singular only
					// for exactly one.
					if(citas==1){
						paneles[posX][posY].setText(paneles[posX][posY].getText()+citas+"/"+max+" " + "cita" + "\n");
					}else{
						paneles[posX][posY].setText(paneles[posX][posY].getText()+citas+"/"+max+" " + "citas" + "\n");
					}

					int citasE=l.getNumeroEspeciales();
					if(citasE==1){
						paneles[posX][posY].setText(paneles[posX][posY].getText()+citasE+" " + "cita esp.");
					}else{
						paneles[posX][posY].setText(paneles[posX][posY].getText()+citasE+" " + "citas esp.");
					}
				}
				break;
			case CREARLISTASMODE:
				// When creating lists, days that already have one are disabled and show their
				// total, while free days are enabled.
				if(mes.getListas().containsKey(i+1)){
					paneles[posX][posY].setEnabled(false);
					Lista l=mes.getListas().get(i+1);
					int citas= l.getNumeroTotal();
					if(citas==1){
						paneles[posX][posY].setText(paneles[posX][posY].getText()+citas+" " + "cita");
					}else{
						paneles[posX][posY].setText(paneles[posX][posY].getText()+citas+" " + "citas");
					}
				}else{
					paneles[posX][posY].setEnabled(true);
				}
				break;
			case MOVERLISTAMODE:
				// Same rules as list creation: only days without a list are enabled.
				if(mes.getListas().containsKey(i+1)){
					paneles[posX][posY].setEnabled(false);
					Lista l=mes.getListas().get(i+1);
					int citas= l.getNumeroTotal();
					if(citas==1){
						paneles[posX][posY].setText(paneles[posX][posY].getText()+citas+" " + "cita");
					}else{
						paneles[posX][posY].setText(paneles[posX][posY].getText()+citas+" " + "citas");
					}
				}else{
					paneles[posX][posY].setEnabled(true);
				}
				break;

			case MOVERCITAMODE:
				// Only days that hold a list are enabled, and they show their total count.
				if(mes.getListas().containsKey(i+1)){
					paneles[posX][posY].setEnabled(true);
					Lista l=mes.getListas().get(i+1);
					int citas=l.getNumeroTotal();
					if(citas==1){
						paneles[posX][posY].setText(paneles[posX][posY].getText()+citas+" " + "cita");
					}else{
						paneles[posX][posY].setText(paneles[posX][posY].getText()+citas+" " + "citas");
					}
				}
				break;
			}
		}

	}
	
	/**
	 * Matches on the day plus an underscore, so day 1 does not match "12___". Returns null when no
	 * pane shows that day.
	 */
	public JTextPane getPanel(int dia){
		JTextPane ret=null;
		for(int i=0;i<7&&ret==null;i++){
			for(int j=0;j<6&&ret==null;j++){
				if(paneles[i][j].getText().startsWith(dia+"_")){
					ret=paneles[i][j];
				}
			}
		}
		return ret;
	}
}
