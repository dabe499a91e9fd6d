/*
 * Stand-in for the host JDBC driver's RAW value: a SQL RAW held as a byte array.
 */
package oracle.sql;

public class RAW {
  private final byte[] bytes;

  public RAW(byte[] bytes) {
    this.bytes = bytes;
  }

  public byte[] getBytes() {
    return bytes;
  }
}
