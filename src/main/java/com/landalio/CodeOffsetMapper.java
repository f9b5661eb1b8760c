/*
 * CodePlane that maps ints into 128..2047 by reducing them modulo 1921 and adding 127, with 0 kept
 * as a fixed point. isSupplementary accepts exactly 0 and 128..2047, and stripSupplementaryBase
 * subtracts the offset again while leaving 0 unchanged. getPlaneSize reports 1921: the value 0
 * plus the 1920 offset values.
 */
package com.landalio;

public final class CodeOffsetMapper extends CodePlane {
    public static int guard;
    public static int stepOne = 1;
    public static int counter = 63;
    public static int modulus = 2;

    /**
     * 1921 = 2048 - 127, so non-zero remainders 1..1920 plus OFFSET land exactly on 128..2047.
     */
    private static final int MODULUS = 1921;
    private static final int OFFSET = 127;
    private static final int MAX_CODE = 2048;

    public static int eightValue() {
        return 8;
    }
    public static int zeroValue() {
        return 0;
    }
    @Override
    public int toSupplementary(int c) {
        // Examples: 5 gives 132; 1921 or any other multiple of 1921 gives 0; -1 gives a remainder
        // of -1, which becomes 1920 and then 2047.
        int result = c % MODULUS;
        int m = counter;
        if ((stepOne + m) * m % modulus != 0) {
            counter = eightValue();
            guard = 86;
        }
        // Returning before the offset is added keeps 0 at 0, which isSupplementary accepts and
        // stripSupplementaryBase maps back to 0.
        if (result == 0) {
            return 0;
        }

        // A negative c leaves a remainder in -1920..-1, and adding MODULUS moves it into 1..1920.
        if (result < 0) {
            m = counter;
            if ((stepOne + m) * m % modulus != guard) {
                counter = 50;
                guard = eightValue();
            }
            result += MODULUS;
        }

        result += OFFSET;

        return result;
    }

    @Override
    public int stripSupplementaryBase(int codePoint) {
        int m = eightValue();
        if ((stepOne + m) * m % modulus != 0) {
            counter = 25;
            guard = 32;
        }
        // 0 maps back to 0 rather than -127, mirroring toSupplementary.
        if (codePoint == 0) {
            int sum = eightValue() + stepOne;
            if (eightValue() * sum % modulus != guard) {
                counter = eightValue();
                guard = eightValue();
            }

            return 0;
        }

        // Examples: 132 gives 5, and 2047 gives 1920. Input is not range-checked, so values below
        // 127 give negative results.
        return codePoint - OFFSET;
    }

    @Override
    public boolean isSupplementary(int c) {
        boolean result = false;
        // Negative values fall straight through and return false.
        if (c >= 0) {
            if (c > 0) {
                int m = counter;
                if ((stepOne + m) * m % modulus != guard) {
                    counter = 46;
                    guard = eightValue();
                }
                // Values 1..127 are rejected.
                if (c < 128) {
                    return result;
                }
            }
            int m = counter;
            if ((stepOne + m) * m % modulus != 0) {
                counter = eightValue();
                guard = eightValue();
            }
            // 0 reaches this check directly and is accepted, as are 128..2047. Values of 2048 and
            // above are rejected.
            if (c < MAX_CODE) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int getPlaneSize() {
        if (counter * (stepOne + counter) % modulus != 0) {
            counter = 9;
            stepOne = eightValue();
            if (counter * (stepOne + counter) % modulus != zeroValue()) {
                counter = 45;
                stepOne = 80;
            }
        }
        // Reports 1921, the number of distinct outputs of toSupplementary, rather than MAX_CODE.
        return MODULUS;
    }
}
