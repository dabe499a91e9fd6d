/*
 * Checks whether a Java class stored in a database schema can back a SQL object type, reports each
 * failure as a numeric status code, and generates a helper class when the type's methods call for
 * one. The static validate entry point builds a SQLJTypeDesc, whose inner SQLTypeDesc reads the
 * type's row from the type$, obj$ and user$ catalog tables along with its attribute and method
 * rows, then locates the mapped class through a DbmsFinder. Checks run in a fixed order: load
 * status, class lookup, visibility and abstractness, supertype, representation interface,
 * attributes, then methods, and each stops validation with the first non-zero code. The finder
 * must be set before getLnkd is called, since getLnkd caches the class it finds. validateClass is
 * a separate static check that compares a class's declared superclass with the external class name
 * the catalog holds for a given supertoid.
 */
package oracle.aurora.sqljtype;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import oracle.aurora.mts.util.rdbms.AutonomousTransaction;
import oracle.aurora.rdbms.Handle;
import oracle.aurora.rdbms.Schema;
import oracle.aurora.server.tools.loadjava.ToolsException;
import oracle.aurora.util.classfile.Dig;
import oracle.aurora.util.classfile.Lnkd;
import oracle.aurora.util.classfile.Type;
import oracle.aurora.util.classfile.TypeFactory;
import oracle.aurora.util.tools.ToolException;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.RAW;

/**
 * Represents a SQLJ type and information needed to work with that
 * types. This includes representations for each of the methods defined in 
 * that SQLJ type as well as for the overall type descriptor. It also provides
 * the function helper to generate a helper.
 *
 */
public class SQLJTypeDesc implements SQLJConstants {
  // The overall type descriptor
  private SQLTypeDesc sqlType = null;

  // Whether or not we'll need a helper
  private boolean doesNeedHelper = false;

  // The connection to the DB where the type is installed.
  private OracleConnection connection = null;

  // The type factory.
  private TypeFactory typeFactory = null;

  // Finder for class
  private Lnkd.Finder finder = null;

  // Class internally, if found.
  private Lnkd classFound = null;

  // Is a helper needed?
  private boolean doesHelperNeeded = false;

  // Is the type a valid SQLJ type?
  private boolean isValid = false;

  /**
   * Debug trace switch; when 1, progress is printed to System.out.
   */
  static int trace = 0;

  /**
   * Creates a descriptor with no catalog data; methods that read sqlType, such as getLnkd and
   * getClassName, need the three-argument constructor instead.
   */
  public SQLJTypeDesc() {
      sqlType = null;
      connection = null;
      finder = null;
      typeFactory = null;
      classFound = null;
   } 
  
 
  /**
   * Loads the catalog description of schemaName.typeName at once through SQLTypeDesc; load
   * failures are not thrown but recorded in that descriptor's why code and isLoaded flag, which
   * validate checks before anything else.
   */
  public SQLJTypeDesc(String typeName, String schemaName,
		      OracleConnection dbconnection) 
  {
      sqlType = new SQLTypeDesc(typeName, schemaName, dbconnection);
      connection = dbconnection;
      finder = null;
      typeFactory = null;
      classFound = null;
  } 

  /**
   * Overload that validates over the server-side default connection from OracleDriver and returns
   * the same status codes as the three-argument validate.
   */
  public static int validate(String typeName,
		             String schemaName)
      throws SQLException 
  {
    if (trace == 1) System.out.println("Starting validate " + schemaName + "." + typeName);
    if (trace == 1) System.out.println("Getting Connection..");
    // defaultConnection gives the connection of the session already running in the database, so no
    // URL or credentials are needed here.
    Connection conn = new OracleDriver().defaultConnection();
    if (trace == 1) System.out.println("Got Connection.");
    if (trace == 1) System.out.println("Invoking validate.");
    return validate(typeName, schemaName,  (OracleConnection)conn);
  }
  
