/*
 * Logs an exception with its stack trace on the root logger, then shows its message in an error
 * dialog.
 */
package org.torroro.util;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Shows errors to the user.
 */
public class Mensajes {

	public static void mostrarExcepcion(Exception ex) {
		Logger.getRootLogger().error(ex.getMessage(), ex);
		JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	}
}
