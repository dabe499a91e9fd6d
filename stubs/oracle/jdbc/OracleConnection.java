/*
 * Stand-in for the host JDBC driver's connection type; OracleDriver hands out a proxy of it.
 */
package oracle.jdbc;

import java.sql.Connection;

public interface OracleConnection extends Connection {
}
