/*
 * Checks that an opacimeter's serial number can be read over serial ports served by
 * stubs/opacimetro.py processes. One process runs on the configured port with the configured
 * brand, and a Capelec one runs on that port name with Capelec added. Both start before the tests
 * and are listed in gnu.io.rxtx.SerialPorts so RXTX can open them; they are killed after the
 * tests. All the tests share these processes, and one test kills and restarts the configured one.
 */
package org.torroro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import gnu.io.NoSuchPortException;
import gnu.io.SerialPort;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ProcessBuilder.Redirect;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.torroro.util.capelec.OpacimetroCapelec;

/**
 * Runs against stubs/opacimetro.py, the stand-in for the opacimeter.
 */
public class UtilLinealidadTest {

	/**
	 * This value is above Integer.MAX_VALUE, so a 4-byte Sensors reply matches only when it is
	 * read as unsigned.
	 */
	private static final long SERIAL = 3000000123L;

	private static final long SERIAL_CAPELEC = 987654;

	private static String puerto;

	private static String marca;

	private static String puertoCapelec;

	private static Process opacimetro;

	private static Process opacimetroCapelec;

	/**
	 * The script gets the port, brand and serial as arguments; the call blocks until its first
	 * line, so no test opens the port before it exists.
	 */
	private static Process iniciarOpacimetro(String puerto, String marca, long serial) throws IOException {
		Process proceso = new ProcessBuilder("python3", "stubs/opacimetro.py", puerto, marca, String.valueOf(serial))
				.redirectError(Redirect.INHERIT).start();
		// The stand-in prints its port once the pty is linked.
		new BufferedReader(new InputStreamReader(proceso.getInputStream())).readLine();
		return proceso;
	}

	@BeforeClass
	public static void iniciarOpacimetros() throws IOException {
		puerto = UtilPropiedades.cargarPropiedad("PuertoOpacimetro", "propiedades.properties");
		marca = UtilPropiedades.cargarPropiedad("MarcaOpacimetro", "propiedades.properties");
		// With no MarcaOpacimetro key, the brand defaults to Sensors.
		marca = marca == null ? "Sensors" : marca;
		puertoCapelec = puerto + "Capelec";
		opacimetro = iniciarOpacimetro(puerto, marca, SERIAL);
		opacimetroCapelec = iniciarOpacimetro(puertoCapelec, "Capelec", SERIAL_CAPELEC);
		// The property lists both ports separated by a colon, so CommPortIdentifier can find them
		// by name.
		System.setProperty("gnu.io.rxtx.SerialPorts", puerto + ":" + puertoCapelec);
	}

	@AfterClass
	public static void terminarOpacimetros() {
		opacimetro.destroy();
		opacimetroCapelec.destroy();
	}

	@Test
	public void obtieneElSerialDelOpacimetroConfigurado() throws Exception {
		assertEquals(SERIAL, UtilLinealidad.obtenerSerial());
	}

	@Test
	public void cierraElPuertoCuandoLaLecturaFalla() throws Exception {
		opacimetro.destroy();
		// Waiting for the process to exit frees the port name before another process takes it.
		opacimetro.waitFor();
		// One of the other brand never answers the request; it is switched off while it is read.
		Process mudo = iniciarOpacimetro(puerto, marca.equals("Sensors") ? "Capelec" : "Sensors", SERIAL);
		// The one-second delay lets obtenerSerial send its request and wait for the reply before
		// the process dies.
		CompletableFuture.runAsync(mudo::destroy, CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS));
		try {
			UtilLinealidad.obtenerSerial();
			fail("The opacimeter was switched off");
		} catch (Exception ex) {
		} finally {
			// Restarting in finally brings the configured opacimeter back even if this test fails.
			opacimetro = iniciarOpacimetro(puerto, marca, SERIAL);
		}
		// This second read works only if the failed read left the port free to open again.
		assertEquals(SERIAL, UtilLinealidad.obtenerSerial());
	}

	@Test
	public void obtieneElSerialDeCapelec() throws Exception {
		OpacimetroCapelec capelec = new OpacimetroCapelec();
		capelec.setPort(PortSerialUtil.connect(puertoCapelec, 9600, 8, 1, SerialPort.PARITY_NONE));
		assertEquals(SERIAL_CAPELEC, capelec.obtenerSerial());
		// The port is closed so it can be opened again later.
		capelec.getPort().close();
	}

	@Test(expected = NoSuchPortException.class)
	public void puertoInexistente() throws Exception {
		// This name is not in the port list, so getPortIdentifier is expected to throw
		// NoSuchPortException.
		PortSerialUtil.connect("/tmp/puerto-inexistente", 9600, 8, 1, SerialPort.PARITY_NONE);
	}
}
