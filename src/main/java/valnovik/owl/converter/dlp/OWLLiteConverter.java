package valnovik.owl.converter.dlp;

import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.impl.ResourceImpl;

import valnovik.owl.NameSpaceList;
import valnovik.owl.ProvaModel;

/**
 * A top level Converter for triples belonging to the OWL-lite fragment of OWL.
 */
public class OWLLiteConverter {

	// the triple to be converted in string format: subject
	protected Statement stmt;
	/**
	 * Each call overwrites these fields, so they only describe the statement currently being
	 * converted.
	 */
	protected String SubjectNameSpace;
	protected String SubjectLocalName;

	// the triple to be converted in string format: object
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
	public OWLLiteConverter(NameSpaceList namespacelist, String mode) {
		NSL = namespacelist;
		// The mode is compared with equals in several methods, so it must not be null.
		mapping = mode;
	}

	/**
	 * Converts a statement containing a TYPE statement.
	 */
	public ProvaModel convertTYPE(ProvaModel pm, Statement st, MapperList list) {
		// The namespace and local name are kept apart so the OWL tests can match "owl_" and
		// "SymmetricProperty" separately. The tests run in this order: symmetric, transitive,
		// mapping, plain fact. A plain fact quotes the subject as a string, e.g.
		// "ex_Person("ex_alice")."
		this.stmt = st;

		////////////////////////////////////////////////////////
		// Get and prepare the subject from the stmt
		////////////////////////////////////////////////////////
		SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
		SubjectLocalName = new String(stmt.getSubject().getLocalName());

		////////////////////////////////////////////////////////
		// Get and prepare the object from the stmt
		////////////////////////////////////////////////////////

		if (stmt.getObject() instanceof ResourceImpl) {

			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			// new String throws if getAbbreviation returns null, so every namespace met must be
			// known to NSL.
			ObjectNameSpace = new String(NSL.getAbbreviation(rsrc.getNameSpace()));
			ObjectLocalName = new String(rsrc.getLocalName());
		} else {
			// A literal object is written into the clause as the class
			// "error:class_not_a_valid_resource".
			ObjectNameSpace = new String("error:class_not_");
			ObjectLocalName = new String("a_valid_resource");
		}

		/////////////////////////////////////////////////////////////////
		// Write to pm the clause corresponding to the statement
		// taking special care of "Symmetric" and "Transitive" roles, too.
		/////////////////////////////////////////////////////////////////
		if (ObjectNameSpace.equals("owl_") && ObjectLocalName.equals("SymmetricProperty"))
			pm.write(SubjectNameSpace + SubjectLocalName + "(Y,X) :- " + SubjectNameSpace + SubjectLocalName + "(X,Y)." + "\n");
		else if (ObjectNameSpace.equals("owl_") && ObjectLocalName.equals("TransitiveProperty"))
			pm.write(SubjectNameSpace + SubjectLocalName + "(X,Z) :- " + SubjectNameSpace + SubjectLocalName + "(X,Y)," + "\n" + SubjectNameSpace + SubjectLocalName + "(Y,Z)." + "\n");
		else if (list.isElementOfMapping(SubjectNameSpace + SubjectLocalName))
			pm.write(ObjectNameSpace + ObjectLocalName + "(X) :- mapping(\"" + list.getHashOfElement(SubjectNameSpace + SubjectLocalName) + "\",X)." + "\r\n");
		else
			pm.write(ObjectNameSpace + ObjectLocalName + "(\"" + SubjectNameSpace + SubjectLocalName + "\")." + "\n");

		return pm;
	}

