/*
 * Converts between byte arrays and hex text, using a digit table that StringDecoder builds from
 * key characters when the class loads. Every method also runs guard checks on the shared static
 * fields stepA, stateA, stateB and modulus. When a check's remainder differs from its expected
 * value, the method looks up a class and method by reflection, calls it, and stores its Integer
 * result in those fields. fromHexString gets each digit's value from a reflected method that takes
 * a char. Any failure is passed up unwrapped through rethrow.
 */
package com.tortazo.threatmetrix.tmxdsh;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The HexCodec provides methods to convert byte array to hex string, and the reverse.
 */
public class HexCodec {
    /**
     * Public and mutable. Every guard uses it as the divisor, so changing it changes which guard
     * branches run.
     */
    public static int modulus = 2;
    public static int stepA;
    public static int stateA;
    public static int stateB;
    /**
     * Holds the digit characters. toHexString indexes it with a nibble from 0 to 15.
     */
    private static final char[] HEX_DIGITS;

    // Sets up the state fields and decodes the digit table at class load.
    static {
        try {
            HexCodec.stateA = 40;
            stepA = 1;
            // The low 16 bits of this value become the first key character for HEX_DIGITS. It is
            // computed before any guard branch runs.
            int firstKey = KeySeedAlpha.seed() ^ 0x9704488f;
            int state = HexCodec.stateA;
            // (stepA + state) * state multiplies two consecutive integers, so it is even, even
            // when it overflows. With modulus at 2 the remainder is 0, so this branch runs only
            // when stateB is nonzero or modulus has changed.
            if ((stepA + state) * state % modulus != stateB) {
                Method method = Class.forName(StringDecoder.decodeWithKeys("",
                        (char) (KeySeedDelta.seed() ^ 0x3c4be6e8),
                        (char) (KeySeedGamma.seed() ^ 0x5abf12fd),
                        (char) (KeySeedGamma.seed() ^ 0x5abf12d3)))
                        .getMethod(StringDecoder.decodeWithKeyPair("",
                        (char) (KeySeedBeta.seed() ^ 0x18badc27),
                        (char) (KeySeedBeta.seed() ^ 0x18badc0f)));
                Object result;
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so the called method's own exception is what
                    // propagates.
                    throw e.getCause();
                }
                // The reflected method must return an Integer. Any other type causes a
                // ClassCastException here.
                HexCodec.stateA = (Integer) result;
                stateB = 1;
            }
            char first = (char) firstKey;
            char second = (char) (KeySeedBeta.seed() ^ 0x18badcc5);
            // The seed for the third key character is read here, before the second guard. That
            // guard is placed between reading the seed and using it.
            int thirdSeed = KeySeedBeta.seed();
            state = HexCodec.stateA;
            if ((stepA + state) * state % modulus != 0) {
                Method method = Class.forName(StringDecoder.decodeWithKeyPair("",
                        (char) (KeySeedAlpha.seed() ^ 0x97044893),
                        (char) (KeySeedAlpha.seed() ^ 0x97044897)))
                        .getMethod(StringDecoder.decodeWithKeys("",
                        (char) (KeySeedAlpha.seed() ^ 0x9704486c),
                        (char) (KeySeedAlpha.seed() ^ 0x97044861),
                        (char) (KeySeedBeta.seed() ^ 0x18badc0b)));
                Object result;
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                HexCodec.stateA = (Integer) result;
                stateB = 12;
            }
            char third = (char) (thirdSeed ^ 0x18badc0d);
            // The decoded string must be at least 16 characters long. Otherwise toHexString fails
            // with an index error for the higher nibbles.
            HEX_DIGITS = StringDecoder.decodeWithKeys("", first, second, third).toCharArray();
        } catch (Throwable thrown) {
            // A failure here leaves the class uninitialized. The JVM reports any non-Error
            // throwable from a static initializer as ExceptionInInitializerError.
            throw rethrow(thrown);
        }
    }

    public static int constantNineteen() {
        return 19;
    }

    /**
     * Returns the value of a hex digit, or -1 if the character is not one.
     */
    private static int hexDigitValue(char c) throws Throwable {
        if ('0' <= c && c <= '9') {
            return c - '0';
        }
        // Lowercase letters also pass this test, since 'a' is above 'A'. So the guard below runs
        // for them too before the 'F' bound is checked.
        if ('A' <= c) {
            int state = HexCodec.stateA;
            if ((stepA + state) * state % modulus != 0) {
                HexCodec.stateA = 10;
                Method method = Class.forName(StringDecoder.decodeWithKeyPair("",
                        (char) (KeySeedGamma.seed() ^ 0x5abf12b2),
                        (char) (KeySeedDelta.seed() ^ 0x3c4be619)))
                        .getMethod(StringDecoder.decodeWithKeyPair("",
                        (char) (KeySeedBeta.seed() ^ 0x18badc51),
                        (char) (KeySeedGamma.seed() ^ 0x5abf12db)));
                Object result;
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateB = (Integer) result;
            }
            // For example 'C' gives 2 + 10 = 12. 'G' fails this bound and falls through to the
            // lowercase test.
            if (c <= 'F') {
                return c - 'A' + 10;
            }
        }
        if ('a' <= c) {
            int state = HexCodec.stateA;
            if ((stepA + state) * state % modulus != stateB) {
                HexCodec.stateA = 3;
                stateB = 81;
            }
            if (c <= 'f') {
                return c - 'a' + 10;
            }
        }
        // Reached for characters between '9' and 'A' such as ':', for 'G' to '`', and for anything
        // above 'f'.
        return -1;
    }

    /**
     * Converts byte array to a big-endian hex string.
     * @param bytes byte array to convert
     * @return string representation of bytes
     */
    public static String toHexString(byte[] bytes) {
        try {
            // A null array throws NullPointerException here. The catch below passes it up through
            // rethrow.
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            int state = HexCodec.stateA;
            int check = (stepA + state) * state % modulus;
            if (check != HexCodec.stateB) {
                HexCodec.stateA = 6;
                Method method = Class.forName(StringDecoder.decodeWithKeys("",
                        (char) (KeySeedAlpha.seed() ^ 0x97044850),
                        (char) (KeySeedDelta.seed() ^ 0x3c4be6db),
                        (char) (KeySeedAlpha.seed() ^ 0x97044895)))
                        .getMethod(StringDecoder.decodeWithKeyPair("",
                        (char) (KeySeedDelta.seed() ^ 0x3c4be67a),
                        (char) (KeySeedAlpha.seed() ^ 0x97044894)));
                Object result;
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                HexCodec.stateB = (Integer) result;
            }
            int length = bytes.length;
            for (int i = 0; i < length; i++) {
                byte value = bytes[i];
                // The signed shift copies the sign bit, so the mask is needed. For byte 0xA7
                // (-89), -89 >> 4 is -6, and -6 & 0x0f is 10. Without the mask the index would be
                // negative.
                sb.append(HEX_DIGITS[(value >> 4) & 0x0f]);
                // For 0xA7 this takes index 7. Each byte therefore yields two table characters,
                // high nibble first.
                sb.append(HEX_DIGITS[value & 0x0f]);
                // This guard runs once per byte, after both characters are appended, so the output
                // is the same whichever way it goes.
                state = HexCodec.stateA;
                if ((stepA + state) * state % modulus != 0) {
                    HexCodec.stateA = 3;
                    HexCodec.stateB = 39;
                }
            }
            return sb.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Converts a big-endian hex string to byte array.
     *
     * @param hex hex String to convert
     * @return byte array representation of string
     */
    public static byte[] fromHexString(String hex) {
        try {
            int len = hex.length();
            // An odd length rounds down. The last high digit is then read, but charAt(i + 1)
            // throws StringIndexOutOfBoundsException.
            byte[] bytes = new byte[len / 2];
            int i = 0;
            while (i < len) {
                char highChar = hex.charAt(i);
                // The digit value comes from a declared static method with a char parameter, found
                // by reflection. It is looked up again on every pair.
                Method highMethod = Class.forName(StringDecoder.decodeWithKeys("",
                        (char) (KeySeedBeta.seed() ^ 0x18badcc3),
                        (char) (KeySeedGamma.seed() ^ 0x5abf1268),
                        (char) (KeySeedGamma.seed() ^ 0x5abf12d0)))
                        .getDeclaredMethod(StringDecoder.decodeWithKeyPair("",
                        (char) (KeySeedDelta.seed() ^ 0x3c4be6f2),
                        (char) (KeySeedDelta.seed() ^ 0x3c4be61d)), char.class);
                Object highResult;
                try {
                    highResult = highMethod.invoke(null, new Object[]{highChar});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The reflected method must return an Integer. Its value is taken without any
                // range check.
                int high = (Integer) highResult;
                char lowChar = hex.charAt(i + 1);
                Method lowMethod = Class.forName(StringDecoder.decodeWithKeyPair("",
                        (char) (KeySeedAlpha.seed() ^ 0x9704480d),
                        (char) (KeySeedDelta.seed() ^ 0x3c4be61e)))
                        .getDeclaredMethod(StringDecoder.decodeWithKeyPair("",
                        (char) (KeySeedDelta.seed() ^ 0x3c4be60c),
                        (char) (KeySeedDelta.seed() ^ 0x3c4be61c)), char.class);
                Object lowResult;
                try {
                    lowResult = lowMethod.invoke(null, new Object[]{lowChar});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int low = (Integer) lowResult;
                // For high 10 and low 7, 10 * 16 + 7 = 167, which casts to byte -89. Values
                // outside 0 to 15, such as -1, pass through the arithmetic unchecked.
                bytes[i / 2] = (byte) (high * 16 + low);
                i += 2;
                int state = HexCodec.stateA;
                int step = HexCodec.stepA;
                // Taken before the guard below, which may replace stateA. The second check then
                // mixes the old sum with the new stateA.
                int sum = state + step;
                if ((step + state) * state % modulus != HexCodec.stateB) {
                    Method method = Class.forName(StringDecoder.decodeWithKeyPair("",
                            (char) (KeySeedGamma.seed() ^ 0x5abf12a0),
                            (char) (KeySeedAlpha.seed() ^ 0x97044893)))
                            .getMethod(StringDecoder.decodeWithKeyPair("",
                            (char) (KeySeedBeta.seed() ^ 0x18badc61),
                            (char) (KeySeedBeta.seed() ^ 0x18badc0e)));
                    Object result;
                    try {
                        result = method.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    HexCodec.stateA = (Integer) result;
                    Method otherMethod = Class.forName(StringDecoder.decodeWithKeyPair("",
                            (char) (KeySeedDelta.seed() ^ 0x3c4be6d7),
                            (char) (KeySeedAlpha.seed() ^ 0x97044890)))
                            .getMethod(StringDecoder.decodeWithKeyPair("",
                            (char) (KeySeedAlpha.seed() ^ 0x9704487f),
                            (char) (0x97044893 ^ KeySeedAlpha.seed())));
                    Object otherResult;
                    try {
                        otherResult = otherMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    HexCodec.stateB = (Integer) otherResult;
                }
                // Unlike the other guards, this product is not always even, so this branch can run
                // after the reflective update above.
                if (sum * HexCodec.stateA % modulus != HexCodec.stateB) {
                    HexCodec.stateA = 84;
                    HexCodec.stateB = 78;
                }
            }
            // An empty string gives an empty array without entering the loop.
            return bytes;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
