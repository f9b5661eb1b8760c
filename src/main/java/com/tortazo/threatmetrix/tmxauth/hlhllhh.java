/*
 * Keeps four public static integers in agreement by a repeated check: add an offset to a state
 * value, multiply, take a remainder, and compare it with an expected value. Whenever the
 * comparison fails, a branch either assigns fixed numbers or reloads the values from static
 * no-argument methods. Those methods are looked up by class and method names that a decoder builds
 * from characters at run time. Each public method runs one or more of these checks around decoder
 * calls whose results are dropped. One method returns a CRC32 checksum, and a factory builds an
 * instance and runs a reflectively found method on it. All state is shared through the static
 * fields, so the order of calls decides which branches fire.
 */
package com.tortazo.threatmetrix.tmxauth;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

/**
 * Keeps a set of static counters in step through reflective calls whose class and
 * method names are decoded at run time. Each branch compares the counters and reloads
 * them from the decoded getters when they disagree.
 */
public class hlhllhh {
    /**
     * Set only by the static initializer, from a decoder result. Because it is final, it is
     * assigned on the one path out of the try block, and the catch block always throws.
     */
    private static final String x00780078x0078x0078;
    /**
     * Holds the wall-clock time in milliseconds from the latest ssss0073s0073 call, and stays 0
     * until that method runs.
     */
    private long x0078x00780078x0078;
    /**
     * The string given to the constructor. The factory s0073ss0073s0073 passes its argument
     * through to here.
     */
    private final String xxx00780078x0078;

    /**
     * The modulus that most checks divide by. It starts at 2, and because it is public and not
     * final, code outside this class can change it. A value of 0 would make every check throw
     * ArithmeticException.
     */
    public static int t00740074t007400740074 = 2;
    /**
     * The offset added to the state value before multiplying. The static initializer sets it to 1,
     * and only ss00730073ss0073 changes it, to 27.
     */
    public static int tt0074t007400740074;
    /**
     * The state value that each check squares-plus-offsets. It starts at 75 in the static
     * initializer and is overwritten with fixed numbers or reloaded values whenever a check fails.
     */
    public static int t0074tt007400740074;
    /**
     * The expected remainder that most checks compare against. It is not set in its declaration,
     * so it is 0 until a reload branch assigns it.
     */
    public static int tt00740074007400740074;

