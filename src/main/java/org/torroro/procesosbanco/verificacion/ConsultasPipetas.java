/*
 * Stores and reads the gas values of a low and a high calibration sample for two-stroke and
 * four-stroke checks in the calibraciones table. registrarValorPipetas turns the two
 * PuntoCalibracion objects into one INSERT row through armarSentencia. consultarValores reads back
 * the newest row for a stroke count through armarPunto. The points hold CO in hundredths and CO2
 * in tenths while the table holds decimal values, so the two helpers scale in opposite directions.
 * Each public call opens its own connection and closes it in finally.
 */
package org.torroro.procesosbanco.verificacion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.torroro.procesosbanco.PuntoCalibracion;
import org.torroro.util.UtilConexion;

public class ConsultasPipetas {

	public ConsultasPipetas() {
	}
	
	/**
	 * Returns a two-element list with the low point first and the high point second, built from
	 * the newest row by CALIBRATION. It returns null when no row matches, and also when any
	 * exception is caught, after logging it and showing a dialog.
	 */
	public List <PuntoCalibracion> consultarValores(int numeroTiempos){
		Connection cn = null;
		PreparedStatement ps;
		ResultSet rsPipetas;
		List <PuntoCalibracion> listaPuntos = null;

		try {
			cn = UtilConexion.obtenerConexion();
			String strConsulta = null; 
			// Only 2 and 4 select a query; the DESCRIPTION values must match the ones
			// armarSentencia writes.
			switch (numeroTiempos) {
			case 2:
				// Consultar valore pipetas 2T
				strConsulta = "SELECT * FROM calibraciones WHERE DESCRIPTION = 'PIPETAS2T' ORDER BY CALIBRATION DESC LIMIT 1";
				break;
			case 4:
				// Consultar valore pipetas 4T
				strConsulta = "SELECT * FROM calibraciones WHERE DESCRIPTION = 'PIPETAS4T' ORDER BY CALIBRATION DESC LIMIT 1";
				break;
			default:
				break;
			}
			ps = cn.prepareStatement(strConsulta);
			rsPipetas = ps.executeQuery();
			// LIMIT 1 yields at most one row, so a single next() is enough.
			if (rsPipetas.next()) {
				listaPuntos = armarPunto(rsPipetas);
			}
		} catch (SQLException sqlexc) {
			Logger.getRootLogger().error(
					"Error consultando los valores de las pipetas", sqlexc);
			JOptionPane.showMessageDialog(null,
					"Error consultando los valores de las pipetas "
							+ sqlexc.getMessage());
			sqlexc.printStackTrace();
		} catch (Exception exc) {
			Logger.getRootLogger().error(
					"Error consultando los valores de las pipetas", exc);
			JOptionPane
					.showMessageDialog(null,
							"Error consultando los valores de las pipetas"
									+ exc.getMessage());
			exc.printStackTrace();
		} finally {
			cerrarConexion(cn);
		}
		return listaPuntos;
		
	}
	
	/**
	 * Errors are logged and shown in a dialog rather than thrown, so the caller cannot tell
	 * whether the row was written.
	 */
	public void registrarValorPipetas(int numeroTiempos,PuntoCalibracion puntoCalibracionMuestraBaja,PuntoCalibracion puntoCalibracionMuestraAlta, int idUsuario){
		Connection cn = null;
		PreparedStatement ps;
		try {
			cn = UtilConexion.obtenerConexion();
			String strSentenciaInsercion = armarSentencia(numeroTiempos,
							puntoCalibracionMuestraBaja,puntoCalibracionMuestraAlta,idUsuario);
			ps = cn.prepareStatement(strSentenciaInsercion);
			ps.executeUpdate();
		} catch (SQLException sqlexc) {
			Logger.getRootLogger().error(
					"Error registrando los valores de las pipetas", sqlexc);
			sqlexc.printStackTrace();
			JOptionPane
					.showMessageDialog(null,
							"Error registrando los valores de las pipetas"
									+ sqlexc.getMessage());
		} catch (Exception exc) {
			Logger.getRootLogger().error("Error registrando los valores de las pipetas", exc);
			exc.printStackTrace();
			JOptionPane.showMessageDialog(null,
					"Error registrando los valores de las pipetas "
							+ exc.getMessage());
		} finally {
			cerrarConexion(cn);
		}
	}
	
	/**
	 * A failure while closing is only logged, so it does not replace the result or error of the
	 * main operation.
	 */
	private void cerrarConexion(Connection cn) {
		try {
			if (cn != null) {
				cn.close();
			}
		} catch (SQLException sqlexc) {
			Logger.getRootLogger().error("Error cerrando la conexion", sqlexc);
		}
	}
	