  /**
   * Checks that the class recorded under schemaName extends the Java class mapped to supertoid.
   * Returns 0 on a match, 200 if the class is not found, 1 if the catalog query fails and 10004 if
   * supertoid maps to more than one type. Returns 10001 for an interface or abstract class, and
   * 10005 when the class cannot be linked, or the supertype is missing, equals the class itself or
   * differs from the class's declared superclass.
   */
  public static int validateClass(RAW supertoid, String schemaName, String className)
        throws SQLException {

            int status = 0;
            String superclassName = null;
            if (trace == 1) System.out.println("Starting validateClass " + schemaName + "." + className);
            if (trace == 1) System.out.println("Getting Connection..");
            // The supertype query below runs on this default connection, while the class itself is
            // looked up through the schema's DbmsFinder.
            Connection conn = (new OracleDriver()).defaultConnection();
            //get the finder, just as in validate

            Schema sch = Schema.lookup(schemaName);

            Lnkd.Finder finder = new DbmsFinder(sch);

            // Looks the class up in the schema before the finder does, in the same order validate
            // uses.
            Handle.lookupClass(className, sch);            

            if (trace == 1) System.out.println("Setting finder..");

      //match the superTOID with it's name
	    Lnkd classFound = finder.find(className);

	    OracleResultSet rs=null;
	    OraclePreparedStatement pStmnt =null;

	    // className goes to the finder unchanged, so it must already be in the form the finder
	    // expects; getLnkd, by contrast, turns dots into slashes first. A missing class returns
	    // 200 before any SQL runs.
	    if (classFound==null){
		status=200; /*should be error status 200 as in validate method*/
		return(status);
	    }

	    try{
		// Selects the external Java class name of every type row whose tvoid equals supertoid,
		// with the same type# and namespace filters as the SQLTypeDesc queries.
		pStmnt=(OraclePreparedStatement)
		  conn.prepareStatement("Select x.externname from type$ x, obj$ y "+
					" where x.toid = y.oid$ and x.tvoid = ? and "+
					" y.type# = 13 and y.namespace = 1");
		pStmnt.setRAW(1,supertoid);

		rs = (OracleResultSet)pStmnt.executeQuery();
		// The first row supplies superclassName, and a second row returns 10004 straight away, so
		// an ambiguous supertoid never reaches the class comparison. Zero rows leave
		// superclassName null.
		while (rs.next()){
		    if (superclassName==null){
			superclassName = rs.getString(1);
			if (trace == 1)
			System.out.println("Superclass Name "+superclassName);        
		    } else {
			if (trace == 1)
			System.out.println("duplicate supertype ...");
			status = 10004;
			return(status);
		    }
		}
	    } catch (SQLException ex) {
		// Any SQL failure, whether in prepare, bind or fetch, maps to status 1; the finally block
		// still closes the statement.
		status = 1;
		if (trace == 1) System.out.println("statement problem");
		return (status);
	    } finally {
		// Closing the statement also closes rs under JDBC; close failures are swallowed so they
		// cannot replace the status being returned.
		try { if (pStmnt!=null) pStmnt.close(); } catch (SQLException ex) { }
	    }

            //Errno for when there is no supertype

	    if (trace ==1) System.out.println ("Is superclass name null ...");
	    // No catalog row for supertoid leaves nothing to compare against and is reported as 10005.
	    if (superclassName==null){
		if (trace==1)System.out.println(
			"Superclass Name Is Null ");   
		status =10005;
		return (status);

            //Errno for when class extends itself
	    
	    } else if (trace ==1) System.out.println ("Is superclass same as defined class ...");

	    // Compared before any conversion, so a catalog name equal to className as given, for
	    // example a.B against a.B, yields 10005.
	    if (superclassName.equals(className)){
		if (trace==1)System.out.println(
		"not super as defined in class ..."+
		className+"suppose extends "+superclassName);
		status=10005;
		return (status);
	    } 
	    // status is 0 here whenever this point is reached, because each earlier non-zero
	    // assignment returns at once.
	    if (status==0){
                Dig.Class dClass = null;
		Lnkd.Class lClass = null;
		Lnkd sClass = null;
		String internalSuper = null;
		
		try{
		    // getClazz links the class; a null result, or a ToolException from linking or from
		    // getDigClass, ends in 10005.
		    lClass = classFound.getClazz();
		    if (lClass==null) {
			return (10005);
		    }
			
		    sClass= lClass.getSuperClass();
		    // Interfaces and abstract classes are rejected with 10001 before their digested
		    // superclass is compared.
		    if (classFound.getClazz().isInterface()||
			classFound.getClazz().isAbstract()){
			if (trace ==1) System.out.println("class is interface or abstract");
			return (10001);
		    }
		    dClass = classFound.getDigClass();

		} catch (ToolException ex) {
			if (trace ==1) System.out.println("Got an exception in getDig" + ex);
			return (10005);
                }

		if (trace==1)System.out.println (
		    "superclassName is as defined ...");
		// The digested class stores names in slash form, so a catalog name a.b.Super becomes
		// a/b/Super before the comparison; equal names return 0 and any other result falls through
		// to 10005.
		internalSuper = superclassName.replace('.', '/');

		if (internalSuper.equals (dClass.getSuperClass())){
		    if (trace ==1) System.out.println("Normal return for without status");
		    return(0);
		} else {
		    if (trace ==1){
			System.out.println("superclassName is not as expected");
			System.out.println("superclassName is "+superclassName);
			System.out.println("class name from dClass is "+dClass.getSuperClass());
		    }
		    status =10005;
		}
	    }
	    if (trace ==1) System.out.println("Normal return for status ..." + status);
	    return(status);
  }

