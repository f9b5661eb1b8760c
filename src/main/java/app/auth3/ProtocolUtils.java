/*
 * Stateless helpers for SrpSession. Check methods turn bad input into UtilitiesSDKException codes.
 * hashValues and hashProof hash big integers and byte arrays through a Mac2. The builders
 * concatenate fields and hash them through CipherHelper. Builders catch every exception and return
 * a CodeResult: code 0 with the bytes on success, or the error code (-4299 for unexpected
 * failures) with a null value.
 */
package app.auth3;

import bigint.BigIntegerUtils;
import app.crypto.digipass.CipherHelper;
import app.crypto.digipass.CodeResult;
import app.crypto2.Mac2;

import com.vasco.digipass.sdk.utils.utilities.UtilitiesSDKException;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

public final class ProtocolUtils {
    public static BigInteger zero = BigInteger.valueOf(0);
    public static BigInteger one = BigInteger.valueOf(1);

    /**
     * Left-pads each value with zero bytes to the modulus byte length, rounded up, so that leading
     * zeros never change the hash. A 2048-bit modulus gives 256 bytes, and a 2-byte value gets 254
     * zeros. Longer values pass unpadded, and the digest is read as a non-negative integer.
     */
    public static BigInteger hashValues(Mac2 digest, BigInteger modulus, BigInteger a, BigInteger b) {
        int mLen = (modulus.bitLength() + 7) / 8;
        byte[] aBytes = BigIntegerUtils.toUnsignedBytes(a);
        if (aBytes.length < mLen) {
            byte[] paddedABytes = new byte[mLen];
            System.arraycopy(aBytes, 0, paddedABytes, mLen - aBytes.length, aBytes.length);
            aBytes = paddedABytes;
        }
        byte[] bBytes = BigIntegerUtils.toUnsignedBytes(b);
        if (bBytes.length < mLen) {
            byte[] paddedBBytes = new byte[mLen];
            System.arraycopy(bBytes, 0, paddedBBytes, mLen - bBytes.length, bBytes.length);
            bBytes = paddedBBytes;
        }
        digest.init(aBytes.length, aBytes);
        digest.init(bBytes.length, bBytes);
        byte[] out = new byte[digest.getMacSize()];
        digest.doFinal(out);
        BigInteger value = new BigInteger(1, out);
        return value;
    }

    /**
     * Accepts only 1, 2 or 3. Every caller here passes 3, except buildServerProof, which forwards
     * its caller's version.
     */
    public static void checkVersion(byte version) throws UtilitiesSDKException {
        if (version != 1 && version != 2 && version != 3) {
            throw new UtilitiesSDKException(-4201);
        }
    }

    /**
     * Zero and multiples of the modulus both report -4239. The modulus must be positive, or
     * BigInteger.mod throws ArithmeticException.
     */
    public static void checkScalar(BigInteger bigInt, BigInteger modulus) throws UtilitiesSDKException {
        checkPublicValue(bigInt);
        if (bigInt.mod(modulus).equals(BigInteger.ZERO)) {
            throw new UtilitiesSDKException(-4239);
        }
    }

    public static void checkPublicValue(BigInteger bigInt) throws UtilitiesSDKException {
        if (BigInteger.ZERO.equals(bigInt)) {
            throw new UtilitiesSDKException(-4239);
        }
        if (BigIntegerUtils.toUnsignedBytes(bigInt).length > 256) {
            throw new UtilitiesSDKException(-4241);
        }
    }

    public static byte[] encodeMessage(byte version, byte[] message) throws UtilitiesSDKException {
        CodeResult ret = CipherHelper.hash(version, message);
        if (ret.returnCode != 0) {
            throw new UtilitiesSDKException(ret.returnCode);
        }
        return ret.value;
    }

    /**
     * Size is checked first here, so an oversize multiple of the modulus reports -4235 rather than
     * -4233.
     */
    public static void checkValueRange(BigInteger a, BigInteger modulus) throws UtilitiesSDKException {
        if (BigIntegerUtils.toUnsignedBytes(a).length > 256) {
            throw new UtilitiesSDKException(-4235);
        }
        if (BigInteger.ZERO.equals(a) || a.mod(modulus).equals(zero)) {
            throw new UtilitiesSDKException(-4233);
        }
    }

    /**
     * The salt must not be all zero and must be 4 to 64 bytes inclusive. checkContext applies the
     * same bounds with its own codes.
     */
    public static void checkSalt(byte[] salt) throws UtilitiesSDKException {
        if (CipherHelper.isAllZero(salt)) {
            throw new UtilitiesSDKException(-4247);
        }
        if (salt.length > 64 || salt.length < 4) {
            throw new UtilitiesSDKException(-4248);
        }
    }

    /**
     * Keys must be exactly 32 bytes and not all zero.
     */
    public static void checkKey(byte[] key) throws UtilitiesSDKException {
        if (CipherHelper.isAllZero(key)) {
            throw new UtilitiesSDKException(-4203);
        }
        if (key.length != 32) {
            throw new UtilitiesSDKException(-4204);
        }
    }

