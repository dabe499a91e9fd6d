/*
 * Stand-in for the host database's JDBC driver. Every jdbc:oracle: URL, and the server-side
 * default connection, opens the same embedded H2 catalog, named by the system property
 * catalog.url. A proxy hands every call on to H2, except setRAW, getRAW and defineColumnType.
 */
package oracle.jdbc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.sql.RAW;

public class OracleDriver implements Driver {
  private static final String CATALOG_URL = System.getProperty("catalog.url",
      "jdbc:h2:mem:catalog;MODE=Oracle;DB_CLOSE_DELAY=-1;"
      + "INIT=RUNSCRIPT FROM 'classpath:catalog.sql'");

  /** The connection of the current server session: here, a new connection to the catalog. */
  public OracleConnection defaultConnection() throws SQLException {
    return (OracleConnection) wrap(DriverManager.getConnection(CATALOG_URL), OracleConnection.class);
  }

  public Connection connect(String url, Properties info) throws SQLException {
    // Any jdbc:oracle: URL opens the catalog and info is ignored, unlike the Oracle driver, which
    // connects to the database the URL names using those properties.
    return acceptsURL(url) ? defaultConnection() : null;
  }

  public boolean acceptsURL(String url) {
    return url != null && url.startsWith("jdbc:oracle:");
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 1;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }

  private static Object wrap(Object target, Class<?> type) {
    return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> {
          switch (method.getName()) {
            case "setRAW":
              RAW raw = (RAW) args[1];
              ((PreparedStatement) target).setBytes((Integer) args[0],
                  raw == null ? null : raw.getBytes());
              return null;
            case "getRAW":
              byte[] bytes = ((ResultSet) target).getBytes((Integer) args[0]);
              return bytes == null ? null : new RAW(bytes);
            // Ignored here, whereas the Oracle driver records the type in which the column is
            // fetched.
            case "defineColumnType":
              return null;
            default:
          }
          Object result;
          try {
            result = method.invoke(target, args);
          } catch (InvocationTargetException ex) {
            throw ex.getCause();
          }
          if (result instanceof PreparedStatement)
            return wrap(result, OraclePreparedStatement.class);
          if (result instanceof ResultSet)
            return wrap(result, OracleResultSet.class);
          return result;
        });
  }
}
