/*
 * Small working replacement for the host's class-file type: a Java type by its source name.
 */
package oracle.aurora.util.classfile;

public class Type {
  private final String name;

  Type(String name) {
    this.name = name;
  }

  /** The name as Java source writes it, e.g. int, java.lang.String or a.b.Outer.Inner[]. */
  public String getName() {
    return name;
  }
}
