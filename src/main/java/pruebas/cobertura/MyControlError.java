/*
 * JMockit fake whose guardarDataBase always throws IOException, which drives the save-failure
 * path.
 */
package pruebas.cobertura;

import java.io.IOException;

import mockit.Mock;

public class MyControlError {

	@Mock
	public void guardarDataBase() throws IOException {
		throw new IOException();
	}

}
