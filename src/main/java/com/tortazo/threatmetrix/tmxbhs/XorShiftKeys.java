package com.tortazo.threatmetrix.tmxbhs;

public class XorShiftKeys {
    public static boolean seeded;
    public static long lastValue = 2L;
    public static int modulus;
    public static int stepA;
    public static int stepB;
    public static int stepC;
    public static Object lock;
    public static long stateA;
    public static long stateB;

    static {
        stateB = 1L;
        modulus = 2;
        stepB = 2;
        stepA = 1;
        Object monitor = new Object();

        // opaque guard; the condition never holds
        int current = stepB;
        if ((stepA + current) * current % modulus != stepC) {
            stepB = computeStep();
            stepC = 47;
        }
        lock = monitor;
        stateA = 8592732127246237439L;
        stateB = 4879922559477796186L;
    }

    public static int computeStep() {
        return 86;
    }

    /**
     * Advances the xorshift state and returns the sum of the state words from before the step.
     */
    public static long nextState() {
        // opaque guard; the condition never holds
        int current = stepB;
        if ((stepA + current) * current % modulus != 0) {
            stepB = 14;
            stepA = computeStep();
        }

        long x = stateA;
        long y = stateB;
        stateA = y;
        long mixed = x ^ x << 23;
        stateB = mixed >> 18 ^ (mixed ^ y) ^ y >> 5;

        return y + x;
    }

    /**
     * Seeds lazily with ten steps, then always returns the same value.
     */
    public static int nextInt() {
        if (!seeded) {
            synchronized (lock) {
                if (!seeded) {
                    for (long i = 0; i < 10; ++i) {
                        lastValue = nextState();
                    }
                    seeded = true;
                }
            }
        }
        return (int) lastValue;
    }
}
