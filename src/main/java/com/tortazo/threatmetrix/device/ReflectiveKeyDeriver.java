package com.tortazo.threatmetrix.device;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Integer transforms that combine their input with values obtained through reflective calls.
 */
public class ReflectiveKeyDeriver {

    // Opaque state read and updated by the transforms below.
    public static int stateA = 76;
    public static int stateB = 0;
    public static int modulus = constantTwo();
    public static int increment = constantTwo() - 1;

    public static int constantSixtyEight() {
        return 68;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int deriveInt(int input, long key) throws Throwable {
        int currentStateA = stateA;
        int stateASquared = (increment + currentStateA) * currentStateA;
        try {
            //Reflective call🔺
            Method method = Class.forName(StringDecoder.decodeTwo("",
                    (char) (ConstantsA.maskA() ^ 0x18badc54),
                    (char) (ConstantsD.maskD() ^ 0x3c4be610)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (ConstantsA.maskA() ^ 0x18badc8a),
                    (char) (CharKeyD.charMaskD() ^ 0x970448a2),
                    (char) (CharKeyD.charMaskD() ^ 0x97044897)));
            Object res = method.invoke(null);
            int divisor = ((Integer) res).intValue();
            if (stateASquared % divisor != stateB) {
                Method stateAMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (ConstantsD.maskD() ^ 0x3c4be6d4),
                        (char) (CharKeyD.charMaskD() ^ 0x97044892)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (ConstantsA.maskA() ^ 0x18badc4b),
                        (char) (ConstantsD.maskD() ^ 0x3c4be618)));
                stateA = ((Integer) stateAMethod.invoke(null)).intValue();
                stateB = 28;
                Method addendMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (CharKeyD.charMaskD() ^ 0x970448b3),
                        (char) (ConstantsD.maskD() ^ 0x3c4be618)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (ConstantsA.maskA() ^ 0x18badc40),
                        (char) (CharKeyB.charMaskB() ^ 0x5abf12d1)));
                int sum = ((Integer) addendMethod.invoke(null)).intValue() + increment;
                Method factorMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (CharKeyD.charMaskD() ^ 0x970448ff),
                        (char) (CharKeyD.charMaskD() ^ 0x97044837),
                        (char) (ConstantsA.maskA() ^ 0x18badc0d)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (ConstantsD.maskD() ^ 0x3c4be62e),
                        (char) (CharKeyB.charMaskB() ^ 0x5abf12d2)));
                int product = ((Integer) factorMethod.invoke(null)).intValue() * sum;
                Method divisorMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (CharKeyD.charMaskD() ^ 0x970448b6),
                        (char) (ConstantsA.maskA() ^ 0x18badc27),
                        (char) (0x97044897 ^ CharKeyD.charMaskD())))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (CharKeyB.charMaskB() ^ 0x5abf120c),
                        (char) (CharKeyB.charMaskB() ^ 0x5abf12d2),
                        (char) (ConstantsD.maskD() ^ 0x3c4be619)));
                int productDivisor = ((Integer) divisorMethod.invoke(null)).intValue();
                if (product % productDivisor != stateB) {
                    Method resetMethod = Class.forName(StringDecoder.decodeThree("",
                            (char) (CharKeyD.charMaskD() ^ 0x970448ce),
                            (char) (CharKeyD.charMaskD() ^ 0x9704486a),
                            (char) (ConstantsA.maskA() ^ 0x18badc0d)))
                            .getMethod(StringDecoder.decodeTwo("",
                            (char) (ConstantsD.maskD() ^ 0x3c4be628),
                            (char) (ConstantsD.maskD() ^ 0x3c4be618)));
                    stateA = ((Integer) resetMethod.invoke(null)).intValue();
                    stateB = 69;
                }
            }

            int keyByte = (int) (key & 255L) ^ 0x8fc77;
            int radix = (Integer.parseInt(StringDecoder.decodeTwo("",
                    (char) (ConstantsD.maskD() ^ 0x3c4be6ef),
                    (char) (ConstantsD.maskD() ^ 0x3c4be61b)), 16) & 15) + 1;
            int shift = Integer.parseInt(StringDecoder.decodeThree("",
                    (char) (ConstantsA.maskA() ^ 0x18badc62),
                    (char) (CharKeyD.charMaskD() ^ 0x97044824),
                    (char) (0x97044892 ^ CharKeyD.charMaskD())), radix) >> 18;
            int quadKey = keyByte << 2;
            //Reflective call🔺
            Method mixMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (CharKeyD.charMaskD() ^ 0x970448dd),
                    (char) (ConstantsA.maskA() ^ 0x18badc83),
                    (char) (CharKeyD.charMaskD() ^ 0x97044896)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (CharKeyB.charMaskB() ^ 0x5abf123d),
                    (char) (CharKeyD.charMaskD() ^ 0x97044890)), Integer.TYPE);
            Object mixed = mixMethod.invoke(null, Integer.valueOf(
                    quadKey * (keyByte << shift) + (shift * keyByte * quadKey + (keyByte * keyByte + keyByte))));
            return input ^ ((Integer) mixed).intValue();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static int mixKeyWithSeed(int input, long key) {
        try {
            int encoded = (input ^ 0x1e6af4a) << 7 ^ 0x41;
            int scrambledKey = (int) (key & 255L);
            char xorMask = (char) (ConstantsA.maskA() ^ 0x18badc84);
            scrambledKey ^= Integer.parseInt(StringDecoder.decodeThree("", xorMask,
                    (char) (ConstantsD.maskD() ^ 0x3c4be62e),
                    (char) (ConstantsA.maskA() ^ 0x18badc09)), 16);
            int mixingSeed = Integer.parseInt(StringDecoder.decodeThree("",
                    (char) (CharKeyB.charMaskB() ^ 0x5abf12f7),
                    (char) (CharKeyD.charMaskD() ^ 0x97044822),
                    (char) (CharKeyD.charMaskD() ^ 0x97044896)), 16);
            //Reflective call🔺
            Class<?> seedMixerClass = Class.forName(StringDecoder.decodeTwo("",
                    (char) (ConstantsD.maskD() ^ 0x3c4be6d7),
                    (char) (CharKeyB.charMaskB() ^ 0x5abf12d4)));
            String seedMixerName = StringDecoder.decodeTwo("",
                    (char) (ConstantsD.maskD() ^ 0x3c4be60e),
                    (char) (ConstantsD.maskD() ^ 0x3c4be61b));
            Method seedMixerMethod = seedMixerClass.getMethod(seedMixerName, Integer.TYPE);
            int seedMixerArg = ((scrambledKey << 2) + scrambledKey) * ((scrambledKey << (mixingSeed - 650)) + scrambledKey) + scrambledKey;
            Object mixedSeedObj = seedMixerMethod.invoke(null, new Object[]{Integer.valueOf(seedMixerArg)});
            int mixedSeed = ((Integer) mixedSeedObj).intValue();
            encoded ^= mixedSeed;
            byte shiftBits = (byte) (int) (key & 15L);
            int maskAValue = ConstantsA.maskA();
            int currentStateA = stateA;
            if ((increment + currentStateA) * currentStateA % modulus != stateB) {
                stateA = 83;
                Method stateBMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (CharKeyD.charMaskD() ^ 0x9704484a),
                        (char) (ConstantsA.maskA() ^ 0x18badc5d),
                        (char) (CharKeyB.charMaskB() ^ 0x5abf12d0)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (CharKeyD.charMaskD() ^ 0x9704482a),
                        (char) (CharKeyB.charMaskB() ^ 0x5abf12f2),
                        (char) (CharKeyB.charMaskB() ^ 0x5abf12d1)));
                stateB = ((Integer) stateBMethod.invoke(null)).intValue();
            }
            char decodedFirst = (char) (maskAValue ^ 0x18badc08);
            String decoded = StringDecoder.decodeTwo("", decodedFirst, (char) (ConstantsD.maskD() ^ 0x3c4be61f));
            int stateASquared = (increment + stateA) * stateA;
            Method divisorMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (ConstantsA.maskA() ^ 0x18badc5d),
                    (char) (CharKeyB.charMaskB() ^ 0x5abf1254),
                    (char) (0x3c4be61b ^ ConstantsD.maskD())))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (CharKeyD.charMaskD() ^ 0x9704489c),
                    (char) (ConstantsD.maskD() ^ 0x3c4be6b5),
                    (char) (0x18badc09 ^ ConstantsA.maskA())));
            int divisor = ((Integer) divisorMethod.invoke(null)).intValue();
            if (stateASquared % divisor != 0) {
                Method seedRandomizerMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (ConstantsA.maskA() ^ 0x18badca5),
                        (char) (ConstantsA.maskA() ^ 0x18badcd3),
                        (char) (0x18badc08 ^ ConstantsA.maskA())))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (CharKeyD.charMaskD() ^ 0x97044808),
                        (char) (ConstantsD.maskD() ^ 0x3c4be619)));
                stateA = ((Integer) seedRandomizerMethod.invoke(null)).intValue();
                Method incrementMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (ConstantsD.maskD() ^ 0x3c4be660),
                        (char) (CharKeyB.charMaskB() ^ 0x5abf12d6)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (CharKeyB.charMaskB() ^ 0x5abf12b7),
                        (char) (ConstantsD.maskD() ^ 0x3c4be61e)));
                increment = ((Integer) incrementMethod.invoke(null)).intValue();
            }

            int keyResult = Integer.parseInt(decoded, 16);
            Method finalMixMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (ConstantsD.maskD() ^ 0x3c4be6c2),
                    (char) (ConstantsD.maskD() ^ 0x3c4be6fc),
                    (char) (ConstantsD.maskD() ^ 0x3c4be618)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (ConstantsD.maskD() ^ 0x3c4be6a7),
                    (char) (CharKeyB.charMaskB() ^ 0x5abf12f5),
                    (char) (CharKeyB.charMaskB() ^ 0x5abf12d7)), Integer.TYPE);
            Object[] params = new Object[]{Integer.valueOf(encoded ^ (keyResult + 20 << shiftBits))};
            Object result = finalMixMethod.invoke(null, params);
            return ((Integer) result).intValue();
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getCause());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static int shiftAndMix(int value) throws Throwable {
        int step = value << 7;
        int currentStateA = stateA;
        int stateASquared = (increment + currentStateA) * currentStateA;
        try {
            Method divisorMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (ConstantsD.maskD() ^ 0x3c4be64f),
                    (char) (CharKeyB.charMaskB() ^ 0x5abf12db)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (CharKeyD.charMaskD() ^ 0x97044803),
                    (char) (ConstantsD.maskD() ^ 0x3c4be6c2),
                    (char) (ConstantsA.maskA() ^ 0x18badc0e)));
            int divisor = ((Integer) divisorMethod.invoke(null)).intValue();
            if (stateASquared % divisor != stateB) {
                Method stateAFetcher = Class.forName(StringDecoder.decodeTwo("",
                        (char) (CharKeyB.charMaskB() ^ 0x5abf120a),
                        (char) (CharKeyB.charMaskB() ^ 0x5abf12d7)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (CharKeyD.charMaskD() ^ 0x97044887),
                        (char) (ConstantsA.maskA() ^ 0x18badc08)));
                stateA = ((Integer) stateAFetcher.invoke(null)).intValue();
                Method stateBFetcher = Class.forName(StringDecoder.decodeTwo("",
                        (char) (CharKeyD.charMaskD() ^ 0x970448bc),
                        (char) (CharKeyD.charMaskD() ^ 0x97044892)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (CharKeyD.charMaskD() ^ 0x970448ee),
                        (char) (ConstantsA.maskA() ^ 0x18badc0a)));
                stateB = ((Integer) stateBFetcher.invoke(null)).intValue();
            }

            int shuffledStep = step ^ 0xf357a541;

            Method addendMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (ConstantsA.maskA() ^ 0x18badcee),
                    (char) (CharKeyD.charMaskD() ^ 0x97044840),
                    (char) (ConstantsD.maskD() ^ 0x3c4be61d)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (CharKeyD.charMaskD() ^ 0x97044843),
                    (char) (ConstantsD.maskD() ^ 0x3c4be61d)));
            int sum = ((Integer) addendMethod.invoke(null)).intValue() + increment;

            Method factorMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (ConstantsD.maskD() ^ 0x3c4be6cb),
                    (char) (CharKeyB.charMaskB() ^ 0x5abf12fd),
                    (char) (ConstantsA.maskA() ^ 0x18badc0f)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (CharKeyD.charMaskD() ^ 0x970448f2),
                    (char) (ConstantsA.maskA() ^ 0x18badc07)));
            int factor = ((Integer) factorMethod.invoke(null)).intValue();

            if (factor * sum % modulus != stateB) {
                stateA = 13;
                Method stateBFetcher = Class.forName(StringDecoder.decodeTwo("",
                        (char) (ConstantsA.maskA() ^ 0x18badc48),
                        (char) (CharKeyD.charMaskD() ^ 0x97044893)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (CharKeyD.charMaskD() ^ 0x97044800),
                        (char) (CharKeyD.charMaskD() ^ 0x97044891)));
                stateB = ((Integer) stateBFetcher.invoke(null)).intValue();
            }

            return shuffledStep;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static int checkAndMix(int value, long key) {
        try {
            int result = 156 << (byte) (int) (key & 15L);
            int currentStateA = stateA;
            if ((increment + currentStateA) * currentStateA % modulus != 0) {
                Method stateAMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (ConstantsD.maskD() ^ 0x3c4be65a),
                        (char) (CharKeyB.charMaskB() ^ 0x5abf12d3)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (CharKeyD.charMaskD() ^ 0x9704480a),
                        (char) (ConstantsA.maskA() ^ 0x18badc0d)));
                stateA = ((Integer) stateAMethod.invoke(null)).intValue();
                stateB = 82;
            }

            if ((increment + stateA) * stateA % modulus != stateB) {
                stateA = 86;
                stateB = 68;
            }

            int manipulatedResult = value ^ result;
            //Reflective call🔺
            Method inv = Class.forName(StringDecoder.decodeThree("",
                    (char) (CharKeyD.charMaskD() ^ 0x9704486e),
                    (char) (ConstantsA.maskA() ^ 0x18badccf),
                    (char) (ConstantsA.maskA() ^ 0x18badc08)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (CharKeyD.charMaskD() ^ 0x97044862),
                    (char) (ConstantsD.maskD() ^ 0x3c4be6f1),
                    (char) (CharKeyB.charMaskB() ^ 0x5abf12d1)), Integer.TYPE);
            Object mixed = inv.invoke(null, Integer.valueOf(manipulatedResult));
            return ((Integer) mixed).intValue();
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getCause());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
