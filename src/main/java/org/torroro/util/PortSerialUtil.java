package org.torroro.util;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

/**
 * Opens serial ports.
 */
public class PortSerialUtil {

	/**
	 * Opens the named port and sets its speed, data bits, stop bits and parity.
	 */
	public static SerialPort connect(String nombrePuerto, int baudios, int bitsDatos, int bitsParada, int paridad)
			throws NoSuchPortException, PortInUseException, UnsupportedCommOperationException {
		// Throws NoSuchPortException for a name that RXTX does not list.
		CommPortIdentifier identificador = CommPortIdentifier.getPortIdentifier(nombrePuerto);
		// Waits up to 2000 ms for another owner to release the port before throwing
		// PortInUseException.
		SerialPort puerto = (SerialPort) identificador.open(PortSerialUtil.class.getName(), 2000);
		puerto.setSerialPortParams(baudios, bitsDatos, bitsParada, paridad);
		return puerto;
	}
}
