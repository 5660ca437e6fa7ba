/*
 * Builds a PDF report of one gas test with JasperReports and opens it in the desktop's default
 * viewer. The constructor compiles the Gases.jrxml template from the classpath once.
 * guardarReporte then fills that template with vehicle and gas values passed as parameters,
 * exports it to a file named after the plate, and opens that file.
 */
package org.torroro.util;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRPdfExporter;

import org.torroro.modelo.Gases;
import org.torroro.modelo.Vehiculo;

public class UtilJasperReport {
	private JasperReport report;
	private Map<String, Object> parametros;

	public UtilJasperReport() {
		// If compilation fails with JRException or NoClassDefFoundError, the error only goes to
		// standard output and report stays null.
		try {
			parametros = new HashMap<>();
			report = JasperCompileManager
					.compileReport(getClass().getResourceAsStream("/org/torroro/util/Gases.jrxml"));
		} catch (JRException | NoClassDefFoundError ex) {
			System.out.print(ex.getCause());
			System.out.print("         ****  ");
			System.out.print(ex.getMessage());
		} catch (Exception ex) {
			Mensajes.mostrarExcepcion(ex);
		}
	}

	public void guardarReporte(Vehiculo vehiculo, Gases gases) {
		parametros.put("HC", gases.getHc());
		parametros.put("CO", gases.getCo());
		parametros.put("CO2", gases.getCo2());
		parametros.put("O2", gases.getO2());
		parametros.put("Placa", vehiculo.getPlaca());
		parametros.put("Modelo", vehiculo.getModelo());
		parametros.put("TiemposMotor", vehiculo.getTiemposMotor());
		// getEstado reruns the limit check, so the verdict matches the HC and CO just put into the
		// map.
		parametros.put("Estado", gases.getEstado());
		parametros.put("PHC", gases.getHcPermisible());
		parametros.put("PCO", gases.getCOPersmisible());
		try {
			// JREmptyDataSource supplies a single empty record, so the template's fields come only
			// from these parameters.
			JasperPrint fillReport = JasperFillManager.fillReport(report, parametros, new JREmptyDataSource());
			String destFileNamePdf = "C:\\Reportes\\Reporte" + vehiculo.getPlaca() + ".pdf";
			JRExporter exporter = new JRPdfExporter();
			exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, destFileNamePdf);
			exporter.setParameter(JRExporterParameter.JASPER_PRINT, fillReport);
			exporter.exportReport();
			// abrirPDF rebuilds the same path from the plate, so both path formats must stay
			// identical.
			abrirPDF(vehiculo.getPlaca());
		} catch (JRException ex) {
			Mensajes.mostrarExcepcion(ex);
		}
	}

	private void abrirPDF(String placa) {
		try {
			String destFileNamePdf = "C:\\Reportes\\Reporte" + placa + ".pdf";
			File path = new File(destFileNamePdf);
			Desktop.getDesktop().open(path);
		} catch (IOException ex) {
			Mensajes.mostrarExcepcion(ex);
		}
	}

	public static void main(String[] args) {
		UtilJasperReport jasper = new UtilJasperReport();
		Vehiculo vehiculo = new Vehiculo();
		vehiculo.setPlaca("ABC123");
		vehiculo.setModelo(2012);
		// With a 4-stroke engine, HC 150 is below 2000 and CO 0.52 is below 4.5, so the report
		// shows APROBADO with limits 2000 and 4.5.
		vehiculo.setTiemposMotor(4);
		Gases gases = new Gases(vehiculo);
		gases.setHc(150);
		gases.setCo(0.52);
		gases.setCo2(14.3);
		gases.setO2(0.8);
		jasper.guardarReporte(vehiculo, gases);
	}
}