  /**
   * Runs the full validation and returns 0 or the first failing status: 105 with no connection,
   * 100 plus the load why code, 500 when a finder or type factory was already set, 200 when the
   * class is not found, 10000 for an invisible or unlinkable class, 10001 for an abstract
   * representation-1 class, 300 plus the supertype code, 10002 or 10003 for representation, 20004
   * or 21000 plus a field code for attributes, 30001 for methods, and 20001 when helper creation
   * fails.
   */
  public static int validate(String typeName,
			     String schemaName,
                             OracleConnection dbconnection)
  {
    TypeFactory typeFactory = null;
    Lnkd.Finder finder = null;
    

    if (dbconnection == null)
      return 105;
    
    if (trace == 1) System.out.println("Constructing a new SQLJType instance..");
    SQLJTypeDesc sqljtype = new SQLJTypeDesc(typeName, schemaName, dbconnection);
    SQLTypeDesc sqlType = sqljtype.getSQLType();
    if (trace == 1) System.out.println("new SQLJType instance constructed");

    // A load failure is offset by 100, so a failed catalog query by name (why 2) returns 102, a
    // missing type row (why 7) returns 107 and duplicate rows (why 8) return 108.
    if (sqlType.notLoaded()) 
      return sqlType.why()+100;

    // Handle.lookupClass runs on the schema before the finder is built; the finder then resolves
    // the class named by the type's external name.
    Schema sch = Schema.lookup(schemaName);
    Handle.lookupClass(typeName, sch);
    finder = new DbmsFinder(sch);
    if (trace == 1) System.out.println("Setting finder..");
    // setFinder returns the previous finder, which is null on the instance just built, so any
    // other result means the descriptor was already set up and yields 500.
    if (sqljtype.setFinder(finder) != null)
      return 500;
    if (trace == 1) if (finder == null) System.out.println("finder was null."); else System.out.println("finder was not null.");
    if (trace == 1) System.out.println("finder set.");
    if (trace == 1) System.out.println("Setting type factory ..");
    // The type factory wraps the same finder, so both resolve classes from the same schema.
    typeFactory = new TypeFactory(finder);
    if (sqljtype.setTypeFactory(typeFactory) != null)
      return 500;
    if (trace == 1) System.out.println("type factory set.");
     
    if (trace == 1) System.out.println("Finding class..");
    // getLnkd converts the catalog's dotted class name to slash form and caches the class, so
    // validateAttrs and validateMethods later reuse the same object.
    Lnkd classFound = sqljtype.getLnkd();
    if (classFound == null)
      return 200;
    if (trace == 1) System.out.println("class found.");

    if (trace == 1) System.out.println("Getting digested class..");
    // DIG checks
    Dig.Class digClass = null;
    // A ToolException here only leaves digClass null. The visibility and abstract checks below
    // each test digClass != null and are then skipped, and the representation block falls to its
    // else branches, returning 10003 for representations 3 and 4 and 10002 otherwise.
    try {
      digClass = classFound.getDigClass();
    } catch (ToolException ex) {
       if (trace == 1) System.out.println("Got an exception in getDig" + ex);
    } finally {
       if (trace == 1) System.out.println("Getting a Dig continue");
    }
    if (trace == 1) System.out.println("Got digested class.");

    if (trace == 1) System.out.println("Getting Linked class..");
    Lnkd.Class lnkdClass = null;
    // Unlike a failed digest, a linking failure stops validation with 10000.
    try {
      lnkdClass = classFound.getClazz();
    } catch (ToolException ex) {
       if (trace == 1) System.out.println("Got an exception in GetClazz" + ex);
          return 10000;
    } finally {
       if (trace == 1) System.out.println("GettingClazz:We are continuing");
    }
    if (trace == 1) System.out.println("Got Linked class.");


    if (trace == 1) System.out.println("Validating class properties..");
    // Private, protected or interface classes return 10000, the same code as a linking failure.
    if (digClass != null && (digClass.isPrivate() || digClass.isProtected() || digClass.isInterface())) {
       if (trace == 1)
         System.out.println("Class invisible");
       return 10000;
    }
    // Only representation 1 rejects abstract classes at this step.
    if (sqlType.representation == 1 && digClass != null && 
       digClass.isAbstract()) {
      return 10001;
    }
   
    // A supertype failure is offset by 300: a superclass name mismatch (60) returns 360 and a
    // representation clash (50) returns 350.
    if (sqlType.getSupertoid() != null) {
      //
      // Validate the supertype if present.
      //
      int stts = validateSupertype(sqlType, classFound);
      if (stts != 0) return stts+300;
    }

    //
    // Validation check rep to interface
    if (digClass != null && (sqlType.representation == 1 || 
         sqlType.representation == 2      ||
         sqlType.representation == 5)) {
       // Representations 1, 2 and 5 are checked for their required interface, and any failure is
       // reported as 10002. Representations 3 and 4 return 10003 and any other value returns
       // 10002, so validation only goes on for 1, 2 or 5.
       int stts=validateRepresentation(digClass, lnkdClass, sqlType.representation);
       if (stts != 0)
         return 10002;
    } else if (sqlType.representation==3) { 
       return 10003;
    } else if (sqlType.representation==4) { 
       return 10003;
    } else { 
       return 10002;
    }
    if (trace == 1) System.out.println("class properties validated.");
    
    if (trace == 1) System.out.println("Validating attributes..");
    // Attribute checks run before method checks, and each returns its first non-zero code
    // unchanged.
    int stts1=validateAttrs(sqljtype);
    if (stts1 != 0) {
      return stts1;
    }
    if (trace == 1) System.out.println("attributes validated.");
 
    if (trace == 1) System.out.println("Validating methods..");
    stts1 = validateMethods(sqljtype);
    if (stts1 != 0) {
      return stts1;
    }
    if (trace == 1) System.out.println("methods validated");

    // Helper generation runs only after every check above has passed.
    if (isHelperNeeded(sqljtype)) {
      if (trace == 1) System.out.println("invoking Helper Generator..");
      // push and pop(0) bracket hg.create, and the finally block runs pop(0) on every exit from
      // the try, including a failed push that has already returned 20001.
      new AutonomousTransaction();
      try {
        // The generator is built from this descriptor before push, so its construction falls
        // outside the push and pop bracket; a ToolsException from it or from create returns 20001.
        HelperGenerator hg = new HelperGenerator(sqljtype);
        if (trace == 1) System.out.println("Finished generating");
	try {
	   AutonomousTransaction.push();
	} catch (Exception ex) {
            if (trace == 1) System.out.println("Exception while pushing" + ex);
    	    return 20001;
 	}
        hg.create(dbconnection);
      } catch (ToolsException ex) {
      if (trace == 1) System.out.println("Exception from loading" + ex);
          return 20001;
      } finally {
        try {
         AutonomousTransaction.pop(0);
       } catch (Exception ex) {
        if (trace == 1) System.out.println("Exception while poping" + ex);
        }
      }
      if (trace == 1) System.out.println("Helper Generator invoked");
    } else {
      if (trace == 1) System.out.println("NO HELPER GENERATOR IS NEEDED");
    }
    return 0;
  }
  /**
   * Returns 0 when the class, or a superclass reached by linking, lists the interface required by
   * rep among its own interfaces, and 1 otherwise. Names are compared in slash form, so rep 1
   * needs java/sql/SQLData. A rep outside 1, 2, 3 and 5 returns 1 at once.
   */
  private static int validateRepresentation(Dig.Class dClass, Lnkd.Class lClass, int rep) {
    int intCount = dClass.getInterfaceCount();
    String intName = null;
    if (rep == 1)
        intName = "java/sql/SQLData";
    else if (rep == 2) 
        intName = "oracle/sql/CustomDatum";
    else if (rep == 3)
        intName = "oracle/sql/CustomDatum";
    else if (rep == 5) 
        intName = "oracle/sql/ORAData";
    else return 1;
    // Stops at the first listed interface equal to intName.
    for (int i = 0; i < intCount;i++) {
      if (intName.equals(dClass.getInterface(i)))
        return 0;
    }
    Lnkd.Class sLClass = null;
    try{
        // Reaching a class with no superclass, or failing to link the superclass, ends the search
        // with 1.
        if (lClass.getSuperClass() == null) return 1;
        sLClass = lClass.getSuperClass().getClazz();
    } catch (ToolException ex) {
      if (trace == 1)
        System.out.println ("validate Representation excep - "+ex.toString());
      return 1;
    } 
    if (sLClass == null) return 1;
    // Recurses with the superclass's digest, so a class that inherits the interface from a parent
    // still passes.
    Dig.Class sDClass = sLClass.getDig();
    return validateRepresentation(sDClass, sLClass, rep);
}
  /**
   * Returns 0 when the supertype loads and matches. Returns 60 when the class cannot be digested
   * or its superclass name differs, 50 when the representations differ other than as 1 and 2, and
   * the supertype's own why code when it fails to load.
   */
  private static int validateSupertype(SQLTypeDesc sqlType, Lnkd classFound) {
    //
    // Get the dig super.
    //
    try {
      // Only confirms the class can be digested; a ToolException returns 60.
      classFound.getDigClass();
    } catch (ToolException ex) {
      return 60;
    } 
    //
    // Get the super type.
    //
    sqlType.getSupertoid();
    // getSuperType builds a SQLTypeDesc from supertoid on first use and caches it, reading the
    // supertype's catalog row over the same connection.
    SQLTypeDesc superType =  sqlType.getSuperType();
    // A supertype that failed to load returns its own why code, which validate offsets by 300; a
    // missing supertype row (why 7) therefore gives 307.
    if (!superType.isLoaded)
      return superType.why;

    String superTypeClassName = superType.getClassName();
    //
    // Get the supertype of the class in the dig, with its slashes turned to dots.
    //
    String superclassName = null;
    try {
      // The digest keeps slash names, so a/b/Base becomes a.b.Base to match the catalog's dotted
      // external name.
      superclassName = classFound.getDigClass().getSuperClass().replace('/', '.');
    } catch (ToolException ex) {
      return 60;
    } 
    //
    // The names must be equal.
    //
    if (!superclassName.equals(superTypeClassName)) 
      return 60;
    // Representations 1 and 2 count as compatible in either order: a rep 2 type under a rep 1
    // supertype returns 0, while rep 1 under rep 5 returns 50.
    if (sqlType.representation != superType.representation) {
      if ((sqlType.representation == 1 && superType.representation == 2) ||
          (sqlType.representation == 2 && superType.representation == 1)) {
          return 0;
      }
      return 50;	
    }
    return 0;
}
    
