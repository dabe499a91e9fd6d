/*
 * Plain stand-in for the host database's autonomous transactions: it only keeps the nesting depth.
 */
package oracle.aurora.mts.util.rdbms;

public class AutonomousTransaction {
  private static int depth = 0;

  public AutonomousTransaction() {
  }

  public static void push() {
    depth++;
  }

  public static void pop(int flags) {
    if (depth > 0)
      depth--;
  }
}
