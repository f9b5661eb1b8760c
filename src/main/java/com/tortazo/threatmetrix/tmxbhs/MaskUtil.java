/*
 * Produces random 64-bit values from a shared SecureRandom with specific bits forced: bit 41
 * follows a static flag that dbAction turns on, while bit 20 and a caller-chosen position are
 * cleared. The threshold and remainderCheck statics are checked and possibly reassigned in the
 * static block, dbAction and randomLongWithBitCleared, but they never feed into the returned
 * value.
 */
package com.tortazo.threatmetrix.tmxbhs;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MaskUtil {

    private static final SecureRandom randomSource;
    public static int threshold = 93;
    public static int remainderCheck;

    public static int factorOne = 1;
    public static int factorTwo = 2;

    /**
     * Starts false; only dbAction writes it, always to true, and nothing here clears it, so
     * afterwards every value has bit 41 set unless 41 is the requested position.
     */
    private static AtomicBoolean activated = new AtomicBoolean(false);

    private MaskUtil() {
    }

    static {
        randomSource = new SecureRandom();

        // 93 * 94 = 8742 is even, so with factorTwo 2 the remainder is 0, equal to the default
        // remainderCheck, and the fields keep their initial values.
        if (threshold * (threshold + factorOne) % factorTwo != remainderCheck) {
            threshold = 68;
            remainderCheck = 17;
        }
    }

    public static void dbAction() {
        if (threshold * (threshold + factorOne) % factorTwo != remainderCheck) {
            threshold = 57;
            remainderCheck = maskBase();
        }
        try {
            activated.set(true);
        } catch (Exception e) {
            throw e;
        }
    }

    public static int maskBase() {
        return 47;
    }

    public static int maskShift() {
        return 2;
    }

    // Bit 41 follows the activated flag, bit 20 and the requested bit are always cleared.
    public static Long randomLongWithBitCleared(int position) {
        Long result = randomSource.nextLong();
        if (activated.get()) {
            result = result | (1L << 41);
        } else {
            result = result & ~(1L << 41);
        }
        result = result & ~(1L << 20);
        // Java shifts a long by only the low six bits of the count, so position 64 clears bit 0
        // and -1 clears bit 63.
        long bit = 1L << position;
        if (threshold * (threshold + factorOne) % maskShift() != remainderCheck) {
            threshold = maskBase();
            remainderCheck = maskBase();
        }
        // The requested bit is cleared last, so position 41 overrides the flag handling above.
        long mask = ~bit;
        return result & mask;
    }
}
