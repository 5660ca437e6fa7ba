package org.torroro.modelo;

/**
 * The vehicle under test: its plate, model year and engine strokes (2 or 4).
 */
public class Vehiculo {

	private String placa;

	private int modelo;

	/**
	 * Engine strokes. GasesTest judges 2- and 4-stroke readings and expects any other count to be
	 * approved.
	 */
	private int tiemposMotor;

	public String getPlaca() {
		return this.placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public int getModelo() {
		return this.modelo;
	}

	public void setModelo(int modelo) {
		this.modelo = modelo;
	}

	public int getTiemposMotor() {
		return this.tiemposMotor;
	}

	public void setTiemposMotor(int tiemposMotor) {
		this.tiemposMotor = tiemposMotor;
	}
}
