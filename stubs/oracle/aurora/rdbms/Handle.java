/*
 * Plain stand-in for the host database's handle on a class stored in a schema. A class is found
 * by its dotted name as a .class resource of the class path, the same for every schema.
 */
package oracle.aurora.rdbms;

import java.io.IOException;
import java.io.InputStream;

public class Handle {
  private final byte[] bytes;

  private Handle(byte[] bytes) {
    this.bytes = bytes;
  }

  /** Returns null when the class path holds no class of that name. */
  public static Handle lookupClass(String name, Schema schema) {
    String resource = name.replace('.', '/') + ".class";
    try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
      return in == null ? null : new Handle(in.readAllBytes());
    } catch (IOException ex) {
      return null;
    }
  }

  /** The class file's bytes. */
  public byte[] getBytes() {
    return bytes;
  }
}
