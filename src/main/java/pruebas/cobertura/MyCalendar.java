/*
 * JMockit fake whose getInstance returns a calendar set to 1 January 2011, since month 0 means
 * January.
 */
package pruebas.cobertura;

import java.util.Calendar;
import java.util.GregorianCalendar;

import mockit.Mock;

public class MyCalendar {

	static Calendar cal = Calendar.getInstance();

	@Mock
	public static Calendar getInstance() {

		GregorianCalendar gc = new GregorianCalendar();
		gc.set(2011, 0, 1);
		return gc;

	}

}