    /**
     * Hashes with version 3, in order: the XOR of the hashed modulus and hashed sVal, the hashed
     * salt, the raw 16-byte nonce, x and mpK as unpadded unsigned bytes, and k. The zero modulus
     * is rejected before checkScalar so that its mod never divides by zero.
     */
    public static CodeResult buildClientProof(BigInteger modulus, BigInteger sVal, BigInteger x, BigInteger mpK, byte[] k, byte[] salt, byte[] nonce) {
        try {
            checkVersion((byte) 3);
            if (BigInteger.ZERO.equals(modulus)) {
                throw new UtilitiesSDKException(-4246);
            }
            if (BigInteger.ZERO.equals(sVal)) {
                throw new UtilitiesSDKException(-4245);
            }
            checkScalar(x, modulus);
            checkValueRange(mpK, modulus);
            checkKey(k);
            checkSalt(salt);
            if (CipherHelper.isAllZero(nonce)) {
                throw new UtilitiesSDKException(-4211);
            }
            if (nonce.length != 16) {
                throw new UtilitiesSDKException(-4249);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] ebytes = encodeMessage((byte) 3, BigIntegerUtils.toUnsignedBytes(modulus));
            byte[] gbytes = encodeMessage((byte) 3, BigIntegerUtils.toUnsignedBytes(sVal));
            // XOR of the hashed modulus and hashed value
            byte[] mgbytes = new byte[Math.min(ebytes.length, gbytes.length)];
            for (int i = 0; i < mgbytes.length; i++) {
                mgbytes[i] = (byte) (ebytes[i] ^ gbytes[i]);
            }
            baos.write(mgbytes);
            baos.write(encodeMessage((byte) 3, salt));
            baos.write(nonce);
            // x and mpK are written without padding, so the buffer length varies with their
            // values.
            baos.write(BigIntegerUtils.toUnsignedBytes(x));
            baos.write(BigIntegerUtils.toUnsignedBytes(mpK));
            baos.write(k);
            byte[] proof = encodeMessage((byte) 3, baos.toByteArray());
            CodeResult codeResult = new CodeResult(0, proof);
            return codeResult;
        } catch (UtilitiesSDKException e) {
            return new CodeResult(e.getReturnErrorCode(), null);
        } catch (Exception e2) {
            return new CodeResult(-4299, null);
        }
    }

    /**
     * Hashes k's unsigned bytes, the 32-byte evidence and the 32-byte key sk, in that order, with
     * the caller's version. k is checked only for zero and size, never against a modulus.
     */
    public static CodeResult buildServerProof(byte version, byte[] evidence, BigInteger k, byte[] sk) {
        try {
            checkVersion(version);
            if (evidence == null) {
                throw new UtilitiesSDKException(-4250);
            }
            if (evidence.length != 32) {
                throw new UtilitiesSDKException(-4251);
            }
            checkPublicValue(k);
            checkKey(sk);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(BigIntegerUtils.toUnsignedBytes(k));
            baos.write(evidence);
            baos.write(sk);
            byte[] proof = encodeMessage(version, baos.toByteArray());
            CodeResult codeResult = new CodeResult(0, proof);
            return codeResult;
        } catch (UtilitiesSDKException e) {
            return new CodeResult(e.getReturnErrorCode(), null);
        } catch (Exception e2) {
            return new CodeResult(-4299, null);
        }
    }

    /**
     * Works in two rounds. The first hashes user, a separator byte 58 and password into ph. The
     * second hashes salt followed by that first result, writing into ph again. SrpSession passes
     * its clientNonce as salt, salt as user and nonce as password.
     */
    public static BigInteger hashProof(Mac2 digest, byte[] salt, byte[] user, byte[] password) {
        byte[] ph = new byte[digest.getMacSize()];
        digest.init(user.length, user);
        digest.update((byte) 58);
        digest.init(password.length, password);
        digest.doFinal(ph);
        digest.init(salt.length, salt);
        digest.init(ph.length, ph);
        digest.doFinal(ph);
        BigInteger value = new BigInteger(1, ph);
        return value;
    }

    public static void checkContext(byte[] context) throws UtilitiesSDKException {
        if (CipherHelper.isAllZero(context)) {
            throw new UtilitiesSDKException(-4254);
        }
        if (context.length > 64 || context.length < 4) {
            throw new UtilitiesSDKException(-4255);
        }
    }

    /**
     * Builds the six bytes 1, 0, version, 0, 0, 1 and runs a version-3 HMAC over them with the
     * key. The hmac CodeResult, including any non-zero code, is returned unchanged.
     */
    public static CodeResult buildRequest(byte version, byte[] key) {
        try {
            checkKey(key);
            byte[] atomicHeader = {1, 0};
            byte[] cookieHeader = {0, 1};
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(atomicHeader);
            baos.write(version);
            baos.write(0);
            baos.write(cookieHeader);
            byte[] cookie = baos.toByteArray();
            CodeResult result = CipherHelper.hmac((byte) 3, cookie, key);
            return result;
        } catch (UtilitiesSDKException e) {
            return new CodeResult(e.getReturnErrorCode(), null);
        } catch (Exception e2) {
            return new CodeResult(-4299, null);
        }
    }
}
