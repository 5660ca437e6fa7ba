/*
 * Reads the serial number of the opacity meter whose brand and port are set in
 * propiedades.properties.
 */
package org.torroro.util;

import gnu.io.SerialPort;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.torroro.procesosopacimetro.Opacimetro;
import org.torroro.procesosopacimetro.OpacimetroSensors;
import org.torroro.util.capelec.OpacimetroCapelec;

public class UtilLinealidad {

	public static long obtenerSerial() throws FileNotFoundException, IOException, Exception {
		Opacimetro opacimetro = null;
		String marcaOpacimetro = UtilPropiedades.cargarPropiedad("MarcaOpacimetro", "propiedades.properties");
		// A missing brand defaults to Sensors, and any brand other than Sensors or Capelec raises
		// an exception before a port is opened.
		if (marcaOpacimetro != null) {
			if (marcaOpacimetro.equals("Sensors")) {
				opacimetro = new OpacimetroSensors();
			} else if (marcaOpacimetro.equals("Capelec")) {
				opacimetro = new OpacimetroCapelec();
			} else {
				throw new Exception("Marca de opacimetro desconocida: " + marcaOpacimetro);
			}
		} else {
			opacimetro = new OpacimetroSensors();
		}
		String nombrePuerto = UtilPropiedades.cargarPropiedad("PuertoOpacimetro", "propiedades.properties");
		SerialPort puerto = PortSerialUtil.connect(nombrePuerto, 9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1,
				SerialPort.PARITY_NONE);
		opacimetro.setPort(puerto);
		long serial;
		// The port is closed in finally, so it is released even when reading the serial throws.
		try {
			serial = opacimetro.obtenerSerial();
		} finally {
			opacimetro.getPort().close();
		}
		return serial;
	}

}
