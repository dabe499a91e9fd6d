package oracle.aurora.sqljtype;

/**
 * Constants shared by SQLJTypeDesc and its inner classes.
 */
public interface SQLJConstants {
  /**
   * One row per SQL type family, in the order numeric, character, date and time, binary, large
   * object, object, reference and collection. Each row lists the Java types that the family maps
   * to under JDBC's standard mapping.
   */
  String[][] SQLJ_family2java_map = {
    {"java.math.BigDecimal", "boolean", "byte", "short", "int", "long", "float", "double",
     "java.lang.Boolean", "java.lang.Byte", "java.lang.Short", "java.lang.Integer",
     "java.lang.Long", "java.lang.Float", "java.lang.Double"},
    {"java.lang.String"},
    {"java.sql.Date", "java.sql.Time", "java.sql.Timestamp"},
    {"byte[]"},
    {"java.sql.Clob", "java.sql.Blob"},
    {"java.sql.Struct", "java.sql.SQLData"},
    {"java.sql.Ref"},
    {"java.sql.Array"}
  };
}
