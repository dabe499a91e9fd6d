package oracle.aurora.sqljtype;

import oracle.aurora.rdbms.Handle;
import oracle.aurora.rdbms.Schema;
import oracle.aurora.util.classfile.Lnkd;

/**
 * Finds the classes stored in one schema of the database.
 */
public class DbmsFinder implements Lnkd.Finder {
  private Schema schema;

  public DbmsFinder(Schema schema) {
    this.schema = schema;
  }

  /**
   * Takes a class name with slashes or with dots. Returns null when the schema has no such class.
   * The class found resolves its own references through this finder.
   */
  public Lnkd find(String name) {
    Handle handle = Handle.lookupClass(name.replace('/', '.'), schema);
    if (handle == null)
      return null;
    return new Lnkd(handle.getBytes(), this);
  }
}