    static {
        // Any Throwable from the lookups, casts or invocations below reaches the catch block and
        // is rethrown unchecked.
        try {
            // The state must be set before the product below uses it. With offset 1, the product
            // is (1 + 75) * 75 = 5700.
            t0074tt007400740074 = 75;
            tt0074t007400740074 = 1;
            // The seed is read now but is only used at the end, to build the first decoder key for
            // the final string field.
            int seed = hlhhhll.bbbb00620062b();
            int current = t0074tt007400740074;
            int product = (tt0074t007400740074 + current) * current;
            // Class.forName and getMethod throw checked exceptions if a decoded name cannot be
            // found. Those exceptions are left to the outer catch rather than handled here.
            Method divisorGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x246085cb),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f95),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608591)))
                    .getMethod(hhhhlll.b0062006200620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608538),
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67be2), (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02ce)));
            Object divisor;
            try {
                // Passing null as the receiver works only because the looked-up method is static.
                // An instance method would make invoke throw NullPointerException.
                divisor = divisorGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                // The getter's own exception is thrown instead of the reflective wrapper. The
                // outer catch then passes it on unchanged, and every invoke in this class unwraps
                // this way.
                throw e.getCause();
            }
            // The divisor comes from the reflective getter and not from the modulus field. A
            // non-Integer result fails the cast, and zero throws ArithmeticException. The expected
            // field is still 0 here, so the branch runs only when 5700 is not a multiple of the
            // returned divisor.
            if (product % ((Integer) divisor).intValue() != tt00740074007400740074) {
                Method stateGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                        (char) (hhlhhll.bbb006200620062b() ^ 0x24608577),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b92),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b93)))
                        .getMethod(hhhhlll.b0062006200620062b0062("",
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f03),
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02a0), (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02cd)));
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The state is replaced before the expected value is fetched, so both hold
                // reloaded values when the branch ends.
                t0074tt007400740074 = (Integer) stateValue;
                Method expectedGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                        (char) (hhlhhll.bbb006200620062b() ^ 0x246085d9),
                        (char) (hhlhhll.bbb006200620062b() ^ 0x24608540),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b93)))
                        .getMethod(hhhhlll.b0062b00620062b0062("",
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540ffc),
                        (char) (0x42e67b92 ^ hllhhll.bb0062006200620062b())));
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                tt00740074007400740074 = (Integer) expectedValue;
            }
            // This line runs whether or not the branch above did. It is the only assignment of the
            // final string field.
            x00780078x0078x0078 = hhhhlll.b0062006200620062b0062("", (char) (seed ^ 0xfe7c0209),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f37),
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b97));
        } catch (Throwable undeclared$) {
            // An exception escaping a static initializer is wrapped by the JVM in
            // ExceptionInInitializerError. After that, later uses of this class fail with
            // NoClassDefFoundError.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The constructor stores the string and does nothing else. The counter checks run only from
     * the static methods and instance methods.
     */
    public hlhllhh(String input) {
        this.xxx00780078x0078 = input;
    }

    /**
     * Returns the constant 2, the same number the modulus field starts with.
     */
    public static int p0070ppppp() {
        return 2;
    }

    /**
     * Runs one check that uses a reflectively fetched offset and divisor instead of the offset and
     * modulus fields. On mismatch, it reloads the state, sets the expected value to 54, and then
     * checks again against the modulus field.
     */
    public static void s007300730073ss0073(String s) {
        try {
            int seed = hllhhll.bb0062006200620062b();
            // The state is captured before the first reflective call, so the product uses the
            // value from method entry even if the getter changes the field.
            int current = t0074tt007400740074;
            Method firstGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x246085de), (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02ca)))
                    .getMethod(hhhhlll.b0062b00620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608594),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608591)));
            Object first;
            try {
                first = firstGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The reflected value replaces the offset field here. For example, a reflected 1 with
            // state 75 gives 5700.
            int product = (((Integer) first).intValue() + current) * current;
            Method divisorGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608582),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608596)))
                    .getMethod(hhhhlll.b0062b00620062b0062("",
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02be), (char) (0x24608596 ^ hhlhhll.bbb006200620062b())));
            Object divisor;
            try {
                divisor = divisorGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int divisorValue = (Integer) divisor;
            // This check compares against 0 and not against the expected field.
            if (product % divisorValue != 0) {
                Method stateGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                        (char) (hhlhhll.bbb006200620062b() ^ 0x246085b2),
                        (char) (hhlhhll.bbb006200620062b() ^ 0x246085df),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b94)))
                        .getMethod(hhhhlll.b0062b00620062b0062("",
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02ca),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f84)));
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int newState = (Integer) stateValue;
                t0074tt007400740074 = newState;
                // The expected value becomes 54 even though this method's own inner check compares
                // against 0.
                tt00740074007400740074 = 54;
                // Uses the freshly loaded state with the offset and modulus fields. For example, a
                // loaded state of 35 gives (1 + 35) * 35 = 1260, which leaves remainder 0 mod 2,
                // so the fixed values below are skipped.
                if ((tt0074t007400740074 + newState) * newState % t00740074t007400740074 != 0) {
                    t0074tt007400740074 = 35;
                    tt00740074007400740074 = 59;
                }
            }
            // The decoded result is not kept, so this call's only effect is whatever the decoder
            // itself does.
            hhhhlll.b0062006200620062b0062("", (char) (seed ^ 0x42e67b3b),
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67bae),
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02ce));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the CRC32 checksum of the string's bytes as a hexadecimal string.
     */
    public static String s00730073sss0073(String s) throws Throwable {
        // The checksum object is created before the checks, but it is fed only the argument's
        // bytes, so the checks cannot change the result.
        CRC32 crc = new CRC32();
        int current = t0074tt007400740074;
        // With offset 1 and modulus 2, the product state * (state + 1) is always even. The
        // remainder is then 0, so this branch runs only if the expected value is nonzero or those
        // fields were changed.
        if ((tt0074t007400740074 + current) * current % t00740074t007400740074
                != tt00740074007400740074) {
            Method stateGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x2460850a),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540ffa),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608595)))
                    .getMethod(hhhhlll.b0062b00620062b0062("",
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67bd9),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f84)));
            Object stateValue;
            try {
                stateValue = stateGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The reload order matters: the second check below uses this reloaded state.
            t0074tt007400740074 = (Integer) stateValue;
            Method expectedGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02b9),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f06),
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02cc)))
                    .getMethod(hhhhlll.b0062b00620062b0062("",
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0271), (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02c9)));
            Object expectedValue;
            try {
                expectedValue = expectedGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            tt00740074007400740074 = (Integer) expectedValue;
        }
        // getBytes uses the platform default charset, so non-ASCII input can give different
        // checksums on different platforms. A null argument throws NullPointerException here.
        crc.update(s.getBytes());
        // getValue returns the unsigned 32-bit checksum in a long, from 0 to 4294967295.
        long value = crc.getValue();
        int updated = t0074tt007400740074;
        // This second check compares against 0 and runs after the checksum is taken, so its
        // reloads affect only later calls.
        if ((tt0074t007400740074 + updated) * updated % t00740074t007400740074 != 0) {
            Method stateGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608510), (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0227),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608597)))
                    .getMethod(hhhhlll.b0062b00620062b0062("",
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b69),
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b92)));
            Object stateValue;
            try {
                stateValue = stateGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            t0074tt007400740074 = (Integer) stateValue;
            Method expectedGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c029c), (char) (hhlhhll.bbb006200620062b() ^ 0x24608598)))
                    .getMethod(hhhhlll.b0062006200620062b0062("",
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02e0), (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0291),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608592)));
            Object expectedValue;
            try {
                expectedValue = expectedGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            tt00740074007400740074 = (Integer) expectedValue;
        }
        // The cast keeps the low 32 bits, and toHexString prints them as unsigned lowercase hex
        // without leading zeros. An empty string has checksum 0 and gives "0". A checksum of
        // 0xFFFFFFFF becomes int -1 and prints "ffffffff".
        return Integer.toHexString((int) value);
    }

    /**
     * Runs two checks, each built from a reflectively fetched value and the fields. On failure,
     * each check sets a fixed state and reloads the expected value. Nothing is caught here:
     * checked exceptions leave through the throws clause.
     */
    public static void s0073s0073ss0073(String s) throws Throwable {
        // The key part is computed before any check, so a check that throws skips the decoder call
        // that uses it.
        int keyPart = hhhlhll.b00620062006200620062b() ^ 0x85540f23;
        Method firstGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b12),
                (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f83)))
                .getMethod(hhhhlll.b0062006200620062b0062("",
                (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02f5), (char) (hhlhhll.bbb006200620062b() ^ 0x24608522),
                (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b91)));
        Object first;
        try {
            first = firstGetter.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The reflected value replaces the state in the sum. With offset 1, a reflected 75 gives
        // 76.
        int sum = ((Integer) first).intValue() + tt0074t007400740074;
        Method factorGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0234), (char) (hhlhhll.bbb006200620062b() ^ 0x24608590)))
                .getMethod(hhhhlll.b0062b00620062b0062("",
                (char) (hllhhll.bb0062006200620062b() ^ 0x42e67bee), (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02cd)));
        Object factor;
        try {
            factor = factorGetter.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Here the product is factor * sum, with the factor fetched reflectively instead of taken
        // from the state.
        if (((Integer) factor).intValue() * sum % t00740074t007400740074 != tt00740074007400740074) {
            // Only the state gets a fixed number. The expected value is reloaded because 99 alone
            // would give (1 + 99) * 99 = 9900, remainder 0.
            t0074tt007400740074 = 99;
            Method expectedGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0276),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f00),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608593)))
                    .getMethod(hhhhlll.b0062b00620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x246085b7),
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b98)));
            Object expectedValue;
            try {
                expectedValue = expectedGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            tt00740074007400740074 = (Integer) expectedValue;
        }
        // The decoded result is dropped.
        hhhhlll.b0062b00620062b0062("", (char) keyPart, (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b93));
        // This snapshot is taken after the first check, so it sees 99 if that branch ran.
        int current = t0074tt007400740074;
        Method secondGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                (char) (hhlhhll.bbb006200620062b() ^ 0x246085bd), (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b95)))
                .getMethod(hhhhlll.b0062006200620062b0062("",
                (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f44),
                (char) (hllhhll.bb0062006200620062b() ^ 0x42e67bc4), (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02cf)));
        Object second;
        try {
            second = secondGetter.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Mixes the snapshot in the sum with the live state field as the factor. Both are the same
        // unless the getter above changed the field.
        if ((((Integer) second).intValue() + current) * t0074tt007400740074 % t00740074t007400740074
                != tt00740074007400740074) {
            // Resets the state to the same 75 that the static initializer uses.
            t0074tt007400740074 = 75;
            Method expectedGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x2460850e), (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02d5),
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02ce)))
                    .getMethod(hhhhlll.b0062006200620062b0062("",
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f58),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f74),
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02cd)));
            Object expectedValue;
            try {
                expectedValue = expectedGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            tt00740074007400740074 = (Integer) expectedValue;
        }
    }

    /**
     * Builds an instance around the string and runs a decoded instance method on it before any
     * check. Every failure, including a constructor or starter exception, is rethrown unchecked,
     * so no half-checked instance is returned.
     */
    public static hlhllhh s0073ss0073s0073(String s) {
        try {
            hlhllhh instance = new hlhllhh(s);
            // Runs a decoded no-argument method on the new instance.
            Method starter = Class.forName(hhhhlll.b0062006200620062b0062("",
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b8b),
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c021d),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f86)))
                    .getMethod(hhhhlll.b0062b00620062b0062("",
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02c9), (char) (hhlhhll.bbb006200620062b() ^ 0x24608591)));
            try {
                // Unlike the static getters, this call needs the new instance as its receiver.
                starter.invoke(instance, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int current = t0074tt007400740074;
            // For example, state 75 with offset 1 and modulus 2 gives 5700 % 2 = 0, which matches
            // the default expected value of 0.
            int remainder = (tt0074t007400740074 + current) * current % t00740074t007400740074;
            int expected = tt00740074007400740074;
            if (remainder != expected) {
                // With offset 1, the fixed state 47 gives (1 + 47) * 47 = 2256.
                t0074tt007400740074 = 47;
                Method expectedGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                        (char) (hhlhhll.bbb006200620062b() ^ 0x24608500),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b92)))
                        .getMethod(hhhhlll.b0062b00620062b0062("",
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f06),
                        (char) (hhlhhll.bbb006200620062b() ^ 0x24608591)));
                Object expectedObject;
                try {
                    expectedObject = expectedGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int expectedValue = (Integer) expectedObject;
                tt00740074007400740074 = expectedValue;
                int updated = t0074tt007400740074;
                // Recomputed from the state just set, so the product uses 47 unless the expected
                // getter changed the state field.
                int product = (tt0074t007400740074 + updated) * updated;
                Method divisorGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b06),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f89)))
                        .getMethod(hhhhlll.b0062006200620062b0062("",
                        (char) (hhlhhll.bbb006200620062b() ^ 0x246085c2),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b6f),
                        (char) (0x24608591 ^ hhlhhll.bbb006200620062b())));
                Object divisor;
                try {
                    divisor = divisorGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The divisor again comes reflectively rather than from the modulus field. A zero
                // result throws ArithmeticException, which the outer catch rethrows.
                if (product % ((Integer) divisor).intValue() != 0) {
                    // The state is set to 78 before the expected value is reloaded, so both stay
                    // paired.
                    t0074tt007400740074 = 78;
                    Method nextExpectedGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                            (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02e3),
                            (char) (hhlhhll.bbb006200620062b() ^ 0x24608592)))
                            .getMethod(hhhhlll.b0062b00620062b0062("",
                            (char) (hhlhhll.bbb006200620062b() ^ 0x24608566),
                            (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b90)));
                    Object nextExpected;
                    try {
                        nextExpected = nextExpectedGetter.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    tt00740074007400740074 = (Integer) nextExpected;
                }
            }
            // The instance is returned only after the starter and all checks have finished without
            // an exception.
            return instance;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Makes one check against 0 and, on failure, reloads the state and sets the offset to 27. It
     * ends with a decoder call whose result is dropped.
     */
    public static void ss00730073ss0073(String s) throws Throwable {
        // The key is computed before the check, but it is only used in the final decoder call.
        char firstKey = (char) (hhlhhll.bbb006200620062b() ^ 0x246085e6);
        int seed = hllhhll.bb0062006200620062b();
        int current = t0074tt007400740074;
        // With offset 1 and modulus 2, state * (state + 1) is always even, so this branch needs
        // changed fields to run.
        if ((tt0074t007400740074 + current) * current % t00740074t007400740074 != 0) {
            Method stateGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b70),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f80)))
                    .getMethod(hhhhlll.b0062b00620062b0062("",
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67bda),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608594)));
            Object stateValue;
            try {
                stateValue = stateGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            t0074tt007400740074 = (Integer) stateValue;
            // Changing the offset changes every later check in the class. The product state *
            // (state + 27) is still even, because when the state is odd, state + 27 is even, so
            // remainders mod 2 stay 0.
            tt0074t007400740074 = 27;
        }
        hhhhlll.b0062b00620062b0062("", firstKey, (char) (seed ^ 0x42e67b98));
    }

    public static void sss0073ss0073(String s) {
        try {
            // The first check uses the fields. A nested check then uses a reflected value in place
            // of the offset.
            int current = t0074tt007400740074;
            if ((tt0074t007400740074 + current) * current % t00740074t007400740074
                    != tt00740074007400740074) {
                Method firstGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b94),
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0249), (char) (hhlhhll.bbb006200620062b() ^ 0x24608590)))
                        .getMethod(hhhhlll.b0062006200620062b0062("",
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c023e),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67ba2),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f84)));
                Object first;
                try {
                    first = firstGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The sum uses the snapshot, and the factor uses the live state field.
                if ((((Integer) first).intValue() + current) * t0074tt007400740074
                        % t00740074t007400740074 != tt00740074007400740074) {
                    Method stateGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                            (char) (hhlhhll.bbb006200620062b() ^ 0x246085c3),
                            (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02cb)))
                            .getMethod(hhhhlll.b0062b00620062b0062("",
                            (char) (hllhhll.bb0062006200620062b() ^ 0x42e67bb6),
                            (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f83)));
                    Object stateValue;
                    try {
                        stateValue = stateGetter.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    t0074tt007400740074 = (Integer) stateValue;
                    Method expectedGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                            (char) (hhhlhll.b00620062006200620062b() ^ 0x85540fc3),
                            (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f82)))
                            .getMethod(hhhhlll.b0062006200620062b0062("",
                            (char) (hhlhhll.bbb006200620062b() ^ 0x24608508),
                            (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02f9),
                            (char) (0x85540f82 ^ hhhlhll.b00620062006200620062b())));
                    Object expectedValue;
                    try {
                        expectedValue = expectedGetter.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    tt00740074007400740074 = (Integer) expectedValue;
                }
                // Both fixed values are assigned whenever the outer branch runs, overwriting any
                // reloads from the nested branch. With offset 1, state 6 gives (1 + 6) * 6 = 42,
                // remainder 0, which differs from the new expected value of 54.
                t0074tt007400740074 = 6;
                tt00740074007400740074 = 54;
            }
            // The decoded result is not stored.
            hhhhlll.b0062b00620062b0062("", (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b3b),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608590));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the constant 1, the same number the static initializer gives the offset field.
     */
    public static int t0074t0074007400740074() {
        return 1;
    }

    /**
     * Returns the constant 12.
     */
    public static int ttt0074007400740074() {
        return 12;
    }

    /**
     * Runs two checks that each pair a reflected value with the fields and assign fixed numbers
     * when they fail. It then makes two decoder calls whose results are dropped. Its decoder keys
     * come from the char helper calls spread through the method.
     */
    public void s00730073007300730073s(String s) {
        try {
            int seed = hhlhhll.bbb006200620062b();
            // This key and the second and third keys below are computed at different points, but
            // they are only used together in the three-character decoder call.
            char firstKey = (char) (seed ^ 0x24608569);
            Method firstGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x2460853a),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x246085a7),
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b92)))
                    .getMethod(hhhhlll.b0062006200620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608579),
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c020d),
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b90)));
            Object first;
            try {
                first = firstGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int firstValue = (Integer) first;
            // With the offset field at 1, the sum is the reflected value plus 1.
            int offset = tt0074t007400740074;
            int sum = firstValue + offset;
            Method factorGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540fff),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608526),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608591)))
                    .getMethod(hhhhlll.b0062b00620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x246085c5),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608590)));
            Object factor;
            try {
                factor = factorGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int factorValue = (Integer) factor;
            // For example, a reflected 75 and factor 75 give 76 * 75 = 5700, remainder 0 mod 2.
            // That matches an expected value of 0, so 98 and 17 are not assigned.
            if (sum * factorValue % t00740074t007400740074 != tt00740074007400740074) {
                t0074tt007400740074 = 98;
                tt00740074007400740074 = 17;
            }
            char secondKey = (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f7d);
            int thirdSeed = hhlhhll.bbb006200620062b();
            int thirdKeyPart = thirdSeed ^ 0x24608590;
            // Taken after the first check, so it sees 98 if that branch ran.
            int current = t0074tt007400740074;
            Method secondGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02c0),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540fe8),
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02c9)))
                    .getMethod(hhhhlll.b0062006200620062b0062("",
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67bd9),
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b69),
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02ce)));
            Object second;
            try {
                second = secondGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // This check compares against 0. The fixed pair 60 and 95 replaces both fields on
            // mismatch.
            if ((((Integer) second).intValue() + current) * current
                    % t00740074t007400740074 != 0) {
                t0074tt007400740074 = 60;
                tt00740074007400740074 = 95;
            }
            char thirdKey = (char) thirdKeyPart;
            // The result is dropped. The call needs all three keys computed above.
            hhhhlll.b0062006200620062b0062("", firstKey, secondKey, thirdKey);
            char fourthKey = (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b5a);
            char fifthKey = (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b99);
            hhhhlll.b0062b00620062b0062("", fourthKey, fifthKey);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Makes a decoder call, then runs a check. When the check fails, a nested check may assign
     * fixed values, and then the state and expected value are reloaded anyway. It finishes with
     * another decoder call.
     */
    public void s0073ssss0073(String s) {
        try {
            // The decoded result is discarded.
            hhhhlll.b0062006200620062b0062("", (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02c7),
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b9e),
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02c8));
            int current = t0074tt007400740074;
            if ((tt0074t007400740074 + current) * current % t00740074t007400740074
                    != tt00740074007400740074) {
                Method firstGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b9c),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f72),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b97)))
                        .getMethod(hhhhlll.b0062006200620062b0062("",
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b94),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540faa),
                        (char) (0x42e67b94 ^ hllhhll.bb0062006200620062b())));
                Object first;
                try {
                    first = firstGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The reflected value takes the place of the state, and the offset field is still
                // added.
                int sum = ((Integer) first).intValue() + tt0074t007400740074;
                Method factorGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02ca),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b93)))
                        .getMethod(hhhhlll.b0062006200620062b0062("",
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c023e),
                        (char) (hhlhhll.bbb006200620062b() ^ 0x246085cd),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f87)));
                Object factor;
                try {
                    factor = factorGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Here the nested branch's 95 and 61 are overwritten by the unconditional reloads
                // that follow inside the outer branch.
                if (((Integer) factor).intValue() * sum % t00740074t007400740074 != tt00740074007400740074) {
                    t0074tt007400740074 = 95;
                    tt00740074007400740074 = 61;
                }
                Method stateGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02c4),
                        (char) (hhlhhll.bbb006200620062b() ^ 0x24608597)))
                        .getMethod(hhhhlll.b0062b00620062b0062("",
                        (char) (hhlhhll.bbb006200620062b() ^ 0x246085ff),
                        (char) (0x24608597 ^ hhlhhll.bbb006200620062b())));
                Object stateObject;
                try {
                    stateObject = stateGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int state = (Integer) stateObject;
                // The reloaded state goes in first, and the expected value follows, matching the
                // reload order used elsewhere in the class.
                t0074tt007400740074 = state;
                Method expectedGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                        (char) (hhlhhll.bbb006200620062b() ^ 0x246085fd),
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02ca)))
                        .getMethod(hhhhlll.b0062006200620062b0062("",
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0221),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f57),
                        (char) (hhlhhll.bbb006200620062b() ^ 0x24608591)));
                Object expectedObject;
                try {
                    expectedObject = expectedGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int expected = (Integer) expectedObject;
                tt00740074007400740074 = expected;
            }
            char firstKey = (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f98);
            char secondKey = (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b96);
            // The result is dropped.
            hhhhlll.b0062b00620062b0062("", firstKey, secondKey);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Makes two decoder calls, then runs a check that sets the state to 91 and reloads the
     * expected value. A nested check can reload both values again. It ends with one more decoder
     * call.
     */
    public void ss0073s0073s0073() {
        try {
            // The returned time is not stored.
            System.currentTimeMillis();
            hhhhlll.b0062006200620062b0062("",
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b75),
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02ed),
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b93));
            hhhhlll.b0062b00620062b0062("", (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02eb),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608597));
            char firstKey = (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0299);
            int seed = hlhhhll.bbbb00620062b();
            int current = t0074tt007400740074;
            // For example, state 75 gives 5700 % 2 = 0, equal to the default expected value of 0,
            // so nothing changes.
            int remainder = (tt0074t007400740074 + current) * current % t00740074t007400740074;
            int expected = tt00740074007400740074;
            if (remainder != expected) {
                // With offset 1, state 91 gives (1 + 91) * 91 = 8372, remainder 0.
                t0074tt007400740074 = 91;
                Method expectedGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540ffd),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b41),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f84)))
                        .getMethod(hhhhlll.b0062b00620062b0062("",
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b37),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f83)));
                Object expectedObject;
                try {
                    expectedObject = expectedGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int expectedValue = (Integer) expectedObject;
                // The newly loaded expected value is reused as the target of the nested
                // comparison.
                int assigned = tt00740074007400740074 = expectedValue;
                int updated = t0074tt007400740074;
                if ((tt0074t007400740074 + updated) * updated % t00740074t007400740074 != assigned) {
                    Method stateGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                            (char) (hllhhll.bb0062006200620062b() ^ 0x42e67bc8),
                            (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f88)))
                            .getMethod(hhhhlll.b0062b00620062b0062("",
                            (char) (hhlhhll.bbb006200620062b() ^ 0x24608573),
                            (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f85)));
                    Object stateValue;
                    try {
                        stateValue = stateGetter.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    t0074tt007400740074 = (Integer) stateValue;
                    Method nextExpectedGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                            (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f62),
                            (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b91)))
                            .getMethod(hhhhlll.b0062b00620062b0062("",
                            (char) (hhlhhll.bbb006200620062b() ^ 0x24608517),
                            (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b99)));
                    Object nextExpected;
                    try {
                        nextExpected = nextExpectedGetter.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    tt00740074007400740074 = (Integer) nextExpected;
                }
            }
            // This key uses the seed read before the check, so later reloads do not affect it.
            char secondKey = (char) (seed ^ 0xfe7c02cf);
            hhhhlll.b0062b00620062b0062("", firstKey, secondKey);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Makes two decoder calls, then runs two checks. The first sets the state to 58 and reloads
     * the expected value. The second, which compares against 0, reloads the state and sets the
     * expected value to 15.
     */
    public void ss0073sss0073(String s) {
        try {
            hhhhlll.b0062b00620062b0062("", (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f4a),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f88));
            hhhhlll.b0062b00620062b0062("", (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b6a),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608596));
            int current = t0074tt007400740074;
            // With offset 1, state 58 gives (1 + 58) * 58 = 3422, remainder 0. So once 58 is set,
            // the second check skips its branch unless the offset or modulus was changed.
            if ((tt0074t007400740074 + current) * current % t00740074t007400740074
                    != tt00740074007400740074) {
                t0074tt007400740074 = 58;
                Method expectedGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c029e),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b91)))
                        .getMethod(hhhhlll.b0062b00620062b0062("",
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0229), (char) (hhlhhll.bbb006200620062b() ^ 0x24608599)));
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                tt00740074007400740074 = (Integer) expectedValue;
            }
            int updated = t0074tt007400740074;
            if ((tt0074t007400740074 + updated) * updated % t00740074t007400740074 != 0) {
                Method stateGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                        (char) (hhlhhll.bbb006200620062b() ^ 0x24608526),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b95)))
                        .getMethod(hhhhlll.b0062006200620062b0062("",
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b52),
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0219), (char) (hhlhhll.bbb006200620062b() ^ 0x24608590)));
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                t0074tt007400740074 = (Integer) stateValue;
                // The expected value is fixed at 15 while the state comes from the getter.
                tt00740074007400740074 = 15;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Records the current time in the instance field, then runs a check using a reflected offset.
     * On failure it reloads the state and expected value, and it reloads them again if a second
     * check fails. It then makes two decoder calls whose results are dropped. Checked exceptions
     * pass out through the throws clause.
     */
    public void ssss0073s0073() throws Throwable {
        // The timestamp is stored before any check, so it is set even if a later lookup throws.
        x0078x00780078x0078 = System.currentTimeMillis();
        char firstKey = (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b9c);
        int seed = hlhhhll.bbbb00620062b();
        int current = t0074tt007400740074;
        Method firstGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02e2), (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b97)))
                .getMethod(hhhhlll.b0062006200620062b0062("",
                (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0294), (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b23),
                (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02cc)));
        Object first;
        try {
            first = firstGetter.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The snapshot goes into the sum, and the live state field is the factor.
        if ((((Integer) first).intValue() + current) * t0074tt007400740074 % t00740074t007400740074
                != tt00740074007400740074) {
            Method stateGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b76),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x246085f4),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f85)))
                    .getMethod(hhhhlll.b0062b00620062b0062("",
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0274), (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b97)));
            Object stateValue;
            try {
                stateValue = stateGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            t0074tt007400740074 = (Integer) stateValue;
            Method expectedGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f23),
                    (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02c9)))
                    .getMethod(hhhhlll.b0062b00620062b0062("",
                    (char) (hhlhhll.bbb006200620062b() ^ 0x246085a0),
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b98)));
            Object expectedValue;
            try {
                expectedValue = expectedGetter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            tt00740074007400740074 = (Integer) expectedValue;
            int updated = t0074tt007400740074;
            // The second check runs only after the first reload and compares against 0.
            if ((tt0074t007400740074 + updated) * updated % t00740074t007400740074 != 0) {
                Method nextStateGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c0284),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f53),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b93)))
                        .getMethod(hhhhlll.b0062006200620062b0062("",
                        (char) (hhlhhll.bbb006200620062b() ^ 0x24608529),
                        (char) (hhlhhll.bbb006200620062b() ^ 0x246085a2),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f82)));
                Object nextState;
                try {
                    nextState = nextStateGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                t0074tt007400740074 = (Integer) nextState;
                Method nextExpectedGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f01),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f82)))
                        .getMethod(hhhhlll.b0062b00620062b0062("",
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f7e),
                        (char) (hhlhhll.bbb006200620062b() ^ 0x24608598)));
                Object nextExpected;
                try {
                    nextExpected = nextExpectedGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                tt00740074007400740074 = (Integer) nextExpected;
            }
        }
        // The key uses the seed read at entry, before any reload.
        hhhhlll.b0062b00620062b0062("", firstKey, (char) (seed ^ 0xfe7c02cb));
        hhhhlll.b0062b00620062b0062("", (char) (hhhlhll.b00620062006200620062b() ^ 0x85540fe9),
                (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b95));
    }

    /**
     * Makes a decoder call, then runs a check against 0 that reloads the state and expected value.
     * After another decoder call, it repeats the same check with the updated state.
     */
    public void ssssss0073(String s) {
        try {
            hhhhlll.b0062006200620062b0062("",
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f7f),
                    (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b48),
                    (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f80));
            int current = t0074tt007400740074;
            // With offset 1 and modulus 2, the product is even, so the reload runs only when those
            // fields were changed.
            if ((tt0074t007400740074 + current) * current % t00740074t007400740074 != 0) {
                Method stateGetter = Class.forName(hhhhlll.b0062b00620062b0062("",
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f8b),
                        (char) (hhlhhll.bbb006200620062b() ^ 0x24608591)))
                        .getMethod(hhhhlll.b0062b00620062b0062("",
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f11),
                        (char) (hhlhhll.bbb006200620062b() ^ 0x24608597)));
                Object stateValue;
                try {
                    stateValue = stateGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                t0074tt007400740074 = (Integer) stateValue;
                Method expectedGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b04),
                        (char) (hhlhhll.bbb006200620062b() ^ 0x246085de), (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02c8)))
                        .getMethod(hhhhlll.b0062b00620062b0062("",
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67be1),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f84)));
                Object expectedValue;
                try {
                    expectedValue = expectedGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                tt00740074007400740074 = (Integer) expectedValue;
            }
            // The decoded result is ignored.
            hhhhlll.b0062b00620062b0062("", (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b5f),
                    (char) (hhlhhll.bbb006200620062b() ^ 0x24608595));
            int updated = t0074tt007400740074;
            // Recomputed from the field after the first reload and the decoder call.
            int remainder = (tt0074t007400740074 + updated) * updated % t00740074t007400740074;
            if (remainder != 0) {
                Method nextStateGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f68),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b37),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b96)))
                        .getMethod(hhhhlll.b0062006200620062b0062("",
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540fd1),
                        (char) (hllhhll.bb0062006200620062b() ^ 0x42e67b57),
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540f85)));
                Object nextStateObject;
                try {
                    nextStateObject = nextStateGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int state = (Integer) nextStateObject;
                t0074tt007400740074 = state;
                Method nextExpectedGetter = Class.forName(hhhhlll.b0062006200620062b0062("",
                        (char) (hhhlhll.b00620062006200620062b() ^ 0x85540ff6),
                        (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02ba), (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02c9)))
                        .getMethod(hhhhlll.b0062b00620062b0062("",
                        (char) (hhlhhll.bbb006200620062b() ^ 0x246085f1), (char) (hlhhhll.bbbb00620062b() ^ 0xfe7c02ce)));
                Object nextExpectedObject;
                try {
                    nextExpectedObject = nextExpectedGetter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int expected = (Integer) nextExpectedObject;
                tt00740074007400740074 = expected;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original Throwable is thrown
        // unchanged. Callers write "throw rethrow$(...)" so that the compiler treats the catch
        // block as ending there.
        throw (T) thrown;
    }
}
