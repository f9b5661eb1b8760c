/*
 * Encrypts the remaining bytes of a ReadableStream with the inherited AES/CBC cipher into a
 * WritableStream in one doFinal. The input stream hands a ByteBuffer to a callback, which asks the
 * output stream for a buffer sized for the ciphertext.
 */
package com.zennotor.util.crypto;

import com.zennotor.util.Action1;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.shared.security.VccSecurityException;

import java.nio.ByteBuffer;

import javax.crypto.spec.IvParameterSpec;

public class AESEncrypt extends AESBase {
    public AESEncrypt(byte[] sharedSecret) {
        super(sharedSecret);
    }

    public void encrypt(byte[] iv, final ReadableStream inputStream, final WritableStream outputStream) throws VccSecurityException {
        try {
            final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            // Mode 1 is Cipher.ENCRYPT_MODE; each call re-initializes the shared cipher with the
            // given iv, so calls on one instance must not overlap.
            this.cipher.init(1, this.skeySpec, ivParameterSpec);
        } catch (Exception e) {
            throw new VccSecurityException("Unable to create AESManager", e);
        }
        inputStream.onInternalByteBufferForReading(new Action1<ByteBuffer>() {
            @Override
            public void call(final ByteBuffer inputBuffer) {
                // PKCS5 padding always adds 1 to 16 bytes, so getOutputSize gives 32 for 20 input
                // bytes and also 32 for exactly 16.
                outputStream.onInternalByteBufferForWriting(new Action1<ByteBuffer>() {
                    @Override
                    public void call(ByteBuffer buffer) {
                        try {
                            cipher.doFinal(inputBuffer, buffer);
                        } catch (Exception e) {
                            throw new VccSecurityException("Unable to create AESManager", e);
                        }
                    }
                }, cipher.getOutputSize(inputBuffer.remaining()));
            }
        },inputStream.remaining());
    }
}
