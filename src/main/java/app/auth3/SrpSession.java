/*
 * Holds one client-side modular key agreement. initialize stores a modulus, a base value, a random
 * source and a DigestV3, then sets initialized, which generateResponse and verifyProof both
 * require. generateResponse validates its inputs, derives a scrambler through
 * ProtocolUtils.hashProof, computes sharedSecret in computeSharedSecret and returns its hash.
 * verifyProof rebuilds an expected proof with ProtocolUtils.buildServerProof and compares it.
 * Results are kept in public fields, so an instance serves one exchange at a time.
 */
package app.auth3;

import org.bouncycastle.crypto.CryptoException;

import bigint.BigIntegerUtils;
import app.crypto.digipass.CipherHelper;
import app.crypto.digipass.CodeResult;
import hashers.DigestV1;
import hashers.DigestV2;
import hashers.DigestV3;
import app.crypto2.Mac2;

import com.vasco.digipass.sdk.utils.utilities.UtilitiesSDKException;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

public final class SrpSession {
    public BigInteger clientValue;
    public BigInteger exponentOffset;
    public Mac2 digest = null;
    public BigInteger modulus = null;
    public SecureRandom random = null;
    public BigInteger peerPublic = null;
    public BigInteger serverPublic = null;
    public BigInteger scrambler = null;
    public BigInteger pairHash = null;
    public BigInteger sharedSecret = null;
    public boolean initialized = false;

    /**
     * All checks run before any field is written, so a failed call leaves earlier state unchanged.
     * Zero values are rejected here so that later mod and modPow calls never get a zero modulus.
     * UtilitiesSDKException passes through with its own code, and anything else becomes -4299.
     */
    public void initialize(BigInteger modulus, BigInteger sVulnerable, SecureRandom random) throws UtilitiesSDKException {
        try {
            if (modulus == null || BigInteger.ZERO.equals(modulus)) {
                throw new UtilitiesSDKException(-4246);
            } else if (sVulnerable == null || BigInteger.ZERO.equals(sVulnerable)) {
                throw new UtilitiesSDKException(-4245);
            } else {
                ProtocolUtils.checkVersion((byte) 3);
                if (random == null) {
                    throw new UtilitiesSDKException(-4258);
                }
                ProtocolUtils.checkVersion((byte) 3);
                DigestV3 newDigest = new DigestV3();
                this.modulus = modulus;
                this.serverPublic = sVulnerable;
                this.digest = newDigest;
                this.random = random;
                this.initialized = true;
            }
        } catch (UtilitiesSDKException e) {
            throw e;
        } catch (Exception e2) {
            throw new UtilitiesSDKException(-4299);
        }
    }

    /**
     * Requires initialize first. The lower bound is 2 to the power min(256, bitLength/2) minus 1:
     * for a 2048-bit modulus this is 2^255, and for a 256-bit modulus it is 2^127. The upper bound
     * is the modulus minus 1.
     */
    public BigInteger generatePrivateValue() {
        BigInteger modulus = this.modulus;
        return BigIntegerUtils.randomInRange(ProtocolUtils.one.shiftLeft(Math.min(256, modulus.bitLength() / 2) - 1), modulus.subtract(ProtocolUtils.one), this.random);
    }

    /**
     * Zero and any multiple of the modulus both report -4242, and values over 256 unsigned bytes
     * (more than 2048 bits) report -4244. The multiple test runs first, so an oversize multiple
     * reports -4242.
     */
    public static void checkElement(BigInteger value, BigInteger modulus) throws UtilitiesSDKException {
        if (BigInteger.ZERO.equals(value) || value.mod(modulus).equals(ProtocolUtils.zero)) {
            throw new UtilitiesSDKException(-4242);
        }
        if (BigIntegerUtils.toUnsignedBytes(value).length > 256) {
            throw new UtilitiesSDKException(-4244);
        }
    }

    /**
     * Needs clientValue, scrambler and exponentOffset already set, which generateResponse does
     * before calling. pairHash combines clientValue with the reduced argument, and mpK combines
     * the modulus with serverPublic, both padded to the modulus length.
     */
    public void computeSharedSecret(BigInteger serverValue) {
        BigInteger mp = this.modulus;
        BigInteger modServerValue = serverValue.mod(mp);
        if (modServerValue.equals(ProtocolUtils.zero)) {
            // the checked CryptoException is thrown without being declared
            throw sneakyThrow(new CryptoException("Invalid public value: 0"));
        }
        this.peerPublic = modServerValue;
        this.pairHash = ProtocolUtils.hashValues(this.digest, mp, this.clientValue, modServerValue);
        BigInteger mpK = ProtocolUtils.hashValues(this.digest, mp, mp, this.serverPublic);
        // The exponent is left unreduced. The base is peerPublic minus mpK times
        // serverPublic^scrambler, taken mod the modulus, so the secret always lies between 0 and
        // the modulus minus 1.
        BigInteger pp = this.pairHash.multiply(this.scrambler).add(this.exponentOffset);
        this.sharedSecret = this.peerPublic.subtract(this.serverPublic.modPow(this.scrambler, mp).multiply(mpK).mod(mp)).mod(mp).modPow(pp, mp);
    }

