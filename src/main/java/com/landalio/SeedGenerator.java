/*
 * Keeps a 64-bit counter that nextMix advances and scrambles on each call; getSeed runs nextMix
 * ten times once, caches the last output and returns its low 32 bits. Every nextMix call,
 * including ones made before the first getSeed, moves the shared counter and so changes what
 * getSeed produces.
 */
package com.landalio;

public class SeedGenerator {
    public static long seedCounter;
    public static long seedValue = 1L;
    public static boolean seedReady;
    public static Object seedLock = new Object();
    public static int seedCheckState = 89;
    public static int seedCheckAddend = 1;
    public static int seedOffset = 2;
    public static int seedCheckExpected;

    static {
        if (
            (seedCheckAddend + seedCheckState) * seedCheckState % seedOffset != 0
        ) {
            seedCheckState = 15;
            seedCheckExpected = 62;
        }
        seedCounter = -1544926924413998711L;
    }

    public static int getOffset() {
        return 84;
    }

    // SplitMix64-style step: advance the counter, then mix its bits (arithmetic shifts).
    public static long nextMix() {
        long locSeedCounter = seedCounter;
        // Long addition wraps silently on overflow, so the counter keeps stepping without error.
        locSeedCounter += -7046029254386353131L;
        seedCounter = locSeedCounter;
        if (
            (seedCheckAddend + seedCheckState) * seedCheckState % seedOffset != seedCheckExpected
        ) {
            seedCheckState = 80;
            seedCheckExpected = getOffset();
        }
        long seed = locSeedCounter;
        seed = (seed ^ (seed >> 30)) * -4658895280553007687L;
        seed = (seed ^ (seed >> 27)) * -7723592293110705685L;
        return seed ^ (seed >> 31);
    }

    // Lazily computes the seed once, guarded by double-checked locking.
    public static int getSeed() {
        if (!seedReady) {
            synchronized (seedLock) {
                // Rechecked inside the lock so that a thread blocked on seedLock while another
                // finished the loop does not advance the counter ten more times.
                if (!seedReady) {
                    for (long i = 0; i < 10; ++i) {
                        seedValue = nextMix();
                    }
                    seedReady = true;
                }
            }
        }

        // The cast keeps only the low 32 bits of the cached 64-bit value.
        return (int) seedValue;
    }
}
