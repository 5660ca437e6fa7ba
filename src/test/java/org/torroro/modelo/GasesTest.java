/*
 * Tests the pass or fail state that Gases gives a reading from its vehicle's model year and engine
 * strokes. For two-stroke engines the HC limit is 10000 up to 2009 and 2000 from 2010. Four-stroke
 * engines use 2000. CO passes up to 4.5, every limit includes its own value, and a stroke count of
 * 3 passes whatever the reading.
 */
package org.torroro.modelo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GasesTest {

	/**
	 * Only model year and strokes are set on the vehicle; the plate stays null.
	 */
	private static Gases lectura(int modelo, int tiemposMotor, double hc, double co) {
		Vehiculo vehiculo = new Vehiculo();
		vehiculo.setModelo(modelo);
		vehiculo.setTiemposMotor(tiemposMotor);
		Gases gases = new Gases(vehiculo);
		gases.setHc(hc);
		gases.setCo(co);
		return gases;
	}

	@Test
	public void dosTiemposHasta2009() {
		assertEquals("APROBADO", lectura(2009, 2, 10000, 4.5).getEstado());
		assertEquals("NO APROBADO", lectura(2009, 2, 10001, 0).getEstado());
		assertEquals("NO APROBADO", lectura(2009, 2, 0, 4.51).getEstado());
	}

	@Test
	public void dosTiemposDesde2010() {
		assertEquals("APROBADO", lectura(2010, 2, 2000, 4.5).getEstado());
		assertEquals("NO APROBADO", lectura(2010, 2, 2001, 0).getEstado());
	}

	@Test
	public void cuatroTiempos() {
		assertEquals("APROBADO", lectura(2005, 4, 2000, 4.5).getEstado());
		assertEquals("NO APROBADO", lectura(2005, 4, 2001, 0).getEstado());
		assertEquals("NO APROBADO", lectura(2005, 4, 0, 4.51).getEstado());
	}

	@Test
	public void otrosTiemposQuedanAprobados() {
		assertEquals("APROBADO", lectura(2005, 3, 99999, 99).getEstado());
	}

	@Test
	public void hcPermisibleDeDosTiemposSinJuzgar() {
		// The 2012 reading is judged and thrown away first; the asserts then expect the right
		// limits from readings that were never judged.
		lectura(2012, 2, 0, 0).getEstado();
		assertEquals(10000, lectura(2008, 2, 0, 0).getHcPermisible(), 0);
		assertEquals(2000, lectura(2012, 2, 0, 0).getHcPermisible(), 0);
	}
}
