/*
 * Round-trips pipette reference points through ConsultasPipetas on a live database. Each case
 * registers a low and a high point for a stroke count, reads them back and compares each field
 * through toString. The low point must come back first and the high point second.
 */
package org.torroro.procesosbanco.verificacion;

import static org.junit.Assert.assertEquals;

import java.awt.HeadlessException;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.torroro.procesosbanco.PuntoCalibracion;

/**
 * Needs the MariaDB that mariadb.sh starts.
 */
public class ConsultasPipetasTest {

	private final ConsultasPipetas consultasPipetas = new ConsultasPipetas();

	private static PuntoCalibracion punto(int hc, int co, int co2) {
		PuntoCalibracion punto = new PuntoCalibracion();
		punto.setValorHC((short) hc);
		punto.setValorCO((short) co);
		punto.setValorCO2((short) co2);
		return punto;
	}

	private void registrarYConsultar(int numeroTiempos, PuntoCalibracion baja, PuntoCalibracion alta) {
		// The points are registered before the query, so the query must return what this call
		// stored.
		consultasPipetas.registrarValorPipetas(numeroTiempos, baja, alta, 1);
		List<PuntoCalibracion> puntos = consultasPipetas.consultarValores(numeroTiempos);
		assertEquals(baja.toString(), puntos.get(0).toString());
		assertEquals(alta.toString(), puntos.get(1).toString());
	}

	@Test
	public void registraYConsultaCadaNumeroDeTiempos() {
		// CO 2.01 and CO2 2.9 are stored as doubles just under them.
		registrarYConsultar(4, punto(298, 201, 29), punto(1197, 396, 120));
		registrarYConsultar(2, punto(301, 102, 61), punto(3185, 1201, 161));
	}

	@Test
	public void registraConComaDecimalEnElLocale() {
		// The default locale is switched to Spanish (Colombia), which writes decimals with a
		// comma, and the finally block puts it back so later tests keep the JVM default.
		Locale locale = Locale.getDefault();
		Locale.setDefault(new Locale("es", "CO"));
		try {
			registrarYConsultar(4, punto(298, 101, 60), punto(1197, 396, 120));
		} finally {
			Locale.setDefault(locale);
		}
	}

	/**
	 * A stroke count of 3 is expected to end in an error dialog, and with no display JOptionPane
	 * throws HeadlessException.
	 */
	@Test(expected = HeadlessException.class)
	public void otroNumeroDeTiemposMuestraElError() {
		consultasPipetas.consultarValores(3);
	}
}
