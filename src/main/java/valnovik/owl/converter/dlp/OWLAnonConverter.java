package valnovik.owl.converter.dlp;

import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.impl.ResourceImpl;

import valnovik.owl.NameSpaceList;
import valnovik.owl.ProvaModel;

/**
 * A top level Converter for anonymous (aka blank nodes)
 * Classes in OWL.
 */
public class OWLAnonConverter {

	// the triple to be converted in string format: subject
	protected Statement stmt;
	/**
	 * Every convert call overwrites these fields with its own statement, so an instance holds the
	 * names of the last statement only, and one call must finish before the next one starts.
	 */
	protected String Subject;
	protected String SubjectNameSpace;
	protected String SubjectLocalName;

	// the triple to be converted in string format: object
	protected String Object;
	protected String ObjectNameSpace;
	protected String ObjectLocalName;

	protected NameSpaceList NSL;
	private String mapping;

	/*------------------------------------------*/
	/*               Constructor                */
	/*------------------------------------------*/

	/**
	 * Creates a converter using the given namespace list and mapping mode.
	 * 
	 * @param namespacelist the namespace abbreviations
	 * @param mode the mapping mode ("full", "standard", ...)
	 */
	public OWLAnonConverter(NameSpaceList namespacelist, String mode) {
		NSL = namespacelist;
		// The mode is compared with equals, so it must not be null when convertSUBCLASSOF runs.
		mapping = mode;
	}

	/**
	 * Converts a statement containing a TYPE statement.
	 */
	public ProvaModel convertTYPE(ProvaModel pm, Statement st, MapperList mapper, boolean subj_is_anon, boolean obj_is_anon) {
		// The symmetric and transitive tests run before the mapping test, so a property typed
		// owl_SymmetricProperty gets "p(Y,X) :- p(X,Y)." even if it is mapped. Both tests match
		// only when NSL abbreviates the OWL namespace to "owl_". The transitive clause spans two
		// lines: "p(X,Z) :- p(X,Y),\np(Y,Z)." A mapped subject yields "C(X) :- mapping("17", X)."
		// in place of the fact C("subject").
		this.stmt = st;

		////////////////////////////////////////////////////////
		// Get and prepare the subject from the stmt
		////////////////////////////////////////////////////////
		
		if(subj_is_anon && obj_is_anon) {
		
			// A blank node becomes "_anon" plus the int the mapper returns for its id, so 17 gives
			// "_anon17". The same id must always get the same number, or clauses about one node
			// will not join.
			Subject = "_anon" + Integer.toString(mapper.getHashOfElement(stmt.getSubject().getId().toString()));
			
			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			Object = "_anon" + Integer.toString(mapper.getHashOfElement(rsrc.getId().toString()));
		}
		
		else if(subj_is_anon && !obj_is_anon) {
			
			Subject = "_anon" + Integer.toString(mapper.getHashOfElement(stmt.getSubject().getId().toString()));
			
			// Because this is the TYPE statement, the object has
			// to be a ResourceImpl
			if (stmt.getObject() instanceof ResourceImpl) {
	
				ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
				ObjectNameSpace = new String(NSL.getAbbreviation(rsrc.getNameSpace()));
				ObjectLocalName = new String(rsrc.getLocalName());
				Object = ObjectNameSpace + ObjectLocalName;
			} else {
				// A literal object still produces a clause, with
				// "error:class_not_a_valid_resource" as its head.
				ObjectNameSpace = new String("error:class_not_");
				ObjectLocalName = new String("a_valid_resource");
				Object = ObjectNameSpace + ObjectLocalName;
			}
		}
		
		else {
			// A named resource becomes its namespace abbreviation plus its local name, so "ex_"
			// and "knows" give "ex_knows". new String throws if getAbbreviation yields null.
			SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
			SubjectLocalName = new String(stmt.getSubject().getLocalName());
			Subject = SubjectNameSpace + SubjectLocalName;
			
			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			Object = "_anon" + Integer.toString(mapper.getHashOfElement(rsrc.getId().toString()));
		}

		/////////////////////////////////////////////////////////////////
		// Write to pm the clause corresponding to the statement
		// taking special care of "Symmetric" and "Transitive" roles, too.
		/////////////////////////////////////////////////////////////////
		if (Object.equals("owl_SymmetricProperty"))
			pm.write(Subject + "(Y,X) :- " + Subject + "(X,Y)." + "\n");
		else if (Object.equals("owl_TransitiveProperty"))
			pm.write(Subject + "(X,Z) :- " + Subject + "(X,Y)," + "\n" + Subject + "(Y,Z)." + "\n");
		else if (mapper.isElementOfMapping(Subject))
			pm.write(Object + "(X) :- mapping(\"" + mapper.getHashOfElement(Subject) + "\", X)." + "\r\n");
		else
			pm.write(Object + "(\"" + Subject + "\")." + "\r\n");

		return pm;
	}

