/*
 * Stand-in for the host loader's exception.
 */
package oracle.aurora.server.tools.loadjava;

public class ToolsException extends Exception {
  public ToolsException(String message) {
    super(message);
  }
}
