/*
 * Tests SQLJTypeDesc's validate, validateClass, dumptypemap, main and type descriptor against the
 * H2 catalog that the stub OracleDriver opens. Before each test, clearCatalog empties the catalog
 * tables and adds user 1 named X. The type and method helpers then write the rows the host writes
 * when a type is created, drawing obj#, toid and method# from the one counter next. helperSource
 * reads back the source that SourceLoader stored for HELPER, and each test builds only the rows
 * its expected status code needs.
 */
package oracle.aurora.sqljtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleDriver;
import oracle.sql.RAW;

/**
 * Writes the catalog rows that the host writes when a type is created, then runs the checks.
 */
public class SQLJTypeDescTest {
  /**
   * Has one member of each helper shape: a constructor taking int, a static field of its own type,
   * and an instance method taking int.
   */
  public static class A implements SQLData {
    public static A ORIGIN = new A();
    public A() { }
    public A(int x) { }
    public void grow(int by) { }
    public String getSQLTypeName() { return "X.TA"; }
    public void readSQL(SQLInput in, String type) { }
    public void writeSQL(SQLOutput out) { }
  }
  public static class B extends A { }
  public abstract static class AbstractB extends A { }
  /**
   * Neither SQLData nor a subclass of A, so it draws 10002 from validate, 360 under a supertype
   * and 10005 from validateClass.
   */
  public static class Plain { }
  /**
   * Private, for which validate answers 10000.
   */
  private static class Hidden { }

  /**
   * Every type row names this helper, and its package part becomes the package line of the
   * generated source.
   */
  static final String HELPER = "oracle.aurora.sqljtype.THelper";
  /**
   * Static and never reset, so numbers keep growing across tests while the tables are emptied.
   */
  static int next = 0;
  OracleConnection conn;

  @Before
  public void clearCatalog() throws SQLException {
    conn = new OracleDriver().defaultConnection();
    // Every test starts from empty tables, so rows from an earlier test cannot satisfy or break a
    // lookup.
    for (String table : new String[] {"user$", "obj$", "type$", "attribute$", "method$",
                                      "procedurejava$", "procedureinfo$", "javasource$"})
      sql("delete from " + table);
    sql("insert into user$ values (1, 'X')");
  }

  @After
  public void close() throws SQLException {
    conn.close();
  }

  void sql(String text, Object... values) throws SQLException {
    try (PreparedStatement st = conn.prepareStatement(text)) {
      for (int i = 0; i < values.length; i++)
        st.setObject(i + 1, values[i]);
      st.executeUpdate();
    }
  }

  static byte[] oid(int n) {
    return new byte[] {(byte) n};
  }

  /** Writes X.name over className; returns its obj#, which is also the byte of its toid and tvoid. */
  int type(String name, String className, int rep, Integer supertype) throws SQLException {
    int n = ++next;
    // The obj$ columns are obj#, owner# (always 1, the user X), name, namespace, type# and oid$.
    sql("insert into obj$ values (?, 1, ?, 1, 13, ?)", n, name, oid(n));
    // The type$ columns follow CreateCounterType's order: supertypes is 1 only with a supertype,
    // rep goes to externtype, and supertoid is the supertype's toid or null; methods starts at 0
    // and method raises it.
    sql("insert into type$ values (?, ?, 108, 0, 0, ?, 0, ?, ?, 0, ?, ?)", oid(n), oid(n),
        supertype == null ? 0 : 1, rep, className, supertype == null ? null : oid(supertype), HELPER);
    return n;
  }

  void method(int type, int props, int procinfo, String javaName, String sig, String var)
      throws SQLException {
    // Keeps type$.methods equal to the number of method$ rows written for the type.
    sql("update type$ set methods = methods + 1 where toid = ?", oid(type));
    int no = ++next;
    sql("insert into method$ values (?, ?, ?, 0, 0, ?)", oid(type), no, props, var);
    // The fixed user signature C.m() has length 5 and yields the user name m checked in the
    // descriptor test.
    sql("insert into procedurejava$ values (?, ?, 'C', ?, 'C.m()', 5, ?)", type, no, javaName, sig);
    sql("insert into procedureinfo$ values (?, ?, ?, ?)", type, no, "M" + no, procinfo);
  }

