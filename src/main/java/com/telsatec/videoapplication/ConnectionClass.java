/*
 * Opens JDBC connections to the app's SQL Server database and closes them. Each CONN() call opens
 * a new connection and also stores it in a static field, which the no-argument CloseConnection()
 * closes. Callers pair CONN() with CloseConnection() in a finally block.
 */
package com.telsatec.videoapplication;

import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;

public class ConnectionClass {

    private static final String TAG = "ConnectionClass";
    private static final String DB_URL = "jdbc:jtds:sqlserver://videoapp.example:1433/videoapp";
    private static Connection connection;

    public static Connection CONN() {
        try {
            // A videoapp.db.url system property overrides the built-in URL. The jTDS driver class
            // is loaded only for jtds URLs, so DriverManager can find it.
            String url = System.getProperty("videoapp.db.url", DB_URL);
            if (url.startsWith("jdbc:jtds:")) {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
            }
            connection = DriverManager.getConnection(url);
        } catch (Exception e) {
            Log.e(TAG, "Connection Error: " + e.toString());
            // Any failure returns null, so callers must check the result or let the resulting
            // exception reach their own catch.
            connection = null;
        }
        return connection;
    }

    public static void CloseConnection() {
        CloseConnection(connection);
    }

    // Closes a connection this class handed out, and with it its statements and result sets.
    public static void CloseConnection(Connection connection) {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "Close Error: " + e.toString());
        }
    }
}
