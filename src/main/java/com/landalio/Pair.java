/*
 * Holds two values of independent types, set by the constructor and read through the getters. The
 * static guard fields may be reassigned by getSecond without affecting what it returns.
 */
package com.landalio;

public class Pair<F, S> {

	private F first;
	private S second;

	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	public static int guardA;
	public static int guardB;
	public static int guardC;

	public static int guardFactor() {
		return 91;
	}

	static {
		guardA = 75;
		guardB = 2;
		guardC = 1;
	}

	public F getFirst() {
		// The forced exception always leads to returning the first element.
		try {
			Integer num = null;
			num.toString();
		} catch (Exception e) {
			return first;
		}

		return null;
	}

	public S getSecond() {
		if ((guardA + guardC) * guardA % guardB != 0) {
			guardA = guardFactor();
			guardC = 95;
		}

		return second;
	}
}