	/**
	 * Converts a statement containing a SUBCLASSOF statement.
	 */
	public ProvaModel convertSUBCLASSOF(ProvaModel pm, Statement st) {
		this.stmt = st;

		////////////////////////////////////////////////////////
		// Get and prepare the subject from the stmt
		////////////////////////////////////////////////////////
		SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
		SubjectLocalName = new String(stmt.getSubject().getLocalName());

		////////////////////////////////////////////////////////
		// Get and prepare the object from the stmt
		////////////////////////////////////////////////////////

		if (stmt.getObject() instanceof ResourceImpl) {

			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			ObjectNameSpace = new String(NSL.getAbbreviation(rsrc.getNameSpace()));
			ObjectLocalName = new String(rsrc.getLocalName());
		} else {
			ObjectNameSpace = new String("error:class_not_");
			ObjectLocalName = new String("a_valid_resource");
		}

		// Only local names are compared. A class that is its own subclass would otherwise give
		// "A(X) :- A(X).", and ex_A subClassOf other_A is skipped as well.
		if (SubjectLocalName.equals(ObjectLocalName)) {
		}

		else {

			/////////////////////////////////////////////////////////////////
			// Write to pm the cause corresponding to the statement
			/////////////////////////////////////////////////////////////////

			if (this.mapping.equals("full")) {
				// For ex_Cat subClassOf ex_Animal this writes "ex_Animal(X) :- fact(ex_Cat(X))."
				pm.write(ObjectNameSpace + ObjectLocalName + "(X) :- " + "fact(" + SubjectNameSpace + SubjectLocalName + "(X))." + "\n");
				return pm;
			}

			else {
				pm.write(ObjectNameSpace + ObjectLocalName + "(X) :- " + SubjectNameSpace + SubjectLocalName + "(X)." + "\n");
				return pm;
			}
		}

		return pm;
	}

	/**
	 * Converts a statement containing a SUBPROPERTYOF statement.
	 */
	public ProvaModel convertSUBPROPERTYOF(ProvaModel pm, Statement st) {
		// For p subPropertyOf q this writes "ex_q(X,Y) :- ex_p(X,Y).", with the sub-property in
		// the body.
		this.stmt = st;

		////////////////////////////////////////////////////////
		// Get and prepare the subject from the stmt
		////////////////////////////////////////////////////////
		SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
		SubjectLocalName = new String(stmt.getSubject().getLocalName());

		////////////////////////////////////////////////////////
		// Get and prepare the object from the stmt
		////////////////////////////////////////////////////////

		if (stmt.getObject() instanceof ResourceImpl) {

			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			ObjectNameSpace = new String(NSL.getAbbreviation(rsrc.getNameSpace()));
			ObjectLocalName = new String(rsrc.getLocalName());
		} else {
			ObjectNameSpace = new String("error:class_not_");
			ObjectLocalName = new String("a_valid_resource");
		}

		/////////////////////////////////////////////////////////////////
		// Write to pm the cause corresponding to the statement
		/////////////////////////////////////////////////////////////////
		pm.write(ObjectNameSpace + ObjectLocalName + "(X,Y) :- " + SubjectNameSpace + SubjectLocalName + "(X,Y)." + "\n");

		return pm;
	}

	/**
	 * Converts a statement containing a EQUIVALENTPROPERTY statement.
	 */
	public ProvaModel convertEQUIVALENTPROPERTY(ProvaModel pm, Statement st) {
		this.stmt = st;

		////////////////////////////////////////////////////////
		// Get and prepare the subject from the stmt
		////////////////////////////////////////////////////////
		SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
		SubjectLocalName = new String(stmt.getSubject().getLocalName());

		////////////////////////////////////////////////////////
		// Get and prepare the object from the stmt
		////////////////////////////////////////////////////////

		if (stmt.getObject() instanceof ResourceImpl) {

			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			ObjectNameSpace = new String(NSL.getAbbreviation(rsrc.getNameSpace()));
			ObjectLocalName = new String(rsrc.getLocalName());
		} else {
			ObjectNameSpace = new String("error:class_not_");
			ObjectLocalName = new String("a_valid_resource");
		}

		/////////////////////////////////////////////////////////////////
		// Write to pm the clause corresponding to the statement
		/////////////////////////////////////////////////////////////////
		if (ObjectLocalName.equals(SubjectLocalName)) {
		}

		else {

			// In "full" mode each direction reads only fact(...) of the other property.
			if (mapping.equals("full")) {
				pm.write(SubjectNameSpace + SubjectLocalName + "(X,Y) :- " + "fact(" + ObjectNameSpace + ObjectLocalName + "(X,Y))." + "\r\n");
				pm.write(ObjectNameSpace + ObjectLocalName + "(X,Y) :- " + "fact(" + SubjectNameSpace + SubjectLocalName + "(X,Y))." + "\r\n");
			}

			else if (mapping.equals("standard")) {
				// The zero-argument q() works as a flag. The first p clause reaches q only while
				// the flag is unset, and it sets the flag first, so q's rule back to p cannot
				// loop; the second p clause clears the flag and fails. For ex_p and ex_q:
				// "ex_p(X,Y) :- not(ex_q()), assert(ex_q()), ex_q(X,Y)." and "ex_p(X,Y) :-
				// retractall(ex_q()), fail()."
				pm.write(SubjectNameSpace + SubjectLocalName + "(X,Y) :- " + "not(" + ObjectNameSpace + ObjectLocalName + "()), " + "assert(" + ObjectNameSpace + ObjectLocalName + "())" + ", "
						+ ObjectNameSpace + ObjectLocalName + "(X,Y).\r\n" + SubjectNameSpace + SubjectLocalName + "(X,Y) :- " + "retractall(" + ObjectNameSpace + ObjectLocalName + "())"
						+ ", " + "fail()." + "\r\n"
						);
				pm.write(ObjectNameSpace + ObjectLocalName + "(X,Y) :- " + SubjectNameSpace + SubjectLocalName + "(X,Y)." + "\r\n");
			} else {
				// Any other mode writes the plain pair "p(X,Y) :- q(X,Y)." and "q(X,Y) :-
				// p(X,Y).", which call each other directly.
				pm.write(SubjectNameSpace + SubjectLocalName + "(X,Y) :- " + ObjectNameSpace + ObjectLocalName + "(X,Y)." + "\r\n");
				pm.write(ObjectNameSpace + ObjectLocalName + "(X,Y) :- " + SubjectNameSpace + SubjectLocalName + "(X,Y)." + "\r\n");
			}

		}
		return pm;
	}

