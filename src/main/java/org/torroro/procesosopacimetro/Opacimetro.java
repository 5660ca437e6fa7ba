package org.torroro.procesosopacimetro;

import gnu.io.SerialPort;

import java.io.IOException;

/**
 * An opacimeter on a serial port. Each brand's driver speaks its own protocol.
 */
public abstract class Opacimetro {

	/**
	 * The caller opens and configures this port. The drivers write to it and read from it but
	 * never close it.
	 */
	private SerialPort port;

	public SerialPort getPort() {
		return this.port;
	}

	public void setPort(SerialPort port) {
		this.port = port;
	}

	/**
	 * Asks the opacimeter on the port for its serial number.
	 */
	public abstract long obtenerSerial() throws IOException;
}
