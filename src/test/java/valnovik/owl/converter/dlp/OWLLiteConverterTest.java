/*
 * Tests the converter for statements without blank nodes, comparing the exact text each method
 * writes for one Turtle triple. Predicate names are the abbreviation plus the local name, so
 * zoo:Dog becomes zoo_Dog, and individuals appear quoted in facts. The expected text differs by
 * mode. In "full", rule bodies are wrapped in fact(...). In "standard", one direction carries a
 * not/assert/retractall guard. Any other mode gives plain rules. The triples that relate a class
 * or property to itself write nothing. JUnit makes a new instance for each test method, so names
 * added to list do not carry over into other tests.
 */
package valnovik.owl.converter.dlp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import valnovik.owl.ProvaModel;

public class OWLLiteConverterTest extends ConverterTestBase {

	/**
	 * A converter for the statement read from the Turtle, which is then st.
	 */
	private OWLLiteConverter converter(String mode, String turtle) {
		return new OWLLiteConverter(read(turtle), mode);
	}

	@Test
	public void typeWritesFactsMappingsAndPropertyRules() {
		// An individual that is not mapped is written as a fact about its quoted name.
		assertEquals("zoo_Dog(\"zoo_fido\").\n", converter("plain", "zoo:fido a zoo:Dog .").convertTYPE(new ProvaModel(), st, list).toString());

		list.addElement("zoo_rex");
		// Once mapped, the individual gives a rule that reads instances from mapping under its
		// number. That number is the name's hashCode with the sign bit cleared, so it is never
		// negative.
		assertEquals("zoo_Dog(X) :- mapping(\"" + list.getHashOfElement("zoo_rex") + "\",X).\r\n",
				converter("plain", "zoo:rex a zoo:Dog .").convertTYPE(new ProvaModel(), st, list).toString());

		// A symmetric property gets a rule with its two arguments swapped.
		assertEquals("zoo_friendOf(Y,X) :- zoo_friendOf(X,Y).\n",
				converter("plain", OWL + "zoo:friendOf a owl:SymmetricProperty .").convertTYPE(new ProvaModel(), st, list).toString());
		// OWL keeps its abbreviation under another prefix
		assertEquals("zoo_ancestorOf(X,Z) :- zoo_ancestorOf(X,Y),\nzoo_ancestorOf(Y,Z).\n",
				converter("plain", "@prefix o: <http://www.w3.org/2002/07/owl#> . zoo:ancestorOf a o:TransitiveProperty .").convertTYPE(new ProvaModel(), st, list).toString());

		// A literal in the class position gives an error term that names the subject.
		assertEquals("error:class_not_a_valid_resource(\"zoo_fido\").\n", converter("plain", "zoo:fido a \"Dog\" .").convertTYPE(new ProvaModel(), st, list).toString());
	}

	@Test
	public void subClassOfWritesSuperFromSub() {
		String triple = "zoo:Dog rdfs:subClassOf zoo:Animal .";
		assertEquals("zoo_Animal(X) :- zoo_Dog(X).\n", converter("plain", triple).convertSUBCLASSOF(new ProvaModel(), st).toString());
		assertEquals("zoo_Animal(X) :- fact(zoo_Dog(X)).\n", converter("full", triple).convertSUBCLASSOF(new ProvaModel(), st).toString());
		// A class that is a subclass of itself writes nothing.
		assertEquals("", converter("plain", "zoo:Dog rdfs:subClassOf zoo:Dog .").convertSUBCLASSOF(new ProvaModel(), st).toString());
	}

	@Test
	public void subPropertyOfHasTheSuperPropertyAsHead() {
		// The super property is the head and the sub property is the body, as with subClassOf.
		assertEquals("zoo_consumes(X,Y) :- zoo_eats(X,Y).\n",
				converter("plain", "zoo:eats rdfs:subPropertyOf zoo:consumes .").convertSUBPROPERTYOF(new ProvaModel(), st).toString());
	}