	/**
	 * Converts a statement containing a DOMAIN statement.
	 */
	public ProvaModel convertDOMAIN(ProvaModel pm, Statement st) {
		this.stmt = st;

		////////////////////////////////////////////////////////
		// Get and prepare the subject from the stmt
		////////////////////////////////////////////////////////
		SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
		SubjectLocalName = new String(stmt.getSubject().getLocalName());

		////////////////////////////////////////////////////////
		// Get and prepare the object from the stmt
		////////////////////////////////////////////////////////
		if (stmt.getObject() instanceof ResourceImpl) {

			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			ObjectNameSpace = new String(NSL.getAbbreviation(rsrc.getNameSpace()));
			ObjectLocalName = new String(rsrc.getLocalName());
		} else {
			ObjectNameSpace = new String("error:class_not_");
			ObjectLocalName = new String("a_valid_resource");
		}

		// For ex_owns with domain ex_Owner this writes "ex_Owner(X) :- ex_owns(X,Y)."
		pm.write(ObjectNameSpace + ObjectLocalName + "(X) :- " + SubjectNameSpace + SubjectLocalName + "(X,Y)." + "\n");

		return pm;
	}

	/**
	 * Converts a statement containing a RANGE statement.
	 */
	public ProvaModel convertRANGE(ProvaModel pm, Statement st) {
		this.stmt = st;

		////////////////////////////////////////////////////////
		// Get and prepare the subject from the stmt
		////////////////////////////////////////////////////////
		SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
		SubjectLocalName = new String(stmt.getSubject().getLocalName());

		////////////////////////////////////////////////////////
		// Get and prepare the object from the stmt
		////////////////////////////////////////////////////////
		if (stmt.getObject() instanceof ResourceImpl) {

			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			ObjectNameSpace = new String(NSL.getAbbreviation(rsrc.getNameSpace()));
			// ranges in the xmlns_ namespace produce no clause
			if (ObjectNameSpace.equals("xmlns_")) {
				return pm;
			} else {
				ObjectLocalName = new String(rsrc.getLocalName());
			}
		} else {
			ObjectNameSpace = new String("error:class_not_");
			ObjectLocalName = new String("a_valid_resource");
		}

		// For ex_owns with range ex_Item this writes "ex_Item(Y) :- ex_owns(X,Y).", so the class
		// applies to the second argument.
		pm.write(ObjectNameSpace + ObjectLocalName + "(Y) :- " + SubjectNameSpace + SubjectLocalName + "(X,Y)." + "\n");

		return pm;
	}

