/*
 * Reads the ontology file named by the first argument into a Jena model and converts its
 * statements into one Prova program, which it prints. Both converters share the namespace list
 * built from the file's prefixes, the mode given as the second argument, and one output model.
 * Each statement goes to one converter, chosen by whether its subject or object is a blank node
 * and then by its predicate. Statements with any other predicate add nothing.
 */
import java.io.File;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.vocabulary.OWL;
import com.hp.hpl.jena.vocabulary.RDF;
import com.hp.hpl.jena.vocabulary.RDFS;

import valnovik.owl.NameSpaceList;
import valnovik.owl.ProvaModel;
import valnovik.owl.converter.dlp.MapperList;
import valnovik.owl.converter.dlp.OWLAnonConverter;
import valnovik.owl.converter.dlp.OWLLiteConverter;

/**
 * Reads an OWL file (RDF/XML) and prints the Prova program converted from it.
 */
public class OwlToProva {

	public static void main(String[] args) {
		// The file and the mode are both needed, so with fewer arguments nothing is read.
		if (args.length < 2) {
			System.out.println("usage: OwlToProva <ontology file> <mode: full|standard|other> [mapped element ...]");
			return;
		}
		Model model = ModelFactory.createDefaultModel();
		model.read(new File(args[0]).toURI().toString());

		// This is built after the read so that the file's own prefix declarations become
		// abbreviations.
		NameSpaceList nsl = new NameSpaceList(model);
		ProvaModel pm = new ProvaModel();
		MapperList list = new MapperList();
		// Arguments from the third on are mapped element names, written as the converters name
		// them, for example zoo_rex for a local name rex under the prefix zoo.
		for (int i = 2; i < args.length; i++)
			list.addElement(args[i]);
		OWLLiteConverter lite = new OWLLiteConverter(nsl, args[1]);
		OWLAnonConverter anon = new OWLAnonConverter(nsl, args[1]);

		// The statements are turned into a list before the loop, so clauses come out in the order
		// the model lists them.
		for (Statement st : model.listStatements().toList()) {
			Property p = st.getPredicate();
			boolean subj = st.getSubject().isAnon(), obj = st.getObject().isAnon();
			// With a blank end, only rdf:type, subClassOf, domain and range are converted, and the
			// converter is told which end is blank.
			if (subj || obj) {
				if (p.equals(RDF.type))
					anon.convertTYPE(pm, st, list, subj, obj);
				else if (p.equals(RDFS.subClassOf))
					anon.convertSUBCLASSOF(pm, st, list, subj, obj);
				else if (p.equals(RDFS.domain))
					anon.convertDOMAIN(pm, st, list, subj, obj);
				else if (p.equals(RDFS.range))
					anon.convertRANGE(pm, st, list, subj, obj);
			} else if (p.equals(RDF.type))
				lite.convertTYPE(pm, st, list);
			else if (p.equals(RDFS.subClassOf))
				lite.convertSUBCLASSOF(pm, st);
			else if (p.equals(RDFS.domain))
				lite.convertDOMAIN(pm, st);
			else if (p.equals(RDFS.range))
				lite.convertRANGE(pm, st);
			else if (p.equals(RDFS.subPropertyOf))
				lite.convertSUBPROPERTYOF(pm, st);
			else if (p.equals(OWL.equivalentProperty))
				lite.convertEQUIVALENTPROPERTY(pm, st);
			else if (p.equals(OWL.sameAs))
				lite.convertSAMEAS(pm, st, list);
			else if (p.equals(OWL.inverseOf))
				lite.convertINVERSEOF(pm, st);
		}
		// The output is printed without a trailing newline.
		System.out.print(pm);
	}

}
