/*
 * Plain stand-in for the host database's schema object. Every schema here sees the same classes:
 * those of the class path (see Handle).
 */
package oracle.aurora.rdbms;

public class Schema {
  public static Schema lookup(String name) {
    return new Schema();
  }
}
