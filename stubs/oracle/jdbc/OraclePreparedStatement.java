/*
 * Stand-in for the host JDBC driver's prepared statement; OracleDriver hands out a proxy of it.
 */
package oracle.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.sql.RAW;

public interface OraclePreparedStatement extends PreparedStatement {
  void setRAW(int parameterIndex, RAW value) throws SQLException;

  void defineColumnType(int column, int type) throws SQLException;

  void defineColumnType(int column, int type, int maxSize) throws SQLException;
}
