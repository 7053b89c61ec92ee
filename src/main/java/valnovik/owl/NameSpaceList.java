package valnovik.owl;

import java.util.HashMap;
import java.util.Map;

import com.hp.hpl.jena.shared.PrefixMapping;
import com.hp.hpl.jena.vocabulary.OWL;
import com.hp.hpl.jena.vocabulary.XSD;

/**
 * The namespaces of an ontology and their abbreviations, which prefix
 * the names of the Prova predicates (abbreviation + local name).
 */
public class NameSpaceList {

	// namespace -> abbreviation (the declared prefix followed by "_")
	protected Map<String, String> abbreviations = new HashMap<String, String>();

	/*------------------------------------------*/
	/*               Constructor                */
	/*------------------------------------------*/

	/**
	 * Creates the list from the prefix declarations of an ontology;
	 * OWL and XML Schema keep their fixed abbreviations.
	 * 
	 * @param prefixes the prefix declarations (e.g. a Jena Model)
	 */
	public NameSpaceList(PrefixMapping prefixes) {
		// The prefix map is inverted to namespace -> prefix plus "_". If two prefixes declare one
		// namespace, only one abbreviation survives.
		for (Map.Entry<String, String> entry : prefixes.getNsPrefixMap().entrySet())
			abbreviations.put(entry.getValue(), entry.getKey() + "_");
		// These are put last so they override any declared prefix, e.g. OWL under "o:" still gives
		// "owl_".
		abbreviations.put(OWL.NS, "owl_");
		abbreviations.put(XSD.getURI(), "xmlns_");
	}

	/**
	 * Returns the abbreviation of a namespace, "" if none is declared.
	 */
	public String getAbbreviation(String namespace) {
		String abbreviation = abbreviations.get(namespace);
		// An undeclared namespace leaves the bare local name.
		return abbreviation == null ? "" : abbreviation;
	}

}