  String helperSource() throws SQLException {
    try (PreparedStatement st = conn.prepareStatement(
             "select source from javasource$ where owner = 'X' and name = ?")) {
      st.setString(1, HELPER);
      ResultSet rs = st.executeQuery();
      // Null when nothing was loaded for HELPER in schema X.
      return rs.next() ? rs.getString(1) : null;
    }
  }

  @Test
  public void validateLoadsHelperForConstructorFieldAndSelf() throws SQLException {
    int t = type("TT", A.class.getName(), 1, null);
    // The four rows are a constructor (0x80), a static method reading field ORIGIN, a member
    // returning self (0x40), and a member with a field but no self-return; the last fits no helper
    // shape, so size must not appear.
    method(t, 0, 0x80, "create", "(I)V", null);
    method(t, 0, 0, "origin", "()L" + A.class.getName().replace('.', '/') + ";", "ORIGIN");
    method(t, 0x100, 0x40, "grow", "(I)V", null);
    method(t, 0x100, 0, "size", "()I", "SIZE");
    assertEquals(0, SQLJTypeDesc.validate("TT", "X", conn));
    // The helper writes A's binary name with the dollar sign turned into a dot.
    String a = "oracle.aurora.sqljtype.SQLJTypeDescTest.A";
    String src = helperSource();
    assertTrue(src, src.startsWith("package oracle.aurora.sqljtype;\n\npublic class THelper {"));
    assertTrue(src, src.contains("public static " + a + " create(int a0) {\n    return new " + a + "(a0);"));
    assertTrue(src, src.contains("public static " + a + " origin() {\n    return " + a + ".ORIGIN;"));
    assertTrue(src, src.contains("public static " + a + " grow(" + a + " self, int a0) {\n"
                                 + "    self.grow(a0);\n    return self;"));
    assertFalse(src, src.contains("size"));
  }

  @Test
  public void validateOverDefaultConnectionNeedsNoHelper() throws SQLException {
    type("TT", A.class.getName(), 1, null);
    assertEquals(0, SQLJTypeDesc.validate("TT", "X"));
    assertNull(helperSource());
  }

  @Test
  public void validateStatusCodes() throws SQLException {
    // A null connection gives 105, and an unknown type name gives 107.
    assertEquals(105, SQLJTypeDesc.validate("TT", "X", null));
    assertEquals(107, SQLJTypeDesc.validate("NONE", "X", conn));
    type("T200", "no.such.Cls", 1, null);
    assertEquals(200, SQLJTypeDesc.validate("T200", "X", conn));
    type("T10000", Hidden.class.getName(), 1, null);
    assertEquals(10000, SQLJTypeDesc.validate("T10000", "X", conn));
    type("T10001", AbstractB.class.getName(), 1, null);
    assertEquals(10001, SQLJTypeDesc.validate("T10001", "X", conn));
    type("T10002", Plain.class.getName(), 1, null);
    assertEquals(10002, SQLJTypeDesc.validate("T10002", "X", conn));
    type("T10003", A.class.getName(), 3, null);
    assertEquals(10003, SQLJTypeDesc.validate("T10003", "X", conn));
    // 0x40 (returns self) on a method without the member flag 0x100 gives 30001.
    method(type("T30001", A.class.getName(), 1, null), 0, 0x40, "grow", "(I)V", null);
    assertEquals(30001, SQLJTypeDesc.validate("T30001", "X", conn));
  }

  @Test
  public void validateChecksSupertypeClass() throws SQLException {
    int ta = type("TA", A.class.getName(), 1, null);
    type("TB", B.class.getName(), 1, ta);
    assertEquals(0, SQLJTypeDesc.validate("TB", "X", conn));
    type("TC", Plain.class.getName(), 1, ta);
    assertEquals(360, SQLJTypeDesc.validate("TC", "X", conn));
    // No test hands out toid 127, so the missing supertype gives 307.
    type("TD", B.class.getName(), 1, 127);
    assertEquals(307, SQLJTypeDesc.validate("TD", "X", conn));
    // A supertype written with rep 5 gives 350 even though B extends A.
    type("TE", B.class.getName(), 1, type("T5", A.class.getName(), 5, null));
    assertEquals(350, SQLJTypeDesc.validate("TE", "X", conn));
  }

