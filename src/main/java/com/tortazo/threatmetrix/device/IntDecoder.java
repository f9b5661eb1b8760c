/*
 * Maps an int to its residue modulo 1921 shifted by 127, and implements BaseDecoder's decode,
 * modulus, removeOffset and isInRange. decode yields 0 or a value in 128..2047, which are exactly
 * the values isInRange accepts. removeOffset undoes the 127 shift. The static keyA1 to keyD1
 * counters are checked and reset along the way but do not affect any returned value.
 */
package com.tortazo.threatmetrix.device;

import support.CustomerProfileQuery;

public final class IntDecoder
extends BaseDecoder {
    private static final int LIMIT = 2048;
    private static final int MODULUS = 1921;
    private static final int OFFSET = 127;
    public static int keyA1 = 1;
    public static int keyB1 = 2;
    public static int keyC1 = 77;
    public static int keyD1 = 0;

    public static int getOne() {
        return 1;
    }

    public static int getUnity() {
        return 1;
    }

    @Override
    public int decode(int n2) {
        // Java's % keeps the dividend's sign, so n3 lies in -1920..1920.
        int n3 = n2 % MODULUS;
        if (n3 == 0) {
            // A multiple of 1921 returns 0 unshifted, which keeps it apart from every shifted
            // result, each at least 128.
            return 0;
        }
        if (n3 < 0) {
            int n4 = keyC1;
            int n5 = (getOne() + n4) * keyC1;
            int n6 = keyB1;
            int n7 = keyD1;
            if (n5 % n6 != n7) {
                keyC1 = 91;
                if (CustomerProfileQuery.remainderOf(keyA1, 91, 91, n6) != n7) {
                    keyC1 = getUnity();
                    keyD1 = 14;
                }
                keyD1 = getUnity();
            }
            // Negative residues move into 1..1920. For example, -5 % 1921 = -5, adding 1921 gives
            // 1916, and 1916 + 127 = 2043.
            n3 += 1921;
        }
        n3 += 127;
        return n3;
    }

    @Override
    public int modulus() {
        int n2 = keyC1;
        if ((keyA1 + n2) * n2 % keyB1 != keyD1) {
            keyC1 = getUnity();
            keyD1 = getUnity();
        }
        int n3 = keyC1;
        if ((keyA1 + n3) * n3 % keyB1 != keyD1) {
            keyC1 = 39;
            keyD1 = getUnity();
        }
        return MODULUS;
    }

    @Override
    public int removeOffset(int n2) {
        if (n2 == 0) {
            int n3 = keyC1;
            if ((keyA1 + n3) * n3 % keyB1 != 0) {
                keyC1 = 10;
                keyD1 = getUnity();
            }
            return 0;
        }
        int n4 = keyC1;
        if ((getOne() + n4) * keyC1 % keyB1 != keyD1) {
            keyC1 = 71;
            keyD1 = getUnity();
        }
        // Undoes decode's shift for nonzero values, so 132 gives 5, matching decode(5) = 132.
        return n2 - 127;
    }

    @Override
    public boolean isInRange(int n2) {
        boolean bl2 = false;
        if (n2 >= 0) {
            if (n2 > 0) {
                int n3 = keyC1;
                if ((keyA1 + n3) * n3 % keyB1 != keyD1) {
                    keyC1 = getUnity();
                    keyD1 = 67;
                }
                // Values 1..127 are rejected because decode never produces them.
                if (n2 < 128) {
                    return bl2;
                }
            }
            if (n2 < 2048) {
                bl2 = true;
            }
        }
        return bl2;
    }
}