  /**
   * Checks each catalog attribute that carries an external name against a field of the class,
   * returning 20004 for an invalid SQL type or 21000 plus the findMatch code. Attributes whose
   * external name is null are skipped.
   */
  private static int validateAttrs(SQLJTypeDesc sqljtype) {
    SQLTypeDesc sqlType = sqljtype.getSQLType();
    Lnkd classFound = sqljtype.getLnkd();
    int num_attr = sqlType.getAttrCount();
    if (trace == 1) System.out.println("Number of attributes is "+num_attr);
    // Number of attributes.
    for (int idx = 0; idx < num_attr; idx++) {
      if (trace == 1) System.out.println("Processing attribute "+idx);
      // Get the idx-th attribute.
      SQLJTypeDesc.SQLTypeDesc.Attribute attr = sqlType.getAttr(idx);
      if (trace == 1) System.out.println("Got attribute");
      String extern_name = attr.getExternalName();
      if (trace == 1) System.out.println("External name is " + extern_name);
      if (extern_name != null) {
        // check the SQL type and look for a matching field
        if (!attr.getSQLType().isValid()) {
           return 20004;
        }
        // findMatch codes start at 20001, so a static field (20002) makes this method return
        // 41002.
        int stts = findMatch(extern_name, attr.getSQLType(), classFound);
        if (stts != 0)
          return 21000+stts;
      }
    }
    return 0;
}


 /**
  * Looks for a field named extern_name in the class, then in each superclass in turn. Returns
  * 20002 for a static field, 20001 when no class has the field, it is not accessible or linking
  * fails, 20005 when its descriptor does not match attr_type, and 0 otherwise.
  */
 private static int findMatch(String extern_name, SQLTypeCode attr_type, 
                        Lnkd clazz) {
    //
    // Go through the fields and look for a field with the same name.
    //
    boolean matched = false;
    Lnkd.Fields fields;
    
    try {
      // getFields covers this class only; superclasses are searched by the recursion below, one
      // level per call.
      fields=clazz.getClazz().getFields();
   } catch (ToolException ex) {
        return 20001;
    } 
    int fields_count = fields.count();
    Lnkd.Member fld = null;
    // The loop stops at the first field whose name equals extern_name, leaving fld pointing at it.
    for (int i = 0; (!matched && i < fields_count); i++) {
      fld = fields.get(i);
      String field_name = fld.getName();
      if (field_name.equals(extern_name))
         matched = true;
    }
    //
    // If matched, validate that it is our type.
    //
    if (matched) {
      //
      // Ensure it doesn't match a static.
      //
      if (fld.isStatic())
        return 20002;
      //
      // Ensure it is not private or protected.
      //
      try {
        // Access is tested through the linked class of the current level, which after recursion is
        // a superclass of the original class.
        if (!clazz.getClazz().canAccess(fld))
          return 20001;
      } catch (ToolException ex) {
        return 20001;
      } 
      //
      // Ensure it matches the field type specified
      //
      if (!attr_type.doesMatch(fld.getDig().getDescriptor()))
        return 20005;
    }
    if (!matched) {
      //
      // Did not matched it, so we have to get the superclass
      // of the class and try to match.
      //
      Lnkd superclass = null;
	  try {
      	// The parent comes back as a Lnkd, which the recursive call links and searches in turn; a
      	// class with no parent ends the search with 20001.
      	superclass = clazz.getClazz().getSuperClass();
      } catch (ToolException ex) {
        return 20001;
      }
      if (superclass == null)
        return 20001;
      return findMatch(extern_name, attr_type, superclass);
    }
    return 0;
  }

  /**
   * Validates the methods of a particular SQLJType.
   */
  private static int validateMethods(SQLJTypeDesc sqljtype)
  {
    SQLTypeDesc sqlType = sqljtype.getSQLType();
    sqljtype.getLnkd();

    int num_mthds = sqlType.getMethodCount();
    if (trace == 1) System.out.println(num_mthds+" methods to validate");
    // Walks the methods in the order populateMethods stored them, which is ascending method#.
    for (int idx = 0; idx < num_mthds; idx++) {
      SQLJTypeDesc.SQLTypeDesc.Method meth = sqlType.getMethod(idx);
      boolean isStatic = meth.isStatic();
      String extern_var_name = null;
      boolean does_return_self = meth.doesReturnSelf();
      meth.isConstructor();
      if (trace == 1) System.out.println("Validating "+idx+" method");
      if (trace == 1) System.out.println("Method name - "+ meth.name);
      // For an instance method check to see if the
      // method returns self.
      // For a static method check to see if the method
      // has a extern_var_name.
      if (isStatic) 
        extern_var_name = meth.getExternVarName();
      // A static method flagged as returning self is rejected with 30001; doesReturnSelf is
      // already false for constructors, so a static constructor passes this test.
      if (isStatic && does_return_self)
        return 30001;

      meth.getExternName();
      meth.getArgs();
      meth.getExternalArgs();
    }
    return 0;
  } 
  
