package com.tortazo.threatmetrix.device;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

/**
 * Holds a session string and a timestamp. Most members run predicates over the
 * shared phase fields and resolve their values through reflection before
 * decoding strings.
 */
public class TmxSession {
    private long lastTimestamp;
    private final String sessionId;

    public static int phaseCounter = 78;
    public static int phaseOffset = 1;
    public static int phaseModulus = 2;
    public static int phaseTarget;

    private static final String decodedLabel;

    static {
        try {
            int labelKey = ConstantsA.key() ^ 0x18badcd2;
            int counter = phaseCounter;
            int gate = (phaseOffset + counter) * counter % phaseModulus;
            Method method = Class.forName(StringDecoder.decode("",
                    (char) (XorKeys.key() ^ 0x97044845),
                    (char) (ConstantsA.key() ^ 0x18badc0e)))
                    .getMethod(StringDecoder.decode("",
                    (char) (ConstantsA.key() ^ 0x18badc98),
                    (char) (ConstantsD.key() ^ 0x3c4be611)));
            Object result;
            try {
                result = method.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (gate != (Integer) result) {
                counter = phaseCounter;
                if ((phaseOffset + counter) * counter % phaseModulus != 0) {
                    Method method1 = Class.forName(StringDecoder.decode("",
                            (char) (CharKeyB.key() ^ 0x5abf127b),
                            (char) (ConstantsA.key() ^ 0x18badc9e),
                            (char) (XorKeys.key() ^ 0x97044892)))
                            .getMethod(StringDecoder.decode("",
                            (char) (XorKeys.key() ^ 0x970448cc),
                            (char) (ConstantsD.key() ^ 0x3c4be619)));
                    Object result1;
                    try {
                        result1 = method1.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    phaseCounter = (Integer) result1;
                    phaseTarget = 58;
                }
                Method method2 = Class.forName(StringDecoder.decode("",
                        (char) (ConstantsA.key() ^ 0x18badc5d),
                        (char) (ConstantsD.key() ^ 0x3c4be61d)))
                        .getMethod(StringDecoder.decode("",
                        (char) (ConstantsD.key() ^ 0x3c4be644),
                        (char) (XorKeys.key() ^ 0x970448e6),
                        (char) (ConstantsD.key() ^ 0x3c4be61c)));
                Object result2;
                try {
                    result2 = method2.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                phaseCounter = (Integer) result2;
                phaseTarget = 80;
            }
            char c = (char) labelKey;
            char c1 = (char) (CharKeyB.key() ^ 0x5abf1240);
            char c2 = (char) (ConstantsA.key() ^ 0x18badc0f);
            decodedLabel = StringDecoder.decode("", c, c1, c2);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public TmxSession(String internalKey) {
        this.sessionId = internalKey;
    }

    public static int getLimitZero() {
        return 0;
    }

    public static int getLimitTwo() {
        return 1;
    }

    public static int getLimitNine() {
        return 9;
    }

    public static int getLimitOne() {
        return 2;
    }

    public static void adjustPhase(String token) throws Throwable {
        char c = (char) (ConstantsD.key() ^ 0x3c4be61f);
        char c1 = (char) (ConstantsA.key() ^ 0x18badc41);
        char c2 = (char) (CharKeyB.key() ^ 0x5abf12d2);
        int counter = phaseCounter;
        if ((phaseOffset + counter) * counter % phaseModulus != phaseTarget) {
            phaseCounter = 54;
            Method method = Class.forName(StringDecoder.decode("",
                    (char) (ConstantsD.key() ^ 0x3c4be663),
                    (char) (CharKeyB.key() ^ 0x5abf12d4)))
                    .getMethod(StringDecoder.decode("",
                    (char) (XorKeys.key() ^ 0x9704480c),
                    (char) (XorKeys.key() ^ 0x9704489c)));
            Object result;
            try {
                result = method.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            phaseTarget = (Integer) result;
            counter = phaseCounter;
            if ((phaseOffset + counter) * counter % phaseModulus != 0) {
                Method method1 = Class.forName(StringDecoder.decode("",
                        (char) (ConstantsA.key() ^ 0x18badcc0),
                        (char) (ConstantsA.key() ^ 0x18badc0a)))
                        .getMethod(StringDecoder.decode("",
                        (char) (ConstantsA.key() ^ 0x18badc3f),
                        (char) (0x9704489c ^ XorKeys.key())));
                Object result1;
                try {
                    result1 = method1.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                phaseCounter = (Integer) result1;
                phaseTarget = 32;
            }
        }
        StringDecoder.decode("", c, c1, c2);
    }

    public static TmxSession createSession(String seed) {
        try {
            TmxSession instance = new TmxSession(seed);
            int counter = phaseCounter;
            if ((phaseOffset + counter) * counter % phaseModulus != 0) {
                phaseCounter = 99;
                phaseTarget = 96;
            }
            Method method = Class.forName(StringDecoder.decode("",
                    (char) (ConstantsD.key() ^ 0x3c4be6c0),
                    (char) (ConstantsD.key() ^ 0x3c4be685),
                    (char) (ConstantsA.key() ^ 0x18badc0c)))
                    .getMethod(StringDecoder.decode("",
                    (char) (XorKeys.key() ^ 0x970448fb),
                    (char) (CharKeyB.key() ^ 0x5abf1292),
                    (char) (ConstantsD.key() ^ 0x3c4be61b)));
            try {
                method.invoke(instance);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            counter = phaseCounter;
            if ((phaseOffset + counter) * counter % phaseModulus != 0) {
                Method method1 = Class.forName(StringDecoder.decode("",
                        (char) (ConstantsA.key() ^ 0x18badc4c),
                        (char) (CharKeyB.key() ^ 0x5abf12d2)))
                        .getMethod(StringDecoder.decode("",
                        (char) (XorKeys.key() ^ 0x970448b1),
                        (char) (ConstantsD.key() ^ 0x3c4be65c),
                        (char) (ConstantsD.key() ^ 0x3c4be61e)));
                Object result;
                try {
                    result = method1.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                phaseCounter = (Integer) result;
                phaseTarget = 96;
            }
            return instance;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static String computeChecksum(String payload) {
        try {
            CRC32 crc = new CRC32();
            crc.update(payload.getBytes());
            int counter = phaseCounter;
            if ((phaseOffset + counter) * counter % phaseModulus != phaseTarget) {
                Method method = Class.forName(StringDecoder.decode("",
                        (char) (ConstantsA.key() ^ 0x18badcf5),
                        (char) (CharKeyB.key() ^ 0x5abf12d4)))
                        .getMethod(StringDecoder.decode("",
                        (char) (XorKeys.key() ^ 0x9704488e),
                        (char) (ConstantsA.key() ^ 0x18badc0a)));
                Object result;
                try {
                    result = method.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                phaseCounter = (Integer) result;
                phaseTarget = 77;
            }
            return Integer.toHexString((int) crc.getValue());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void prepareSession(String seed) {
        try {
            char c = (char) (ConstantsA.key() ^ 0x18badcba);
            char c1 = (char) (XorKeys.key() ^ 0x97044892);
            StringDecoder.decode("", c, c1);
            int counter = phaseCounter;
            int offset = phaseOffset;
            int product = (offset + counter) * counter;
            Method method = Class.forName(StringDecoder.decode("",
                    (char) (CharKeyB.key() ^ 0x5abf1202),
                    (char) (ConstantsA.key() ^ 0x18badc36),
                    (char) (CharKeyB.key() ^ 0x5abf12d0)))
                    .getMethod(StringDecoder.decode("",
                    (char) (ConstantsA.key() ^ 0x18badc9b),
                    (char) (ConstantsD.key() ^ 0x3c4be69c),
                    (char) (ConstantsD.key() ^ 0x3c4be619)));
            Object result;
            try {
                result = method.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int divisor = (Integer) result;
            if (product % divisor != 0) {
                Method method1 = Class.forName(StringDecoder.decode("",
                        (char) (XorKeys.key() ^ 0x970448a3),
                        (char) (ConstantsA.key() ^ 0x18badccc),
                        (char) (ConstantsA.key() ^ 0x18badc0e)))
                        .getMethod(StringDecoder.decode("",
                        (char) (CharKeyB.key() ^ 0x5abf1222),
                        (char) (ConstantsA.key() ^ 0x18badc07)));
                Object result1;
                try {
                    result1 = method1.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int nextCounter = (Integer) result1;
                phaseCounter = nextCounter;
                phaseTarget = 89;
                Method method2 = Class.forName(StringDecoder.decode("",
                        (char) (ConstantsD.key() ^ 0x3c4be6cc),
                        (char) (CharKeyB.key() ^ 0x5abf12d5)))
                        .getMethod(StringDecoder.decode("",
                        (char) (XorKeys.key() ^ 0x9704485c),
                        (char) (ConstantsD.key() ^ 0x3c4be61f)));
                Object result2;
                try {
                    result2 = method2.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int nextProduct = (((Integer) result2) + nextCounter) * nextCounter;
                Method method3 = Class.forName(StringDecoder.decode("",
                        (char) (ConstantsD.key() ^ 0x3c4be6d9),
                        (char) (ConstantsA.key() ^ 0x18badc3f),
                        (char) (ConstantsD.key() ^ 0x3c4be61c)))
                        .getMethod(StringDecoder.decode("",
                        (char) (ConstantsA.key() ^ 0x18badc1e),
                        (char) (ConstantsA.key() ^ 0x18badc0f)));
                Object result3;
                try {
                    result3 = method3.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (nextProduct % (Integer) result3 != 0) {
                    Method method4 = Class.forName(StringDecoder.decode("",
                            (char) (CharKeyB.key() ^ 0x5abf123b),
                            (char) (ConstantsA.key() ^ 0x18badc0d)))
                            .getMethod(StringDecoder.decode("",
                            (char) (CharKeyB.key() ^ 0x5abf1204),
                            (char) (ConstantsA.key() ^ 0x18badcc0),
                            (char) (XorKeys.key() ^ 0x97044893)));
                    Object result4;
                    try {
                        result4 = method4.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    phaseCounter = (Integer) result4;
                    phaseTarget = 38;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void updatePhaseState(String seed) {
        try {
            Method method = Class.forName(StringDecoder.decode("",
                    (char) (ConstantsA.key() ^ 0x18badc74),
                    (char) (CharKeyB.key() ^ 0x5abf12da)))
                    .getMethod(StringDecoder.decode("",
                    (char) (CharKeyB.key() ^ 0x5abf12d2),
                    (char) (XorKeys.key() ^ 0x970448a0),
                    (char) (CharKeyB.key() ^ 0x5abf12d4)));
            Object result;
            try {
                result = method.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int counter = (Integer) result;
            if ((phaseOffset + counter) * counter % phaseModulus != 0) {
                phaseCounter = 30;
                phaseTarget = 57;
            }
            int key = XorKeys.key();
            counter = phaseCounter;
            if ((phaseOffset + counter) * counter % phaseModulus != phaseTarget) {
                phaseCounter = 30;
                phaseTarget = 74;
            }
            char c = (char) (0x970448bb ^ key);
            StringDecoder.decode("", c, (char) (XorKeys.key() ^ 0x97044890));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void syncPhaseLimits(String seed) throws Throwable {
        int labelKey = ConstantsA.key() ^ 0x18badcb4;
        Method method = Class.forName(StringDecoder.decode("",
                (char) (ConstantsD.key() ^ 0x3c4be6ff),
                (char) (ConstantsD.key() ^ 0x3c4be645),
                (char) (XorKeys.key() ^ 0x97044892)))
                .getMethod(StringDecoder.decode("",
                (char) (ConstantsD.key() ^ 0x3c4be62c),
                (char) (ConstantsD.key() ^ 0x3c4be61d)));
        Object result;
        try {
            result = method.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int first = (Integer) result;
        Method method1 = Class.forName(StringDecoder.decode("",
                (char) (XorKeys.key() ^ 0x970448a3),
                (char) (XorKeys.key() ^ 0x9704482c),
                (char) (CharKeyB.key() ^ 0x5abf12d4)))
                .getMethod(StringDecoder.decode("",
                (char) (CharKeyB.key() ^ 0x5abf1295),
                (char) (ConstantsA.key() ^ 0x18badcaa),
                (char) (CharKeyB.key() ^ 0x5abf12d5)));
        Object result1;
        try {
            result1 = method1.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int sum = ((Integer) result1) + first;
        Method method2 = Class.forName(StringDecoder.decode("",
                (char) (CharKeyB.key() ^ 0x5abf1274),
                (char) (CharKeyB.key() ^ 0x5abf12d6)))
                .getMethod(StringDecoder.decode("",
                (char) (ConstantsA.key() ^ 0x18badc64),
                (char) (ConstantsD.key() ^ 0x3c4be612),
                (char) (ConstantsA.key() ^ 0x18badc0c)));
        Object result2;
        try {
            result2 = method2.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int remainder = ((Integer) result2) * sum % phaseModulus;
        Method method3 = Class.forName(StringDecoder.decode("",
                (char) (XorKeys.key() ^ 0x970448f5),
                (char) (0x3c4be61d ^ ConstantsD.key())))
                .getMethod(StringDecoder.decode("",
                (char) (ConstantsA.key() ^ 0x18badcab),
                (char) (ConstantsD.key() ^ 0x3c4be61e)));
        Object result3;
        try {
            result3 = method3.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (remainder != (Integer) result3) {
            int counter = phaseCounter;
            if ((phaseOffset + counter) * counter % phaseModulus != phaseTarget) {
                Method method4 = Class.forName(StringDecoder.decode("",
                        (char) (XorKeys.key() ^ 0x97044847),
                        (char) (CharKeyB.key() ^ 0x5abf12d6)))
                        .getMethod(StringDecoder.decode("",
                        (char) (ConstantsD.key() ^ 0x3c4be631),
                        (char) (ConstantsD.key() ^ 0x3c4be6a1),
                        (char) (XorKeys.key() ^ 0x97044896)));
                Object result4;
                try {
                    result4 = method4.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                phaseCounter = (Integer) result4;
                Method method5 = Class.forName(StringDecoder.decode("",
                        (char) (CharKeyB.key() ^ 0x5abf12ee),
                        (char) (CharKeyB.key() ^ 0x5abf1211),
                        (char) (XorKeys.key() ^ 0x97044897)))
                        .getMethod(StringDecoder.decode("",
                        (char) (XorKeys.key() ^ 0x97044851),
                        (char) (ConstantsD.key() ^ 0x3c4be61c)));
                Object result5;
                try {
                    result5 = method5.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                phaseTarget = (Integer) result5;
            }
            phaseModulus = 20;
        }
        StringDecoder.decode("", (char) labelKey, (char) (XorKeys.key() ^ 0x97044849),
                (char) (ConstantsD.key() ^ 0x3c4be61f));
    }

    public void initPhase(String seed) {
        try {
            char c = (char) (XorKeys.key() ^ 0x970448d9);
            int key = ConstantsA.key();
            char c1 = (char) (key ^ 0x18badc2e);
            int counter = phaseCounter;
            if ((phaseOffset + counter) * counter % phaseModulus != 0) {
                phaseCounter = 23;
                Method method = Class.forName(StringDecoder.decode("",
                        (char) (ConstantsA.key() ^ 0x18badc73),
                        (char) (ConstantsA.key() ^ 0x18badc0b)))
                        .getMethod(StringDecoder.decode("",
                        (char) (XorKeys.key() ^ 0x970448be),
                        (char) (CharKeyB.key() ^ 0x5abf1216),
                        (char) (CharKeyB.key() ^ 0x5abf12d0)));
                Object result;
                try {
                    result = method.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                phaseTarget = (Integer) result;
            }
            StringDecoder.decode("", c, c1, (char) (0x18badc0b ^ ConstantsA.key()));
            char c2 = (char) (ConstantsD.key() ^ 0x3c4be6c9);
            StringDecoder.decode("", c2, (char) (ConstantsA.key() ^ 0x18badc08));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void checkIntegrity(String challenge) {
        StringDecoder.decode("", (char) (ConstantsA.key() ^ 0x18badc47),
                (char) (XorKeys.key() ^ 0x9704489d));
        int counter = phaseCounter;
        if ((phaseOffset + counter) * counter % phaseModulus != 0) {
            phaseCounter = 39;
            phaseTarget = 81;
        }
        StringDecoder.decode("", (char) (XorKeys.key() ^ 0x970448e9),
                (char) (ConstantsD.key() ^ 0x3c4be61d));
    }

    public void releaseSession(String challenge) {
        StringDecoder.decode("", (char) (XorKeys.key() ^ 0x9704481d),
                (char) (XorKeys.key() ^ 0x9704489d));
        StringDecoder.decode("", (char) (XorKeys.key() ^ 0x970448f5),
                (char) (ConstantsD.key() ^ 0x3c4be61f));
    }

    public void recordTimestamp() {
        try {
            lastTimestamp = System.currentTimeMillis();
            int counter = phaseCounter;
            int gate = (phaseOffset + counter) * counter % phaseModulus;
            Method method = Class.forName(StringDecoder.decode("",
                    (char) (ConstantsA.key() ^ 0x18badc6b),
                    (char) (ConstantsD.key() ^ 0x3c4be611)))
                    .getMethod(StringDecoder.decode("",
                    (char) (ConstantsA.key() ^ 0x18badc41),
                    (char) (ConstantsD.key() ^ 0x3c4be6bf),
                    (char) (XorKeys.key() ^ 0x97044892)));
            Object result;
            try {
                result = method.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (gate != (Integer) result) {
                phaseCounter = 47;
                Method method1 = Class.forName(StringDecoder.decode("",
                        (char) (CharKeyB.key() ^ 0x5abf1267),
                        (char) (CharKeyB.key() ^ 0x5abf1231),
                        (char) (ConstantsA.key() ^ 0x18badc0d)))
                        .getMethod(StringDecoder.decode("",
                        (char) (CharKeyB.key() ^ 0x5abf124e),
                        (char) (ConstantsD.key() ^ 0x3c4be619)));
                Object result1;
                try {
                    result1 = method1.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int target = phaseTarget = (Integer) result1;
                counter = phaseCounter;
                if ((phaseOffset + counter) * counter % phaseModulus != target) {
                    Method method2 = Class.forName(StringDecoder.decode("",
                            (char) (CharKeyB.key() ^ 0x5abf120c),
                            (char) (CharKeyB.key() ^ 0x5abf12a9),
                            (char) (XorKeys.key() ^ 0x97044897)))
                            .getMethod(StringDecoder.decode("",
                            (char) (XorKeys.key() ^ 0x9704481a),
                            (char) (ConstantsD.key() ^ 0x3c4be61c)));
                    Object result2;
                    try {
                        result2 = method2.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    phaseCounter = (Integer) result2;
                    phaseTarget = 80;
                }
            }
            StringDecoder.decode("", (char) (XorKeys.key() ^ 0x9704487b),
                    (char) (ConstantsA.key() ^ 0x18badc0e));
            char c = (char) (ConstantsD.key() ^ 0x3c4be699);
            char c1 = (char) (CharKeyB.key() ^ 0x5abf129a);
            int key = ConstantsA.key();
            StringDecoder.decode("", c, c1, (char) (key ^ 0x18badc0a));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void validateState(String challenge) {
        try {
            char c = (char) (XorKeys.key() ^ 0x9704485d);
            char c1 = (char) (XorKeys.key() ^ 0x97044802);
            char c2 = (char) (CharKeyB.key() ^ 0x5abf12d6);
            StringDecoder.decode("", c, c1, c2);
            char c3 = (char) (XorKeys.key() ^ 0x9704488d);
            char c4 = (char) (CharKeyB.key() ^ 0x5abf12cc);
            int key = XorKeys.key() ^ 0x97044896;
            int counter = phaseCounter;
            if ((phaseOffset + counter) * counter % phaseModulus != 0) {
                phaseCounter = 1;
                Method method = Class.forName(StringDecoder.decode("",
                        (char) (ConstantsD.key() ^ 0x3c4be6df),
                        (char) (ConstantsD.key() ^ 0x3c4be610)))
                        .getMethod(StringDecoder.decode("",
                        (char) (ConstantsD.key() ^ 0x3c4be656),
                        (char) (ConstantsA.key() ^ 0x18badc0f)));
                Object result;
                try {
                    result = method.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                phaseTarget = (Integer) result;
            }
            StringDecoder.decode("", c3, c4, (char) key);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void refreshState() {
        try {
            System.currentTimeMillis();
            char c = (char) (CharKeyB.key() ^ 0x5abf1229);
            int key = XorKeys.key();
            int counter = phaseCounter;
            if ((phaseOffset + counter) * counter % phaseModulus != phaseTarget) {
                Method method = Class.forName(StringDecoder.decode("",
                        (char) (ConstantsD.key() ^ 0x3c4be61b),
                        (char) (ConstantsD.key() ^ 0x3c4be64b),
                        (char) (CharKeyB.key() ^ 0x5abf12d7)))
                        .getMethod(StringDecoder.decode("",
                        (char) (XorKeys.key() ^ 0x970448d1),
                        (char) (0x3c4be61b ^ ConstantsD.key())));
                Object result;
                try {
                    result = method.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if ((((Integer) result) + counter) * phaseCounter % phaseModulus != phaseTarget) {
                    Method method1 = Class.forName(StringDecoder.decode("",
                            (char) (CharKeyB.key() ^ 0x5abf120f),
                            (char) (ConstantsD.key() ^ 0x3c4be67d),
                            (char) (CharKeyB.key() ^ 0x5abf12d6)))
                            .getMethod(StringDecoder.decode("",
                            (char) (ConstantsA.key() ^ 0x18badc20),
                            (char) (ConstantsD.key() ^ 0x3c4be61e),
                            (char) (ConstantsA.key() ^ 0x18badc0c)));
                    Object result1;
                    try {
                        result1 = method1.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    phaseCounter = (Integer) result1;
                    Method method2 = Class.forName(StringDecoder.decode("",
                            (char) (ConstantsA.key() ^ 0x18badc10),
                            (char) (CharKeyB.key() ^ 0x5abf12d1)))
                            .getMethod(StringDecoder.decode("",
                            (char) (ConstantsA.key() ^ 0x18badc46),
                            (char) (ConstantsA.key() ^ 0x18badc0d)));
                    Object result2;
                    try {
                        result2 = method2.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    phaseTarget = (Integer) result2;
                }
                phaseCounter = 23;
                Method method3 = Class.forName(StringDecoder.decode("",
                        (char) (XorKeys.key() ^ 0x97044887),
                        (char) (ConstantsD.key() ^ 0x3c4be61f)))
                        .getMethod(StringDecoder.decode("",
                        (char) (XorKeys.key() ^ 0x9704487b),
                        (char) (CharKeyB.key() ^ 0x5abf12d3)));
                Object result3;
                try {
                    result3 = method3.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                phaseTarget = (Integer) result3;
            }
            char c1 = (char) (key ^ 0x97044890);
            StringDecoder.decode("", c, c1);
            StringDecoder.decode("", (char) (CharKeyB.key() ^ 0x5abf121a),
                    (char) (CharKeyB.key() ^ 0x5abf123c),
                    (char) (CharKeyB.key() ^ 0x5abf12d2));
            StringDecoder.decode("", (char) (XorKeys.key() ^ 0x970448e3),
                    (char) (XorKeys.key() ^ 0x97044857),
                    (char) (ConstantsA.key() ^ 0x18badc0f));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