	/**
	 * Converts a statement containing a SUBCLASSOF statement.
	 */
	public ProvaModel convertSUBCLASSOF(ProvaModel pm, Statement st, MapperList list, boolean subj_is_anon, boolean obj_is_anon) {
		// In "full" mode the body is wrapped in fact(...). With Object "_anon5" and Subject
		// "ex_Cat" the clause is "_anon5(X) :- fact(ex_Cat(X))."; in any other mode it is
		// "_anon5(X) :- ex_Cat(X)."
		this.stmt = st;

		////////////////////////////////////////////////////////
		// Get and prepare the subject from the stmt
		////////////////////////////////////////////////////////
		
		if(subj_is_anon && obj_is_anon) {
		
			Subject = "_anon" + Integer.toString(list.getHashOfElement(stmt.getSubject().getId().toString()));
			
			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			Object = "_anon" + Integer.toString(list.getHashOfElement(rsrc.getId().toString()));
		}
	
		else if(subj_is_anon && !obj_is_anon) {
		
			Subject = "_anon" + Integer.toString(list.getHashOfElement(stmt.getSubject().getId().toString()));
			
			// Because this is the SUBCLASSOF statement, the object has
			// to be a ResourceImpl
			if (stmt.getObject() instanceof ResourceImpl) {
	
				ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
				ObjectNameSpace = new String(NSL.getAbbreviation(rsrc.getNameSpace()));
				ObjectLocalName = new String(rsrc.getLocalName());
				Object = ObjectNameSpace + ObjectLocalName;
			} else {
				ObjectNameSpace = new String("error:class_not_");
				ObjectLocalName = new String("a_valid_resource");
				Object = ObjectNameSpace + ObjectLocalName;
			}
		}
		
		else {
			SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
			SubjectLocalName = new String(stmt.getSubject().getLocalName());
			Subject = SubjectNameSpace + SubjectLocalName;
			
			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			Object = "_anon" + Integer.toString(list.getHashOfElement(rsrc.getId().toString()));
		}

		/////////////////////////////////////////////////////////////////
		// Write to pm the cause corresponding to the statement
		/////////////////////////////////////////////////////////////////

		if (this.mapping.equals("full")) {
			pm.write(Object + "(X) :- " + "fact(" + Subject + "(X))." + "\r\n");
		} else {
			pm.write(Object + "(X) :- " + Subject + "(X)." + "\r\n");
		}

		return pm;
	}

	/**
	 * Converts a statement containing a DOMAIN statement.
	 */
	public ProvaModel convertDOMAIN(ProvaModel pm, Statement st, MapperList list, boolean subj_is_anon, boolean obj_is_anon) {
		// The property is always read as a named resource, and only the object as a blank node.
		// The clause puts anything that has a value for the property into the class, e.g.
		// "_anon5(X) :- ex_owns(X,Y)."
		this.stmt = st;

		////////////////////////////////////////////////////////
		// Get and prepare the subject from the stmt
		////////////////////////////////////////////////////////
		SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
		SubjectLocalName = new String(stmt.getSubject().getLocalName());
		Subject = SubjectNameSpace + SubjectLocalName;

		////////////////////////////////////////////////////////
		// Get and prepare the object from the stmt
		////////////////////////////////////////////////////////
		if (stmt.getObject() instanceof ResourceImpl) {

			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			Object = "_anon" + Integer.toString(list.getHashOfElement(rsrc.getId().toString()));
		} else {
			ObjectNameSpace = new String("error:class_not_");
			ObjectLocalName = new String("a_valid_resource");
			Object = ObjectNameSpace + ObjectLocalName;
		}

		pm.write(Object + "(X) :- " + Subject + "(X,Y)." + "\r\n");

		return pm;
	}

	/**
	 * Converts a statement containing a RANGE statement.
	 */
	public ProvaModel convertRANGE(ProvaModel pm, Statement st, MapperList list, boolean subj_is_anon, boolean obj_is_anon) {

		// This works like convertDOMAIN, except that the class applies to the value: "_anon5(Y) :-
		// ex_owns(X,Y)."
		this.stmt = st;

		////////////////////////////////////////////////////////
		// Get and prepare the subject from the stmt
		////////////////////////////////////////////////////////
		SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
		SubjectLocalName = new String(stmt.getSubject().getLocalName());
		Subject = SubjectNameSpace + SubjectLocalName;

		////////////////////////////////////////////////////////
		// Get and prepare the object from the stmt
		////////////////////////////////////////////////////////
		if (stmt.getObject() instanceof ResourceImpl) {

			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			Object = "_anon" + Integer.toString(list.getHashOfElement(rsrc.getId().toString()));
		} else {
			ObjectNameSpace = new String("error:class_not_");
			ObjectLocalName = new String("a_valid_resource");
			Object = ObjectNameSpace + ObjectLocalName;
		}

		pm.write(Object + "(Y) :- " + Subject + "(X,Y)." + "\n");

		return pm;
	}

}
