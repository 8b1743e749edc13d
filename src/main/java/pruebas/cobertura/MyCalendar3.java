/*
 * JMockit fake using the same pattern with defaults 2011 and 11, so getInstance returns 1 December
 * 2011; tests may reassign y and m first.
 */
package pruebas.cobertura;

import java.util.Calendar;
import java.util.GregorianCalendar;

import mockit.Mock;

public class MyCalendar3 {

	public static int y = 2011;
	public static int m = 11;

	@Mock
	public static Calendar getInstance() {

		GregorianCalendar gc = new GregorianCalendar(y,m,1);
		return gc;

	}

}
