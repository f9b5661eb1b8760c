/*
 * Encrypts and decrypts blocks, and builds a decrypting input stream, using caller-supplied key
 * and IV bytes. The algorithm and transformation names come from StringDecoder at call time. Each
 * public operation also runs an arithmetic check over the shared static counters keyA to keyD.
 * When that check fails, it reads new counter values from static no-argument methods found by
 * reflection, before the Cipher produces its result. The counters are static, so one call can
 * change the path a later call takes. Failures leave through rethrow without wrapping, apart from
 * the IOException wrapping in decryptStream.
 */
package com.tortazo.threatmetrix.device;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {
    /**
     * These are counters for the checks of the form (keyA + keyC) * keyC % keyB. With the starting
     * values, (1 + 50) * 50 = 2550 and 2550 % 2 = 0, so the checks in decryptBlock and
     * decryptStream pass on a first call.
     */
    public static int keyA = 1;
    public static int keyB = 2;
    public static int keyC = 50;
    /**
     * This keeps the default 0 until decryptBlock stores a reflective result in it, and
     * decryptBlock compares its check remainder against it.
     */
    public static int keyD;

    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getThree() {
        return 3;
    }

    /**
     * Encrypts byArray with key bytes byArray2 and IV byArray3 and returns the doFinal output. The
     * cipher is a local that is fully initialized before the counter logic, and it is not passed
     * to the reflective calls.
     */
    public static byte[] encryptBlock(byte[] byArray, byte[] byArray2, byte[] byArray3) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(byArray3);
            SecretKeySpec secretKeySpec = new SecretKeySpec(byArray2, StringDecoder.decodeWithTwoKeys("", (char)(ConstantsA.xorKey() ^ 0x18badcc7), (char)(CharKeyB.xorKey() ^ 0x5abf12d7)));
            char c = (char)(CharKeyB.xorKey() ^ 0x5abf120f);
            char c1 = (char)(ConstantsA.xorKey() ^ 0x18badc0b);
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeWithTwoKeys("", c, c1));
            // Mode 1 is Cipher.ENCRYPT_MODE. init validates the key and IV against the
            // transformation, so a bad key or IV length fails here, before any counter work.
            cipher.init(1, secretKeySpec, ivParameterSpec);
            int n = keyC;
            // This gives n2 = (keyA + keyC) * keyC, which is (1 + 50) * 50 = 2550 with the
            // starting values.
            int n2 = (keyA + n) * n;
            // Reflective lookups only update the state counters
            Method method = Class.forName(StringDecoder.decodeWithTwoKeys("", (char)(CharKeyB.xorKey() ^ 0x5abf1207), (char)(ConstantsA.xorKey() ^ 0x18badc0e)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("", (char)(CharKeyB.xorKey() ^ 0x5abf1273), (char)(CharKeyB.xorKey() ^ 0x5abf12d2)));
            Object object;
            try {
                // A null receiver works only for a static method, and an empty argument array only
                // for one taking no parameters. The result must be an Integer, or the cast below
                // throws ClassCastException.
                object = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException exception) {
                // Unwrapping lets the invoked method's own exception reach the outer catch and
                // leave through rethrow as itself.
                throw exception.getCause();
            }
            // Unlike the other checks, this one divides by a reflective result, so the first
            // lookup runs on every encryption. A nonzero remainder resets keyC to 52 and keyA to
            // 33.
            if (n2 % ((Integer) object).intValue() != 0) {
                keyC = 52;
                keyA = 33;
                // This is (33 + 52) * 52 = 4420, built from the values just written rather than by
                // rereading the fields.
                int n3 = (33 + 52) * 52;
                Method method1 = Class.forName(StringDecoder.decodeWithTwoKeys("", (char)(CharKeyB.xorKey() ^ 0x5abf1253), (char)(CharKeyD.xorKey() ^ 0x97044892)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("", (char)(ConstantsA.xorKey() ^ 0x18badce8), (char)(CharKeyD.xorKey() ^ 0x97044890)));
                Object object1;
                try {
                    object1 = method1.invoke(null, new Object[0]);
                } catch (InvocationTargetException exception) {
                    throw exception.getCause();
                }
                if (n3 % ((Integer) object1).intValue() != 0) {
                    Method method2 = Class.forName(StringDecoder.decodeWithTwoKeys("", (char)(ConstantsA.xorKey() ^ 0x18badc87), (char)(ConstantsD.xorKey() ^ 0x3c4be618)))
                            .getMethod(StringDecoder.decodeWithThreeKeys("", (char)(CharKeyB.xorKey() ^ 0x5abf1225), (char)(ConstantsD.xorKey() ^ 0x3c4be65a), (char)(ConstantsA.xorKey() ^ 0x18badc0a)));
                    Object object2;
                    try {
                        object2 = method2.invoke(null, new Object[0]);
                    } catch (InvocationTargetException exception) {
                        throw exception.getCause();
                    }
                    // keyC and keyA keep these reflective results for every later call of any
                    // method here.
                    keyC = (Integer) object2;
                    Method method3 = Class.forName(StringDecoder.decodeWithTwoKeys("", (char)(ConstantsD.xorKey() ^ 0x3c4be678), (char)(ConstantsD.xorKey() ^ 0x3c4be61d)))
                            .getMethod(StringDecoder.decodeWithTwoKeys("", (char)(CharKeyD.xorKey() ^ 0x970448f0), (char)(CharKeyD.xorKey() ^ 0x9704489c)));
                    Object object3;
                    try {
                        object3 = method3.invoke(null, new Object[0]);
                    } catch (InvocationTargetException exception) {
                        throw exception.getCause();
                    }
                    keyA = (Integer) object3;
                }
            }
            // The whole input is processed in one call, and block-size or padding failures leave
            // through rethrow with their own types.
            return cipher.doFinal(byArray);
        } catch (Throwable throwable) {
            // rethrow's return type lets the compiler accept this throw, while the original
            // throwable is what actually propagates.
            throw rethrow(throwable);
        }
    }

    /**
     * Decrypts byArray with key byArray2 and IV byArray3. Unlike encryptBlock, the counter check
     * runs before the key spec and cipher are built, and it compares against keyD instead of
     * dividing by a reflective value.
     */
    public static byte[] decryptBlock(byte[] byArray, byte[] byArray2, byte[] byArray3) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(byArray3);
            int n = keyC;
            // With the starting values, 2550 % 2 = 0 equals keyD's default 0, so this block is
            // skipped until the counters change.
            if ((keyA + n) * n % keyB != keyD) {
                // Reflective lookups only update the state counters
                Method method = Class.forName(StringDecoder.decodeWithThreeKeys("", (char)(CharKeyB.xorKey() ^ 0x5abf12e5), (char)(CharKeyD.xorKey() ^ 0x970448f2), (char)(ConstantsA.xorKey() ^ 0x18badc0d)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("", (char)(CharKeyD.xorKey() ^ 0x970448e9), (char)(ConstantsD.xorKey() ^ 0x3c4be6ac), (char)(ConstantsA.xorKey() ^ 0x18badc08)));
                Object object;
                try {
                    object = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException exception) {
                    throw exception.getCause();
                }
                keyC = (Integer) object;
                Method method1 = Class.forName(StringDecoder.decodeWithTwoKeys("", (char)(ConstantsD.xorKey() ^ 0x3c4be634), (char)(CharKeyD.xorKey() ^ 0x97044897)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("", (char)(ConstantsA.xorKey() ^ 0x18badc62), (char)(ConstantsA.xorKey() ^ 0x18badc17), (char)(CharKeyD.xorKey() ^ 0x97044892)));
                Object object1;
                try {
                    object1 = method1.invoke(null, new Object[0]);
                } catch (InvocationTargetException exception) {
                    throw exception.getCause();
                }
                keyD = (Integer) object1;
                int n2 = keyC;
                // n3 uses the keyC just replaced, together with the current keyA and keyB. It is
                // then compared with a third reflective result.
                int n3 = (keyA + n2) * n2 % keyB;
                Method method2 = Class.forName(StringDecoder.decodeWithThreeKeys("", (char)(ConstantsD.xorKey() ^ 0x3c4be672), (char)(ConstantsD.xorKey() ^ 0x3c4be6da), (char)(ConstantsD.xorKey() ^ 0x3c4be61f)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("", (char)(ConstantsD.xorKey() ^ 0x3c4be6b6), (char)(ConstantsD.xorKey() ^ 0x3c4be6c6), (char)(CharKeyD.xorKey() ^ 0x97044894)));
                Object object2;
                try {
                    object2 = method2.invoke(null, new Object[0]);
                } catch (InvocationTargetException exception) {
                    throw exception.getCause();
                }
                // When they differ, keyC and keyD are overwritten again by two more reflective
                // results.
                if (n3 != ((Integer) object2).intValue()) {
                    Method method3 = Class.forName(StringDecoder.decodeWithThreeKeys("", (char)(CharKeyB.xorKey() ^ 0x5abf122d), (char)(CharKeyB.xorKey() ^ 0x5abf126f), (char)(CharKeyB.xorKey() ^ 0x5abf12d2)))
                            .getMethod(StringDecoder.decodeWithThreeKeys("", (char)(ConstantsD.xorKey() ^ 0x3c4be6c7), (char)(ConstantsA.xorKey() ^ 0x18badc3f), (char)(ConstantsA.xorKey() ^ 0x18badc09)));
                    Object object3;
                    try {
                        object3 = method3.invoke(null, new Object[0]);
                    } catch (InvocationTargetException exception) {
                        throw exception.getCause();
                    }
                    keyC = (Integer) object3;
                    Method method4 = Class.forName(StringDecoder.decodeWithTwoKeys("", (char)(CharKeyD.xorKey() ^ 0x970448b2), (char)(ConstantsD.xorKey() ^ 0x3c4be61f)))
                            .getMethod(StringDecoder.decodeWithThreeKeys("", (char)(CharKeyB.xorKey() ^ 0x5abf1203), (char)(CharKeyB.xorKey() ^ 0x5abf1246), (char)(ConstantsA.xorKey() ^ 0x18badc09)));
                    Object object4;
                    try {
                        object4 = method4.invoke(null, new Object[0]);
                    } catch (InvocationTargetException exception) {
                        throw exception.getCause();
                    }
                    keyD = (Integer) object4;
                }
            }
            SecretKeySpec secretKeySpec = new SecretKeySpec(byArray2, StringDecoder.decodeWithTwoKeys("", (char)(ConstantsA.xorKey() ^ 0x18badcdb), (char)(ConstantsD.xorKey() ^ 0x3c4be619)));
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeWithTwoKeys("", (char)(CharKeyB.xorKey() ^ 0x5abf1273), (char)(ConstantsA.xorKey() ^ 0x18badc0e)));
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, ivParameterSpec);
            // Input whose length breaks the cipher's block rules raises IllegalBlockSizeException,
            // which leaves through rethrow.
            return cipher.doFinal(byArray);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns a DecryptingInputStream over inputStream, with a cipher set up for decryption from
     * key byArray and IV byArray2. Spec and cipher failures become IOException, while failures in
     * the counter block pass through unwrapped.
     */
    public static InputStream decryptStream(InputStream inputStream, byte[] byArray, byte[] byArray2) throws IOException {
        try {
            IvParameterSpec ivParameterSpec;
            SecretKeySpec secretKeySpec;
            char c;
            try {
                ivParameterSpec = new IvParameterSpec(byArray2);
                secretKeySpec = new SecretKeySpec(byArray, StringDecoder.decodeWithThreeKeys("", (char)(CharKeyD.xorKey() ^ 0x970448f2), (char)(ConstantsA.xorKey() ^ 0x18badc7d), (char)(ConstantsD.xorKey() ^ 0x3c4be61c)));
                // c is kept so the getInstance call further down can reuse it as a decoding key.
                c = (char)(CharKeyD.xorKey() ^ 0x97044836);
            }
            catch (Exception exception) {
                // Only the message is carried over, because the original exception is not set as
                // the cause.
                throw new IOException(exception.getMessage());
            }
            int n = keyC;
            // This compares with 0 rather than keyD. With the starting values, 2550 % 2 = 0, so it
            // is skipped.
            if ((keyA + n) * n % keyB != 0) {
                // Reflective lookups only update the state counters
                Method method = Class.forName(StringDecoder.decodeWithTwoKeys("", (char)(ConstantsA.xorKey() ^ 0x18badcc7), (char)(CharKeyD.xorKey() ^ 0x97044891)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("", (char)(ConstantsA.xorKey() ^ 0x18badcd3), (char)(ConstantsA.xorKey() ^ 0x18badc0b)));
                Object object;
                try {
                    object = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException exception) {
                    throw exception.getCause();
                }
                keyC = (Integer) object;
                Method method1 = Class.forName(StringDecoder.decodeWithThreeKeys("", (char)(0x970448f2 ^ CharKeyD.xorKey()), (char)(0x18badc7d ^ ConstantsA.xorKey()), (char)(ConstantsD.xorKey() ^ 0x3c4be61c)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("", (char)(0x97044836 ^ CharKeyD.xorKey()), (char)(CharKeyB.xorKey() ^ 0x5abf12d4)));
                Object object1;
                try {
                    object1 = method1.invoke(null, new Object[0]);
                } catch (InvocationTargetException exception) {
                    throw exception.getCause();
                }
                // keyA takes the reflective result, and the second check uses it with the updated
                // keyC. A nonzero remainder sets the pair to 73 and 67.
                int n2 = keyA = (Integer) object1;
                int n3 = keyC;
                if ((n2 + n3) * n3 % keyB != 0) {
                    keyC = 73;
                    keyA = 67;
                }
            }
            try {
                Cipher cipher = Cipher.getInstance(StringDecoder.decodeWithTwoKeys("", c, (char)(CharKeyB.xorKey() ^ 0x5abf12d4)));
                cipher.init(2, secretKeySpec, ivParameterSpec);
                // Nothing is read from inputStream here; the wrapping stream receives both the
                // stream and the initialized cipher.
                return new DecryptingInputStream(inputStream, cipher);
            }
            catch (Exception exception) {
                throw new IOException(exception.getMessage());
            }
        } catch (Throwable throwable) {
            // Exceptions from the reflective calls reach callers unchanged, so they may see types
            // other than IOException.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, whether or not it is declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no cast runs and the throwable is thrown as it is; nothing
        // is ever returned.
        throw (T) thrown;
    }
}
