/*
 * JMockit fake whose getInstance builds midnight on day 1 of month m in year y; the defaults give
 * 1 February 2012, since months count from 0.
 */
package pruebas.cobertura;

import java.util.Calendar;
import java.util.GregorianCalendar;

import mockit.Mock;

public class MyCalendar2 {

	public static int y = 2012;
	public static int m = 1;

	@Mock
	public static Calendar getInstance() {

		GregorianCalendar gc = new GregorianCalendar(y,m,1);
		return gc;

	}

}
