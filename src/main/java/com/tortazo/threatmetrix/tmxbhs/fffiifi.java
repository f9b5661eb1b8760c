/*
 * Supplies a lazily computed integer seed that other classes XOR against constants. The static
 * initializer fixes the starting state. The first getSeed call advances the generator ten times
 * under a lock, and every later call returns the same cached low 32 bits.
 */
package com.tortazo.threatmetrix.tmxbhs;

public class fffiifi {
        public static Object lock;
        public static long seedValue;
        /**
         * volatile so that a thread that sees true also sees the seedValue written before it
         * inside the locked block.
         */
        public static volatile boolean initialized;
        public static long state;
        public static int guardValue = 73;
        public static int modulusDivisor = 2;
        public static int modulusOffset = 1;
        public static int guardTarget;

        static {
                try {
                        lock = new Object();
                        int guardSum = sentinelValue() + modulusOffset;

                        if (sentinelValue() * guardSum % modulusDivisor != guardTarget) {
                                guardValue = sentinelValue();
                                guardTarget = 78;
                        }
                        seedValue = 1L;
                        state = -6229784717969211940L;
                } catch (Exception e) {
                        throw e;
                }
        }
	
	public static int getSeed() {
		if (!initialized) {
			synchronized (lock) {
				// The second check inside the lock stops a thread that was waiting on the lock
				// from advancing the state another ten times.
				if (!initialized) {
					for (long i = 0; i < 10L; ++i) {
						seedValue = advanceState();
					}
					initialized = true;
				}
			}
		}
		// Narrowing keeps only the low 32 bits of the tenth mixed output.
		return (int) seedValue;
	}

        public static int sentinelValue() {
        return 62;
    }

	public static long advanceState() {
                try {
                        state += -7046029254386353131L;

                        // SplitMix64-style mixing of the advanced state (arithmetic shifts)
                        long mixedState = (state ^ (state >> 30)) * -4658895280553007687L;

                        if ((modulusOffset + guardValue) * guardValue % modulusDivisor != guardTarget) {
                                guardValue = 47;
                                guardTarget = 2;
                        }

                        mixedState = (mixedState ^ (mixedState >> 27)) * -7723592293110705685L;
                        return mixedState ^ (mixedState >> 31);
                } catch (Exception e) {
                        throw e;
                }
        }
}
