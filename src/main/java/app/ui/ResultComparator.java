/*
 * A raw comparator for route strings; each argument must be a String, or the cast throws.
 */
package app.ui;

import java.util.Comparator;

/**
 * Orders route strings by their comma-separated fields, so the route with fewer stops comes
 * first. The owner argument is ignored.
 */
public class ResultComparator implements Comparator {

	public ResultComparator(Object owner) {
	}

	public int compare(Object o1, Object o2) {
		// Three fields against five gives -2, so the shorter route sorts first; equal counts give
		// 0.
		return ((String) o1).split(",").length - ((String) o2).split(",").length;
	}
}
