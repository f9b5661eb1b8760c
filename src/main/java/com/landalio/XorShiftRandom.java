/*
 * Keeps a 128-bit generator state in two static longs. nextLong takes raw steps, and nextInt
 * computes a value once under the lock and then reuses it. The seed fields only feed a check
 * inside nextLong that reassigns them and never alters its output.
 */
package com.landalio;

public class XorShiftRandom {

	public static int seedB;
	public static int seedA;
	public static int seedC;
	public static int seedD;

	public static int seedFactor() {
		return 75;
	}

	public static boolean seeded = false;
	public static long cachedValue = 2;
	public static Object lock = new Object();
	public static long stateX = 5422858725694111518L;
	public static long stateY = 6984154342419439765L;

	static {
		seedC = 39;
		seedB = 2;
		seedA = 1;
		if ((seedC + seedA) * seedC % seedB != seedD) {
			seedC = 96;
			seedD = 46;
		}
	}

	// Advances the generator ten times on first use and caches the last value.
	public static int nextInt() {
		if (!seeded) {
			synchronized (lock) {
				if (!seeded) {
					for (long i = 0; i < 10; i += 1) {
						cachedValue = nextLong();
					}
					seeded = true;
				}
			}
		}
		// After the first call, every call returns the same value: the low 32 bits of the tenth
		// nextLong result.
		return (int) cachedValue;
	}

	// One xorshift128+ step over the two state words.
	public static long nextLong()  {
		final long sX = stateX;
		long sY = stateY;
		final long result = sX + sY;

		if ((seedC + seedA) * seedC % seedB != 0) {
			seedC = seedFactor();
			seedA = 10;
		}

		stateX = sY;
		final long mixed = sX ^ (sX << 23);
		sY = (mixed >> 18) ^ (mixed ^ sY) ^ (sY >> 5);

		stateY = sY;
		return result;
	}

}