  @Test
  public void validateClassStatusCodes() throws SQLException {
    int ta = type("TA", A.class.getName(), 1, null);
    RAW supertoid = new RAW(oid(ta));
    assertEquals(0, SQLJTypeDesc.validateClass(supertoid, "X", B.class.getName()));
    assertEquals(200, SQLJTypeDesc.validateClass(supertoid, "X", "no.such.Cls"));
    assertEquals(10001, SQLJTypeDesc.validateClass(supertoid, "X", AbstractB.class.getName()));
    assertEquals(10005, SQLJTypeDesc.validateClass(supertoid, "X", Plain.class.getName()));
    // An unknown supertoid gives 10005, as a class outside the hierarchy does.
    assertEquals(10005, SQLJTypeDesc.validateClass(new RAW(oid(127)), "X", B.class.getName()));
    // Its superclass, javax.servlet.http.HttpServlet, is not on the class path, so it cannot be linked.
    assertEquals(10005, SQLJTypeDesc.validateClass(supertoid, "X", "org.h2.server.web.WebServlet"));
    // Sets the tvoid of a new type TZ to TA's toid, so two type$ rows share it and validateClass
    // answers 10004.
    sql("update type$ set tvoid = ? where toid = ?", oid(ta), oid(type("TZ", "Z", 1, null)));
    assertEquals(10004, SQLJTypeDesc.validateClass(supertoid, "X", B.class.getName()));
  }

  @Test
  public void dumptypemapPrintsEachFamily() {
    PrintStream out = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Captures System.out; the finally restores it even when dumptypemap throws.
    System.setOut(new PrintStream(bytes, true));
    try {
      SQLJTypeDesc.dumptypemap();
    } finally {
      System.setOut(out);
    }
    String printed = bytes.toString();
    assertTrue(printed, printed.startsWith("Type Map ---> "));
    // Families count from 0 in SQLJ_family2java_map order, so 1 is character and 7 is collection.
    assertTrue(printed, printed.contains("Family 1: java.lang.String\n"));
    assertTrue(printed, printed.contains("Family 7: java.sql.Array\n"));
  }

  @Test
  public void mainValidatesXTTAndLoadsItsHelper() throws Exception {
    // One member returning self, so the helper that main loads must hold a grow method.
    method(type("TT", A.class.getName(), 1, null), 0x100, 0x40, "grow", "(I)V", null);
    SQLJTypeDesc.main(new String[0]);
    assertTrue(helperSource().contains(" grow("));
  }

  @Test
  public void descriptorReadsRowAttributesMethodsAndSupertype() throws SQLException {
    int ta = type("TA", A.class.getName(), 1, null);
    int tb = type("TB", B.class.getName(), 1, ta);
    sql("update type$ set attributes = 1 where toid = ?", oid(tb));
    sql("insert into attribute$ values (?, null, 'N', 0, 22, 10, 0, null)", oid(tb));
    method(tb, 0x100, 0x40, "grow", "(I)V", null);
    // Builds the descriptor without validating; its SQL type reads TB's row, attribute, method and
    // TA as the supertype.
    SQLJTypeDesc.SQLTypeDesc sqlType = new SQLJTypeDesc("TB", "X", conn).getSQLType();
    assertTrue(sqlType.loaded());
    assertEquals(B.class.getName(), sqlType.getClassName());
    assertEquals(HELPER, sqlType.getHelperClassName());
    assertEquals(1, sqlType.getAttrCount());
    assertEquals("N", sqlType.getAttr(0).getName());
    assertEquals(1, sqlType.getMethodCount());
    assertEquals("(I)V", sqlType.getMethod(0).getSignature());
    assertTrue(sqlType.getMethod(0).doesReturnSelf());
    assertEquals("m", sqlType.getMethod(0).getUserName());
    assertEquals(A.class.getName(), sqlType.getSuperType().getClassName());
  }
}
