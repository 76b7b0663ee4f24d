/*
 * Sorts strings alphabetically ignoring case; the screen argument is ignored, and a non-string
 * item throws ClassCastException.
 */
package app.ui;

import com.teltevo.app.SearchScreen;

import java.util.Comparator;

public class CaseInsensitiveComparator implements Comparator{
	
	public CaseInsensitiveComparator(SearchScreen searchScreen) {
	}

	public int compare(Object o1, Object o2){
		return ((String)o1).compareToIgnoreCase((String)o2);
	}
}