  /**
   * Returns true as soon as one method needs a helper: any constructor, a static method with an
   * external variable name, or an instance method that returns self. The loop condition stops at
   * the first such method.
   */
  private static boolean isHelperNeeded(SQLJTypeDesc sqljtype) 
  {
    SQLTypeDesc sqlType = sqljtype.getSQLType();
    int num_mthds = sqlType.getMethodCount();
    boolean is_helper_needed = false;
    for (int idx = 0; (idx < num_mthds) && (!is_helper_needed); idx++) {
      SQLJTypeDesc.SQLTypeDesc.Method meth = sqlType.getMethod(idx);
      if (meth.isStatic()) {
        //
        // Add a helper if it is a constructor or if it is
        // created wrt a field.
        //
        if (meth.isConstructor() || meth.getExternVarName() != null)
          is_helper_needed = true;
      } else if (meth.doesReturnSelf()) {
          //
          // Similar to pro*j if the method returns himself.
          //
          is_helper_needed = true;
      }
      //
      // Add a helper to alter internal attributes.
      //
      if (!meth.isStatic() && meth.isConstructor())
        is_helper_needed = true;
    }

    return is_helper_needed;
  }

   public boolean doesNeedHelper(){
     return doesHelperNeeded;
   }
    
   /**
    * Returns the name read from the catalog's helperclassname column, which is null when that
    * column is null or no type row was read.
    */
   public String getInterName() {
      return sqlType.getHelperClassName();
   }

   public boolean isValidSQLJ() {
     return isValid;
   }
  
   /**
    * Resolves the class lazily: the first call turns the dotted catalog name, for example
    * a.b.Point, into a/b/Point and asks the finder. A found class is cached, while a null result
    * leaves the cache empty so the next call searches again. The finder must be set before this is
    * called.
    */
   public Lnkd getLnkd() {
     if (classFound == null) {
       String internalClass = sqlType.getClassName().replace('.', '/');
       if (trace == 1) System.out.println("Finding class " + sqlType.getClassName() + " int is " + internalClass);
       classFound = finder.find(internalClass); 
       if (trace == 1) if (classFound == null) System.out.println("Class not found."); else System.out.println("Found class.");
     }
     return classFound;
   }
  /**
   * Get the SQL Type Descriptor out.
   */
  public SQLTypeDesc getSQLType()
  {
    return sqlType;
  }
  /**
   * Get the Linked Finder out
   */
  public Lnkd.Finder getFinder()
  {
    return finder;
  }

  /**
   * Returns the finder it replaces, which validate uses to tell whether the descriptor was already
   * set up.
   */
  public Lnkd.Finder setFinder(Lnkd.Finder fndr)
  {
    Lnkd.Finder oldFinder = finder;
    finder = fndr;
    return oldFinder;
  }

  public TypeFactory getTypeFactory()
  {
    return typeFactory;
  }
    
  /**
   * Returns the type factory it replaces, checked by validate in the same way as setFinder.
   */
  public TypeFactory setTypeFactory(TypeFactory tpfctry)
  {
    TypeFactory old_type_factory = typeFactory;
    typeFactory = tpfctry;
    return old_type_factory;
  }
  
  public String getClassName() {
    return sqlType.getClassName();
  }

  public String getSchemaName() {
    return sqlType.getSchemaName();
  }

  /**
   * Inner class holding one type's catalog row plus its attribute and method arrays; it reports
   * load failures through why and isLoaded instead of throwing.
   */
  public class SQLTypeDesc implements SQLJConstants {
    private OracleConnection connection;
    private String typeName;
    private int objNum= 0;
    private String externalName = null;
    /**
     * Copied from the externtype column; validate accepts 1, 2 and 5, and validateRepresentation
     * maps 1, 2, 3 and 5 to interfaces.
     */
    private int representation; 
    private String schemaName;
    private String helperClassName = null;
    private SQLTypeDesc supertype = null;
    private RAW toid = null;
    /**
     * Stays null when the supertypes count is 0, which is how validate decides whether to check a
     * supertype.
     */
    private RAW supertoid = null;
    /**
     * Load failure code: 1 or 2 for a failed query by toid or by name, 7 for no row or a read
     * error, 8 for more than one row, 3 or 4 for failed attribute or method queries, and 6 when
     * more attribute rows arrive than the type declares.
     */
    private int why = 0;
    /**
     * Starts true and is set false by each failing load step; validate reads it through notLoaded.
     */
    private boolean isLoaded = true; 
    private int properties;
    private int numAttrs;
    private Attribute [] attrs;
    private int numMethds;
    private Method [] methods;
      
    public SQLTypeDesc() 
    {
    }

    /**
     * Looks the type up by name and owner, with the owner matched against user$ names, so both
     * must be given as stored there. A failing query records why 2.
     */
    public SQLTypeDesc (String typeName, String owner, 
            	  OracleConnection dbconn) 
    {
      this.typeName = typeName;
      this.connection = dbconn;
      this.schemaName = owner;
      this.properties = 0;
      OracleResultSet rs=null;
      OraclePreparedStatement pStmnt=null;
      try {
  	if (trace == 1) System.out.println("Getting metadata for "+owner+"."+typeName);
        // Column order matters: initializeSQLTypeDesc reads these columns by position, 1 through
        // 12, and the toid constructor's query lists them in the same order.
        String sqltxt = 
	 "Select y.name, x.attributes, x.methods, x.supertypes, x.externtype, "+
 	 "x.externname, x.subtypes, x.properties, x.supertoid, y.obj#, x.toid, "+
	 "x.helperclassname "+
  	 "from type$ x, obj$ y, user$ z "+
  	 "where x.toid = y.oid$ and y.name = ? and z.name = ? "+
  	 "and y.type# = 13 and z.user# = y.owner# and y.namespace = 1";
         pStmnt = (OraclePreparedStatement)
                                     dbconn.prepareStatement(sqltxt);
         pStmnt.setString(1,typeName);
         pStmnt.setString(2,owner);
         rs=(OracleResultSet)pStmnt.executeQuery();
	if (trace == 1) System.out.println("Got metadata for "+owner+"."+typeName);
        if (rs != null)
         initializeSQLTypeDesc(rs);
      } catch (SQLException ex) { 
       why = 2;
       isLoaded = false;
      } finally {
        // The statement is closed only after initializeSQLTypeDesc has read the result set, since
        // closing it also closes rs.
        try { if (pStmnt!=null) pStmnt.close(); } catch (SQLException ex) { }
      }
    }

    
    /**
     * Looks a type up by its object id, as getSuperType does; typeName starts null so
     * initializeSQLTypeDesc fills it from column 1. A failing query records why 1, which tells it
     * apart from the by-name load.
     */
    public SQLTypeDesc(RAW toid, OracleConnection dbconn) 
    {
      externalName = null;
      representation = 0;
      typeName = null;
      connection = dbconn;
      //
      // Get the data.
      //
      OracleResultSet rs=null;
      OraclePreparedStatement pStmnt = null;
      try {
         pStmnt = (OraclePreparedStatement)
           dbconn.prepareStatement("Select y.name, x.attributes, x.methods, x.supertypes, " + 
                                   " x.externtype, x.externname, x.subtypes, x.properties, " + 
                                   "x.supertoid, y.obj#, " + 
                                   " x.toid, x.helperclassname  from type$ x, obj$ y, user$ z "+
                                   " where x.toid = y.oid$ and y.oid$ = ? and "+
                                   " y.type# = 13 and z.user# = y.owner# and y.namespace = 1");
         pStmnt.setRAW(1,toid);
         rs=(OracleResultSet)pStmnt.executeQuery();
        if (rs != null)
         initializeSQLTypeDesc(rs);
      } catch (SQLException ex) { 
        why = 1;
        isLoaded = false;
      } finally {
        try { if (pStmnt!=null) pStmnt.close(); } catch (SQLException ex) { }
      }
    }

