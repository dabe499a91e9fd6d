/*
 * Stand-in for the host database's loader: keeps a Java source in the catalog table javasource$
 * under its schema and class name, replacing an earlier one of that name. It does not compile.
 */
package oracle.aurora.server.tools.loadjava;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class SourceLoader {
  public static void load(Connection connection, String schema, String className, String source)
      throws ToolsException {
    try (PreparedStatement delete = connection.prepareStatement(
             "delete from javasource$ where owner = ? and name = ?");
         PreparedStatement insert = connection.prepareStatement(
             "insert into javasource$ (owner, name, source) values (?, ?, ?)")) {
      delete.setString(1, schema);
      delete.setString(2, className);
      delete.executeUpdate();
      insert.setString(1, schema);
      insert.setString(2, className);
      insert.setString(3, source);
      insert.executeUpdate();
    } catch (SQLException ex) {
      throw new ToolsException("cannot load " + className + ": " + ex.getMessage());
    }
  }
}