	/**
	 * Converts a statement containing a SAMEAS statement.
	 */
	public ProvaModel convertSAMEAS(ProvaModel pm, Statement st, MapperList list) {

		// Both resources are treated as unary predicates. Nothing is written when the local names
		// match, and in "full" or "standard" mode nothing is written when both names are in the
		// mapping list either.
		this.stmt = st;

		////////////////////////////////////////////////////////
		// Get and prepare the subject from the stmt
		////////////////////////////////////////////////////////
		SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
		SubjectLocalName = new String(stmt.getSubject().getLocalName());

		////////////////////////////////////////////////////////
		// Get and prepare the object from the stmt; the object
		// has to be a ResourceImpl for this kind of role
		////////////////////////////////////////////////////////
		if (stmt.getObject() instanceof ResourceImpl) {

			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			ObjectNameSpace = new String(NSL.getAbbreviation(rsrc.getNameSpace()));
			ObjectLocalName = new String(rsrc.getLocalName());
		} else {
			ObjectNameSpace = new String("error:class_not_");
			ObjectLocalName = new String("a_valid_resource");
		}

		/////////////////////////////////////////////////////////////////
		// Write to pm the clause corresponding to the statement
		/////////////////////////////////////////////////////////////////
		if (ObjectLocalName.equals(SubjectLocalName)) {
			;
		} else if (mapping.equals("full")) {
			if (list.isElementOfMapping(SubjectNameSpace + SubjectLocalName) && list.isElementOfMapping(ObjectNameSpace + ObjectLocalName))
				;

			else {
				pm.write(ObjectNameSpace + ObjectLocalName + "(X) :- fact(" + SubjectNameSpace + SubjectLocalName + "(X))." + "\r\n");
				pm.write(SubjectNameSpace + SubjectLocalName + "(X) :- fact(" + ObjectNameSpace + ObjectLocalName + "(X))." + "\r\n");
			}
		} else {
			if (mapping.equals("standard")) {
				if (list.isElementOfMapping(SubjectNameSpace + SubjectLocalName) && list.isElementOfMapping(ObjectNameSpace + ObjectLocalName))
					;

				else {
					// This uses the same flag guard as convertEQUIVALENTPROPERTY, but set on the
					// object itself: "ex_b(X) :- not(ex_b()), assert(ex_b()), ex_a(X)." followed
					// by "ex_b(X) :- retractall(ex_b()), fail()."
					pm.write(ObjectNameSpace + ObjectLocalName + "(X) :- " + "not(" + ObjectNameSpace + ObjectLocalName + "())" + ", " + "assert(" + ObjectNameSpace + ObjectLocalName + "()), "
							+ SubjectNameSpace + SubjectLocalName + "(X)." + "\r\n" + ObjectNameSpace + ObjectLocalName + "(X) :- retractall(" + ObjectNameSpace + ObjectLocalName + "(" + ")), fail()."
							+ "\r\n");
					pm.write(SubjectNameSpace + SubjectLocalName + "(X) :- " + ObjectNameSpace + ObjectLocalName + "(X)." + "\r\n");
				}
			} else {
				// Other modes skip the mapping check and write both plain rules.
				pm.write(ObjectNameSpace + ObjectLocalName + "(X) :- " + SubjectNameSpace + SubjectLocalName + "(X)." + "\n");
				pm.write(SubjectNameSpace + SubjectLocalName + "(X) :- " + ObjectNameSpace + ObjectLocalName + "(X)." + "\r\n");
			}
		}
		return pm;
	}

	/**
	 * Converts a statement containing a INVERSEOF statement.
	 */
	public ProvaModel convertINVERSEOF(ProvaModel pm, Statement st) {
		// Only one direction is written: p inverseOf q gives "ex_p(Y,X) :- ex_q(X,Y).", and no
		// rule for q is derived from p.
		this.stmt = st;

		////////////////////////////////////////////////////////
		// Get and prepare the subject from the stmt
		////////////////////////////////////////////////////////
		SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
		SubjectLocalName = new String(stmt.getSubject().getLocalName());

		////////////////////////////////////////////////////////
		// Get and prepare the object from the stmt
		////////////////////////////////////////////////////////

		if (stmt.getObject() instanceof ResourceImpl) {

			ResourceImpl rsrc = (ResourceImpl) stmt.getObject();
			ObjectNameSpace = new String(NSL.getAbbreviation(rsrc.getNameSpace()));
			ObjectLocalName = new String(rsrc.getLocalName());
		} else {
			ObjectNameSpace = new String("error:class_not_");
			ObjectLocalName = new String("a_valid_resource");
		}

		/////////////////////////////////////////////////////////////////
		// Write to pm the clause corresponding to the statement
		/////////////////////////////////////////////////////////////////
		pm.write(SubjectNameSpace + SubjectLocalName + "(Y,X) :- " + ObjectNameSpace + ObjectLocalName + "(X,Y)." + "\n");

		return pm;
	}

}
