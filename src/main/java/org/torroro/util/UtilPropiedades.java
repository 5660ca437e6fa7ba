package org.torroro.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads settings from properties files in the working directory.
 */
public class UtilPropiedades {

	/**
	 * Returns the value of the key, or null when the file does not hold it.
	 */
	public static String cargarPropiedad(String nombre, String archivo) throws FileNotFoundException, IOException {
		Properties propiedades = new Properties();
		// The path is relative to the working directory, and the file is reread on every call. A
		// missing file throws FileNotFoundException.
		try (FileInputStream entrada = new FileInputStream(archivo)) {
			propiedades.load(entrada);
		}
		return propiedades.getProperty(nombre);
	}
}
