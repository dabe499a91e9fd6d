/*
 * Registers SQL object type X.TT over demo.Counter by writing its catalog rows through the default
 * connection. It then runs SQLJTypeDesc.validate on the type, prints any helper source that
 * javasource$ then holds for demo.CounterHelper, and checks BigCounter against X.TT with
 * validateClass. The rows have to be in place before validate runs. obj# 1001 links obj$,
 * procedurejava$ and procedureinfo$, and the toid links obj$, type$ and method$.
 */
package demo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.aurora.sqljtype.SQLJTypeDesc;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleDriver;
import oracle.sql.RAW;

/**
 * Does the host's part of creating SQL object type X.TT over demo.Counter: writes the catalog
 * rows, then calls the checks that the host calls.
 */
public class CreateCounterType {
  /** A subclass of Counter, checked against X.TT as its supertype. */
  public static class BigCounter extends Counter {
  }

  static void insert(OracleConnection conn, String sql, Object... values) throws SQLException {
    try (PreparedStatement st = conn.prepareStatement(sql)) {
      // JDBC parameters count from 1, so values[0] binds the first placeholder.
      for (int i = 0; i < values.length; i++)
        st.setObject(i + 1, values[i]);
      st.executeUpdate();
    }
  }

  public static void main(String[] args) throws SQLException {
    OracleConnection conn = new OracleDriver().defaultConnection();
    int objNum = 1001;
    // The same bytes serve as toid, tvoid and oid$, and are later wrapped in a RAW to name X.TT to
    // validateClass.
    byte[] toid = {0x10, 0x01};
    insert(conn, "insert into user$ (user#, name) values (?, ?)", 101, "X");
    insert(conn, "insert into obj$ (obj#, owner#, name, namespace, type#, oid$) "
           + "values (?, ?, ?, 1, 13, ?)", objNum, 101, "TT", toid);
    // methods is 3, matching the three rows the loop below writes for this toid.
    insert(conn, "insert into type$ (toid, tvoid, typecode, attributes, methods, supertypes, "
           + "subtypes, externtype, externname, properties, supertoid, helperclassname) "
           + "values (?, ?, 108, 0, 3, 0, 0, 1, ?, 0, null, ?)",
           toid, toid, "demo.Counter", "demo.CounterHelper");
    // method#, SQL name, arguments, method properties (0x100: member), procedure properties
    // (0x80: constructor, 0x40: returns self), Java name, user signature, descriptor, field
    Object[][] methods = {
      {1, "COUNTER", 1, 0, 0x80, "create", "demo.Counter(int)", "(I)V", null},
      {2, "ZERO", 0, 0, 0, "zero", "demo.Counter.ZERO", "()Ldemo/Counter;", "ZERO"},
      {3, "INCREMENT", 1, 0x100, 0x40, "increment", "demo.Counter.increment(int)", "(I)V", null}
    };
    for (Object[] m : methods) {
      insert(conn, "insert into method$ (toid, method#, properties, results, parameters#, "
             + "externVarName) values (?, ?, ?, 1, ?, ?)", toid, m[0], m[3], m[2], m[8]);
      // usersiglen is the user signature's length, e.g. 17 for demo.Counter(int).
      insert(conn, "insert into procedurejava$ (obj#, procedure#, classname, methodname, "
             + "usersignature, usersiglen, signature) values (?, ?, ?, ?, ?, ?, ?)",
             objNum, m[0], "demo.Counter", m[5], m[6], ((String) m[6]).length(), m[7]);
      insert(conn, "insert into procedureinfo$ (obj#, procedure#, procedurename, properties) "
             + "values (?, ?, ?, ?)", objNum, m[0], m[1], m[4]);
    }

    System.out.println("validate X.TT: " + SQLJTypeDesc.validate("TT", "X"));
    try (PreparedStatement st = conn.prepareStatement(
             "select source from javasource$ where owner = ? and name = ?")) {
      st.setString(1, "X");
      st.setString(2, "demo.CounterHelper");
      ResultSet rs = st.executeQuery();
      // Prints nothing when no helper source was stored for X.
      if (rs.next())
        System.out.print("helper loaded into X:\n" + rs.getString(1));
    }
    // Asks whether the nested subclass may serve under X.TT, naming the supertype by its toid
    // rather than by name.
    System.out.println("validateClass " + BigCounter.class.getName() + " under X.TT: "
        + SQLJTypeDesc.validateClass(new RAW(toid), "X", BigCounter.class.getName()));
  }
}
