// Stands in for the SQL Server JDBC driver: jdbc:standin:<name> opens the H2 in-memory database <name> in MSSQLServer mode.
package stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInDriver implements Driver {

    static final String PREFIX = "jdbc:standin:";
    private static final Pattern EXEC = Pattern.compile("\\s*exec\\s+(\\w+)\\s*(.*?)[\\s;]*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    // procedures that answer with rows: H2 runs "exec" only for functions that return one value
    private static final Set<String> ROW_PROCEDURES = new HashSet<>();

    static {
        for (Method m : Procedures.class.getMethods()) {
            if (m.getReturnType() == ResultSet.class) {
                ROW_PROCEDURES.add(m.getName().toLowerCase());
            }
        }
        try {
            DriverManager.registerDriver(new StandInDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static String h2Url(String url) {
        return "jdbc:h2:mem:" + url.substring(PREFIX.length()) + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
    }

    static String rewrite(String sql) {
        Matcher m = EXEC.matcher(sql);
        if (m.matches() && ROW_PROCEDURES.contains(m.group(1).toLowerCase())) {
            return "call " + m.group(1) + "(" + m.group(2) + ")";
        }
        return sql;
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        final Connection h2 = org.h2.Driver.load().connect(h2Url(url), info);
        return (Connection) Proxy.newProxyInstance(StandInDriver.class.getClassLoader(), new Class<?>[]{Connection.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if ((method.getName().equals("prepareCall") || method.getName().equals("prepareStatement"))
                                && args[0] instanceof String) {
                            args[0] = rewrite((String) args[0]);
                        }
                        try {
                            return method.invoke(h2, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