    public CodeResult generateResponse(BigInteger clientValue, BigInteger serverValue, BigInteger exponentOffset, byte[] clientNonce, byte[] salt, byte[] nonce) {
        byte version;
        try {
            if (!this.initialized) {
                throw new UtilitiesSDKException(-4259);
            }
            // Every check runs before any field is written, so rejected input leaves the session
            // unchanged.
            ProtocolUtils.checkValueRange(clientValue, this.modulus);
            ProtocolUtils.checkScalar(serverValue, this.modulus);
            checkElement(exponentOffset, this.modulus);
            if (CipherHelper.isAllZero(clientNonce)) {
                throw new UtilitiesSDKException(-4211);
            }
            if (clientNonce.length != 16) {
                throw new UtilitiesSDKException(-4249);
            }
            ProtocolUtils.checkSalt(salt);
            ProtocolUtils.checkContext(nonce);
            this.exponentOffset = exponentOffset;
            // The serverValue argument becomes this.clientValue, the first input of pairHash,
            // while the clientValue argument is the one computeSharedSecret reduces into
            // peerPublic.
            this.clientValue = serverValue;
            this.scrambler = ProtocolUtils.hashProof(this.digest, clientNonce, salt, nonce);
            computeSharedSecret(clientValue);
            Mac2 mac = this.digest;
            byte[] aKey = BigIntegerUtils.toUnsignedBytes(this.sharedSecret);
            // the digest implementation selects the protocol version
            if (mac instanceof DigestV1) {
                version = 1;
            } else {
                version = 2;
                if (!(mac instanceof DigestV2)) {
                    version = 3;
                    if (!(mac instanceof DigestV3)) {
                        throw new UtilitiesSDKException(-4201);
                    }
                }
            }
            byte[] resp = ProtocolUtils.encodeMessage(version, aKey);
            return new CodeResult(0, resp);
        } catch (UtilitiesSDKException e2) {
            // Validation failures come back as a CodeResult holding the exception's code and a
            // null value rather than as a throw.
            return new CodeResult(e2.getReturnErrorCode(), null);
        } catch (Exception e) {
            // computeSharedSecret throws CryptoException without declaring it
            if (e instanceof CryptoException) {
                return new CodeResult(-4299, null);
            }
            // Other runtime exceptions reach the caller unchanged.
            throw e;
        }
    }

    /**
     * Returns false when the proofs differ and throws only for invalid input or failures, mapping
     * unexpected ones to -4299. Besides initialized, it reads only digest from the session, so it
     * does not depend on generateResponse.
     */
    public boolean verifyProof(byte[] serverProof, byte[] evidence, BigInteger clientValue, byte[] context) throws UtilitiesSDKException {
        byte version;
        try {
            if (!this.initialized) {
                throw new UtilitiesSDKException(-4259);
            }
            if (serverProof == null) {
                throw new UtilitiesSDKException(-4252);
            }
            if (serverProof.length != 32) {
                throw new UtilitiesSDKException(-4253);
            }
            if (evidence == null) {
                throw new UtilitiesSDKException(-4250);
            }
            if (evidence.length != 32) {
                throw new UtilitiesSDKException(-4251);
            }
            ProtocolUtils.checkScalar(clientValue, this.modulus);
            ProtocolUtils.checkKey(context);
            Mac2 mac = this.digest;
            if (mac instanceof DigestV1) {
                version = 1;
            } else {
                version = 2;
                if (!(mac instanceof DigestV2)) {
                    version = 3;
                    if (!(mac instanceof DigestV3)) {
                        throw new UtilitiesSDKException(-4201);
                    }
                }
            }
            CodeResult ret = ProtocolUtils.buildServerProof(version, evidence, clientValue, context);
            if (ret.returnCode != 0) {
                throw new UtilitiesSDKException(ret.returnCode);
            }
            return Arrays.equals(serverProof, ret.value);
        } catch (UtilitiesSDKException e) {
            throw e;
        } catch (Exception e2) {
            throw new UtilitiesSDKException(-4299);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable passes through. The RuntimeException
     * return type lets callers write throw, although the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
