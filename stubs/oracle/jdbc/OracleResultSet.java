/*
 * Stand-in for the host JDBC driver's result set; OracleDriver hands out a proxy of it.
 */
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.RAW;

public interface OracleResultSet extends ResultSet {
  RAW getRAW(int column) throws SQLException;
}