	/**
	 * Reads the six VALOR columns of the current row: VALOR1 to VALOR3 are HC, CO and CO2 of the
	 * low sample, and VALOR4 to VALOR6 are the same for the high sample. The cursor must already
	 * be on a row.
	 */
	private List<PuntoCalibracion> armarPunto(ResultSet rsPipetas)
			throws SQLException {
		List<PuntoCalibracion> listaPuntos = new ArrayList<PuntoCalibracion>();
		PuntoCalibracion puntoCalibracionBaja = new PuntoCalibracion();

		short valorHCBaja = rsPipetas.getShort("VALOR1");
		double valorDoubleCOBaja = rsPipetas.getDouble("VALOR2");
		// For example, CO 1.01 becomes 101. Rounded, so a double stored just under 1.01 still gives
		// 101.
		short valorCOBaja = (short) Math.round(valorDoubleCOBaja * 100);
		double valorDoubleCO2Baja = rsPipetas.getDouble("VALOR3");
		// CO2 is kept in tenths, so 6.0 becomes 60.
		short valorCO2Baja = (short) Math.round(valorDoubleCO2Baja * 10);

		puntoCalibracionBaja.setValorHC(valorHCBaja);
		puntoCalibracionBaja.setValorCO(valorCOBaja);
		puntoCalibracionBaja.setValorCO2(valorCO2Baja);

		short valorHCAlta = rsPipetas.getShort("VALOR4");
		double valorDoubleCOAlta = rsPipetas.getDouble("VALOR5");
		short valorCOAlta = (short) Math.round(valorDoubleCOAlta * 100);
		double valorDoubleCO2Alta = rsPipetas.getDouble("VALOR6");
		short valorCO2Alta = (short) Math.round(valorDoubleCO2Alta * 10);

		PuntoCalibracion puntoCalibracionAlta = new PuntoCalibracion();

		puntoCalibracionAlta.setValorHC(valorHCAlta);
		puntoCalibracionAlta.setValorCO(valorCOAlta);
		puntoCalibracionAlta.setValorCO2(valorCO2Alta);

		listaPuntos.add(puntoCalibracionBaja);
		listaPuntos.add(puntoCalibracionAlta);
		return listaPuntos;
	}
	
/**
 * Builds the INSERT text with the values formatted straight into it, and TESTTYPE is always 8. The
 * scaling undoes armarPunto: CO 101 becomes 1.01 and CO2 60 becomes 6.0, written with two and one
 * decimals.
 */
private String armarSentencia(int numeroTiempos,PuntoCalibracion puntoCalibracionMuestraBaja,PuntoCalibracion puntoCalibracionMuestraAlta, int idUsuario){	
		
		short valorHCBaja = puntoCalibracionMuestraBaja.getValorHC();
		double valorCOBaja = puntoCalibracionMuestraBaja.getValorCO()*0.01;
		double valorCO2Baja = puntoCalibracionMuestraBaja.getValorCO2()*0.1;
		
		short valorHCAlta = puntoCalibracionMuestraAlta.getValorHC();
		double valorCOAlta = puntoCalibracionMuestraAlta.getValorCO()*0.01;
		double valorCO2Alta = puntoCalibracionMuestraAlta.getValorCO2()*0.1;
		
		String strNumeroTiempos = "";
		// A stroke count other than 2 or 4 leaves the description empty.
		switch(numeroTiempos){
			case 2: strNumeroTiempos = "PIPETAS2T"; break;
			case 4: strNumeroTiempos = "PIPETAS4T"; break;
		}
		
		String formato = "INSERT INTO CALIBRACIONES(TESTTYPE,GEUSER,VALOR1,VALOR2,VALOR3,VALOR4,VALOR5,VALOR6,DESCRIPTION) " +
				"VALUES(8,%d,%d,%.2f,%.1f,%d,%.2f,%.1f,'%s')";
		// Locale.ROOT keeps '.' as the decimal separator in %.2f and %.1f whatever the default
		// locale is, so the numbers stay valid SQL.
		return String.format(Locale.ROOT, formato, idUsuario, valorHCBaja,
				valorCOBaja, valorCO2Baja, valorHCAlta, valorCOAlta,
				valorCO2Alta, strNumeroTiempos);
	}
	
	/**
	 * Manual run against the configured database: it writes a 4T and a 2T record, then reads the
	 * 4T record back.
	 */
	public static void main(String[] args) {
		ConsultasPipetas consultasPipetas = new ConsultasPipetas();
		// *****************************************************
		// REGISTRAR
		// *****************************************************
		PuntoCalibracion puntoBaja4T = new PuntoCalibracion();
		short valorHCBaja4T = 298;
		short valorCOBaja4T = 101;
		short valorCO2Baja4T = 60;
		puntoBaja4T.setValorHC(valorHCBaja4T);
		puntoBaja4T.setValorCO(valorCOBaja4T);
		puntoBaja4T.setValorCO2(valorCO2Baja4T);
		
		PuntoCalibracion puntoAlta4T = new PuntoCalibracion();
		short valorHCAlta4T = 1197;
		short valorCOAlta4T = 396;
		short valorCO2Alta4T = 120;
		puntoAlta4T.setValorHC(valorHCAlta4T);
		puntoAlta4T.setValorCO(valorCOAlta4T);
		puntoAlta4T.setValorCO2(valorCO2Alta4T);
		
		PuntoCalibracion puntoAlta2T = new PuntoCalibracion();
		short valorHCAlta2T = 3185;
		short valorCOAlta2T = 1201;
		short valorCO2Alta2T = 161;
		puntoAlta2T.setValorHC(valorHCAlta2T);
		puntoAlta2T.setValorCO(valorCOAlta2T);
		puntoAlta2T.setValorCO2(valorCO2Alta2T);
		
		consultasPipetas.registrarValorPipetas(4, puntoBaja4T, puntoAlta4T,1);
		// The 2T record reuses the 4T low point as its low sample.
		consultasPipetas.registrarValorPipetas(2, puntoBaja4T, puntoAlta2T,1);
		
		// *****************************************************
		// CONSULTAR
		// *****************************************************
		puntoBaja4T = consultasPipetas.consultarValores(4).get(0);
		puntoAlta4T = consultasPipetas.consultarValores(4).get(1);
		
		System.out.println("Valor punto calibracion baja 4t " + puntoBaja4T);
		System.out.println("Valor punto calibracion alta 4t " + puntoAlta4T);
	}

}
