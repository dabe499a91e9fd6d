/*
 * Small working replacement for the host's type factory: turns a JVM method descriptor's
 * argument and return types into Types, read with ASM.
 */
package oracle.aurora.util.classfile;

public class TypeFactory {
  /** The host resolves class types through the finder; here the descriptor's names suffice. */
  public TypeFactory(Lnkd.Finder finder) {
  }

  public Type[] getArgumentTypes(String descriptor) {
    org.objectweb.asm.Type[] args = org.objectweb.asm.Type.getArgumentTypes(descriptor);
    Type[] types = new Type[args.length];
    for (int i = 0; i < args.length; i++)
      types[i] = of(args[i]);
    return types;
  }

  public Type getReturnType(String descriptor) {
    return of(org.objectweb.asm.Type.getReturnType(descriptor));
  }

  private static Type of(org.objectweb.asm.Type type) {
    return new Type(type.getClassName().replace('$', '.'));
  }
}
