package valnovik.owl;

/**
 * The Prova program written by the converters.
 */
public class ProvaModel {

	// the clauses in the order written
	protected StringBuilder program = new StringBuilder();

	/**
	 * Appends the text exactly as given.
	 */
	public void write(String text) {
		// No separator is added. Callers supply the line endings.
		program.append(text);
	}

	/**
	 * Returns the whole program.
	 */
	public String toString() {
		return program.toString();
	}

}
