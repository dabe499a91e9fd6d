package oracle.aurora.sqljtype;

import oracle.aurora.server.tools.loadjava.SourceLoader;
import oracle.aurora.server.tools.loadjava.ToolsException;
import oracle.aurora.util.classfile.Type;
import oracle.aurora.util.classfile.TypeFactory;
import oracle.jdbc.OracleConnection;

/**
 * Builds the helper class of a SQLJ type and loads it into the type's schema. The helper has one
 * public static method for each method of the type that has an internal name: a constructor, a
 * static method that reads a static field, or an instance method that returns self.
 */
public class HelperGenerator {
  private SQLJTypeDesc sqljtype;
  private String source;

  public HelperGenerator(SQLJTypeDesc sqljtype) {
    this.sqljtype = sqljtype;
    String helperName = sqljtype.getInterName();
    String className = sqljtype.getClassName().replace('$', '.');
    TypeFactory typeFactory = sqljtype.getTypeFactory();
    SQLJTypeDesc.SQLTypeDesc sqlType = sqljtype.getSQLType();
    StringBuilder src = new StringBuilder();
    int dot = helperName.lastIndexOf('.');
    if (dot > 0)
      src.append("package ").append(helperName, 0, dot).append(";\n\n");
    src.append("public class ").append(helperName.substring(dot + 1)).append(" {\n");
    for (int idx = 0; idx < sqlType.getMethodCount(); idx++) {
      SQLJTypeDesc.SQLTypeDesc.Method meth = sqlType.getMethod(idx);
      if (meth.getInternalName() == null)
        continue;
      Type[] argTypes = typeFactory.getArgumentTypes(meth.getSignature());
      StringBuilder params = new StringBuilder();
      StringBuilder args = new StringBuilder();
      for (int i = 0; i < argTypes.length; i++) {
        String sep = (i == 0) ? "" : ", ";
        params.append(sep).append(argTypes[i].getName()).append(" a").append(i);
        args.append(sep).append("a").append(i);
      }
      String result = className;
      String body;
      if (meth.isConstructor()) {
        body = "return new " + className + "(" + args + ");";
      } else if (meth.isStatic() && meth.getExternVarName() != null) {
        result = typeFactory.getReturnType(meth.getSignature()).getName();
        body = "return " + className + "." + meth.getExternVarName() + ";";
      } else if (!meth.isStatic() && meth.doesReturnSelf()) {
        params.insert(0, className + " self" + (argTypes.length == 0 ? "" : ", "));
        body = "self." + meth.getExternName() + "(" + args + ");\n    return self;";
      } else {
        continue;
      }
      src.append("  public static ").append(result).append(' ').append(meth.getInternalName())
         .append('(').append(params).append(") {\n    ").append(body).append("\n  }\n");
    }
    source = src.append("}\n").toString();
  }

  /**
   * Loads the helper's source into the type's schema.
   */
  public void create(OracleConnection connection) throws ToolsException {
    SourceLoader.load(connection, sqljtype.getSchemaName(), sqljtype.getInterName(), source);
  }
}
