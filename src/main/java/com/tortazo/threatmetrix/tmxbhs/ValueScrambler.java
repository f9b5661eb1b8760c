package com.tortazo.threatmetrix.tmxbhs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ValueScrambler {
    public static int checkValue = 0, seedValue = 84, unitValue = 1, divisorValue = 2;

    public static int constantOne() {
        return 1;
    }

    public static int constantFiftyThree() {
        return 53;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int scrambleInt(int value) throws Throwable {
        int shifted = value << 7;
        int seed = seedValue;
        int unit = unitValue;
        int sum = seed + unit;
        if ((unit + seed) * seed % divisorValue != checkValue) {
            Method seedMethod = Class.forName(StringDecoder.decodeWide("",
                    (char) (PrimaryKeySource.getSeed() ^ 0xb54af52e), (char) (SecondaryKeySource.getSeed() ^ 0xb077b753),
                    (char) (SecondaryKeySource.getSeed() ^ 0xb077b7b6)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea28c9), (char) (PrimaryKeySource.getSeed() ^ 0xb54af58e)));
            Object[] noArgs = new Object[0];
            Object seedResult;
            try {
                seedResult = seedMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            seedValue = (Integer) seedResult;
            Method checkMethod = Class.forName(StringDecoder.decodeChars("",
                    (char) (PrimaryKeySource.getSeed() ^ 0xb54af52c), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2846)))
                    .getMethod(StringDecoder.decodeWide("",
                    (char) (PrimaryKeySource.getSeed() ^ 0xb54af551), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2892),
                    (char) (SecondaryKeySource.getSeed() ^ 0xb077b7b4)));
            Object[] checkArgs = new Object[0];
            Object checkResult;
            try {
                checkResult = checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            checkValue = (Integer) checkResult;
        }
        int product = sum * seed;
        Method divisorMethod = Class.forName(StringDecoder.decodeChars("",
                (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea28d8), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea284d)))
                .getMethod(StringDecoder.decodeChars("",
                (char) (SecondaryKeySource.getSeed() ^ 0xb077b72f), (char) (PrimaryKeySource.getSeed() ^ 0xb54af589)));
        Object[] noArgs = new Object[0];
        Object divisorResult;
        try {
            divisorResult = divisorMethod.invoke(null, noArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (product % ((Integer) divisorResult).intValue() != checkValue) {
            seedValue = 64;
            checkValue = 54;
        }
        return shifted ^ 0xf357a541;
    }

    public static int computeShiftedValue(int value, long key) {
        try {
            int seed = seedValue;
            int product = (unitValue + seed) * seed;
            Method divisorMethod = Class.forName(StringDecoder.decodeChars("",
                    (char) (PrimaryKeySource.getSeed() ^ 0xb54af5b6), (char) (SecondaryKeySource.getSeed() ^ 0xb077b7b5)))
                    .getMethod(StringDecoder.decodeChars("", (char) (SecondaryKeySource.getSeed() ^ 0xb077b714),
                    (char) (ExtraKeySource.getSeed() ^ 0xb5921c98)));
            Object[] noArgs = new Object[0];
            Object divisorResult;
            try {
                divisorResult = divisorMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (product % ((Integer) divisorResult).intValue() != 0) {
                seedValue = 85;
                Method checkMethod = Class.forName(StringDecoder.decodeChars("",
                        (char) (PrimaryKeySource.getSeed() ^ 0xb54af527),
                        (char) (SecondaryKeySource.getSeed() ^ 0xb077b7b7)))
                        .getMethod(StringDecoder.decodeWide("",
                        (char) (SecondaryKeySource.getSeed() ^ 0xb077b7c5),
                        (char) (ExtraKeySource.getSeed() ^ 0xb5921c48),
                        (char) (ExtraKeySource.getSeed() ^ 0xb5921c9e)));
                Object[] checkArgs = new Object[0];
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }
            int shifted = 156 << (int) (key & 0xfL);
            int currentSeed = seedValue;
            if ((unitValue + currentSeed) * currentSeed % divisorValue != checkValue) {
                Method seedMethod = Class.forName(StringDecoder.decodeChars("",
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea28e7),
                        (char) (SecondaryKeySource.getSeed() ^ 0xb077b7b4)))
                        .getMethod(StringDecoder.decodeChars("",
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2820),
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2844)));
                Object[] seedArgs = new Object[0];
                Object seedResult;
                try {
                    seedResult = seedMethod.invoke(null, seedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seedValue = (Integer) seedResult;
                Method checkMethod = Class.forName(StringDecoder.decodeChars("",
                        (char) (PrimaryKeySource.getSeed() ^ 0xb54af591),
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2841)))
                        .getMethod(StringDecoder.decodeWide("",
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea287d),
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea28c3),
                        (char) (PrimaryKeySource.getSeed() ^ 0xb54af588)));
                Object[] checkArgs = new Object[0];
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }
            int mixed = value ^ shifted;
            Method transformMethod = Class.forName(StringDecoder.decodeChars("",
                    (char) (PrimaryKeySource.getSeed() ^ 0xb54af521), (char) (PrimaryKeySource.getSeed() ^ 0xb54af58d)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea28b6), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2841)),
                    int.class);
            Object[] transformArgs = {mixed};
            Object transformResult;
            try {
                transformResult = transformMethod.invoke(null, transformArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (Integer) transformResult;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int computeDerivedValue(int value, long key) throws Throwable {
        int shiftedValue = (value ^ 0x1e6af4a) << 7 ^ 0x41;
        int seed = seedValue;
        Method addendMethod = Class.forName(StringDecoder.decodeChars("",
                (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea28a1), (char) (PrimaryKeySource.getSeed() ^ 0xb54af58f)))
                .getMethod(StringDecoder.decodeChars("",
                (char) (SecondaryKeySource.getSeed() ^ 0xb077b70e), (char) (SecondaryKeySource.getSeed() ^ 0xb077b7b1)));
        Object[] noArgs = new Object[0];
        Object addendResult;
        try {
            addendResult = addendMethod.invoke(null, noArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if ((((Integer) addendResult).intValue() + seed) * seedValue % divisorValue
                != checkValue) {
            Method seedMethod = Class.forName(StringDecoder.decodeChars("",
                    (char) (SecondaryKeySource.getSeed() ^ 0xb077b726), (char) (ExtraKeySource.getSeed() ^ 0xb5921c9a)))
                    .getMethod(StringDecoder.decodeWide("",
                    (char) (SecondaryKeySource.getSeed() ^ 0xb077b7f7), (char) (SecondaryKeySource.getSeed() ^ 0xb077b7a9),
                    (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2846)));
            Object[] seedArgs = new Object[0];
            Object seedResult;
            try {
                seedResult = seedMethod.invoke(null, seedArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            seedValue = (Integer) seedResult;
            Method checkMethod = Class.forName(StringDecoder.decodeWide("",
                    (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea28d5), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea285d),
                    (char) (0xb5921c9a ^ ExtraKeySource.getSeed())))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (ExtraKeySource.getSeed() ^ 0xb5921c6e), (char) (ExtraKeySource.getSeed() ^ 0xb5921c9b)));
            Object[] checkArgs = new Object[0];
            Object checkResult;
            try {
                checkResult = checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            checkValue = (Integer) checkResult;
            Method incrementMethod = Class.forName(StringDecoder.decodeWide("",
                    (char) (ExtraKeySource.getSeed() ^ 0xb5921ca7), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea28a2),
                    (char) (ExtraKeySource.getSeed() ^ 0xb5921c9b)))
                    .getMethod(StringDecoder.decodeChars("", (char) (ExtraKeySource.getSeed() ^ 0xb5921c65),
                    (char) (ExtraKeySource.getSeed() ^ 0xb5921c98)));
            Object[] incrementArgs = new Object[0];
            Object incrementResult;
            try {
                incrementResult = incrementMethod.invoke(null, incrementArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int incremented = ((Integer) incrementResult).intValue() + unitValue;
            Method factorMethod = Class.forName(StringDecoder.decodeChars("",
                    (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea28e9), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea284c)))
                    .getMethod(StringDecoder.decodeWide("",
                    (char) (ExtraKeySource.getSeed() ^ 0xb5921c7f), (char) (PrimaryKeySource.getSeed() ^ 0xb54af581),
                    (char) (0xb5921c98 ^ ExtraKeySource.getSeed())));
            Object[] factorArgs = new Object[0];
            Object factorResult;
            try {
                factorResult = factorMethod.invoke(null, factorArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (((Integer) factorResult).intValue() * incremented % divisorValue != checkValue) {
                Method nextSeedMethod = Class.forName(StringDecoder.decodeWide("",
                        (char) (SecondaryKeySource.getSeed() ^ 0xb077b7de),
                        (char) (PrimaryKeySource.getSeed() ^ 0xb54af5f1),
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2844)))
                        .getMethod(StringDecoder.decodeWide("",
                        (char) (ExtraKeySource.getSeed() ^ 0xb5921ced),
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea284b),
                        (char) (PrimaryKeySource.getSeed() ^ 0xb54af588)));
                Object[] nextSeedArgs = new Object[0];
                Object nextSeedResult;
                try {
                    nextSeedResult = nextSeedMethod.invoke(null, nextSeedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seedValue = (Integer) nextSeedResult;
                Method nextCheckMethod = Class.forName(StringDecoder.decodeWide("",
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea282f),
                        (char) (ExtraKeySource.getSeed() ^ 0xb5921c54),
                        (char) (PrimaryKeySource.getSeed() ^ 0xb54af589)))
                        .getMethod(StringDecoder.decodeChars("",
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea281b),
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2842)));
                Object[] nextCheckArgs = new Object[0];
                Object nextCheckResult;
                try {
                    nextCheckResult = nextCheckMethod.invoke(null, nextCheckArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) nextCheckResult;
            }
        }
        int lowByte = (int) (0xffL & key) ^ Integer.parseInt(StringDecoder.decodeChars("",
                (char) (PrimaryKeySource.getSeed() ^ 0xb54af5d7), (char) (PrimaryKeySource.getSeed() ^ 0xb54af58b)), 16);
        int polynomial = ((lowByte << 2) + lowByte) * ((lowByte << Integer.parseInt(StringDecoder.decodeWide("",
                (char) (ExtraKeySource.getSeed() ^ 0xb5921c48), (char) (SecondaryKeySource.getSeed() ^ 0xb077b762),
                (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2842)), 16) - 650) + lowByte) + lowByte;
        Class<?> transformClass = Class.forName(StringDecoder.decodeWide("",
                (char) (ExtraKeySource.getSeed() ^ 0xb5921c7f), (char) (PrimaryKeySource.getSeed() ^ 0xb54af5ea),
                (char) (0xb54af588 ^ PrimaryKeySource.getSeed())));
        String transformName = StringDecoder.decodeChars("",
                (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2868), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2842));
        Method transformMethod = transformClass.getMethod(transformName, int.class);
        Object[] transformArgs = {polynomial};
        Object transformResult;
        try {
            transformResult = transformMethod.invoke(null, transformArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int combined = shiftedValue ^ ((Integer) transformResult).intValue() ^ Integer.parseInt(StringDecoder.decodeChars("",
                (char) (ExtraKeySource.getSeed() ^ 0xb5921c89), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea284d)), 16)
                + 20 << (int) (key & 0xfL);
        Method finalMethod = Class.forName(StringDecoder.decodeChars("",
                (char) (PrimaryKeySource.getSeed() ^ 0xb54af57d), (char) (PrimaryKeySource.getSeed() ^ 0xb54af58e)))
                .getMethod(StringDecoder.decodeWide("",
                (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea28ec), (char) (SecondaryKeySource.getSeed() ^ 0xb077b7e8),
                (char) (PrimaryKeySource.getSeed() ^ 0xb54af58b)), int.class);
        Object[] finalArgs = {combined};
        Object finalResult;
        try {
            finalResult = finalMethod.invoke(null, finalArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Integer) finalResult;
    }

    public static int computeMixedValue(int value, long key) {
        try {
            int lowByte = (int) (key & 0xffL) ^ 0x8fc77;
            int radix = (Integer.parseInt(StringDecoder.decodeWide("",
                    (char) (SecondaryKeySource.getSeed() ^ 0xb077b76e),
                    (char) (PrimaryKeySource.getSeed() ^ 0xb54af522), (char) (ExtraKeySource.getSeed() ^ 0xb5921c9b)), 16)
                    & 0xf) + 1;
            int parsed = Integer.parseInt(StringDecoder.decodeWide("",
                    (char) (PrimaryKeySource.getSeed() ^ 0xb54af546),
                    (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2879),
                    (char) (ExtraKeySource.getSeed() ^ 0xb5921c9a)), radix);
            int highBits = parsed >> 18;
            int quadrupled = lowByte << 2;
            int polynomial = highBits * lowByte * quadrupled + (lowByte * lowByte + lowByte);
            Method incrementMethod = Class.forName(StringDecoder.decodeChars("",
                    (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea28b1), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2845)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2877), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2842)));
            Object[] noArgs = new Object[0];
            Object incrementResult;
            try {
                incrementResult = incrementMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int incremented = ((Integer) incrementResult).intValue() + unitValue;
            Method factorMethod = Class.forName(StringDecoder.decodeWide("",
                    (char) (SecondaryKeySource.getSeed() ^ 0xb077b7aa), (char) (SecondaryKeySource.getSeed() ^ 0xb077b73a),
                    (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2844)))
                    .getMethod(StringDecoder.decodeWide("",
                    (char) (ExtraKeySource.getSeed() ^ 0xb5921c15), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea282e),
                    (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2846)));
            Object[] factorArgs = new Object[0];
            Object factorResult;
            try {
                factorResult = factorMethod.invoke(null, factorArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int product = ((Integer) factorResult).intValue() * incremented;
            Method divisorMethod = Class.forName(StringDecoder.decodeChars("",
                    (char) (PrimaryKeySource.getSeed() ^ 0xb54af52a), (char) (PrimaryKeySource.getSeed() ^ 0xb54af588)))
                    .getMethod(StringDecoder.decodeWide("",
                    (char) (SecondaryKeySource.getSeed() ^ 0xb077b71d), (char) (SecondaryKeySource.getSeed() ^ 0xb077b714),
                    (char) (PrimaryKeySource.getSeed() ^ 0xb54af58a)));
            Object[] divisorArgs = new Object[0];
            Object divisorResult;
            try {
                divisorResult = divisorMethod.invoke(null, divisorArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (product % ((Integer) divisorResult).intValue() != checkValue) {
                seedValue = 7;
                checkValue = 14;
            }
            int sum = quadrupled * (lowByte << highBits) + polynomial;
            Method transformMethod = Class.forName(StringDecoder.decodeChars("",
                    (char) (ExtraKeySource.getSeed() ^ 0xb5921c20), (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea2841)))
                    .getMethod(StringDecoder.decodeWide("",
                    (char) (ExtraKeySource.getSeed() ^ 0xb5921c90), (char) (ExtraKeySource.getSeed() ^ 0xb5921c9a),
                    (char) (SecondaryKeySource.getSeed() ^ 0xb077b7b5)), int.class);
            Object[] transformArgs = {sum};
            Object transformResult;
            try {
                transformResult = transformMethod.invoke(null, transformArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int completeForm = (Integer) transformResult;
            int seed = seedValue;
            if ((unitValue + seed) * seed % divisorValue != 0) {
                Method seedMethod = Class.forName(StringDecoder.decodeWide("",
                        (char) (PrimaryKeySource.getSeed() ^ 0xb54af5b3),
                        (char) (ExtraKeySource.getSeed() ^ 0xb5921c4c),
                        (char) (SecondaryKeySource.getSeed() ^ 0xb077b7b0)))
                        .getMethod(StringDecoder.decodeChars("",
                        (char) (PrimaryKeySource.getSeed() ^ 0xb54af5e5),
                        (char) (SecondaryKeySource.getSeed() ^ 0xb077b7b6)));
                Object[] seedArgs = new Object[0];
                Object seedResult;
                try {
                    seedResult = seedMethod.invoke(null, seedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seedValue = (Integer) seedResult;
                Method checkMethod = Class.forName(StringDecoder.decodeChars("",
                        (char) (SecondaryKeySource.getSeed() ^ 0xb077b742),
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea284d)))
                        .getMethod(StringDecoder.decodeWide("",
                        (char) (AuxiliaryKeySource.getSeed() ^ 0x7fea285c),
                        (char) (ExtraKeySource.getSeed() ^ 0xb5921c8a),
                        (char) (SecondaryKeySource.getSeed() ^ 0xb077b7b5)));
                Object[] checkArgs = new Object[0];
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }
            return value ^ completeForm;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