	@Test
	public void equivalentPropertyPerMode() {
		String triple = OWL + "zoo:eats owl:equivalentProperty zoo:feedsOn .";
		// In "full" mode a rule is written in each direction, and each body is wrapped in
		// fact(...).
		assertEquals("zoo_eats(X,Y) :- fact(zoo_feedsOn(X,Y)).\r\nzoo_feedsOn(X,Y) :- fact(zoo_eats(X,Y)).\r\n",
				converter("full", triple).convertEQUIVALENTPROPERTY(new ProvaModel(), st).toString());
		// In "standard" mode the first direction is written as two clauses. The first succeeds
		// only while the marker zoo_feedsOn() is absent; it then asserts the marker and calls the
		// body. The second retracts the marker and fails. The reverse direction stays plain.
		assertEquals("zoo_eats(X,Y) :- not(zoo_feedsOn()), assert(zoo_feedsOn()), zoo_feedsOn(X,Y).\r\n"
				+ "zoo_eats(X,Y) :- retractall(zoo_feedsOn()), fail().\r\nzoo_feedsOn(X,Y) :- zoo_eats(X,Y).\r\n",
				converter("standard", triple).convertEQUIVALENTPROPERTY(new ProvaModel(), st).toString());
		assertEquals("zoo_eats(X,Y) :- zoo_feedsOn(X,Y).\r\nzoo_feedsOn(X,Y) :- zoo_eats(X,Y).\r\n",
				converter("plain", triple).convertEQUIVALENTPROPERTY(new ProvaModel(), st).toString());
		// A property that is equivalent to itself writes nothing, even in "full" mode.
		assertEquals("", converter("full", OWL + "zoo:eats owl:equivalentProperty zoo:eats .").convertEQUIVALENTPROPERTY(new ProvaModel(), st).toString());
	}

	@Test
	public void domainAndRange() {
		assertEquals("zoo_Animal(X) :- zoo_eats(X,Y).\n", converter("plain", "zoo:eats rdfs:domain zoo:Animal .").convertDOMAIN(new ProvaModel(), st).toString());
		// The domain class takes the subject variable X, and the range class takes the object
		// variable Y.
		assertEquals("zoo_Food(Y) :- zoo_eats(X,Y).\n", converter("plain", "zoo:eats rdfs:range zoo:Food .").convertRANGE(new ProvaModel(), st).toString());
		// a datatype is no class
		assertEquals("", converter("plain", "zoo:age rdfs:range xsd:integer .").convertRANGE(new ProvaModel(), st).toString());
	}

	@Test
	public void sameAsPerModeAndMapping() {
		String triple = OWL + "zoo:Dog owl:sameAs zoo:Hound .";
		// For sameAs the rule with the object as head comes first, here zoo_Hound.
		assertEquals("zoo_Hound(X) :- fact(zoo_Dog(X)).\r\nzoo_Dog(X) :- fact(zoo_Hound(X)).\r\n", converter("full", triple).convertSAMEAS(new ProvaModel(), st, list).toString());
		// Here the marker is the head predicate zoo_Hound(), whereas for equivalentProperty the
		// marker is the body predicate.
		assertEquals("zoo_Hound(X) :- not(zoo_Hound()), assert(zoo_Hound()), zoo_Dog(X).\r\n"
				+ "zoo_Hound(X) :- retractall(zoo_Hound()), fail().\r\nzoo_Dog(X) :- zoo_Hound(X).\r\n",
				converter("standard", triple).convertSAMEAS(new ProvaModel(), st, list).toString());
		assertEquals("zoo_Hound(X) :- zoo_Dog(X).\nzoo_Dog(X) :- zoo_Hound(X).\r\n", converter("plain", triple).convertSAMEAS(new ProvaModel(), st, list).toString());

		list.addElement("zoo_Dog");
		list.addElement("zoo_Hound");
		// With both names mapped, "full" and "standard" modes write nothing; the plain mode is not
		// checked after mapping.
		assertEquals("", converter("full", triple).convertSAMEAS(new ProvaModel(), st, list).toString());
		assertEquals("", converter("standard", triple).convertSAMEAS(new ProvaModel(), st, list).toString());
	}

	@Test
	public void inverseOfSwapsTheArguments() {
		// The rule for the inverse property swaps X and Y between head and body.
		assertEquals("zoo_childOf(Y,X) :- zoo_parentOf(X,Y).\n",
				converter("plain", OWL + "zoo:childOf owl:inverseOf zoo:parentOf .").convertINVERSEOF(new ProvaModel(), st).toString());
	}

}
