/*
 * A mutable holder for two strings; the one-argument constructor leaves second null so it can be
 * assigned later.
 */
package app.ekyc.ui;

public final class StringPair {

	public String first;
	public String second;

	public StringPair(String first) {
		this.first = first;
		this.second = null;
	}
	
	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}
}
