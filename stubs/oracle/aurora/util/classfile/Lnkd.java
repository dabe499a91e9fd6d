/*
 * Small working replacement for the host's class linker: a class whose superclass is resolved
 * through a finder.
 */
package oracle.aurora.util.classfile;

import java.util.List;

import org.objectweb.asm.Opcodes;

import oracle.aurora.util.tools.ToolException;

public class Lnkd {
  /** Finds a class by name, or returns null. */
  public interface Finder {
    Lnkd find(String name);
  }

  private final byte[] bytes;
  private final Finder finder;
  private Dig.Class dig;
  private Class clazz;

  public Lnkd(byte[] bytes, Finder finder) {
    this.bytes = bytes;
    this.finder = finder;
  }

  public Dig.Class getDigClass() throws ToolException {
    if (dig == null)
      dig = new Dig.Class(bytes);
    return dig;
  }

  /** Links the class: fails when it does not parse or its superclass is not found. */
  public Class getClazz() throws ToolException {
    if (clazz == null) {
      Dig.Class digClass = getDigClass();
      Lnkd superClass = null;
      if (digClass.getSuperClass() != null) {
        superClass = finder.find(digClass.getSuperClass());
        if (superClass == null)
          throw new ToolException("superclass not found: " + digClass.getSuperClass());
      }
      clazz = new Class(digClass, superClass);
    }
    return clazz;
  }

  /** A linked class. */
  public static class Class {
    private final Dig.Class dig;
    private final Lnkd superClass;

    Class(Dig.Class dig, Lnkd superClass) {
      this.dig = dig;
      this.superClass = superClass;
    }

    /** Null for java/lang/Object. */
    public Lnkd getSuperClass() {
      return superClass;
    }

    public Dig.Class getDig() {
      return dig;
    }

    public boolean isInterface() {
      return dig.isInterface();
    }

    public boolean isAbstract() {
      return dig.isAbstract();
    }

    public Fields getFields() {
      return new Fields(dig.fields);
    }

    /** False for private and protected members. */
    public boolean canAccess(Member member) {
      return (member.dig.access & (Opcodes.ACC_PRIVATE | Opcodes.ACC_PROTECTED)) == 0;
    }
  }

  /** The fields that a class declares. */
  public static class Fields {
    private final List<Dig.Member> fields;

    Fields(List<Dig.Member> fields) {
      this.fields = fields;
    }

    public int count() {
      return fields.size();
    }

    public Member get(int idx) {
      return new Member(fields.get(idx));
    }
  }

  /** A field of a linked class. */
  public static class Member {
    private final Dig.Member dig;

    Member(Dig.Member dig) {
      this.dig = dig;
    }

    public String getName() {
      return dig.name;
    }

    public boolean isStatic() {
      return (dig.access & Opcodes.ACC_STATIC) != 0;
    }

    public Dig.Member getDig() {
      return dig;
    }
  }
}