    /**
     * Reads the single expected row: the first rs.next fills counts, arrays and ids, with no row
     * giving why 7, and a successful second rs.next gives why 8. Attributes and methods are then
     * loaded by separate queries, each only when its count is above zero.
     */
    private void initializeSQLTypeDesc(OracleResultSet rs) {
          // Get the basic data out.
      try {
         if (trace == 1) System.out.println("Initializing SQLTypeDesc..");
        if (rs.next()) {
          externalName = rs.getString(6);
          numAttrs = rs.getInt(2);
          // Arrays are sized from the catalog counts, and populateAttrs and populateMethods fill
          // them by index.
          attrs = new Attribute[numAttrs];
          numMethds = rs.getInt(3);
          methods = new Method[numMethds];
          representation = rs.getInt(5);
          properties = rs.getInt(8);
          toid = rs.getRAW(11);
          if (trace == 1) System.out.println("This toid is " +toid );
          int numsuper = rs.getInt(4);
          helperClassName = rs.getString(12);
          // supertoid is only read when the supertypes count is non-zero.
          if (numsuper != 0)
            supertoid = rs.getRAW(9);
          objNum = rs.getInt(10);
          if (trace == 1) System.out.println("Objnum is " +objNum );
        } else {
          why = 7;
          isLoaded = false;
        }
      } catch (SQLException ex) {
        why = 7;
        isLoaded = false;
      }
      //
      // Error if there is more than one record.
      //
      try {
        // Column 1 is read while the cursor is still on the first row, before the second next call
        // moves it; the by-name constructor already set typeName and skips the read.
        if (typeName == null)
           typeName = rs.getString(1); 
        // A second row means the name or id matched more than one type.
        if (rs.next()) {
          why = 8;
          isLoaded = false;
        }
      } catch (SQLException ex) {
        why = 7;
        isLoaded = false;
      }
      //
      // Populate the Attributes.
      //
      if (trace == 1) System.out.println("Populating obj#="+ objNum+" attributes..");
      // A failed attribute or method query clears isLoaded but keeps the why code the populate
      // method set, 3 or 4.
      if (numAttrs > 0)
        if (!populateAttrs(objNum))
          isLoaded = false;
      if (trace == 1) System.out.println("obj#="+ objNum+" attributes populated");
      //
      // Populate the methods.
      //
      if (trace == 1) System.out.println("Populating obj#="+ objNum+" methods..");
      if (numMethds > 0)
        if (!populateMethods(objNum))
          isLoaded = false;
      if (trace == 1) System.out.println("obj#="+ objNum+" methods populated");

      if (trace == 1) System.out.println("SQLTypeDesc initialized");

    }

    public String getHelperClassName() {
      return helperClassName;
    }
    
    public String getClassName() {
      return externalName;
    }
    
    public int getMethodCount() {
      return numMethds;
    }

    public int getAttrCount() {
      return numAttrs;
    }

    public Attribute getAttr(int idx) {
      return attrs[idx];
    }
    
    public Method getMethod(int idx) {
      return methods[idx];
    }

    public boolean notLoaded() {
      if (isLoaded)
        return false;
      else return true;
    }

    public int why() {
       return why;    
    }

    public boolean loaded() {
       return isLoaded;    
    }

    public RAW getSupertoid() {
      return supertoid;
    }

    /**
     * Builds the supertype descriptor from supertoid on the first call and caches it; with no
     * supertoid it returns null, so callers check getSupertoid first, as validate does.
     */
    public SQLTypeDesc getSuperType() {
      if (supertype == null) 
        if (supertoid != null)
          supertype = new SQLTypeDesc(supertoid, connection);
        else
          return supertype;
      //
      // else return the supertype.
      //
      return supertype;
    }

    public String getSchemaName() {
       return schemaName; 
    }



    /**
     * Loads attribute rows keyed by this type's toid into attrs in query order. Rows beyond
     * numAttrs are not stored and set why 6 while still returning true; a SQL error returns false
     * with why 3.
     */
    public boolean populateAttrs(int objNum) {
       OraclePreparedStatement attrStmnt = null;
       try {
        attrStmnt = (OraclePreparedStatement)
                            connection.prepareStatement(
                 "Select x.attr_toid, x.name, x.properties, x.length, "+
 		 "x.precision#, scale, x.externname, z.name, w.name, y.typecode "+
 		 "from attribute$ x, type$ y, obj$ z , user$ w "+
 		 "where y.toid = ? and z.namespace = 1 and "+
		 "z.type# = 13 and x.toid = y.toid and y.toid = z.oid$ and "+
                 "z.owner# = w.user#"); 
        //
        // Select the type.
        //
        attrStmnt.setRAW(1,toid);
        if (trace == 1) System.out.println("Selecting attributes for "+toid); 
        OracleResultSet rs = (OracleResultSet)attrStmnt.executeQuery();
        int count = 0;
        while (rs.next()) {
          // SQLTypeCode receives the type name and owner, typecode, attr_toid, length, precision
          // and scale from columns 8, 9, 10, 1, 4, 5 and 6.
          SQLTypeCode sqlType = new SQLTypeCode(rs.getString(8), rs.getString(9), rs.getInt(10), 
                                                rs.getRAW(1), rs.getInt(4),  rs.getInt(5),
                                                rs.getInt(6));
          String externalName = null;
          String name = rs.getString(2);
          if (trace == 1) System.out.println("Initializing attribute "+name);
          if (count < numAttrs)
            attrs[count] = new Attribute(name, externalName, sqlType, rs.getInt(3));
          else
            why = 6;
          count++;
        }
        return true;
      } catch (SQLException ex) { 
         why = 3;
         return false;
      } finally {
        try { if (attrStmnt!= null) attrStmnt.close(); } catch (SQLException ex) { }
      }
    }
    
