/*
 * Mixes an int with bits of a long salt and passes intermediate values through static methods
 * found by reflection, with class and method names built at runtime by StringDecoder and the Key
 * helpers. The methods share the static fields counterA, counterB, modulus and expectedRemainder.
 * Each method puts them through modular checks, and the results decide whether those fields are
 * reset from constants or from more reflective calls. Exceptions thrown by any invoked method are
 * unwrapped from InvocationTargetException and rethrown as they are, without being declared.
 */
package com.tortazo.threatmetrix.auth;

import integrity.CustomerProfileQuery;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionCallHelper {
    /**
     * With the starting values counterA 1, counterB 2 and modulus 2, the checks of the form
     * (counterA + counterB) * counterB % modulus give (1 + 2) * 2 % 2 = 0, which matches the
     * default 0 of expectedRemainder.
     */
    public static int counterA = 1;
    /**
     * This field has no initializer, so it starts at 0; computeRemixedKey and mixKey can overwrite
     * it.
     */
    public static int expectedRemainder;
    public static int counterB = 2;
    /**
     * Nothing in this class assigns modulus, so every % check here uses 2 unless code outside this
     * class changes it.
     */
    public static int modulus = 2;

    /**
     * The result is value XOR the int returned by a reflectively resolved one-argument static
     * method; the later counter bookkeeping does not change that result.
     */
    public static int computeRemixedKey(int value, long salt) {
        try {
            // Only the low 8 bits of salt survive the mask, so salts that differ only above bit 7
            // give the same lowByte.
            int lowByte = (int) (salt & 0xffL) ^ 0x8fc77;
            // The parsed hex value is masked to 0..15 and incremented, so radix falls in 1..16; it
            // becomes the radix of the next parse.
            int radix = (Integer.parseInt(StringDecoder.decode("",
                    (char) (KeySeed.seed() ^ 0x42e67bac),
                    (char) (KeySeed.seed() ^ 0x42e67b0a),
                    (char) (KeyBase.base() ^ 0x85540f86)), 16) & 0xf) + 1;
            int parsed = Integer.parseInt(StringDecoder.decodeShort("",
                    (char) (KeyMask.mask() ^ 0xfe7c023b),
                    (char) (KeySeed.seed() ^ 0x42e67b95)), radix);
            // This is an arithmetic shift, so a negative parsed value keeps its sign in shift.
            int shift = parsed >> 18;
            int quadrupled = lowByte << 2;
            // Class and method names are decoded at runtime and resolved reflectively
            Method transform = Class.forName(StringDecoder.decode("",
                    (char) (KeySeed.seed() ^ 0x42e67bed),
                    (char) (KeyBase.base() ^ 0x85540fa8),
                    (char) (KeyMask.mask() ^ 0xfe7c02cc)))
                    .getMethod(StringDecoder.decodeShort("",
                    (char) (KeyMask.mask() ^ 0xfe7c029a), (char) (KeySeed.seed() ^ 0x42e67b96)),
                    int.class);
            // The argument is 4L*(L << shift) + shift*4L*L + L*L + L with L = lowByte, computed in
            // int arithmetic, so large values wrap silently.
            Object[] transformArgs = {quadrupled * (lowByte << shift) + (shift * lowByte * quadrupled + (lowByte * lowByte + lowByte))};
            Object transformed;
            try {
                transformed = transform.invoke(null, transformArgs);
            } catch (InvocationTargetException ex) {
                // Rethrowing the cause makes callers see the target method's own exception instead
                // of the reflection wrapper.
                throw ex.getCause();
            }
            int result = value ^ ((Integer) transformed).intValue();
            // The check below uses this snapshot together with whatever counterB holds after the
            // probe call.
            int previousCounterB = counterB;
            Method probe = Class.forName(StringDecoder.decode("",
                    (char) (KeySeed.seed() ^ 0x42e67b67),
                    (char) (KeyBase.base() ^ 0x85540f17),
                    (char) (KeyOffset.offset() ^ 0x24608597)))
                    .getMethod(StringDecoder.decode("",
                    (char) (KeySeed.seed() ^ 0x42e67b51),
                    (char) (KeyBase.base() ^ 0x85540fdb),
                    (char) (KeyMask.mask() ^ 0xfe7c02ce)));
            Object[] probeArgs = new Object[0];
            Object probed;
            try {
                probed = probe.invoke(null, probeArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            // For example, a probed value of 1 with counterB 2 gives (1 + 2) * 2 = 6, and 6 % 2 =
            // 0 matches expectedRemainder 0, so no reset happens.
            int check = (((Integer) probed).intValue() + previousCounterB) * counterB;
            int currentModulus = modulus;
            // On a mismatch, counterB and expectedRemainder first become 28 and 22. Only if
            // computeRemainder does not then report 22 is counterB reloaded reflectively and
            // expectedRemainder set to 1.
            if (check % currentModulus != expectedRemainder) {
                counterB = 28;
                expectedRemainder = 22;
                if (CustomerProfileQuery.computeRemainder(counterA, 28, 28, currentModulus) != 22) {
                    Method reset = Class.forName(StringDecoder.decode("",
                            (char) (KeyMask.mask() ^ 0xfe7c0251),
                            (char) (KeyBase.base() ^ 0x85540fe3),
                            (char) (KeyOffset.offset() ^ 0x24608590)))
                            .getMethod(StringDecoder.decode("",
                            (char) (KeyBase.base() ^ 0x85540fa6),
                            (char) (KeyOffset.offset() ^ 0x246085c1),
                            (char) (KeyBase.base() ^ 0x85540f84)));
                    Object[] resetArgs = new Object[0];
                    Object resetValue;
                    try {
                        resetValue = reset.invoke(null, resetArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                    counterB = (Integer) resetValue;
                    expectedRemainder = 1;
                }
            }
            // result was fixed before the checks, so none of the state changes above alter the
            // returned value.
            return result;
        } catch (Throwable thrown) {
            // The throw statement only satisfies the compiler, because rethrow never returns
            // normally.
            throw rethrow(thrown);
        }
    }

    /**
     * The return value depends only on value: (value << 7) ^ 0xf357a541. For example, value 1
     * gives 0x80 ^ 0xf357a541 = 0xf357a5c1.
     */
    public static int mixKey(int value) {
        try {
            int shifted = value << 7;
            int currentCounterB = counterB;
            int currentCounterA = counterA;
            int currentModulus = modulus;
            // This is computed from the snapshots taken before any reload below, so the later
            // comparison against the probe uses the counters as they were on entry.
            int remainder = (currentCounterB + currentCounterA) * currentCounterB % currentModulus;
            // When the helper disagrees with expectedRemainder, both counterB and
            // expectedRemainder are replaced with values from two reflective calls.
            if (CustomerProfileQuery.computeRemainder(currentCounterA, currentCounterB, currentCounterB, currentModulus) != expectedRemainder) {
                Method counterSource = Class.forName(StringDecoder.decode("",
                        (char) (KeySeed.seed() ^ 0x42e67b46),
                        (char) (KeySeed.seed() ^ 0x42e67b77),
                        (char) (KeyMask.mask() ^ 0xfe7c02cb)))
                        .getMethod(StringDecoder.decode("",
                        (char) (KeyBase.base() ^ 0x85540fed),
                        (char) (KeyOffset.offset() ^ 0x2460856d),
                        (char) (KeySeed.seed() ^ 0x42e67b97)));
                Object[] counterArgs = new Object[0];
                Object counterValue;
                try {
                    counterValue = counterSource.invoke(null, counterArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                counterB = (Integer) counterValue;
                Method remainderSource = Class.forName(StringDecoder.decode("",
                        (char) (KeyMask.mask() ^ 0xfe7c02ec), (char) (KeyMask.mask() ^ 0xfe7c02f6),
                        (char) (KeySeed.seed() ^ 0x42e67b90)))
                        .getMethod(StringDecoder.decodeShort("",
                        (char) (KeyMask.mask() ^ 0xfe7c022c), (char) (KeyMask.mask() ^ 0xfe7c02ce)));
                Object[] remainderArgs = new Object[0];
                Object remainderValue;
                try {
                    remainderValue = remainderSource.invoke(null, remainderArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                expectedRemainder = (Integer) remainderValue;
            }
            Method probe = Class.forName(StringDecoder.decodeShort("",
                    (char) (KeySeed.seed() ^ 0x42e67b93),
                    (char) (KeyBase.base() ^ 0x85540f80)))
                    .getMethod(StringDecoder.decodeShort("",
                    (char) (KeyBase.base() ^ 0x85540f5f),
                    (char) (KeyOffset.offset() ^ 0x24608592)));
            Object[] probeArgs = new Object[0];
            Object probed;
            try {
                probed = probe.invoke(null, probeArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            int probedValue = (Integer) probed;
            // On a mismatch, the counters are forced to 95 and 29; (29 + 95) * 95 = 11780 is even,
            // so the next check with modulus 2 yields 0.
            if (remainder != probedValue) {
                counterB = 95;
                counterA = 29;
            }
            return shifted ^ 0xf357a541;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int getConstant91() {
        return 91;
    }

    public static int getConstantZero() {
        return 0;
    }

    public static int getConstantOne() {
        return 1;
    }

    /**
     * Returns the result of a final reflective transform. That transform's input combines a mix of
     * value, a reflective transform of a salt-derived base, and a shift taken from the low 4 bits
     * of salt.
     */
    public static int deriveIndex(int value, long salt) {
        try {
            // Shift binds tighter than XOR, so this is ((value ^ 0x1e6af4a) << 7) ^ 0x41.
            int mixed = (value ^ 0x1e6af4a) << 7 ^ 0x41;
            Method probe = Class.forName(StringDecoder.decodeShort("",
                    (char) (KeyOffset.offset() ^ 0x246085d2),
                    (char) (KeySeed.seed() ^ 0x42e67b97)))
                    .getMethod(StringDecoder.decode("",
                    (char) (KeyBase.base() ^ 0x85540fa0),
                    (char) (KeyMask.mask() ^ 0xfe7c02bc),
                    (char) (KeyBase.base() ^ 0x85540f82)));
            Object[] probeArgs = new Object[0];
            Object probed;
            try {
                probed = probe.invoke(null, probeArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            int probedValue = (Integer) probed;
            // With counterA 1 and modulus 2, (1 + p) * p is a product of consecutive integers and
            // so is even, and int wraparound keeps parity. This branch therefore runs only if
            // counterA or modulus hold other values.
            if ((counterA + probedValue) * probedValue % modulus != 0) {
                Method counterBSource = Class.forName(StringDecoder.decodeShort("",
                        (char) (KeyBase.base() ^ 0x85540fd3),
                        (char) (KeyBase.base() ^ 0x85540f81)))
                        .getMethod(StringDecoder.decodeShort("",
                        (char) (KeyOffset.offset() ^ 0x246085c3), (char) (KeyMask.mask() ^ 0xfe7c02cb)));
                Object[] counterBArgs = new Object[0];
                Object counterBValue;
                try {
                    counterBValue = counterBSource.invoke(null, counterBArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                counterB = (Integer) counterBValue;
                Method counterASource = Class.forName(StringDecoder.decodeShort("",
                        (char) (KeyOffset.offset() ^ 0x246085ea),
                        (char) (KeyBase.base() ^ 0x85540f81)))
                        .getMethod(StringDecoder.decode("",
                        (char) (KeyMask.mask() ^ 0xfe7c02ae), (char) (KeyMask.mask() ^ 0xfe7c0252),
                        (char) (KeyMask.mask() ^ 0xfe7c02cc)));
                Object[] counterAArgs = new Object[0];
                Object counterAValue;
                try {
                    counterAValue = counterASource.invoke(null, counterAArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                counterA = (Integer) counterAValue;
            }
            // As in computeRemixedKey, only the low byte of salt is used here.
            int lowByte = (int) (0xffL & salt);
            char firstChar = (char) (KeyOffset.offset() ^ 0x246085e7);
            int maskKey = KeyMask.mask();
            int base = lowByte ^ Integer.parseInt(StringDecoder.decode("", firstChar,
                    (char) (maskKey ^ 0xfe7c027c), (char) (0x85540f81 ^ KeyBase.base())),
                    16);
            int shiftOffset = Integer.parseInt(StringDecoder.decode("",
                    (char) (KeyBase.base() ^ 0x85540f27),
                    (char) (KeyBase.base() ^ 0x85540fbb),
                    (char) (KeyMask.mask() ^ 0xfe7c02ca)), 16);
            Class<?> transformClass = Class.forName(StringDecoder.decode("",
                    (char) (KeyMask.mask() ^ 0xfe7c0299), (char) (KeyOffset.offset() ^ 0x2460851d),
                    (char) (KeyOffset.offset() ^ 0x24608592)));
            String transformName = StringDecoder.decode("",
                    (char) (KeyOffset.offset() ^ 0x246085f0), (char) (KeyMask.mask() ^ 0xfe7c023c),
                    (char) (0xfe7c02cb ^ KeyMask.mask()));
            Class<?>[] parameterTypes = new Class<?>[1];
            Class<?> intType = parameterTypes[0] = int.class;
            Method transform = transformClass.getMethod(transformName, parameterTypes);
            // Java uses only the low 5 bits of an int shift count, so shiftOffset - 650 is taken
            // modulo 32. The argument equals 5*base * ((base << n) + base) + base.
            Object[] transformArgs = {((base << 2) + base) * ((base << shiftOffset - 650) + base) + base};
            Object transformed;
            try {
                transformed = transform.invoke(null, transformArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            int transformedValue = (Integer) transformed;
            int combined = mixed ^ transformedValue;
            // Masking with 0xf keeps shift in 0..15 before the byte cast, so the cast loses
            // nothing.
            byte shift = (byte) (int) (salt & 0xfL);
            char nextChar = (char) (KeySeed.seed() ^ 0x42e67bc6);
            int currentCounterB = counterB;
            // This re-reads counterA and modulus after the possible reload above, so the reloaded
            // values decide this branch.
            int remainder = (counterA + currentCounterB) * currentCounterB % modulus;
            // On a nonzero remainder, counterB is pinned to 33 and counterA is reloaded from
            // another reflective call.
            if (remainder != 0) {
                counterB = 33;
                Method counterASource = Class.forName(StringDecoder.decodeShort("",
                        (char) (KeyMask.mask() ^ 0xfe7c02e2),
                        (char) (KeyBase.base() ^ 0x85540f83)))
                        .getMethod(StringDecoder.decodeShort("",
                        (char) (KeyBase.base() ^ 0x85540ff8),
                        (char) (KeySeed.seed() ^ 0x42e67b90)));
                Object[] counterAArgs = new Object[0];
                Object counterAValue;
                try {
                    counterAValue = counterASource.invoke(null, counterAArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                counterA = (Integer) counterAValue;
            }
            int offsetKey = KeyOffset.offset();
            int addend = Integer.parseInt(StringDecoder.decode("", nextChar,
                    (char) (offsetKey ^ 0x2460857c), (char) (0xfe7c02cc ^ KeyMask.mask())), 16);
            Method finalTransform = Class.forName(StringDecoder.decode("",
                    (char) (KeyOffset.offset() ^ 0x2460852d),
                    (char) (KeySeed.seed() ^ 0x42e67bc6),
                    (char) (KeyMask.mask() ^ 0xfe7c02c8)))
                    .getMethod(StringDecoder.decode("",
                    (char) (KeySeed.seed() ^ 0x42e67b65),
                    (char) (KeyMask.mask() ^ 0xfe7c02e5),
                    (char) (KeyBase.base() ^ 0x85540f87)), intType);
            // By precedence this is combined ^ ((addend + 20) << shift). For example, addend 0 and
            // shift 1 give combined ^ 40.
            Object[] finalArgs = {combined ^ addend + 20 << shift};
            Object finalValue;
            try {
                finalValue = finalTransform.invoke(null, finalArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            return (Integer) finalValue;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Unlike the other methods, this one declares throws Throwable and lets failures propagate
     * directly, with no counter checks.
     */
    public static int invokeTransform(int value, long salt) throws Throwable {
        Method transform = Class.forName(StringDecoder.decodeShort("",
                (char) (KeySeed.seed() ^ 0x42e67be8), (char) (KeyOffset.offset() ^ 0x24608599)))
                .getMethod(StringDecoder.decodeShort("",
                (char) (KeyBase.base() ^ 0x85540faa),
                (char) (KeyOffset.offset() ^ 0x24608592)), int.class);
        // By precedence this is value ^ (156 << (salt & 0xf)). For example, salt 2 gives value ^
        // 624.
        Object[] args = {value ^ 156 << (byte) (int) (salt & 0xfL)};
        Object transformed;
        try {
            transformed = transform.invoke(null, args);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
        return (Integer) transformed;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased. At call sites T is inferred as an unchecked type,
        // so checked throwables pass the compiler and are thrown unchanged at run time.
        throw (T) thrown;
    }
}
