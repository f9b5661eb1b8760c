/*
 * Provides a named tracer with static logging entry points, per-instance steps, a CRC32 text
 * checksum and a factory, most of them interleaved with arithmetic checks over four shared static
 * integers. Each check computes a product such as (checkBase + checkSeed) * checkSeed, takes it
 * modulo checkModulus or a reflected divisor, and compares the remainder with checkExpected or
 * with zero. On a mismatch it overwrites checkSeed, checkExpected or checkBase with literals or
 * with Integer results of public static methods found by reflection from names built by
 * StringDecoder. Methods without a throws clause pass checked exceptions out through rethrow.
 */
package com.tortazo.threatmetrix.tmxbhs;

import profile.CustomerProfileQuery;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

/**
 * Each instance holds only a name and a start time; all check state is static, so every instance
 * and every static entry point reads and writes the same four integers.
 */
public class Tracer {
    // State of the integrity checks interleaved with every method below.
    public static int checkBase = 1;
    /**
     * Set to 2 by the static initializer and not reassigned anywhere in this class; any check that
     * divides by it would throw ArithmeticException if it were zero.
     */
    public static int checkModulus;
    /**
     * Starts at 74 in the static initializer and is replaced by a literal or a reflected Integer
     * whenever a check takes its mismatch branch.
     */
    public static int checkSeed;
    /**
     * Holds the int default 0 until the static initializer or a mismatch branch assigns it; most
     * checks compare their remainder against it.
     */
    public static int checkExpected;
    /**
     * Assigned once, as the last step of the static initializer, from three characters passed to
     * StringDecoder.decodeTriple.
     */
    private static final String LABEL;
    /**
     * Written by begin with the wall-clock time in milliseconds; it stays 0 on an instance whose
     * begin has not run.
     */
    private long startTime;
    /**
     * Taken from the constructor argument; create forwards its string here.
     */
    private final String name;

    static {
        // Anything thrown inside this block goes to rethrow; because it escapes a static
        // initializer, the JVM wraps every non-Error throwable in ExceptionInInitializerError and
        // the class cannot be used afterwards.
        try {
            Tracer.checkSeed = 74;
            Tracer.checkModulus = 2;
            // Casting to char keeps only the low 16 bits of the XOR, so only the low half of each
            // constant affects the character; the value is held until LABEL is built.
            char first = (char) (CharKeySource.nextInt() ^ 0xb54af540);
            // Kept as an int here and narrowed to char only when LABEL is built.
            int secondKey = SeedProvider.getSeed() ^ 0xb077b7bd;
            int seed = Tracer.checkSeed;
            int base = Tracer.checkBase;
            int modulus = Tracer.checkModulus;
            // Evaluated before the call on the next line can change checkSeed, so it uses seed 74:
            // (74 + 1) * 74 = 5550, and 5550 % 2 = 0.
            int remainder = (seed + base) * seed % modulus;
            // If evaluate returns nonzero, seed becomes 9 and checkExpected 95, so remainder 0 no
            // longer matches and the reload below runs; if it returns 0, checkExpected stays 0,
            // matches, and the reload is skipped.
            if (CustomerProfileQuery.evaluate(base, seed, seed, modulus) != 0) {
                Tracer.checkSeed = 9;
                checkExpected = 95;
            }
            if (remainder != checkExpected) {
                // Class.forName followed by getMethod with no parameter types resolves a public
                // no-argument method; ClassNotFoundException or NoSuchMethodException falls
                // through to the catch at the end of the block.
                Method seedGetter = Class.forName(StringDecoder.decodeTriple("",
                        (char) (CharKeySource.nextInt() ^ 0xb54af5bc),
                        (char) (SeedProvider.getSeed() ^ 0xb077b79a),
                        (char) (MaskProvider.getMask() ^ 0xb5921c9e)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (MaskProvider.getMask() ^ 0xb5921ccc),
                        (char) (MaskProvider.getMask() ^ 0xb5921c91)));
                // An empty argument array matches the no-argument signature; a non-empty one would
                // make invoke throw IllegalArgumentException.
                Object[] noArgs = new Object[0];
                Object newSeed;
                try {
                    // A null receiver invokes a static method; if the resolved method were an
                    // instance method, invoke would throw NullPointerException instead.
                    newSeed = seedGetter.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    // Unwrapping rethrows the invoked method's own exception rather than the
                    // reflective wrapper, so callers see the original type.
                    throw e.getCause();
                }
                // The unboxing cast requires an Integer result: null gives NullPointerException
                // and any other type gives ClassCastException.
                Tracer.checkSeed = (Integer) newSeed;
                checkExpected = 20;
            }
            // Assigned last so the compiler sees the final field assigned on every normal path;
            // the catch path always throws, which keeps definite assignment valid.
            LABEL = StringDecoder.decodeTriple("", first, (char) secondKey,
                    (char) (CharKeySource.nextInt() ^ 0xb54af58d));
        } catch (Throwable thrown) {
            // rethrow itself throws; writing throw in front lets the compiler treat this path as
            // ending without a value.
            throw rethrow(thrown);
        }
    }

