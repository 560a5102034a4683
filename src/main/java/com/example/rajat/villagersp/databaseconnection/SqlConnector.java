/*
 * Reads the connection settings from a classpath resource on every call, loads the MariaDB JDBC
 * driver and asks DriverManager for a connection. Any failure along the way is logged and turns
 * into a null return, and no connection is cached.
 */
package com.example.rajat.villagersp.databaseconnection;

import android.util.Log;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * Opens connections to the database named in villagers.properties (db.url, db.user,
 * db.password). Every call opens a new connection; the caller owns it.
 */
public class SqlConnector {

    /**
     * Returns null when the settings can't be read or the server doesn't answer, so callers check
     * for null before using it.
     */
    public Connection getConnection() {
        Connection con = null;
        // The stream is closed once the settings are loaded. If the resource is missing the stream
        // is null, so load throws a NullPointerException, which the catch below turns into a null
        // result.
        try (InputStream in = SqlConnector.class.getResourceAsStream("/villagers.properties")) {
            Properties settings = new Properties();
            settings.load(in);
            // Loading the driver class registers it with DriverManager.
            Class.forName("org.mariadb.jdbc.Driver");
            con = DriverManager.getConnection(settings.getProperty("db.url"), settings.getProperty("db.user"),
                    settings.getProperty("db.password"));
        } catch (Exception ex) {
            Log.d("----Ex---", ex.toString());
        }
        return con;
    }
}
