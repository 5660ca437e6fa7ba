/*
 * Opens a JDBC connection with the URL, user and password keys read from propiedades.properties in
 * the working directory.
 */
package org.torroro.util;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens connections to the database that propiedades.properties names.
 */
public class UtilConexion {

	public static Connection obtenerConexion() throws SQLException, IOException {
		String archivo = "propiedades.properties";
		// The file is loaded again for each key, so three times per connection.
		return DriverManager.getConnection(UtilPropiedades.cargarPropiedad("UrlBaseDatos", archivo),
				UtilPropiedades.cargarPropiedad("UsuarioBaseDatos", archivo),
				UtilPropiedades.cargarPropiedad("ClaveBaseDatos", archivo));
	}
}
