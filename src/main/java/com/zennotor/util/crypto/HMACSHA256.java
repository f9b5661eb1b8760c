/*
 * Computes an HMAC-SHA256 over the remaining bytes of a ReadableStream, using a key fixed at
 * construction, and writes the 32-byte tag into a caller's array.
 */
package com.zennotor.util.crypto;

import com.zennotor.util.Action1;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.vcc.android.VccSystemException;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public final class HMACSHA256 {

    private static final String HMAC_SHA_ALGORITHM = "HmacSHA256";

    public final Mac sha256_HMAC;

    public HMACSHA256(byte[] authentication){
        try {
            sha256_HMAC = Mac.getInstance(HMAC_SHA_ALGORITHM);
            // A missing algorithm or a rejected key makes construction fail with
            // VccSystemException.
            sha256_HMAC.init(new SecretKeySpec(authentication, HMAC_SHA_ALGORITHM));
        } catch (NoSuchAlgorithmException e) {
            throw new VccSystemException("No crypto algorithm.", e);
        } catch (InvalidKeyException e) {
            throw new VccSystemException("Invalid crypto key.", e);
        }
    }

    public void computeHash(ReadableStream notAuthenticatedResponse, byte[] hash) {
        notAuthenticatedResponse.onInternalByteBufferForReading(new Action1<ByteBuffer>() {
            @Override
            public void call(ByteBuffer arg) {
                sha256_HMAC.update(arg);
            }
        }, notAuthenticatedResponse.remaining());
        try {
            // hash must hold at least 32 bytes from index 0, or ShortBufferException is raised.
            // doFinal also resets the Mac, so the same instance can hash the next message.
            sha256_HMAC.doFinal(hash, 0);
        } catch (ShortBufferException e) {
            throw new VccSystemException("Error occured while computing hash",e);
        }
    }
}
