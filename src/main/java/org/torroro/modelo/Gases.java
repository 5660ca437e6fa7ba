/*
 * Holds one exhaust gas measurement for a Vehiculo and judges it against fixed HC and CO limits.
 * The limits depend on the engine stroke count and, for two-stroke engines, on the model year.
 * Values come in through plain setters, and getEstado reruns the check on every call, so the
 * verdict always reflects the current HC and CO.
 */
package org.torroro.modelo;

public class Gases {

	private double hc;

	private double co;

	private double co2;

	private double o2;

	private double tempAceite;

	private double rpm;

	private String estado;

	private Vehiculo vehiculo;

	private static final double CO_MAXIMO_2_TIEMPOS = 4.50;

	private static final double HC_MAXIMO_4_TIEMPOS = 2000;

	private static final double CO_MAXIMO_4_TIEMPOS = 4.5;

	private static final double HC_MAXIMO_2_TIEMPOS_HASTA_2009 = 10000;

	private static final double HC_MAXIMO_2_TIEMPOS_DESDE_2010 = 2000;

	public Gases(Vehiculo vehiculo) {
		this.vehiculo = vehiculo;
	}

	public double getHc() {
		return this.hc;
	}

	public void setHc(double hc) {
		this.hc = hc;
	}

	public double getCo() {
		return this.co;
	}

	public void setCo(double co) {
		this.co = co;
	}

	public double getCo2() {
		return this.co2;
	}

	public void setCo2(double co2) {
		this.co2 = co2;
	}

	public double getO2() {
		return this.o2;
	}

	public void setO2(double o2) {
		this.o2 = o2;
	}

	public double getTempAceite() {
		return this.tempAceite;
	}

	public void setTempAceite(double tempAceite) {
		this.tempAceite = tempAceite;
	}

	public double getRpm() {
		return this.rpm;
	}

	public void setRpm(double rpm) {
		this.rpm = rpm;
	}

	/**
	 * Any stroke count other than 4 falls through to the two-stroke limits: a two-stroke model
	 * 2009 gets 10000, while model 2010 gets 2000.
	 */
	public double getHcPermisible() {
		if (vehiculo.getTiemposMotor() == 4)
			return HC_MAXIMO_4_TIEMPOS;
		else if (vehiculo.getModelo() <= 2009)
			return HC_MAXIMO_2_TIEMPOS_HASTA_2009;
		else
			return HC_MAXIMO_2_TIEMPOS_DESDE_2010;
	}

	public double getCOPersmisible() {
		if (vehiculo.getTiemposMotor() == 4)
			return CO_MAXIMO_4_TIEMPOS;
		else
			return CO_MAXIMO_2_TIEMPOS;
	}

	public String getEstado() {
		verificarDefectos();
		return estado;
	}

	/**
	 * Scales a reading up when O2 exceeds the reference. For a two-stroke model 2005, o2ref is 11,
	 * so with O2 at 16 the factor is (21-11)/(21-16) = 2 and a reading of 3 becomes 6.
	 */
	private double calcularDilucion(double valor) {
		int o2ref;
		if (vehiculo.getModelo() < 2010 && vehiculo.getTiemposMotor() == 2)
			o2ref = 11;
		else
			o2ref = 6;
		if (o2 > o2ref) {
			double factor = (21 - o2ref) / (21 - o2);
			valor *= factor;
		}
		return valor;
	}

	/*
	 * Compara HC y CO con los limites segun los tiempos del motor y, en 2
	 * tiempos, segun el modelo del vehiculo.
	 */
	private void verificarDefectos() {
		// Reset first so an earlier failing verdict does not stick; an engine that is neither 2
		// nor 4 stroke keeps APROBADO.
		estado = "APROBADO";
		if (vehiculo.getTiemposMotor() == 2) {
			if (vehiculo.getModelo() <= 2009) {
				if (hc > getHcPermisible() || co > CO_MAXIMO_2_TIEMPOS) {
					estado = "NO APROBADO";
				}
			} else if (vehiculo.getModelo() >= 2010) {
				if (hc > getHcPermisible() || co > CO_MAXIMO_2_TIEMPOS) {
					estado = "NO APROBADO";
				}
			}
		} else if (vehiculo.getTiemposMotor() == 4) {
			if (hc > HC_MAXIMO_4_TIEMPOS || co > CO_MAXIMO_4_TIEMPOS) {
				estado = "NO APROBADO";
			}
		}
	}
}
