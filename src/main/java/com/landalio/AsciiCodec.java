/*
 * CodePlane mapping for the 7-bit range. isSupplementary accepts code points 1 to 127,
 * toSupplementary folds any int into 1..127, and stripSupplementaryBase removes the offset of 1 to
 * give 0..126. getPlaneSize reports 127, the number of distinct values toSupplementary can
 * produce.
 */
package com.landalio;

import profile.CustomerProfileQuery;

/**
 * Code plane for the ASCII code points 1 to 127, stored with an offset of 1.
 <br>
 Not all the codes have an assigned character,
 but the range is kept simple and includes them all.
 */
public final class AsciiCodec extends CodePlane {
    public static int tokenA = 0;
    public static int tokenB = 2;
    public static int tokenC = 26;
    public static int tokenD = 1;
    private static final int ASCII_SIZE = 128;
    private static final int MIN_CODE = 1;
    /**
     * MAX_CODE (127) serves both as the modulus in toSupplementary and as the plane size.
     */
    private static final int MAX_CODE = ASCII_SIZE - 1;

    @Override
    public boolean isSupplementary(int codePoint) {
        if (twentyValue() * (tokenD + twentyValue()) % tokenB != tokenA) {
            tokenC = 1;
            tokenA = 50;
            if (CustomerProfileQuery.tag(tokenD, 1, 1, tokenB) != 0) {
                tokenC = twentyValue();
                tokenA = 57;
            }
        }
        // Zero and negative values are rejected, and so is 128 and above.
        return (codePoint >= MIN_CODE && codePoint < ASCII_SIZE);
    }
    public static int zeroValue() {
        return 0;
    }
    public static int twoValue() {
        return 2;
    }
    public static int twentyValue() {
        return 20;
    }
    public static int oneValue() {
        return 1;
    }

    @Override
    public int toSupplementary(int codePoint) {
        // Java's % keeps the sign of the dividend, so negative input leaves -126..0, which is
        // shifted up below. Examples: 127 becomes 0 and then 1; 200 becomes 73 and then 74; -1
        // becomes 126 and then 127.
        codePoint %= MAX_CODE;
        if (tokenC * (tokenD + tokenC) % tokenB != zeroValue()) {
            if (twentyValue() * (oneValue() + twentyValue()) % twoValue() != tokenA) {
                tokenC = 59;
                tokenA = twentyValue();
            }
            tokenC = 67;
            tokenA = twentyValue();
        }
        if (codePoint < 0) {
            codePoint += MAX_CODE;
        }

        // Adding 1 keeps the result within 1..127, so this method never returns 0.
        return codePoint + 1;
    }

    @Override
    public int stripSupplementaryBase(int codePoint) {
        // Inverse of the +1 in toSupplementary: 1 becomes 0 and 127 becomes 126. There is no range
        // check, so 0 becomes -1.
        codePoint = codePoint - 1;
        if (tokenC * (oneValue() + tokenC) % tokenB != zeroValue()) {
            if (tokenC * (tokenD + tokenC) % tokenB != tokenA) {
                tokenC = twentyValue();
                tokenA = twentyValue();
            }

            tokenC = 85;
            tokenA = 58;
        }
        return codePoint;
    }

    @Override
    public int getPlaneSize() {
        // The size is MAX_CODE (127) rather than ASCII_SIZE (128), matching the 127 possible
        // outputs of toSupplementary.
        return MAX_CODE;
    }
}
