/*
 * Converts between byte arrays and hexadecimal text. decodeHex reads the string two characters at
 * a time and packs each pair into one byte. encodeHex writes each byte as two digits taken from
 * the hexDigits table built in the static block. Along the way the methods recompute an arithmetic
 * check on the shared static fields cachedModulus, cachedRemainder, initialOne and initialTwo.
 * When the check fails, they reassign those fields from constants or from static no-argument
 * methods found by reflection, using names built with StringDecoder. Every method wraps its body
 * in a catch-all that hands any Throwable to rethrow, so checked exceptions from reflection escape
 * undeclared.
 */
package com.tortazo.threatmetrix.tmxbhs;

import support.CustomerProfileQuery;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HexCodec {
    public static int initialOne;
    public static int initialTwo;
    public static int cachedModulus;
    public static int cachedRemainder;
    /**
     * Digit table for encodeHex, indexed by a nibble from 0 to 15, so it needs at least 16
     * characters; it is built once during class initialization.
     */
    private static final char[] hexDigits;

    static {
        try {
            // These assignments must run before the check below, which reads them; cachedRemainder
            // is left at its default of 0.
            cachedModulus = 70;
            initialOne = 1;
            initialTwo = 2;
            // The two key characters are computed now but only used at the end, when hexDigits is
            // decoded.
            char firstKey = (char) (KeyTable.getKey() ^ 0xb5921c12);
            int secondKey = SeedTable.getSeed() ^ 0xb077b78f;
            int modulus = cachedModulus;
            // With modulus 70 and initialOne 1 this is 71 * 70 = 4970, which is then reduced by
            // the integer returned from a static method resolved by reflection.
            int product = (initialOne + modulus) * modulus;
            Method divisorMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (ShiftTable.getSeed() ^ 0x7fea28d0), (char) (NoiseTable.nextInt() ^ 0xb54af597),
                    (char) (SeedTable.getSeed() ^ 0xb077b7b5)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (NoiseTable.nextInt() ^ 0xb54af59c), (char) (SeedTable.getSeed() ^ 0xb077b739),
                    (char) (SeedTable.getSeed() ^ 0xb077b7b3)));
            Object divisor;
            try {
                divisor = divisorMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the invoked method's own exception propagates;
                // the same pattern follows every reflective call in this class.
                throw e.getCause();
            }
            // When the remainder differs from cachedRemainder, both cached values are replaced
            // with integers from two more reflectively resolved methods; otherwise they stay 70
            // and 0.
            if (product % ((Integer) divisor).intValue() != cachedRemainder) {
                Method modulusMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (SeedTable.getSeed() ^ 0xb077b704),
                        (char) (KeyTable.getKey() ^ 0xb5921c4f),
                        (char) (NoiseTable.nextInt() ^ 0xb54af58e)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (SeedTable.getSeed() ^ 0xb077b7f0),
                        (char) (NoiseTable.nextInt() ^ 0xb54af58c)));
                Object newModulus;
                try {
                    newModulus = modulusMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                cachedModulus = (Integer) newModulus;
                Method remainderMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (SeedTable.getSeed() ^ 0xb077b7f5),
                        (char) (KeyTable.getKey() ^ 0xb5921c9b)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (ShiftTable.getSeed() ^ 0x7fea2883),
                        (char) (KeyTable.getKey() ^ 0xb5921c00),
                        (char) (KeyTable.getKey() ^ 0xb5921c9e)));
                Object newRemainder;
                try {
                    newRemainder = remainderMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                cachedRemainder = (Integer) newRemainder;
            }
            hexDigits = StringDecoder.decodeTriple("",
                    firstKey, (char) secondKey, (char) (KeyTable.getKey() ^ 0xb5921c98)).toCharArray();
        } catch (Throwable thrown) {
            // Any failure here ends the static initializer abruptly, which the JVM reports as
            // ExceptionInInitializerError, and later uses of the class then fail.
            throw rethrow(thrown);
        }
    }

    /**
     * Maps one hex digit to 0..15 and any other character to -1; for example 'c' gives 99 - 97 +
     * 10 = 12 and 'B' gives 66 - 65 + 10 = 11.
     */
    private static int hexValue(char c) {
        if ('0' <= c && c <= '9') {
            int modulus = cachedModulus;
            int one = initialOne;
            int two = initialTwo;
            // With initialOne 1 and initialTwo 2 the left side is a product of two consecutive
            // ints, which is even, so it is 0; the reassignments below run only if cachedRemainder
            // is nonzero or those fields were changed.
            if ((modulus + one) * modulus % two != cachedRemainder) {
                cachedModulus = 76;
                cachedRemainder = 82;
                if (CustomerProfileQuery.combine(one, 76, 76, two) != 82) {
                    cachedModulus = 94;
                    cachedRemainder = 22;
                }
            }
            // Digit characters start at code 48, so '7' becomes 7.
            return c - 48;
        }
        int base = 65;
        // Upper-case letters are tried first with base 65, then lower-case with base 97; anything
        // outside both ranges returns -1 rather than throwing.
        if ('A' > c || c > 'F') {
            base = 97;
            if ('a' > c || c > 'f') {
                return -1;
            }
        }
        return c - base + 10;
    }

    /**
     * Expects an even-length string and allocates length / 2 bytes, so "0aff" yields two bytes. An
     * odd length makes charAt(index + 1) throw StringIndexOutOfBoundsException on the last
     * character. An empty string returns an empty array, and null fails on length() and is
     * rethrown.
     */
    public static byte[] decodeHex(String hex) {
        try {
            int length = hex.length();
            byte[] bytes = new byte[length / 2];
            int index = 0;
            while (true) {
                if (index >= length) {
                    return bytes;
                }
                char high = hex.charAt(index);
                // The high digit's value comes from a static method taking a char, found by name
                // through reflection; getDeclaredMethod can also reach a private method of the
                // named class.
                Method highMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (SeedTable.getSeed() ^ 0xb077b7f3),
                        (char) (SeedTable.getSeed() ^ 0xb077b7b6)))
                        .getDeclaredMethod(StringDecoder.decodeTriple("",
                        (char) (ShiftTable.getSeed() ^ 0x7fea2860),
                        (char) (KeyTable.getKey() ^ 0xb5921cfb),
                        (char) (ShiftTable.getSeed() ^ 0x7fea2844)), char.class);
                Object highResult;
                try {
                    highResult = highMethod.invoke(null, new Object[]{high});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The invoked method's Integer result is unboxed and used as the nibble; the low
                // digit is handled the same way.
                int highValue = (Integer) highResult;
                char low = hex.charAt(index + 1);
                Method lowMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (SeedTable.getSeed() ^ 0xb077b7dd),
                        (char) (SeedTable.getSeed() ^ 0xb077b7a8),
                        (char) (KeyTable.getKey() ^ 0xb5921c9f)))
                        .getDeclaredMethod(StringDecoder.decodeTriple("",
                        (char) (SeedTable.getSeed() ^ 0xb077b776),
                        (char) (NoiseTable.nextInt() ^ 0xb54af5de),
                        (char) (SeedTable.getSeed() ^ 0xb077b7b7)), char.class);
                Object lowResult;
                try {
                    lowResult = lowMethod.invoke(null, new Object[]{low});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int lowValue = (Integer) lowResult;

                int modulus = cachedModulus;
                // This check and the reflective comparison below update only the cached fields and
                // never touch the bytes being decoded.
                int check = (initialOne + modulus) * modulus % initialTwo;
                Method checkMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (SeedTable.getSeed() ^ 0xb077b75a),
                        (char) (ShiftTable.getSeed() ^ 0x7fea283f),
                        (char) (ShiftTable.getSeed() ^ 0x7fea2841)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (KeyTable.getKey() ^ 0xb5921c3f),
                        (char) (KeyTable.getKey() ^ 0xb5921c9a)));
                Object expected;
                try {
                    expected = checkMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (check != ((Integer) expected).intValue()) {
                    Method modulusMethod = Class.forName(StringDecoder.decodePair("",
                            (char) (SeedTable.getSeed() ^ 0xb077b705),
                            (char) (ShiftTable.getSeed() ^ 0x7fea284c)))
                            .getMethod(StringDecoder.decodeTriple("",
                            (char) (ShiftTable.getSeed() ^ 0x7fea28d2),
                            (char) (KeyTable.getKey() ^ 0xb5921c3c),
                            (char) (KeyTable.getKey() ^ 0xb5921c9a)));
                    Object newModulus;
                    try {
                        newModulus = modulusMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    cachedModulus = (Integer) newModulus;
                    cachedRemainder = 34;
                }

                // Each pair starts at an even index, so index / 2 is its slot in the result.
                int target = index / 2;
                // Packs the pair as high * 16 + low; for "ff" this is 255, which the cast stores
                // as -1.
                byte value = (byte) (highValue * 16 + lowValue);
                int currentModulus = cachedModulus;
                int one = initialOne;
                int product = (one + currentModulus) * currentModulus;
                Method divisorMethod = Class.forName(StringDecoder.decodeTriple("",
                        (char) (NoiseTable.nextInt() ^ 0xb54af5df),
                        (char) (KeyTable.getKey() ^ 0xb5921c98),
                        (char) (SeedTable.getSeed() ^ 0xb077b7b2)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (NoiseTable.nextInt() ^ 0xb54af5dd),
                        (char) (KeyTable.getKey() ^ 0xb5921c9f)));
                Object divisor;
                try {
                    divisor = divisorMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int divisorValue = (Integer) divisor;
                int remainder = product % divisorValue;
                int currentRemainder = cachedRemainder;
                if (remainder != currentRemainder) {
                    cachedModulus = 57;
                    Method remainderMethod = Class.forName(StringDecoder.decodeTriple("",
                            (char) (ShiftTable.getSeed() ^ 0x7fea2827),
                            (char) (NoiseTable.nextInt() ^ 0xb54af5a0),
                            (char) (SeedTable.getSeed() ^ 0xb077b7b4)))
                            .getMethod(StringDecoder.decodePair("",
                            (char) (KeyTable.getKey() ^ 0xb5921c63),
                            (char) (KeyTable.getKey() ^ 0xb5921c9d)));
                    Object newRemainder;
                    try {
                        newRemainder = remainderMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    cachedRemainder = (Integer) newRemainder;
                }

                bytes[target] = value;
                // Advances by one digit pair; the loop ends when index reaches the length.
                index += 2;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes exactly two characters per byte, high nibble first, into a builder sized bytes.length
     * * 2; an empty array gives an empty string.
     */
    public static String encodeHex(byte[] bytes) {
        try {
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            int length = bytes.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    return builder.toString();
                }
                byte value = bytes[index];
                char[] digits = hexDigits;
                // The shift sign-extends a negative byte, so the 0xf mask is needed: byte -1 gives
                // -1 >> 4 = -1, masked to 15, and -1 & 0xf is also 15, so both characters come
                // from hexDigits[15].
                builder.append(digits[value >> 4 & 0xf]);
                builder.append(digits[value & 0xf]);
                index++;
                int modulus = cachedModulus;
                // For cachedModulus 70 this is 71 * 70 % 2 = 0, so the block below is skipped; it
                // replaces the cached values only when the check gives a nonzero remainder.
                int check = (initialOne + modulus) * modulus % initialTwo;
                if (check != 0) {
                    Method modulusMethod = Class.forName(StringDecoder.decodePair("",
                            (char) (KeyTable.getKey() ^ 0xb5921c98),
                            (char) (ShiftTable.getSeed() ^ 0x7fea2847)))
                            .getMethod(StringDecoder.decodeTriple("",
                            (char) (NoiseTable.nextInt() ^ 0xb54af57e),
                            (char) (KeyTable.getKey() ^ 0xb5921c7e),
                            (char) (ShiftTable.getSeed() ^ 0x7fea2842)));
                    Object newModulus;
                    try {
                        newModulus = modulusMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int modulusValue = (Integer) newModulus;
                    cachedModulus = modulusValue;
                    cachedRemainder = 40;
                    // The new modulus is checked the same way, and if it also fails, a third
                    // reflective lookup supplies another modulus along with remainder 10.
                    if ((initialOne + modulusValue) * modulusValue % initialTwo != 0) {
                        Method resetMethod = Class.forName(StringDecoder.decodeTriple("",
                                (char) (NoiseTable.nextInt() ^ 0xb54af525),
                                (char) (SeedTable.getSeed() ^ 0xb077b717),
                                (char) (SeedTable.getSeed() ^ 0xb077b7b2)))
                                .getMethod(StringDecoder.decodePair("",
                                (char) (NoiseTable.nextInt() ^ 0xb54af504),
                                (char) (0x7fea2847 ^ ShiftTable.getSeed())));
                        Object resetModulus;
                        try {
                            resetModulus = resetMethod.invoke(null, new Object[0]);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        cachedModulus = (Integer) resetModulus;
                        cachedRemainder = 10;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int getCacheModulus() {
        return 91;
    }

    public static int getDivisor() {
        return 2;
    }

    public static int getCacheRemainder() {
        return 0;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // treats their paths as ending there.
        throw (T) thrown;
    }
}
