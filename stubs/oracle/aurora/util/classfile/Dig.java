/*
 * Small working replacement for the host's class-file reader: a digest of one class file, read
 * with ASM.
 */
package oracle.aurora.util.classfile;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

import oracle.aurora.util.tools.ToolException;

public class Dig {
  /** What a class file declares: access flags, names with slashes, and fields. */
  public static class Class {
    private int access;
    private String name;
    private String superName;
    private String[] interfaces;
    final List<Member> fields = new ArrayList<>();

    public Class(byte[] bytes) throws ToolException {
      try {
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
          @Override
          public void visit(int version, int flags, String className, String signature,
                            String superClass, String[] implemented) {
            access = flags;
            name = className;
            superName = superClass;
            interfaces = implemented;
          }

          @Override
          public void visitInnerClass(String className, String outer, String inner, int flags) {
            // A nested class's own access (private, protected) is kept only in this entry.
            if (className.equals(name))
              access = flags;
          }

          @Override
          public FieldVisitor visitField(int flags, String fieldName, String descriptor,
                                         String signature, Object value) {
            fields.add(new Member(fieldName, flags, descriptor));
            return null;
          }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
      } catch (RuntimeException ex) {
        throw new ToolException("cannot read class file: " + ex);
      }
    }

    public boolean isPrivate() {
      return (access & Opcodes.ACC_PRIVATE) != 0;
    }

    public boolean isProtected() {
      return (access & Opcodes.ACC_PROTECTED) != 0;
    }

    public boolean isInterface() {
      return (access & Opcodes.ACC_INTERFACE) != 0;
    }

    public boolean isAbstract() {
      return (access & Opcodes.ACC_ABSTRACT) != 0;
    }

    /** The superclass with slashes; null for java/lang/Object. */
    public String getSuperClass() {
      return superName;
    }

    public int getInterfaceCount() {
      return interfaces.length;
    }

    public String getInterface(int idx) {
      return interfaces[idx];
    }
  }

  /** A field as the class file declares it. */
  public static class Member {
    final String name;
    final int access;
    private final String descriptor;

    Member(String name, int access, String descriptor) {
      this.name = name;
      this.access = access;
      this.descriptor = descriptor;
    }

    public String getDescriptor() {
      return descriptor;
    }
  }
}
