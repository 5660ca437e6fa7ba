package org.torroro.procesosopacimetro;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Sensors opacimeter. Serial number request: the ASCII bytes "SN" and a carriage return. Reply: the
 * serial number as 4 bytes, an unsigned big-endian integer.
 */
public class OpacimetroSensors extends Opacimetro {

	private static final byte[] SOLICITUD_SERIAL = { 'S', 'N', '\r' };

	@Override
	public long obtenerSerial() throws IOException {
		getPort().getOutputStream().write(SOLICITUD_SERIAL);
		DataInputStream entrada = new DataInputStream(getPort().getInputStream());
		// readInt blocks until 4 bytes arrive. The unsigned conversion keeps serials above
		// Integer.MAX_VALUE, such as 3000000123, positive.
		return Integer.toUnsignedLong(entrada.readInt());
	}
}
