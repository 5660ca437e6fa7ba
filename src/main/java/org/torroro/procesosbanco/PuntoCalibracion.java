package org.torroro.procesosbanco;

/**
 * One reference pipette point: HC as is, CO in hundredths and CO2 in tenths.
 */
public class PuntoCalibracion {

	private short valorHC;

	/**
	 * Hundredths of a percent, so 201 stands for CO 2.01.
	 */
	private short valorCO;

	/**
	 * Tenths of a percent, so 29 stands for CO2 2.9.
	 */
	private short valorCO2;

	public short getValorHC() {
		return this.valorHC;
	}

	public void setValorHC(short valorHC) {
		this.valorHC = valorHC;
	}

	public short getValorCO() {
		return this.valorCO;
	}

	public void setValorCO(short valorCO) {
		this.valorCO = valorCO;
	}

	public short getValorCO2() {
		return this.valorCO2;
	}

	public void setValorCO2(short valorCO2) {
		this.valorCO2 = valorCO2;
	}

	@Override
	public String toString() {
		// ConsultasPipetasTest compares points through this text, so every field must appear in
		// it.
		return "HC=" + valorHC + " CO=" + valorCO + " CO2=" + valorCO2;
	}
}
