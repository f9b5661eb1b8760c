/*
 * Decrypts the remaining bytes of a ReadableStream into a WritableStream in a single doFinal,
 * using the inherited key and cipher. Because every call re-initializes that one cipher, an
 * instance must not serve two decryptions at once.
 */
package com.zennotor.util.crypto;

import com.zennotor.util.Action1;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.shared.security.VccSecurityException;

import java.nio.ByteBuffer;

import javax.crypto.spec.IvParameterSpec;

public class AESDecrypt extends AESBase {
    public AESDecrypt(byte[] sharedSecret) {
        super(sharedSecret);
    }

    public void decrypt(byte[] iv, final ReadableStream inputStream, final WritableStream outputStream) {
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        try {
            // Mode 2 is Cipher.DECRYPT_MODE; iv must equal the one used for encryption.
            this.cipher.init(2, this.skeySpec, ivParameterSpec);
        } catch (Exception e) {
            throw new VccSecurityException("Unable to create AESManager", e);
        }
        inputStream.onInternalByteBufferForReading(new Action1<ByteBuffer>() {
            @Override
            public void call(final ByteBuffer inputBuffer) {
                // getOutputSize is an upper bound: 32 encrypted bytes may yield only 20 plaintext
                // bytes once padding is removed. doFinal consumes inputBuffer's remaining bytes
                // and advances both buffers' positions.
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
