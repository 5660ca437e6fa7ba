package org.torroro.util.capelec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.torroro.procesosopacimetro.Opacimetro;

/**
 * Capelec opacimeter. Serial number request: the ASCII bytes "?N" and a carriage return. Reply: the
 * serial number in ASCII decimal digits, ended by a carriage return.
 */
public class OpacimetroCapelec extends Opacimetro {

	private static final byte[] SOLICITUD_SERIAL = { '?', 'N', '\r' };

	@Override
	public long obtenerSerial() throws IOException {
		getPort().getOutputStream().write(SOLICITUD_SERIAL);
		// A new reader is made on every call. Any bytes it buffers past the line are dropped with
		// it.
		BufferedReader entrada = new BufferedReader(
				new InputStreamReader(getPort().getInputStream(), StandardCharsets.US_ASCII));
		// readLine also stops at a line feed. At end of stream it returns null, which makes
		// parseLong throw NumberFormatException.
		return Long.parseLong(entrada.readLine());
	}
}
