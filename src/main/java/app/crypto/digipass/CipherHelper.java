/*
 * Static cryptographic, hex and byte helpers that report outcomes as a CodeResult holding a return
 * code (0 on success, negative on failure) and an output array. Both encrypt and decrypt first run
 * checkParams and then processCipher. processCipher hands methods 2 and 3 to PlatformCrypto.cipher
 * and builds a BouncyCastle block cipher for other methods, wrapping it per mode in CBC, CFB or
 * counter mode. deriveKey runs a PBKDF2-style loop over hmac with algorithm 3 (HMAC-SHA256). The
 * two-argument decrypt assembles its key and IV from the static part arrays and always uses mode
 * 4.
 */
package app.crypto.digipass;

import com.vasco.digipass.sdk.utils.utilities.UtilitiesSDKException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.modes.CFBBlockCipher;
import org.bouncycastle.crypto.modes.SICBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public final class CipherHelper
{
    /**
     * Character code bounds used for range checks: digits 48-57, upper case 65-90 (A-F is 65-70),
     * lower case 97-122 (a-f is 97-102).
     */
    private static final int ASCII_0 = 48;
    private static final int ASCII_9 = 57;
    private static final int ASCII_A = 65;
    private static final int ASCII_F = 70;
    private static final int ASCII_Z = 90;
    private static final int ASCII_a = 97;
    private static final int ASCII_f = 102;
    private static final int ASCII_z = 122;
    /**
     * Byte value of the character '0', compared against raw bytes in isArithmeticSequence.
     */
    private static final byte ASCII_ZERO = 48;

    /**
     * Concatenated in order by the two-argument decrypt into a 32-byte key and a 16-byte IV,
     * taking 8 bytes from each part.
     */
    public static final byte[] keyPart1 = {};
    public static final byte[] keyPart2 = {};
    public static final byte[] keyPart3 = {};
    public static final byte[] keyPart4 = {};
    public static final byte[] ivPart1 = {};
    public static final byte[] ivPart2 = {};

    /**
     * True when every character is an ASCII letter or digit; null and empty strings count as true,
     * and non-ASCII letters such as accented ones give false.
     */
    @Deprecated
    public static boolean isAlphanumeric(String string)
    {
        if (isNullOrEmpty(string)) return true;

        for (int charPos = 0; charPos < string.length(); charPos++)
        {
            char curChar = string.charAt(charPos);
            if ((curChar < ASCII_0   || curChar > ASCII_9)
                    && (curChar < ASCII_A || curChar > ASCII_Z)
                    && (curChar < ASCII_a || curChar > ASCII_z))
                return false;
        }
        return true;
    }

    /**
     * True when the bytes step by a constant difference, e.g. "1234" gives differences of -1 each
     * and "9753" gives 2 each; null, empty or all-zero input and a single byte return true.
     */
    @Deprecated
    public static boolean isArithmeticSequence(byte[] bytes)
    {
        if (isAllZero(bytes)) return true;

        // Exactly one end is the character '0' and every other byte is '0' too, e.g. "0001" or
        // "1000", which the difference test below would reject.
        if ((bytes[0] == ASCII_ZERO) ^ (bytes[bytes.length - 1] == ASCII_ZERO))
        {
            int numZeros = 0;

            for (int i = 0; i < bytes.length; i++)
                if (bytes[i] == ASCII_ZERO)
                    numZeros++;

            if (numZeros == bytes.length - 1)
                return true;
        }

        // Each entry is the earlier byte minus the later one; for a single byte the array is empty
        // and the loop below has nothing to compare.
        int[] diffs = new int[bytes.length - 1];

        for (int i = 0; i < diffs.length; i++)
        {
            int b1 = bytes[i];
            int b2 = bytes[i + 1];

            diffs[i] = b1 - b2;
        }

        for (int i = 0; i < diffs.length - 1; i++)
            if (diffs[i] != diffs[i + 1])
                return false;

        return true;
    }

    /**
     * True when every character is 0-9, A-F or a-f; null and empty strings count as true.
     */
    @Deprecated
    public static boolean isHexString(String string)
    {
        if (isNullOrEmpty(string)) return true;

        for (int charPos = 0; charPos < string.length(); charPos++)
        {
            char curChar = string.charAt(charPos);
            if ((curChar < ASCII_0 || curChar > ASCII_9)
                    && (curChar < ASCII_A || curChar > ASCII_F)
                    && (curChar < ASCII_a || curChar > ASCII_f))
                return false;
        }
        return true;
    }

    @Deprecated
    public static boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * Null and empty arrays are treated as all zero.
     */
    @Deprecated
    public static boolean isAllZero(byte[] bytes)
    {
        if (bytes == null || bytes.length == 0) return true;

        for (byte b : bytes)
            if (b != 0)
                return false;

        return true;
    }

    /**
     * Two upper-case hex digits per byte, e.g. {0x0A, -1} gives "0AFF"; empty input gives an empty
     * string and null gives null.
     */
    @Deprecated
    public static String toHexString(byte[] bytes)
    {
        if (bytes == null) return null;

        StringBuilder builder = new StringBuilder();

        for (byte b : bytes)
        {
            // Masking with 0xff keeps negative bytes from sign-extending, so -1 becomes "ff"
            // rather than "ffffffff"; single-digit results get a leading zero below.
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() == 1)
                builder.append('0');
            builder.append(hex);
        }
        return builder.toString().toUpperCase();
    }

    /**
     * Validation failures come back as the checkParams code with null output, and a cipher failure
     * comes back as the exception's code, which processCipher always sets to -4299.
     */
    public static CodeResult decrypt(byte method, byte mode, byte[] key, byte[] cipherIv, byte[] ciphertext)
    {
        int rc = checkParams(method, mode, key, cipherIv, ciphertext);

        if (rc != 0)
            return new CodeResult(rc, null);

        try
        {
            byte[] plaintext = processCipher(false, method, mode, key, cipherIv, ciphertext);

            return new CodeResult(rc, plaintext);
        } catch (UtilitiesSDKException e) {
            return new CodeResult(e.getReturnErrorCode(), null);
        }
    }

    /**
     * PBKDF2 with HMAC-SHA256: each 32-byte block i is U1 = HMAC(pwd, salt || i) XORed with every
     * later Uj = HMAC(pwd, U(j-1)) for iter rounds in all, and the blocks are joined and cut to
     * size bytes. Argument checks run in order pwd, salt, iter, size.
     */
    public static CodeResult deriveKey(byte[] pwd, byte[] salt, int iter, int size)
    {
        if (pwd == null) return new CodeResult(-4210, null);
        if (salt == null) return new CodeResult(-4211, null);
        if (iter <= 0) return new CodeResult(-4212, null);
        if (size == 0) return new CodeResult(-4209, null);

        // Only used for its MAC size of 32 bytes; the MACs themselves come from hmac with
        // algorithm 3.
        HMac prf = new HMac(new SHA256Digest());

        byte[] password = pwd;
        byte[] salt1;
        byte[] out;

        int hLen  = prf.getMacSize();
        byte[] state = new byte[hLen];
        // Block count rounded up: size 40 with hLen 32 gives l = 2 and a 64-byte outBuf, of which
        // the first 40 bytes are returned.
        int l     = (size + hLen - 1) / hLen;
        byte[] iBuf    = new byte[4];
        byte[] outBuf  = new byte[l * hLen];

        int outOff = 0;
        // generate block 'i'

        for (int i = 1; i <= l; i++)
        {
            // Write the block index into 'iBuf' as big-endian

            salt1 = salt;

            iBuf[0] = (byte)(i >>> 24);
            iBuf[1] = (byte)(i >>> 16);
            iBuf[2] = (byte)(i >>> 8);
            iBuf[3] = (byte)i;

            // Salt followed by the 4-byte block index, so block 1 is computed over salt || 00 00
            // 00 01.
            byte[]message = new byte[salt1.length + 4];
            System.arraycopy(salt1, 0, message, 0, salt1.length);
            System.arraycopy(iBuf, 0, message, salt1.length, 4);

            int curLen = hLen * (i - 1);
            // The password is passed as the HMAC key; U1 goes straight into this block's slot of
            // outBuf.
            out = hmac((byte) 3, message, password).output;

            System.arraycopy(out, 0, outBuf, curLen, out.length);

            // Each later round feeds the previous MAC output back in as the message and XORs it
            // into the same slot; iter 1 skips the loop, leaving the block equal to U1.
            for (int iter1 = 1; iter1 < iter; iter1++)
            {
                out = hmac((byte) 3, out, password).output;
                for (int j = 0; j != out.length; j++)
                    outBuf[curLen + j] ^= out[j];
            }
        }

        outOff = size;
        out = new byte[size];
        // Only the first size bytes are kept, dropping the tail of the last block.
        System.arraycopy(outBuf, 0, out, 0, outOff);
        return new CodeResult(0, out);
    }

    /**
     * Mirrors decrypt in the encrypt direction: a checkParams code or -4299 from processCipher
     * comes back with null output.
     */
    public static CodeResult encrypt(byte method, byte mode, byte[] key, byte[] cipherIv, byte[] plaintext)
    {
        int rc = checkParams(method, mode, key, cipherIv, plaintext);

        if (rc != 0)
            return new CodeResult(rc, null);

        try {
            byte[] ciphertext = processCipher(true, method, mode, key, cipherIv, plaintext);
            return new CodeResult(rc, ciphertext);
        } catch (UtilitiesSDKException e) {
            return new CodeResult(e.getReturnErrorCode(), null);
        }
    }

    /**
     * Method 1 is MD5, 2 SHA-1, 3 SHA-256 and 4 SHA-512. SHA-1 and SHA-256 go through the JCA
     * MessageDigest, the others through BouncyCastle digests; a null message gives -4205 and any
     * other method -4201.
     */
    public static CodeResult hash(byte method, byte[] message)
    {
        MessageDigest messageDigest;

        if (method != 2 && method != 3)
        {
            if (message == null)
                return new CodeResult(-4205, null);

            if (method != 1 && method != 2 && method != 3 && method != 4)
                return new CodeResult(-4201, null);

            Digest digest;

            // Here method is 1 or 4, so the nested tests pick MD5 for 1 and SHA-512 for 4.
            if (method != 2)
            {
                if (method != 3)
                {
                    if (method != 4)
                        digest = new MD5Digest();
                    else
                        digest = new SHA512Digest();
                } else {
                    digest = new SHA256Digest();
                }
            } else {
                digest = new SHA1Digest();
            }

            byte[] out = new byte[digest.getDigestSize()];

            digest.update(message, 0, message.length);
            digest.doFinal(out, 0);

            return new CodeResult(0, out);
        }
        else if (message == null)
        {
            return new CodeResult(-4205, null);
        }
        else
        {
            try
            {
                byte[] out;

                if (method == 3) {
                    messageDigest = MessageDigest.getInstance("SHA-256");
                    out = messageDigest.digest(message);
                    return new CodeResult(0, out);
                }

                messageDigest = MessageDigest.getInstance("SHA-1");
                out = messageDigest.digest(message);
                return new CodeResult(0, out);
            } catch (NoSuchAlgorithmException e) {
                // Reached only if the runtime provides no SHA-1 or SHA-256 implementation.
                return new CodeResult(-4299, null);
            }
        }
    }

    /**
     * Writes hexString.length()/2 bytes into out starting at outPos and returns that count; a
     * trailing odd character is ignored. Characters are not validated, so out must have room and
     * the string must hold hex digits.
     */
    @Deprecated
    public static int parseHexInto(int outPos, String hexString, byte[] out)
    {
        int len = hexString.length() / 2;

        for (int i = 0; i < len; ++i) {
            int iWalkTwoChar = i * 2;

            byte hi;
            // A char at or after 'a' is read as lower case, one before 'A' as a digit, anything
            // else as upper case; "A5" gives hi 10 and lo 5.
            if (hexString.charAt(iWalkTwoChar) >= 'a')
                hi = (byte) (10 + hexString.charAt(iWalkTwoChar) - ASCII_a);
            else if (hexString.charAt(iWalkTwoChar) < 'A')
                hi = (byte) (hexString.charAt(iWalkTwoChar) - ASCII_0);
            else
                hi = (byte) (10 + hexString.charAt(iWalkTwoChar) - ASCII_A);

            byte lo;
            if (hexString.charAt(iWalkTwoChar + 1) >= 'a')
                lo = (byte) (10 + hexString.charAt(iWalkTwoChar + 1) - ASCII_a);
            else if (hexString.charAt(iWalkTwoChar + 1) < 'A')
                lo = (byte) (hexString.charAt(iWalkTwoChar + 1) - ASCII_0);
            else
                lo = (byte) (10 + hexString.charAt(iWalkTwoChar + 1) - ASCII_A);

            // hi fills the upper nibble and lo the lower, so "A5" yields 165, which the byte cast
            // stores as -91.
            out[outPos + i] = (byte) ((hi << 4) + (lo & 255));
        }

        return len;
    }

    /**
     * Null gives null; otherwise allocates length/2 bytes and fills them through parseHexInto.
     */
    @Deprecated
    public static byte[] hexToBytes(String hexString)
    {
        if (hexString == null) return null;

        byte[] out = new byte[hexString.length() / 2];
        parseHexInto(0, hexString, out);
        return out;
    }

    /**
     * Checks run in order message (-4205), key (-4203), algorithm (-4201); 2 selects HmacSHA1 and
     * 3 HmacSHA256 through PlatformCrypto, and any exception from it becomes -4299.
     */
    public static CodeResult hmac(byte algo, byte[] message, byte[] key) {
        if (message == null)
            return new CodeResult(-4205, null);

        if (key == null)
            return new CodeResult(-4203, null);

        if (algo != 3 && algo != 2)
            return new CodeResult(-4201, null);

        byte[] out;
        try {
            if (algo == 2)
                out = PlatformCrypto.mac("HmacSHA1", key, key.length, message);
            else
                out = PlatformCrypto.mac("HmacSHA256", key, key.length, message);

        } catch (Exception e) {
            return new CodeResult(-4299, null);
        }

        return new CodeResult(0, out);
    }

    /**
     * Returns 0 or the first failing check: null key -4203, null message -4205, method outside 1-3
     * -4201, mode outside 1-4 -4202, bad key length -4204, a message that is not whole blocks in
     * modes 1 and 2 -4206, a non-null IV of the wrong size in modes 2-4 -4207, and mode 4 without
     * an IV -4232.
     */
    public static int checkParams(byte method, byte mode, byte[] key, byte[] cipherIv, byte[] message)
    {
        if (key == null) return -4203;
        if (message == null) return -4205;

        if (method != 1 && method != 2 && method != 3)
            return -4201;

        if (mode != 1 && mode != 2 && mode != 3 && mode != 4)
            return -4202;

        Integer err = null;

        switch (method) {
            // Method 1 takes an 8-byte key with 8-byte blocks and IVs; a 12-byte message fails
            // with -4206 in mode 2 but passes in mode 3 or 4.
            case 1:

                if (key.length != 8)
                    err = -4204;

                else if (mode == 3 || mode == 4 || message.length % 8 == 0)
                {
                    if ((mode == 2 || mode == 4 || mode == 3) && cipherIv != null && cipherIv.length != 8) {
                        err = -4207;
                    }
                } else {
                    err = -4206;
                }

                if (err != null)
                    return err;

                break;

            // Method 2 takes a 16- or 24-byte key with 8-byte blocks and IVs.
            case 2:


                if (key.length != 16 && key.length != 24)
                    err = -4204;

                else if (mode == 3 || mode == 4 || message.length % 8 == 0)
                {
                    if ((mode == 2 || mode == 4 || mode == 3) && cipherIv != null && cipherIv.length != 8) {
                        err = -4207;
                    }
                } else {
                    err = -4206;
                }

                if (err != null)
                    return err;

                break;

            // Method 3 takes a 16-, 24- or 32-byte key with 16-byte blocks and IVs; a 20-byte
            // message in mode 1 gives -4206.
            case 3:

                if (key.length != 16 && key.length != 24 && key.length != 32)
                    err = -4204;

                else if (mode == 3 || mode == 4 || message.length % 16 == 0)
                {
                    if ((mode == 2 || mode == 4 || mode == 3) && cipherIv != null && cipherIv.length != 16) {
                        err = -4207;
                    }
                } else {
                    err = -4206;
                }

                if (err != null)
                    return err;

                break;
        }

        // A null IV passes in modes 2 and 3 but not in mode 4.
        if (mode == 4 && cipherIv == null)
            return -4232;


        return 0;
    }

    /**
     * Methods 2 and 3 go to PlatformCrypto.cipher with 1 for encrypt and 2 for decrypt, and any
     * failure there becomes an UtilitiesSDKException with -4299. Method 1 uses a BouncyCastle DES
     * engine, wrapped in CBC for mode 2, CFB for mode 3 and counter (SIC) mode for mode 4; mode 1
     * uses the bare engine block by block.
     */
    public static byte[] processCipher(boolean isEncoding, byte method, byte mode, byte[] key, byte[] cipherIv, byte[] message) throws UtilitiesSDKException {
        if (method == 2 || method == 3) {
            byte[] out;

            try {
                // A null IV is passed on with length 0.
                int cipherIvLen = cipherIv == null ? 0 : cipherIv.length;

                if (isEncoding) {
                    out = PlatformCrypto.cipher(1, method, mode, key, cipherIv, cipherIvLen, message);
                } else {
                    out = PlatformCrypto.cipher(2, method, mode, key, cipherIv, cipherIvLen, message);
                }

                return out;
            } catch (Exception e) {
                throw new UtilitiesSDKException(-4299, e);
            }
        } else {
            BlockCipher algo;

            if (method != 1){

                if (method != 2){
                    algo = new AESEngine();

                } else {
                    algo = new DESedeEngine();
                }
            } else {
                algo = new DESEngine();
            }

            BlockCipher cipher = algo;

            if (mode == 2) {
                cipher = new CBCBlockCipher(algo);

            } else if (mode == 3) {
                // Full-block CFB: the feedback size is the cipher's block size in bits.
                cipher = new CFBBlockCipher(algo, algo.getBlockSize() * 8);

            } else if (mode == 4) {
                cipher = new SICBlockCipher(algo);

            }

            KeyParameter cryptoKey = null;

            byte[] out;
            try {
                cryptoKey = new KeyParameter(key);

                BufferedBlockCipher sink;

                CipherParameters params = cryptoKey;

                // Mode 1 never takes an IV, even if one is supplied.
                if (cipherIv != null && mode != 1){
                    params = new ParametersWithIV(cryptoKey, cipherIv);
                }

                // No padding is applied, so the output is sized to the input.
                out = new byte[message.length];

                sink = new BufferedBlockCipher(cipher);

                sink.init(isEncoding, params);

                // processBytes returns how many bytes it wrote, and doFinal continues from that
                // offset.
                int outOff2 = sink.processBytes(message, 0, message.length, out, 0);

                try {
                    sink.doFinal(out, outOff2);

                } catch (Exception e) {
                    // A failure finishing the cipher becomes -4299 for the callers' CodeResult.
                    throw new UtilitiesSDKException(-4299, e);
                }

            } finally {
                // Wipe the key material
                byte[] keyBytes = cryptoKey.getKey();
                // Runs whether the cipher succeeds or throws.
                for (int i = 0; i < keyBytes.length; i++)
                    keyBytes[i] = 0;
            }

            return out;
        }
    }

    /**
     * Zeroes the array in place; null is ignored.
     */
    @Deprecated
    public static void wipe(byte[] array) {
        if (array != null)
            Arrays.fill(array, (byte) 0);
    }

    /**
     * Hex-decodes the input and decrypts it with the built-in key and IV under method 3; any
     * non-zero code gives null, including a null input, which reaches checkParams as a null
     * message and gets -4205.
     */
    public static String decryptString(String encoded) {
        CodeResult rc = decrypt((byte) 3, hexToBytes(encoded));

        if (rc.returnCode != 0) return null;

        return new String(rc.output, StandardCharsets.UTF_8);
    }

    /**
     * Builds a 32-byte key from four 8-byte parts and a 16-byte IV from two, then decrypts in mode
     * 4, which checkParams would reject without an IV.
     */
    public static CodeResult decrypt(byte method, byte[] ciphertext) {
        byte[] key = new byte[32];
        System.arraycopy(keyPart1, 0, key, 0, 8);
        System.arraycopy(keyPart2, 0, key, 8, 8);
        System.arraycopy(keyPart3, 0, key, 16, 8);
        System.arraycopy(keyPart4, 0, key, 24, 8);

        byte[] iv = new byte[16];
        System.arraycopy(ivPart1, 0, iv, 0, 8);
        System.arraycopy(ivPart2, 0, iv, 8, 8);

        return decrypt(method, (byte) 4, key, iv, ciphertext);
    }
}
