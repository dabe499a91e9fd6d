/*
 * Stand-in for the host's class-file tool exception.
 */
package oracle.aurora.util.tools;

public class ToolException extends Exception {
  public ToolException(String message) {
    super(message);
  }
}