    /**
     * Joins method$, procedurejava$ and procedureinfo$ for this toid and obj#, ordered by method#,
     * and fills methods in that order. When fewer rows arrive than numMethds, numMethds is lowered
     * to the row count so getMethodCount and getMethod stay within filled slots. A SQL error
     * returns false with why 4.
     */
    public boolean populateMethods(int objNum) {
       OraclePreparedStatement methodStmnt=null;
      try {
        methodStmnt = (OraclePreparedStatement)
                      connection.prepareStatement(
                 "Select x.method#, x.properties, x.results, x.parameters#, "+
                 "y.classname, y.methodname, x.method#, z.procedurename, "+
                 "z.properties, x.externVarName, y.usersignature, "+
		 "y.usersiglen, y.signature "+
                 "from method$ x, procedurejava$ y, procedureinfo$ z "+
                 "where x.toid = ? and y.obj# = ? and "+
		 "x.method# = y.procedure# and y.procedure# = z.procedure# "+
		 " and z.obj#=y.obj# order by x.method#");
        if (trace == 1) System.out.println(" set the variables");
        methodStmnt.setRAW(1,toid); 
        methodStmnt.setInt(2,objNum); 
        if (trace == 1) System.out.println(" Do the define");
        // defineColumnType sets the fetch type of each of the 13 columns before execution; column
        // 13, the Java signature, gets a 4000 maximum length.
        methodStmnt.defineColumnType(1,java.sql.Types.NUMERIC);
        methodStmnt.defineColumnType(2,java.sql.Types.NUMERIC);
        methodStmnt.defineColumnType(3,java.sql.Types.NUMERIC);
        methodStmnt.defineColumnType(4,java.sql.Types.NUMERIC);
        methodStmnt.defineColumnType(5,java.sql.Types.VARCHAR);
        methodStmnt.defineColumnType(6,java.sql.Types.VARCHAR);
        methodStmnt.defineColumnType(7,java.sql.Types.NUMERIC);
	if (trace == 1) System.out.println(" set the variable #7");
        methodStmnt.defineColumnType(8,java.sql.Types.VARCHAR);
        methodStmnt.defineColumnType(9,java.sql.Types.NUMERIC);
        methodStmnt.defineColumnType(10,java.sql.Types.VARCHAR);
        methodStmnt.defineColumnType(11,java.sql.Types.VARCHAR);
        methodStmnt.defineColumnType(12,java.sql.Types.NUMERIC);
        methodStmnt.defineColumnType(13,java.sql.Types.VARCHAR,4000);
        //
        // Select out the entries.
        // methods select 
        //
        if (trace == 1) System.out.println(" Executing method query");
        OracleResultSet rs = (OracleResultSet)methodStmnt.executeQuery();
        if (trace == 1) System.out.println("Method query executed");
        int count = 0;
        while (rs.next()){
          if (trace == 1) System.out.println("Building a new method "+count);
          int properties=rs.getInt(2);
          if (trace == 1) System.out.println ("Properties "+properties);
          String name=rs.getString(8);
          if (trace == 1) System.out.println ("Name "+name);
          rs.getInt(4);
          int result=rs.getInt(3);
	  String ext_class=rs.getString(5);
	  String ext_meth_name=rs.getString(6);
	  if (trace == 1) System.out.println ("Name "+name+" properties:"+
              properties+" result:"+result+" class:"+ext_class+" meth name:"+ext_meth_name);
          rs.getInt(9);
          rs.getString(10);
	  String  user_sig = rs.getString(11);
	  if (trace == 1) System.out.println("User Signature:"+user_sig);
	  String  ext_meth_sig = rs.getString(13);
	  if (trace == 1) System.out.println("Get ext_meth_sig:"+ext_meth_sig);
          if (trace == 1) System.out.println("Building a new method "+count);
          // Arguments come from the row by position: method# (1), procedurename (8), method
          // properties (2), parameters# (4), results (3), class and method name (5, 6), signature
          // (13), procedureinfo properties (9), externVarName (10) and user signature (11).
          methods[count] = new Method(count, rs.getInt(1), rs.getString(8),rs.getInt(2), 
                                      rs.getInt(4), rs.getInt(3),rs.getString(5), 
				      rs.getString(6),rs.getString(13),rs.getInt(9), 
                                      rs.getString(10),rs.getString(11));
          count++;
        }
        // For example, a type declaring 3 methods with only 2 matching rows ends with numMethds
        // set to 2.
        if (count < numMethds) {
           if (trace == 1) System.out.println("Number of methods loaded" + count+
                                              "Number of Methods expected "+ numMethds);
          numMethds = count;
        }
        // populateArgs runs only over the slots filled by the loop above.
        for (int i = 0; i < count; i++)
          methods[i].populateArgs(objNum);
        return true;
      } catch (SQLException ex) {
        if (trace == 1) System.out.println("Exception is " + ex.toString());
        why = 4;
        return false; 
      } finally {
        try { if (methodStmnt != null) methodStmnt.close(); } catch (SQLException ex) { }
      }
    }

    /**
     * An instance of this class represents an attribute of a SQLJ type
     */
    public class Attribute implements SQLJConstants {
      private String name;
      private String externalName;
      private String getterInternalName;
      private String setterInternalName;
      private SQLTypeCode sqltypecode;
      private int properties;
      private int position;
      private int mappedTo = 0;
      private int classLevel = 0;
      private int getter = 0;
      private int setter = 0;

      
      public Attribute (String name, String externalName,
                        SQLTypeCode sqlType, int properties) 
      {
         this.name = name;
         this.externalName = externalName;
         this.sqltypecode = sqlType;
         this.properties = properties;
      } 
      
      public String getName() {
         return name;
      }
      public String getExternalName(){
        return externalName;
      }

      public String getGetterInternalName(){
        return getterInternalName;
      }
      public String getSetterInternalName(){
        return setterInternalName;
      }

      public SQLTypeCode getSQLType(){
        return sqltypecode;
      }


    }
    
