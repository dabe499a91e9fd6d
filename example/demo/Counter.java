package demo;

import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

/**
 * The Java class that the example's SQL object type X.TT maps to (representation 1: SQLData).
 */
public class Counter implements SQLData {
  public static Counter ZERO = new Counter(0);

  private int value;

  public Counter() {
  }

  public Counter(int value) {
    this.value = value;
  }

  public void increment(int by) {
    value += by;
  }

  public String getSQLTypeName() {
    return "X.TT";
  }

  public void readSQL(SQLInput in, String typeName) throws SQLException {
    value = in.readInt();
  }

  public void writeSQL(SQLOutput out) throws SQLException {
    out.writeInt(value);
  }
}
