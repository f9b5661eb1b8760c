/*
 * Performs the same AES/CBC/PKCS5 string encryption as the parcelable variant, with the same fixed
 * key and IV. It is carried through Java serialization of its two final fields instead, and logs a
 * debug line on construction and on each encrypt or decrypt call.
 */
package com.zennotor.vcc.android.encryption;

import android.util.Base64;

import timber.log.Timber;

import java.io.Serializable;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MockEncryptionSerializable implements IEncryption, Serializable {

    /**
     * Algorithm, transformation and charset names are shared by encrypt and decrypt, so both sides
     * build identical cipher settings.
     */
    public static final String ENCRYPTION_AES_KEY = "AES";
    public static final String CIPHER_TRANSFORMATION_KEY = "AES/CBC/PKCS5PADDING";
    public static final String ENCODING_UTF_8_KEY = "UTF-8";
    private final String encryptionIV;
    private final String encryptionKey;

    public MockEncryptionSerializable() {

        Timber.d("MockEncryptionSerializable: CONSTRUCTING");

        this.encryptionIV = "blablablablablab";
        this.encryptionKey = "KEY_PLACEHOLDER_";
    }

    /**
     * Base64-decodes with DEFAULT, which accepts the line breaks that encrypt emits; if decoding,
     * padding or cipher setup fails, it prints the stack trace and returns null.
     */
    @Override
    public String decrypt(String value) {

        Timber.d("MockEncryptionSerializable: DECRYPTING");

        try {
            IvParameterSpec iv = new IvParameterSpec(encryptionIV.getBytes(ENCODING_UTF_8_KEY));
            SecretKeySpec skeySpec = new SecretKeySpec(encryptionKey.getBytes(ENCODING_UTF_8_KEY), ENCRYPTION_AES_KEY);

            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION_KEY);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] original = cipher.doFinal(Base64.decode(value, Base64.DEFAULT));

            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }


    /**
     * Unlike decrypt, any cipher error is wrapped in IllegalStateException instead of returning
     * null; a null value also ends up there, because getBytes throws inside the try.
     */
    @Override
    public String encrypt(String value) {

        Timber.d("MockEncryptionSerializable: ENCRYPTING");

        try {
            IvParameterSpec iv = new IvParameterSpec(encryptionIV.getBytes(ENCODING_UTF_8_KEY));
            SecretKeySpec skeySpec = new SecretKeySpec(encryptionKey.getBytes(ENCODING_UTF_8_KEY), ENCRYPTION_AES_KEY);

            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION_KEY);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            byte[] encrypted = cipher.doFinal(value.getBytes());

            return Base64.encodeToString(encrypted, Base64.DEFAULT);

        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }


    @Override
    public String toString() {
        return "Mock Encryption: [encryption IV: " + encryptionIV + "][encryption AES: " + encryptionKey + "]";
    }
}
