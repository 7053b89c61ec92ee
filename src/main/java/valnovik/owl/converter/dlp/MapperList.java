package valnovik.owl.converter.dlp;

import java.util.HashSet;
import java.util.Set;

/**
 * The elements whose instances come from an outside mapping,
 * named as the converters name them (abbreviation + local name).
 */
public class MapperList {

	// the names of the mapped elements
	protected Set<String> elements = new HashSet<String>();

	/**
	 * Adds an element to the mapping.
	 */
	public void addElement(String name) {
		elements.add(name);
	}

	/**
	 * Says whether an element is in the mapping.
	 */
	public boolean isElementOfMapping(String name) {
		return elements.contains(name);
	}

	/**
	 * Returns the number of an element, non-negative and computed from
	 * its name alone (also for blank node ids never added).
	 */
	public int getHashOfElement(String name) {
		// Masking the sign bit keeps the result non-negative even for Integer.MIN_VALUE, e.g.
		// hashCode -1 gives 2147483647. Different names can share a number.
		return name.hashCode() & Integer.MAX_VALUE;
	}

}
