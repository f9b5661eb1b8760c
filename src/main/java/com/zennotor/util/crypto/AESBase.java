/*
 * Holds the key spec and one AES/CBC/PKCS5Padding Cipher, which subclasses re-initialize on each
 * call; if the Cipher cannot be created, the constructor fails with VccSystemException.
 */
package com.zennotor.util.crypto;

import com.zennotor.vcc.android.VccSystemException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESBase {
    private static final String ALGORITHM_NAME = "AES/CBC/PKCS5Padding";
    public final SecretKeySpec skeySpec;
    public final Cipher cipher;

    public AESBase(byte[] sharedSecret) {
        this.skeySpec = new SecretKeySpec(sharedSecret, "AES");
        try {
            this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (Exception e) {
            throw new VccSystemException("Unable to create AESEncrypt", e);
        }
    }
}