    /**
     * Fetches a term and a factor through reflection, checks (term + checkBase) * factor %
     * checkModulus against checkExpected, and on mismatch reloads the seed reflectively and sets
     * checkExpected to 91.
     */
    public static void debug(String s) throws Throwable {
        Method termGetter = Class.forName(StringDecoder.decodeTriple("",
                (char) (SeedProvider.getSeed() ^ 0xb077b721), (char) (CharKeySource.nextInt() ^ 0xb54af550),
                (char) (SeedProvider.getSeed() ^ 0xb077b7b7)))
                .getMethod(StringDecoder.decodeTriple("",
                (char) (OffsetProvider.getOffset() ^ 0x7fea2822), (char) (OffsetProvider.getOffset() ^ 0x7fea2806),
                (char) (OffsetProvider.getOffset() ^ 0x7fea2843)));
        Object[] noArgs = new Object[0];
        Object term;
        try {
            term = termGetter.invoke(null, noArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // With a term of 3 and checkBase 1 the sum is 4; a factor of 5 then gives 20, and 20 % 2 =
        // 0.
        int sum = ((Integer) term).intValue() + checkBase;
        Method factorGetter = Class.forName(StringDecoder.decodePair("",
                (char) (CharKeySource.nextInt() ^ 0xb54af5b2), (char) (OffsetProvider.getOffset() ^ 0x7fea2841)))
                .getMethod(StringDecoder.decodeTriple("",
                (char) (OffsetProvider.getOffset() ^ 0x7fea283a), (char) (OffsetProvider.getOffset() ^ 0x7fea284b),
                (char) (MaskProvider.getMask() ^ 0xb5921c9e)));
        Object[] factorArgs = new Object[0];
        Object factor;
        try {
            factor = factorGetter.invoke(null, factorArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The product may overflow and wrap; Java's % keeps the sign of the dividend, so with
        // modulus 2 a negative product leaves -1 or 0.
        int product = ((Integer) factor).intValue() * sum;
        int modulus = Tracer.checkModulus;
        int remainder = product % modulus;
        // Copied into a local before the branch, so the evaluate comparison below uses the value
        // from before any write inside the branch.
        int expected = Tracer.checkExpected;
        if (remainder != expected) {
            int seed = Tracer.checkSeed;
            // evaluate receives checkBase, the seed twice and the modulus; a result other than the
            // pre-branch expected value selects the literal pair 65 and 78.
            if (CustomerProfileQuery.evaluate(checkBase, seed, seed, modulus) != expected) {
                Tracer.checkSeed = 65;
                Tracer.checkExpected = 78;
            }
            Method seedGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (CharKeySource.nextInt() ^ 0xb54af53c), (char) (SeedProvider.getSeed() ^ 0xb077b753),
                    (char) (SeedProvider.getSeed() ^ 0xb077b7b2)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (OffsetProvider.getOffset() ^ 0x7fea283b), (char) (SeedProvider.getSeed() ^ 0xb077b7bc)));
            Object[] seedArgs = new Object[0];
            Object newSeed;
            try {
                newSeed = seedGetter.invoke(null, seedArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Seed and expected value are written last in the branch, replacing whatever the
            // evaluate step stored just before.
            Tracer.checkSeed = (Integer) newSeed;
            Tracer.checkExpected = 91;
        }
        StringDecoder.decodePair("", (char) (CharKeySource.nextInt() ^ 0xb54af5d8),
                (char) (SeedProvider.getSeed() ^ 0xb077b7b0));
    }

    /**
     * Stores only the name; startTime stays 0 until begin runs on this instance.
     */
    public Tracer(String name) {
        this.name = name;
    }

    public static void info(String s) {
        try {
            // Captured before the reflective call, so the check below adds the factor to this
            // earlier seed but multiplies by checkSeed as read afterwards.
            int seed = Tracer.checkSeed;
            Method factorGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (CharKeySource.nextInt() ^ 0xb54af553), (char) (MaskProvider.getMask() ^ 0xb5921c8c),
                    (char) (MaskProvider.getMask() ^ 0xb5921c98)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (MaskProvider.getMask() ^ 0xb5921c23), (char) (SeedProvider.getSeed() ^ 0xb077b7b0)));
            Object[] noArgs = new Object[0];
            Object factor;
            try {
                factor = factorGetter.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // With a factor of 3 and seed 74: (3 + 74) * 74 = 5698, and 5698 % 2 = 0, which
            // matches only while checkExpected is 0.
            if ((((Integer) factor).intValue() + seed) * Tracer.checkSeed % checkModulus
                    != checkExpected) {
                // On mismatch both the seed and the expected value are refreshed from two separate
                // reflective calls, seed first.
                Method seedGetter = Class.forName(StringDecoder.decodeTriple("",
                        (char) (OffsetProvider.getOffset() ^ 0x7fea28f5),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea28fa),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea2845)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (CharKeySource.nextInt() ^ 0xb54af586),
                        (char) (CharKeySource.nextInt() ^ 0xb54af58e)));
                Object[] seedArgs = new Object[0];
                Object newSeed;
                try {
                    newSeed = seedGetter.invoke(null, seedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Tracer.checkSeed = (Integer) newSeed;
                Method expectedGetter = Class.forName(StringDecoder.decodeTriple("",
                        (char) (MaskProvider.getMask() ^ 0xb5921c79),
                        (char) (SeedProvider.getSeed() ^ 0xb077b70d),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea2847)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (MaskProvider.getMask() ^ 0xb5921ce8),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea2841)));
                Object[] expectedArgs = new Object[0];
                Object newExpected;
                try {
                    newExpected = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkExpected = (Integer) newExpected;
            }
            char first;
            int charKey;
            Exception failure;
            try {
                // Both fetches share one try, so a failure in either is stored and thrown at once,
                // reaching the outer catch and rethrow.
                first = (char) (MaskProvider.getMask() ^ 0xb5921c02);
                charKey = CharKeySource.nextInt();
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            // Derived from the key fetched before the check, so calls made in the check branch do
            // not alter this character.
            int secondKey = charKey ^ 0xb54af548;
            int currentSeed = Tracer.checkSeed;
            // With checkBase 1 the product is seed * (seed + 1), a product of consecutive integers
            // and therefore even; wrapping on overflow is modulo 2^32 and keeps it even, so % 2
            // yields 0. For seed 9: 10 * 9 = 90, remainder 0.
            if ((checkBase + currentSeed) * currentSeed % checkModulus != checkExpected) {
                Method seedGetter = Class.forName(StringDecoder.decodePair("",
                        (char) (CharKeySource.nextInt() ^ 0xb54af57d),
                        (char) (CharKeySource.nextInt() ^ 0xb54af580)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (OffsetProvider.getOffset() ^ 0x7fea2846),
                        (char) (SeedProvider.getSeed() ^ 0xb077b75f),
                        (char) (CharKeySource.nextInt() ^ 0xb54af58c)));
                Object[] seedArgs = new Object[0];
                Object newSeed;
                try {
                    newSeed = seedGetter.invoke(null, seedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Tracer.checkSeed = (Integer) newSeed;
                Method expectedGetter = Class.forName(StringDecoder.decodePair("",
                        (char) (MaskProvider.getMask() ^ 0xb5921cd3),
                        (char) (MaskProvider.getMask() ^ 0xb5921c99)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (OffsetProvider.getOffset() ^ 0x7fea28a3),
                        (char) (CharKeySource.nextInt() ^ 0xb54af5c4),
                        (char) (0xb5921c99 ^ MaskProvider.getMask())));
                Object[] expectedArgs = new Object[0];
                Object newExpected;
                try {
                    newExpected = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Reached only on mismatch; afterwards the method continues to the final decode
                // without re-running the check.
                checkExpected = (Integer) newExpected;
            }
            char second = (char) secondKey;
            char third;
            try {
                third = (char) (CharKeySource.nextInt() ^ 0xb54af58c);
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            try {
                // Returning inside the try makes this the only normal exit; any exception goes to
                // the catch and then to rethrow.
                StringDecoder.decodeTriple("", first, second, third);
                return;
            } catch (Exception caught) {
                throw caught;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from reflection, such as ClassNotFoundException, leave info
            // undeclared by way of rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Runs a divisibility check on the shared seed, then hashes the string with CRC32 and returns
     * the hash in hexadecimal; a null string throws NullPointerException only after the check has
     * run.
     */
    public static String checksum(String s) throws Throwable {
        CRC32 crc = new CRC32();
        int seed = Tracer.checkSeed;
        // With checkBase 1 and seed 74 this is 75 * 74 = 5550; it is divided by a reflected
        // divisor rather than by checkModulus.
        int product = (checkBase + seed) * seed;
        Method divisorGetter = Class.forName(StringDecoder.decodeTriple("",
                (char) (OffsetProvider.getOffset() ^ 0x7fea2895), (char) (OffsetProvider.getOffset() ^ 0x7fea280c),
                (char) (OffsetProvider.getOffset() ^ 0x7fea2842)))
                .getMethod(StringDecoder.decodePair("",
                (char) (OffsetProvider.getOffset() ^ 0x7fea28e4), (char) (MaskProvider.getMask() ^ 0xb5921c9c)));
        Object[] noArgs = new Object[0];
        Object divisor;
        try {
            divisor = divisorGetter.invoke(null, noArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A reflected divisor of 0 throws ArithmeticException before any hashing, so no checksum
        // is produced.
        if (product % ((Integer) divisor).intValue() != 0) {
            Method seedGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (SeedProvider.getSeed() ^ 0xb077b789), (char) (OffsetProvider.getOffset() ^ 0x7fea2897),
                    (char) (SeedProvider.getSeed() ^ 0xb077b7b1)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (MaskProvider.getMask() ^ 0xb5921c00), (char) (SeedProvider.getSeed() ^ 0xb077b7b5)));
            Object[] seedArgs = new Object[0];
            Object newSeed;
            try {
                newSeed = seedGetter.invoke(null, seedArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Tracer.checkSeed = (Integer) newSeed;
            checkExpected = 86;
        }
        // getBytes uses the platform default charset, so a string containing non-ASCII characters
        // can hash differently on JVMs with different defaults.
        crc.update(s.getBytes());
        // getValue lies in 0 to 2^32 - 1; the int cast keeps the same 32 bits and toHexString
        // reads them unsigned, giving 1 to 8 lowercase digits without leading zeros, e.g.
        // 0x0000ABCD becomes "abcd" and 0xFFFFFFFF becomes "ffffffff".
        return Integer.toHexString((int) crc.getValue());
    }

    /**
     * Public, static and argument-free, the same shape as the methods the reflective calls in this
     * class resolve and invoke with a null receiver.
     */
    public static int baseValue() {
        return 1;
    }

    /**
     * Returns a fixed 64 with the same public static no-argument shape.
     */
    public static int seedValue() {
        return 64;
    }

    /**
     * Returns a fixed 2; like the two above it has no side effects.
     */
    public static int modulusValue() {
        return 2;
    }

    /**
     * Runs two checks against zero rather than checkExpected; the first may replace checkBase from
     * a reflective call, and the second may reload the seed and fix checkBase at 68.
     */
    public static void warn(String s) throws Throwable {
        // Fetched before either check and used for the first character at the end.
        int seedKey = SeedProvider.getSeed();
        int seed = Tracer.checkSeed;
        // With checkBase 1 this remainder is always 0, so the branch runs only after checkBase has
        // changed; with base 68 and seed 3: 71 * 3 = 213, and 213 % 2 = 1.
        if ((checkBase + seed) * seed % checkModulus != 0) {
            // The seed is set to 34 before checkBase is reloaded, so the second check uses seed 34
            // with the new base.
            Tracer.checkSeed = 34;
            Method baseGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (SeedProvider.getSeed() ^ 0xb077b7fb), (char) (OffsetProvider.getOffset() ^ 0x7fea2845)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (OffsetProvider.getOffset() ^ 0x7fea2856), (char) (MaskProvider.getMask() ^ 0xb5921c39),
                    (char) (MaskProvider.getMask() ^ 0xb5921c9f)));
            Object[] noArgs = new Object[0];
            Object newBase;
            try {
                newBase = baseGetter.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            checkBase = (Integer) newBase;
        }
        char first = (char) (seedKey ^ 0xb077b71b);
        // Fetched before the second check; the branch's own CharKeySource calls come after it, so
        // this value is the one used at the end.
        int charKey = CharKeySource.nextInt();
        int currentSeed = Tracer.checkSeed;
        if ((checkBase + currentSeed) * currentSeed % checkModulus != 0) {
            Method seedGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (CharKeySource.nextInt() ^ 0xb54af540), (char) (MaskProvider.getMask() ^ 0xb5921c9e)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (MaskProvider.getMask() ^ 0xb5921c5c), (char) (OffsetProvider.getOffset() ^ 0x7fea2847)));
            Object[] noArgs = new Object[0];
            Object newSeed;
            try {
                newSeed = seedGetter.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Tracer.checkSeed = (Integer) newSeed;
            // With base 68, (68 + s) * s has the same parity as s, so later checks give remainder
            // 1 for odd seeds and 0 for even ones.
            checkBase = 68;
        }
        StringDecoder.decodePair("", first, (char) (0xb54af588 ^ charKey));
    }

    /**
     * Computes (term + checkBase) * factor % checkModulus from two reflected values and compares
     * it with checkExpected, reloading seed and expected on mismatch; then decodes three
     * characters and finishes with a zero check that can set seed 60 and expected 51.
     */
    public static void error(String s) {
        try {
            int charKey;
            Exception failure;
            try {
                // The key is needed for the first character before any reflection, so a failure
                // here ends the method before the shared state is touched.
                charKey = CharKeySource.nextInt();
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            char first = (char) (charKey ^ 0xb54af5d0);
            Method termGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (OffsetProvider.getOffset() ^ 0x7fea28e6), (char) (SeedProvider.getSeed() ^ 0xb077b734),
                    (char) (SeedProvider.getSeed() ^ 0xb077b7b1)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (CharKeySource.nextInt() ^ 0xb54af50b), (char) (CharKeySource.nextInt() ^ 0xb54af56d),
                    (char) (OffsetProvider.getOffset() ^ 0x7fea2842)));
            Object[] noArgs = new Object[0];
            Object term;
            try {
                term = termGetter.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The term comes from a reflective call, not from checkSeed, so this check does not
            // depend on the stored seed.
            int sum = ((Integer) term).intValue() + checkBase;
            Method factorGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (CharKeySource.nextInt() ^ 0xb54af58e), (char) (MaskProvider.getMask() ^ 0xb5921c9d)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (CharKeySource.nextInt() ^ 0xb54af5d4), (char) (OffsetProvider.getOffset() ^ 0x7fea284c)));
            Object[] factorArgs = new Object[0];
            Object factor;
            try {
                factor = factorGetter.invoke(null, factorArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Unlike the check at the end of this method, this one compares with checkExpected, so
            // it can fail even when the remainder is 0.
            if (((Integer) factor).intValue() * sum % checkModulus != checkExpected) {
                Method seedGetter = Class.forName(StringDecoder.decodeTriple("",
                        (char) (SeedProvider.getSeed() ^ 0xb077b7c6),
                        (char) (SeedProvider.getSeed() ^ 0xb077b7b9),
                        (char) (SeedProvider.getSeed() ^ 0xb077b7b0)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (CharKeySource.nextInt() ^ 0xb54af54f),
                        (char) (MaskProvider.getMask() ^ 0xb5921ceb),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea2845)));
                Object[] seedArgs = new Object[0];
                Object newSeed;
                try {
                    newSeed = seedGetter.invoke(null, seedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Refreshed before the expected value, matching the order in the other mismatch
                // branches.
                Tracer.checkSeed = (Integer) newSeed;
                Method expectedGetter = Class.forName(StringDecoder.decodeTriple("",
                        (char) (OffsetProvider.getOffset() ^ 0x7fea2809),
                        (char) (SeedProvider.getSeed() ^ 0xb077b7ee),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea2843)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (CharKeySource.nextInt() ^ 0xb54af565),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea28ab),
                        (char) (0xb077b7b1 ^ SeedProvider.getSeed())));
                Object[] expectedArgs = new Object[0];
                Object newExpected;
                try {
                    newExpected = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkExpected = (Integer) newExpected;
            }
            char second;
            char third;
            try {
                second = (char) (CharKeySource.nextInt() ^ 0xb54af57d);
                third = (char) (MaskProvider.getMask() ^ 0xb5921c9b);
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            try {
                // All three characters are computed before this call; its result is not stored.
                StringDecoder.decodeTriple("", first, second, third);
            } catch (Exception caught) {
                throw caught;
            }
            int seed = Tracer.checkSeed;
            // Read after the decode; with checkBase 1 the remainder is 0 and the literals are not
            // written.
            if ((checkBase + seed) * seed % checkModulus != 0) {
                Tracer.checkSeed = 60;
                checkExpected = 51;
            }
        } catch (Throwable thrown) {
            // Every checked exception from the reflective lookups leaves error unchecked through
            // this call.
            throw rethrow(thrown);
        }
    }

    /**
     * Checks a reflected term against the seed, builds a Tracer with the given name, invokes a
     * reflectively resolved no-argument method on it, runs a second check against zero, and
     * returns the instance; any exception along the way means no instance is returned.
     */
    public static Tracer create(String s) throws Throwable {
        // Read before the reflective call, so the check adds the term to this earlier seed and
        // multiplies by checkSeed as read afterwards.
        int seed = Tracer.checkSeed;
        Method termGetter = Class.forName(StringDecoder.decodeTriple("",
                (char) (OffsetProvider.getOffset() ^ 0x7fea2847), (char) (MaskProvider.getMask() ^ 0xb5921cdd),
                (char) (OffsetProvider.getOffset() ^ 0x7fea2843)))
                .getMethod(StringDecoder.decodePair("",
                (char) (SeedProvider.getSeed() ^ 0xb077b741), (char) (OffsetProvider.getOffset() ^ 0x7fea2840)));
        Object[] noArgs = new Object[0];
        Object term;
        try {
            term = termGetter.invoke(null, noArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // On mismatch the seed and expected value get the fixed literals 30 and 21 instead of
        // reflected values.
        if ((((Integer) term).intValue() + seed) * Tracer.checkSeed % checkModulus
                != checkExpected) {
            Tracer.checkSeed = 30;
            checkExpected = 21;
        }
        // The constructor only stores the name; any other per-instance setup comes from the
        // reflective call that follows.
        Tracer tracer = new Tracer(s);
        Method starter = Class.forName(StringDecoder.decodePair("",
                (char) (SeedProvider.getSeed() ^ 0xb077b71e), (char) (MaskProvider.getMask() ^ 0xb5921c90)))
                .getMethod(StringDecoder.decodeTriple("",
                (char) (CharKeySource.nextInt() ^ 0xb54af51f), (char) (MaskProvider.getMask() ^ 0xb5921ce4),
                (char) (MaskProvider.getMask() ^ 0xb5921c9f)));
        Object[] startArgs = new Object[0];
        try {
            // The new tracer is passed as receiver, so an instance method runs on this object; an
            // exception it throws is unwrapped and propagates, and create then returns nothing.
            starter.invoke(tracer, startArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int currentSeed = Tracer.checkSeed;
        Method secondTermGetter = Class.forName(StringDecoder.decodeTriple("",
                (char) (CharKeySource.nextInt() ^ 0xb54af53d), (char) (0xb077b71e ^ SeedProvider.getSeed()),
                (char) (MaskProvider.getMask() ^ 0xb5921c99)))
                .getMethod(StringDecoder.decodePair("",
                (char) (SeedProvider.getSeed() ^ 0xb077b784), (char) (SeedProvider.getSeed() ^ 0xb077b7b7)));
        Object[] secondTermArgs = new Object[0];
        Object secondTerm;
        try {
            secondTerm = secondTermGetter.invoke(null, secondTermArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Compared with zero rather than checkExpected; the reload branch sets both seed and
        // expected value from reflection.
        if ((((Integer) secondTerm).intValue() + currentSeed) * currentSeed % checkModulus != 0) {
            Method seedGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (SeedProvider.getSeed() ^ 0xb077b7a4), (char) (MaskProvider.getMask() ^ 0xb5921c73),
                    (char) (OffsetProvider.getOffset() ^ 0x7fea2842)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (SeedProvider.getSeed() ^ 0xb077b76a), (char) (OffsetProvider.getOffset() ^ 0x7fea283f),
                    (char) (MaskProvider.getMask() ^ 0xb5921c99)));
            Object[] seedArgs = new Object[0];
            Object newSeed;
            try {
                newSeed = seedGetter.invoke(null, seedArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Tracer.checkSeed = (Integer) newSeed;
            Method expectedGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (MaskProvider.getMask() ^ 0xb5921cc8), (char) (SeedProvider.getSeed() ^ 0xb077b72f),
                    (char) (SeedProvider.getSeed() ^ 0xb077b7b3)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (CharKeySource.nextInt() ^ 0xb54af507), (char) (SeedProvider.getSeed() ^ 0xb077b7b1)));
            Object[] expectedArgs = new Object[0];
            Object newExpected;
            try {
                newExpected = expectedGetter.invoke(null, expectedArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            checkExpected = (Integer) newExpected;
        }
        return tracer;
    }

    /**
     * Uses labeled blocks to route failures: the mask fetch and the decode calls store into
     * failure and leave outer, the seed and offset fetches store into pending and leave decode,
     * and each path ends in a throw handled by rethrow. The only normal exit is the return after
     * the last decode.
     */
    public void checkpoint(String s) {
        try {
            Exception failure;
            outer: {
                int maskKey;
                try {
                    // Fetched first and used for the first character, so the check block between
                    // cannot change it.
                    maskKey = MaskProvider.getMask();
                } catch (Exception caught) {
                    failure = caught;
                    break outer;
                }
                Exception rethrown;
                check: {
                    int seed;
                    try {
                        seed = Tracer.checkSeed;
                        // With checkBase 1, modulus 2 and seed 74: 75 * 74 = 5550, and 5550 % 2 =
                        // 0; a match leaves the block and skips both reflective calls.
                        if ((checkBase + seed) * seed % checkModulus
                                == checkExpected) {
                            break check;
                        }
                    } catch (Exception caught) {
                        rethrown = caught;
                        throw rethrown;
                    }
                    Method termGetter = Class.forName(StringDecoder.decodePair("",
                            (char) (MaskProvider.getMask() ^ 0xb5921c0b),
                            (char) (SeedProvider.getSeed() ^ 0xb077b7bd)))
                            .getMethod(StringDecoder.decodePair("",
                            (char) (CharKeySource.nextInt() ^ 0xb54af5d1),
                            (char) (MaskProvider.getMask() ^ 0xb5921c9e)));
                    Object[] noArgs = new Object[0];
                    Object term;
                    try {
                        term = termGetter.invoke(null, noArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Compared with zero; a mismatch writes 37 and 13, and the seed is reloaded
                    // afterwards in either case.
                    if ((((Integer) term).intValue() + seed) * seed % checkModulus != 0) {
                        Tracer.checkSeed = 37;
                        checkExpected = 13;
                    }
                    Method seedGetter = Class.forName(StringDecoder.decodePair("",
                            (char) (SeedProvider.getSeed() ^ 0xb077b7ef),
                            (char) (MaskProvider.getMask() ^ 0xb5921c9d)))
                            .getMethod(StringDecoder.decodePair("",
                            (char) (OffsetProvider.getOffset() ^ 0x7fea2839),
                            (char) (MaskProvider.getMask() ^ 0xb5921c9f)));
                    Object[] seedArgs = new Object[0];
                    Object newSeed;
                    try {
                        try {
                            newSeed = seedGetter.invoke(null, seedArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    } catch (Exception caught) {
                        rethrown = caught;
                        throw rethrown;
                    }
                    int newSeedValue = (Integer) newSeed;
                    try {
                        Tracer.checkSeed = newSeedValue;
                        // With checkBase 1 and modulus 2 the remainder at the check above is 0, so
                        // leaving checkExpected at 1 makes that check take this reload path again
                        // on the next call.
                        checkExpected = 1;
                    } catch (Exception caught) {
                        rethrown = caught;
                        throw rethrown;
                    }
                }
                Exception pending;
                decode: {
                    char first;
                    char second;
                    try {
                        // Uses the mask captured at the start; a failure in the nested offset
                        // fetch goes to pending, while one in the outer try is thrown at once.
                        first = (char) (maskKey ^ 0xb5921c9d);
                        try {
                            second = (char) (OffsetProvider.getOffset() ^ 0x7fea28f2);
                        } catch (Exception caught) {
                            pending = caught;
                            break decode;
                        }
                    } catch (Exception caught) {
                        rethrown = caught;
                        throw rethrown;
                    }
                    char third;
                    try {
                        // The character from the next line is computed only after this call
                        // returns, so an exception here skips it and exits through outer.
                        StringDecoder.decodeTriple("", first, second,
                                (char) (MaskProvider.getMask() ^ 0xb5921c9a));
                        third = (char) (MaskProvider.getMask() ^ 0xb5921c11);
                    } catch (Exception caught) {
                        failure = caught;
                        break outer;
                    }
                    char fourth;
                    try {
                        fourth = (char) (SeedProvider.getSeed() ^ 0xb077b7b0);
                    } catch (Exception caught) {
                        pending = caught;
                        break decode;
                    }
                    try {
                        // The only normal return of checkpoint; an exception here exits through
                        // outer and is thrown from the block below.
                        StringDecoder.decodePair("", third, fourth);
                        return;
                    } catch (Exception caught) {
                        failure = caught;
                        break outer;
                    }
                }
                try {
                    // Raised only when the decode block is left through one of its pending breaks;
                    // the exception is caught and rethrown at once.
                    throw pending;
                } catch (Exception caught) {
                    rethrown = caught;
                }
                throw rethrown;
            }
            try {
                // Reached only by a break out of outer, with failure set by the break that left
                // it.
                throw failure;
            } catch (Exception caught) {
                throw caught;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes three characters from CharKeySource, computes three more, runs a zero check that may
     * write seed 36 and expected 55, then decodes the last three; no reflection is used.
     */
    public void note(String s) {
        StringDecoder.decodeTriple("", (char) (CharKeySource.nextInt() ^ 0xb54af50b),
                (char) (CharKeySource.nextInt() ^ 0xb54af574), (char) (CharKeySource.nextInt() ^ 0xb54af588));
        char first = (char) (SeedProvider.getSeed() ^ 0xb077b785);
        char second = (char) (MaskProvider.getMask() ^ 0xb5921c9a);
        char third = (char) (SeedProvider.getSeed() ^ 0xb077b7b0);
        // Read after the characters are computed; with checkBase 1 the remainder is 0 and the
        // literals are not written.
        int seed = Tracer.checkSeed;
        if ((checkBase + seed) * seed % checkModulus != 0) {
            Tracer.checkSeed = 36;
            checkExpected = 55;
        }
        StringDecoder.decodeTriple("", first, second, third);
    }

    /**
     * Decodes a pair, runs a zero check that may reload the seed and set expected 67, computes
     * characters, runs a check against checkExpected that may reload both values, and returns
     * after a final decode.
     */
    public void report(String s) {
        try {
            int offsetKey;
            Exception failure;
            try {
                StringDecoder.decodePair("", (char) (SeedProvider.getSeed() ^ 0xb077b764),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea2842));
                // Fetched in the same try as the first decode, so a failure in either stops the
                // method before any check runs.
                offsetKey = OffsetProvider.getOffset();
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            int seed = Tracer.checkSeed;
            if ((checkBase + seed) * seed % checkModulus != 0) {
                Method seedGetter = Class.forName(StringDecoder.decodeTriple("",
                        (char) (MaskProvider.getMask() ^ 0xb5921c81),
                        (char) (MaskProvider.getMask() ^ 0xb5921c90),
                        (char) (CharKeySource.nextInt() ^ 0xb54af58e)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (CharKeySource.nextInt() ^ 0xb54af57d),
                        (char) (SeedProvider.getSeed() ^ 0xb077b7b2)));
                Object[] noArgs = new Object[0];
                Object newSeed;
                try {
                    newSeed = seedGetter.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Tracer.checkSeed = (Integer) newSeed;
                // After this write a remainder modulo 2 of -1, 0 or 1 cannot equal 67, as long as
                // checkModulus is still 2.
                checkExpected = 67;
            }
            char first = (char) (offsetKey ^ 0x7fea28c7);
            char second;
            int charKey;
            try {
                second = (char) (SeedProvider.getSeed() ^ 0xb077b7c5);
                charKey = CharKeySource.nextInt();
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            int currentSeed = Tracer.checkSeed;
            // Uses the seed as it stands after the possible reload above.
            if ((checkBase + currentSeed) * currentSeed % checkModulus != checkExpected) {
                Method seedGetter = Class.forName(StringDecoder.decodeTriple("",
                        (char) (MaskProvider.getMask() ^ 0xb5921cef),
                        (char) (CharKeySource.nextInt() ^ 0xb54af599),
                        (char) (MaskProvider.getMask() ^ 0xb5921c9a)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (OffsetProvider.getOffset() ^ 0x7fea2803),
                        (char) (MaskProvider.getMask() ^ 0xb5921c9d)));
                Object[] noArgs = new Object[0];
                Object newSeed;
                try {
                    newSeed = seedGetter.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Tracer.checkSeed = (Integer) newSeed;
                Method expectedGetter = Class.forName(StringDecoder.decodePair("",
                        (char) (MaskProvider.getMask() ^ 0xb5921c2a),
                        (char) (CharKeySource.nextInt() ^ 0xb54af589)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (OffsetProvider.getOffset() ^ 0x7fea28bf),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea2888),
                        (char) (CharKeySource.nextInt() ^ 0xb54af588)));
                Object[] expectedArgs = new Object[0];
                Object newExpected;
                try {
                    newExpected = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkExpected = (Integer) newExpected;
            }
            // Built from the key fetched before the second check, so calls inside that branch do
            // not change this character.
            char third = (char) (charKey ^ 0xb54af58d);
            try {
                StringDecoder.decodeTriple("", first, second, third);
                return;
            } catch (Exception caught) {
                throw caught;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks the seed against checkExpected and may reload both values, decodes two groups, then
     * checks against zero and, on mismatch, zeroes the seed and reloads the expected value.
     */
    public void record(String s) throws Throwable {
        // Captured first and used for the first decode after the check.
        int maskKey = MaskProvider.getMask();
        int seed = Tracer.checkSeed;
        // With checkBase 1 and seed 74 the remainder is 0, so the reload runs only if
        // checkExpected is not 0.
        if ((checkBase + seed) * seed % checkModulus != checkExpected) {
            Method seedGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (CharKeySource.nextInt() ^ 0xb54af57a), (char) (SeedProvider.getSeed() ^ 0xb077b7a1),
                    (char) (OffsetProvider.getOffset() ^ 0x7fea2845)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (SeedProvider.getSeed() ^ 0xb077b720), (char) (MaskProvider.getMask() ^ 0xb5921c41),
                    (char) (CharKeySource.nextInt() ^ 0xb54af58b)));
            Object[] noArgs = new Object[0];
            Object newSeed;
            try {
                newSeed = seedGetter.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Tracer.checkSeed = (Integer) newSeed;
            Method expectedGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (CharKeySource.nextInt() ^ 0xb54af5e2), (char) (MaskProvider.getMask() ^ 0xb5921c9b)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (CharKeySource.nextInt() ^ 0xb54af5c6), (char) (CharKeySource.nextInt() ^ 0xb54af58d)));
            Object[] expectedArgs = new Object[0];
            Object newExpected;
            try {
                newExpected = expectedGetter.invoke(null, expectedArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            checkExpected = (Integer) newExpected;
        }
        StringDecoder.decodePair("", (char) (maskKey ^ 0xb5921cf9),
                (char) (SeedProvider.getSeed() ^ 0xb077b7bc));
        StringDecoder.decodeTriple("", (char) (OffsetProvider.getOffset() ^ 0x7fea2890),
                (char) (OffsetProvider.getOffset() ^ 0x7fea288a), (char) (SeedProvider.getSeed() ^ 0xb077b7b4));
        int currentSeed = Tracer.checkSeed;
        if ((checkBase + currentSeed) * currentSeed % checkModulus != 0) {
            // A seed of 0 makes (checkBase + 0) * 0 = 0 for any base, so a later zero check passes
            // on that seed.
            Tracer.checkSeed = 0;
            Method expectedGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (MaskProvider.getMask() ^ 0xb5921c40), (char) (SeedProvider.getSeed() ^ 0xb077b7b7)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (MaskProvider.getMask() ^ 0xb5921cf6), (char) (CharKeySource.nextInt() ^ 0xb54af5d9),
                    (char) (SeedProvider.getSeed() ^ 0xb077b7b6)));
            Object[] noArgs = new Object[0];
            Object newExpected;
            try {
                newExpected = expectedGetter.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            checkExpected = (Integer) newExpected;
        }
    }

    /**
     * Records the start time, checks a reflected term against a reflected divisor, decodes, checks
     * the seed against checkExpected, and returns after a last decode.
     */
    public void begin() {
        try {
            int charKey;
            Exception failure;
            try {
                // Set before any check, so startTime holds the new time even if a later step
                // throws; currentTimeMillis is wall-clock time and can move backward.
                startTime = System.currentTimeMillis();
                charKey = CharKeySource.nextInt();
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            // The key and the timestamp are fetched together, so a failure in either leaves
            // firstKey unset and ends the method.
            int firstKey = charKey ^ 0xb54af506;
            Method termGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (CharKeySource.nextInt() ^ 0xb54af571), (char) (OffsetProvider.getOffset() ^ 0x7fea2849),
                    (char) (OffsetProvider.getOffset() ^ 0x7fea2841)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (CharKeySource.nextInt() ^ 0xb54af58a), (char) (SeedProvider.getSeed() ^ 0xb077b7bc)));
            Object[] noArgs = new Object[0];
            Object term;
            try {
                term = termGetter.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int termValue = (Integer) term;
            // The term takes the place of the seed here; with checkBase 1 and a term of 5: (1 + 5)
            // * 5 = 30.
            int product = (checkBase + termValue) * termValue;
            Method divisorGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (MaskProvider.getMask() ^ 0xb5921c1b), (char) (CharKeySource.nextInt() ^ 0xb54af58e)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (SeedProvider.getSeed() ^ 0xb077b7ae), (char) (OffsetProvider.getOffset() ^ 0x7fea28d6),
                    (char) (OffsetProvider.getOffset() ^ 0x7fea2843)));
            Object[] divisorArgs = new Object[0];
            Object divisor;
            try {
                divisor = divisorGetter.invoke(null, divisorArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The divisor is reflected rather than checkModulus; 0 throws ArithmeticException,
            // which leaves through rethrow.
            if (product % ((Integer) divisor).intValue() != 0) {
                Method seedGetter = Class.forName(StringDecoder.decodePair("",
                        (char) (MaskProvider.getMask() ^ 0xb5921c34),
                        (char) (CharKeySource.nextInt() ^ 0xb54af58b)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (CharKeySource.nextInt() ^ 0xb54af5fb),
                        (char) (SeedProvider.getSeed() ^ 0xb077b7b0)));
                Object[] seedArgs = new Object[0];
                Object newSeed;
                try {
                    newSeed = seedGetter.invoke(null, seedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Tracer.checkSeed = (Integer) newSeed;
                Method expectedGetter = Class.forName(StringDecoder.decodePair("",
                        (char) (OffsetProvider.getOffset() ^ 0x7fea28a4),
                        (char) (SeedProvider.getSeed() ^ 0xb077b7b7)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (CharKeySource.nextInt() ^ 0xb54af5a6),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea2842)));
                Object[] expectedArgs = new Object[0];
                Object newExpected;
                try {
                    newExpected = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkExpected = (Integer) newExpected;
            }
            // Narrowed to char only here; its value comes from the key fetched at the start.
            char first = (char) firstKey;
            try {
                StringDecoder.decodePair("", first, (char) (MaskProvider.getMask() ^ 0xb5921c99));
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            int seed = Tracer.checkSeed;
            // Runs on checkSeed, which the divisor branch may have just reloaded.
            if ((checkBase + seed) * seed % checkModulus != checkExpected) {
                Method seedGetter = Class.forName(StringDecoder.decodePair("",
                        (char) (CharKeySource.nextInt() ^ 0xb54af5e6),
                        (char) (CharKeySource.nextInt() ^ 0xb54af58f)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (SeedProvider.getSeed() ^ 0xb077b7cc),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea285f),
                        (char) (SeedProvider.getSeed() ^ 0xb077b7b5)));
                Object[] seedArgs = new Object[0];
                Object newSeed;
                try {
                    newSeed = seedGetter.invoke(null, seedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Tracer.checkSeed = (Integer) newSeed;
                Method expectedGetter = Class.forName(StringDecoder.decodeTriple("",
                        (char) (MaskProvider.getMask() ^ 0xb5921cda),
                        (char) (CharKeySource.nextInt() ^ 0xb54af5fc),
                        (char) (SeedProvider.getSeed() ^ 0xb077b7b0)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (CharKeySource.nextInt() ^ 0xb54af571),
                        (char) (0xb077b7b0 ^ SeedProvider.getSeed())));
                Object[] expectedArgs = new Object[0];
                Object newExpected;
                try {
                    newExpected = expectedGetter.invoke(null, expectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkExpected = (Integer) newExpected;
            }
            try {
                StringDecoder.decodePair("",
                        (char) (SeedProvider.getSeed() ^ 0xb077b7e6),
                        (char) (MaskProvider.getMask() ^ 0xb5921c99));
                // The only normal exit of begin.
                return;
            } catch (Exception caught) {
                throw caught;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes a pair and a triple, computes three characters, runs a zero check that may reload
     * the seed and set expected 44, decodes those characters, and ends with a zero check that may
     * write seed 83 and expected 87.
     */
    public void end() {
        try {
            char first;
            try {
                System.currentTimeMillis();
                // The first character is needed by the first decode in the next try, so a failure
                // here ends the method before that decode.
                first = (char) (CharKeySource.nextInt() ^ 0xb54af58c);
            } catch (Exception caught) {
                throw caught;
            }
            char second;
            char third;
            int seedKey;
            Exception failure;
            try {
                StringDecoder.decodePair("", first, (char) (SeedProvider.getSeed() ^ 0xb077b7b1));
                StringDecoder.decodeTriple("",
                        (char) (CharKeySource.nextInt() ^ 0xb54af59c),
                        (char) (SeedProvider.getSeed() ^ 0xb077b7f8),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea2842));
                second = (char) (OffsetProvider.getOffset() ^ 0x7fea28c4);
                third = (char) (MaskProvider.getMask() ^ 0xb5921c2d);
                // Fetched in the same try as the decodes and narrowed to the fourth character
                // afterwards.
                seedKey = SeedProvider.getSeed();
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            char fourth = (char) (seedKey ^ 0xb077b7b2);
            int seed = Tracer.checkSeed;
            // Compared with zero; with checkBase 1 the remainder is 0 and the reload is skipped.
            if ((checkBase + seed) * seed % checkModulus != 0) {
                Method seedGetter = Class.forName(StringDecoder.decodePair("",
                        (char) (SeedProvider.getSeed() ^ 0xb077b713),
                        (char) (OffsetProvider.getOffset() ^ 0x7fea284c)))
                        .getMethod(StringDecoder.decodePair("",
                        (char) (MaskProvider.getMask() ^ 0xb5921c42),
                        (char) (MaskProvider.getMask() ^ 0xb5921c99)));
                Object[] noArgs = new Object[0];
                Object newSeed;
                try {
                    newSeed = seedGetter.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Tracer.checkSeed = (Integer) newSeed;
                checkExpected = 44;
            }
            try {
                // The three characters were all fixed before the check, so a seed reload does not
                // change them.
                StringDecoder.decodeTriple("", second, third, fourth);
            } catch (Exception caught) {
                failure = caught;
                throw failure;
            }
            int currentSeed = Tracer.checkSeed;
            // Runs on the seed as left by the branch above; a mismatch writes fixed literals
            // rather than reflected values.
            if ((checkBase + currentSeed) * currentSeed % checkModulus != 0) {
                Tracer.checkSeed = 83;
                checkExpected = 87;
            }
        } catch (Throwable thrown) {
            // Passes any throwable from this method to callers without a throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and does nothing at runtime; the original
        // throwable is thrown unchanged. At call sites T is inferred as RuntimeException, so
        // callers need no throws clause, and the declared return value is never produced.
        throw (T) thrown;
    }
}
