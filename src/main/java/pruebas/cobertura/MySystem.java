/*
 * JMockit fake exit that sets cerrado instead of ending the JVM, so tests can assert that a
 * shutdown was requested.
 */
package pruebas.cobertura;

import mockit.Mock;

public class MySystem {

	public static boolean cerrado = false;

	@Mock
	public static void exit(int status) {
		cerrado = true;
	}

}
