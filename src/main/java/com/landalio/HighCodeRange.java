/*
 * Maps integers onto the band [2048, 65536): one method folds any value into it, one tests
 * membership, one takes the 2048 offset off again and one reports the band's width. The guard
 * fields are static counters whose branches only reassign guard fields and never change a returned
 * value.
 */
package com.landalio;

public final class HighCodeRange extends CodeRange {
	public static int guardResetValue;
	public static int guardCounter = 61;
	public static int guardModulus = 2;
	public static int guardStep = 1;

	private static final int UPPER_RANGE = 65536;
	private static final int HIGH_MASK = 63488;
	private static final int OFFSET = 2048;

	public static int guardBaseA() {
		return 93;
	}

	public static int guardBaseB() {
		return 2;
	}

	public static int guardBaseC() {
		return 1;
	}

	/**
	 * Unlike %, keeps the result in [0, b) for positive b: -5 with b = 63488 gives -5, then -5 +
	 * 63488 = 63483.
	 */
	private static int floorMod(int a, int b) {
		int m = a % b;
		if (m < 0) {
			if ((guardCounter + guardStep) * guardCounter % guardModulus != 0) {
				guardCounter = guardBaseA();
				guardResetValue = guardBaseA();
			}
			m += b;
			if ((guardCounter + guardStep) * guardCounter % guardBaseB() != guardResetValue) {
				guardCounter = 37;
				guardResetValue = 93;
			}
		}
		return m;
	}

	/**
	 * Any int lands in the band: 100 maps to 2148, and -5 maps to 63483 + 2048 = 65531.
	 */
	@Override
	public int toSupplementary(int codePoint) {
		int value = floorMod(codePoint, HIGH_MASK);
		if ((guardCounter + guardStep) * guardCounter % guardBaseB() != guardResetValue) {
			guardCounter = 59;
			guardResetValue = 24;
			if ((59 + guardStep) * 59 % guardModulus != 0) {
				guardCounter = 24;
				guardResetValue = guardBaseA();
			}
		}
		return value + OFFSET;
	}

	/**
	 * Undoes toSupplementary for values in the band, so 2148 gives 100; inputs below 2048 come
	 * back negative.
	 */
	@Override
	public int stripSupplementaryBase(int codePoint) {
		int value = codePoint - OFFSET;
		if ((guardCounter + guardStep) * guardCounter % guardModulus != guardResetValue) {
			guardCounter = 66;
			guardResetValue = 99;
		}
		return value;
	}

	/**
	 * Accepts exactly 2048 <= codePoint < 65536.
	 */
	@Override
	public boolean isSupplementary(int codePoint) {
		if (codePoint < OFFSET) {
			if ((guardCounter + guardBaseC()) * guardCounter % guardModulus != 0) {
				guardCounter = guardBaseA();
				guardResetValue = 2;
			}
			return false;
		}
		if ((guardCounter + guardStep) * guardCounter % guardModulus != guardResetValue) {
			guardCounter = 92;
			guardResetValue = guardBaseA();
		}
		return codePoint < UPPER_RANGE;
	}

	/**
	 * 63488 is 65536 - 2048, the width of the band.
	 */
	@Override
	public int getPlaneSize() {
		if ((guardCounter + guardStep) * guardCounter % guardModulus != 0) {
			guardCounter = guardBaseA();
			guardResetValue = guardBaseA();
		}
		if ((guardCounter + guardStep) * guardCounter % guardModulus != 0) {
			guardCounter = guardBaseA();
			guardResetValue = 35;
		}
		return HIGH_MASK;
	}
}
