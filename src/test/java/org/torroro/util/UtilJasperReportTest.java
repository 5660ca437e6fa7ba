/*
 * Saves the PDF report for a failing two-stroke reading, then reads page one back and checks the
 * text for each value.
 */
package org.torroro.util;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.HeadlessException;
import java.io.File;

import org.junit.Test;
import org.torroro.modelo.Gases;
import org.torroro.modelo.Vehiculo;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

public class UtilJasperReportTest {

	@Test
	public void guardaElPdfDeLaLectura() throws Exception {
		Vehiculo vehiculo = new Vehiculo();
		vehiculo.setPlaca("PRUEBA1");
		vehiculo.setModelo(2008);
		vehiculo.setTiemposMotor(2);
		Gases gases = new Gases(vehiculo);
		gases.setHc(10500);
		gases.setCo(3.25);
		// The path comes from the plate; deleting the file first keeps a file from an earlier run
		// from passing the test.
		File pdf = new File("C:\\Reportes\\ReportePRUEBA1.pdf");
		pdf.delete();
		try {
			new UtilJasperReport().guardarReporte(vehiculo, gases);
			// The save must finish before the dialog fails, because the checks below read that
			// file.
			fail("Headless, abrirPDF cannot open the PDF");
		} catch (HeadlessException ex) {
		}
		PdfReader lector = new PdfReader(pdf.getPath());
		String texto = new PdfTextExtractor(lector).getTextFromPage(1);
		lector.close();
		pdf.delete();
		// HC 10500 is over the 10000 limit for a 2008 two-stroke engine, so the expected state is
		// NO APROBADO; HC prints as a double.
		for (String valor : new String[] { "HC: 10500.0", "CO: 3.25", "Placa: PRUEBA1", "Modelo: 2008",
				"Tiempos motor: 2", "Estado: NO APROBADO", "HC permisible: 10000.0", "CO permisible: 4.5" }) {
			assertTrue(texto, texto.contains(valor));
		}
	}
}