    /**
     * An instance of this class represents a method in a SQLJ type
     */
    public class Method implements SQLJConstants {
      private String name;
      private SQLTypeCode returnType;
      private int numArg;
      private SQLTypeCode [] args;
      private int properties;
      private int procinfo_prop;
      private String externVarName;
      private String externalName;
      private String internalName;
      private String signature;
      private String userDef; 
      private Type [] javaArgs;
      private int methodNum;
      private int index;

      public Method() 
      {
      }
      
      /**
       * Keeps the raw property words: props decides isStatic through bit 0x100, and procInfoProps
       * decides isConstructor and doesReturnSelf through bits 0x80 and 0x40. internalName is set
       * to the external method name only when an external variable name is given or either of
       * those two bits is set; otherwise it stays null.
       */
      public Method(int methodIndex, int methodNum, String name, 
                    int props, int num_params, int result, String extClassName, 
                    String extMethName, String extMethSig, 
                    int procInfoProps, String extVarName, String usersig)
      {
        this.methodNum = methodNum;
        index = methodIndex;
        this.name = name;
        externalName = extMethName;
        externVarName = extVarName;
        properties = props;
        procinfo_prop = procInfoProps;
        numArg = num_params;
        signature = extMethSig;
        userDef = usersig;
        // 0x80 = constructor, 0x40 = returns self
        if (extVarName != null || (procinfo_prop & 0xc0) != 0)
          internalName = extMethName;
        if (trace == 1) System.out.println ("Method populated "+name); 
      }

     public void populateArgs (int objNum) {
        if (trace == 1) System.out.println ("Populating Args..");
     }
      
      public String getName() {
         return name;
      }
      
      public int getProcinfoProp()
      {
         return procinfo_prop;
      }

      public String getExternName(){
	return externalName;
      }

      /**
       * Takes the user signature up to its last '(' and returns the part after the last dot, so
       * P.T.GET(NUMBER) gives P.T.GET and then GET. With no dot the whole name before '(' is
       * returned, and a signature without '(' makes substring throw.
       */
      public String getUserName(){
	int i = userDef.lastIndexOf("(");
	String qualifiedMethod=userDef.substring(0,i);
	if (trace == 1) System.out.println("Qualified Name:"+qualifiedMethod);
	i=qualifiedMethod.lastIndexOf(".");
	if ((i<=0)||(i<qualifiedMethod.length())){
	    return(qualifiedMethod.substring(i+1,qualifiedMethod.length()));
	} else {
	   return (qualifiedMethod);
	}
      }
      

      public String getExternVarName(){
	return externVarName;
      }

      public boolean isConstructor(){
	if ((procinfo_prop & 0x80)!=0) {
	  return true;
	} else {
	  return false;
	}
      }
      
      /**
       * Returns true for the 0x40 bit only when the 0x80 bit is clear, so a constructor never
       * counts as returning self.
       */
      public boolean doesReturnSelf(){
	if (((procinfo_prop & 0x40)!=0)&&!isConstructor()){
	  return true;
	} else {
	  return false; 
	}
      }
      
      public String getSignature(){
	return signature;
      }

      public String getUserSpec(){
	return userDef;
      }
      /**
       * A clear 0x100 bit in the method properties means static; a set bit means instance.
       */
      public boolean isStatic(){
        if ((properties & 0x100)==0)
	    return true;
	else
	    return false;
      }

      public String getInternalName(){
	return internalName;
      }

      public Type [] getExternalArgs(){
		return javaArgs;
      }

      public SQLTypeCode [] getArgs(){
        return args;
      }
    }
  }
  
  public class SQLTypeCode implements SQLJConstants {
    private String typeName;
    private String owner;
    private RAW toid;
    private int typeCode;
    private int length;
    private int precision;
    private int scale;
    private SQLTypeDesc typeDesc;

    public SQLTypeCode(String typeName, String owner, int typeCode, RAW toid, int length, int precision, int scale) {
    }

    public boolean isValid() {
       return true;
    }

    public boolean doesMatch(String className) {
       if (trace == 1) System.out.println("Checking match of "+ className+" ..");
       if (trace == 1) System.out.println("Match of " + className+ " checked.");
       return false;   
    }
    
    /**
     * A null toid marks a built-in type, and only codes with a toid have a type descriptor.
     */
    public boolean isPrimitive() {
       if (toid == null)
          return true;
       else
          return false;
    }
    /**
     * Loads the named type on first use and caches it, using the enclosing SQLJTypeDesc's
     * connection.
     */
    public SQLTypeDesc getTypeDesc() {
      if (isPrimitive()) 
         return null;
      else {
         if (typeDesc == null)
            typeDesc = new SQLTypeDesc(typeName, owner, connection);
      }
      return typeDesc;
    }
  }

  /**
   * Prints SQLJ_family2java_map from SQLJConstants, one family per line with its Java type entries
   * separated by commas.
   */
  public static void dumptypemap() {
     System.out.println("Type Map ---> ");
     for (int familynum = 0; familynum < SQLJ_family2java_map.length; 
                                         familynum++) {
         System.out.print("Family " + familynum + ": ");
         for (int javat = 0; javat < SQLJ_family2java_map[familynum].length;
                                                       javat++) {
            if (javat != 0) System.out.print(", ");
            System.out.print(SQLJ_family2java_map[familynum][javat]);
         }
         System.out.println("");
     }
  }

  /**
   * Test driver: validates type X.TT over an internal-logon connection.
   */ 

  public static void main(String[] args) throws SQLException, IOException {
      // Connects through the oci8 driver with an empty database part in the URL and the
      // internal_logon property set.
      DriverManager.registerDriver(new OracleDriver());
      int trace = 0;
      Properties prop = new Properties();
      prop.put("internal_logon", "true");
      if (trace == 1) System.out.println("Logging in..");
      Connection conn = DriverManager.getConnection(
	  "jdbc:oracle:oci8:@",prop);
      if (trace == 1) System.out.println("Logged in..");
      int stts;
      if (trace == 1) System.out.println("Validating type..");
      // Validates type TT in schema X through the three-argument validate, so a helper may be
      // generated as a side effect of a successful run.
      if ((stts = validate("TT", "X",  (OracleConnection)conn)) != 0) {
         if (trace == 1)  System.out.println("Error during type validation - "+stts);
      } else {
         if (trace == 1) System.out.println("Type Validated..");
      }
  } 

}
