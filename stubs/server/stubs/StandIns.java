// Starts and stops the stand-ins for the app's servers: the SQL Server database (H2 behind jdbc:standin:) and the web hosts.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

public class StandIns {

    public static final String DB_URL = "jdbc:standin:videoapp";
    private static HttpServer server;

    public static void start() throws Exception {
        start(0);
    }

    // Fills a fresh database with schema.sql and sample-data.sql, answers HTTP on loopback port `port` (0: any free one)
    // and points the app at both: videoapp.db.url, and the JVM's proxy for every http (and https) address.
    public static synchronized void start(int port) throws Exception {
        stop();
        Class.forName("stubs.StandInDriver");
        try (Connection con = DriverManager.getConnection(DB_URL); Statement st = con.createStatement()) {
            st.execute("drop all objects");
            st.execute("runscript from 'classpath:/stubs/schema.sql'");
            st.execute("runscript from 'classpath:/stubs/sample-data.sql'");
        }
        server = StandInServer.start(port);
        String proxyPort = String.valueOf(server.getAddress().getPort());
        System.setProperty("videoapp.db.url", DB_URL);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", proxyPort);
        System.setProperty("http.nonProxyHosts", "");
        // no https address is answered here, but none may leave the machine either
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", proxyPort);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
