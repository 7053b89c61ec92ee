/*
 * Tests the converter for statements with a blank subject or object by comparing the text it
 * writes. Blank nodes are written under generated names, _anon followed by digits, so expected
 * text marks each such name with '#'. Each test reads one Turtle triple through the base class and
 * passes flags saying which end is blank. The tests also check that one blank node keeps the same
 * name across statements, and that mode "full" wraps the rule body in fact(...).
 */
package valnovik.owl.converter.dlp;

import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

import com.hp.hpl.jena.rdf.model.Statement;

import valnovik.owl.ProvaModel;

public class OWLAnonConverterTest extends ConverterTestBase {

	/**
	 * A converter for the statement read from the Turtle, which is then st.
	 */
	private OWLAnonConverter converter(String mode, String turtle) {
		// read runs first as an argument, so model and st are already set when the converter is
		// returned.
		return new OWLAnonConverter(read(turtle), mode);
	}

	/**
	 * Asserts the text written, each '#' standing for an anonymous class's name.
	 */
	private static void assertWritten(String expected, ProvaModel pm) {
		String written = pm.toString();
		// Quoting makes the expected text literal, and each '#' is turned into \E_anon\d+\Q, which
		// leaves the quoted part, matches the name and quotes again. For example, "#(X)" matches
		// "_anon42(X)". The whole string must match, and the written text is the failure message.
		assertTrue(written, written.matches(Pattern.quote(expected).replace("#", "\\E_anon\\d+\\Q")));
	}

	@Test
	public void typeWithBlankSubjectObjectOrBoth() {
		assertWritten("zoo_Dog(\"#\").\r\n", converter("plain", "[] a zoo:Dog .").convertTYPE(new ProvaModel(), st, list, true, false));
		assertWritten("#(\"zoo_fido\").\r\n", converter("plain", "zoo:fido a [] .").convertTYPE(new ProvaModel(), st, list, false, true));
		// Each '#' matches any generated name on its own, so the two blank nodes are not required
		// to get different names.
		assertWritten("#(\"#\").\r\n", converter("plain", "[] a [] .").convertTYPE(new ProvaModel(), st, list, true, true));

		// the same blank node keeps its name
		OWLAnonConverter converter = converter("plain", "_:b a zoo:Dog . _:b a zoo:Pet .");
		ProvaModel pm = new ProvaModel();
		for (Statement statement : model.listStatements().toList())
			converter.convertTYPE(pm, statement, list, true, false);
		// The back-reference \1 requires the second fact to use the same name as the first. \w+
		// accepts either class first, because the statement order is not fixed.
		assertTrue(pm.toString(), pm.toString().matches("zoo_\\w+\\(\"(_anon\\d+)\"\\)\\.\r\nzoo_\\w+\\(\"\\1\"\\)\\.\r\n"));
	}

	@Test
	public void subClassOfAnonymousClass() {
		String triple = "zoo:Dog rdfs:subClassOf [] .";
		assertWritten("#(X) :- zoo_Dog(X).\r\n", converter("plain", triple).convertSUBCLASSOF(new ProvaModel(), st, list, false, true));
		// Mode "full" only wraps the body in fact(...); the head stays the same.
		assertWritten("#(X) :- fact(zoo_Dog(X)).\r\n", converter("full", triple).convertSUBCLASSOF(new ProvaModel(), st, list, false, true));
	}

	@Test
	public void domainAndRangeToAnonymousClass() {
		assertWritten("#(X) :- zoo_eats(X,Y).\r\n", converter("plain", "zoo:eats rdfs:domain [] .").convertDOMAIN(new ProvaModel(), st, list, false, true));
		// The range rule puts the object variable Y in the head, where the domain rule puts the
		// subject variable X.
		assertWritten("#(Y) :- zoo_eats(X,Y).\n", converter("plain", "zoo:eats rdfs:range [] .").convertRANGE(new ProvaModel(), st, list, false, true));
	}

}
