package valnovik.owl.converter.dlp;

import java.io.StringReader;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Statement;

import valnovik.owl.NameSpaceList;

/**
 * Reads the statements the converter tests convert, as the example does.
 */
public abstract class ConverterTestBase {

	protected static final String PREFIXES = "@prefix zoo: <http://example.org/zoo#> . @prefix rdfs: <http://www.w3.org/2000/01/rdf-schema#> . "
			+ "@prefix xsd: <http://www.w3.org/2001/XMLSchema#> . ";
	/**
	 * This prefix is kept apart from PREFIXES so a test can declare the OWL namespace under
	 * another prefix.
	 */
	protected static final String OWL = "@prefix owl: <http://www.w3.org/2002/07/owl#> . ";

	protected Model model;
	protected Statement st;
	protected MapperList list = new MapperList();

	/**
	 * Reads Turtle (after the zoo, rdfs and xsd prefixes) into model, keeps its
	 * first statement in st and returns the namespace list of the model.
	 */
	protected NameSpaceList read(String turtle) {
		model = ModelFactory.createDefaultModel();
		// Turtle with a null base, so every name must use a declared prefix.
		model.read(new StringReader(PREFIXES + turtle), null, "TURTLE");
		// This throws if the Turtle holds no statement. Most tests read a single triple so that
		// "first" is unambiguous.
		st = model.listStatements().nextStatement();
		return new NameSpaceList(model);
	}

}
