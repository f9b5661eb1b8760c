/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding, using a fixed key and IV
 * held as strings, and carries that key pair between Android components as a Parcelable. encrypt
 * returns Base64 text that decrypt reverses, and the parcel constructor and writeToParcel must
 * move the two fields in the same order.
 */
package com.zennotor.vcc.android.encryption;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MockEncryptionParcelable implements IEncryption, Parcelable {

    public static final Creator<MockEncryptionParcelable> CREATOR = new Creator<MockEncryptionParcelable>() {
        @Override
        public MockEncryptionParcelable createFromParcel(Parcel in) {
            return new MockEncryptionParcelable(in);
        }

        @Override
        public MockEncryptionParcelable[] newArray(int size) {
            return new MockEncryptionParcelable[size];
        }
    };
    private final String encryptionIV;
    private final String encryptionKey;

    /**
     * Both literals are 16 ASCII characters, giving the 16-byte IV that CBC requires and a 16-byte
     * AES-128 key.
     */
    public MockEncryptionParcelable() {
        this.encryptionIV = "blablablablablab";
        this.encryptionKey = "KEY_PLACEHOLDER_";
    }

    /**
     * Reads the IV and then the key, the order writeToParcel writes them; changing only one side
     * would swap key and IV.
     */
    public MockEncryptionParcelable(Parcel in) {
        encryptionIV = in.readString();
        encryptionKey = in.readString();
    }

    /**
     * Returns null on any failure, such as bad Base64 or bad padding, and turns the plaintext
     * bytes into text with the platform default charset.
     */
    @Override
    public String decrypt(String value) {
        try {
            IvParameterSpec iv = new IvParameterSpec(encryptionIV.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(encryptionKey.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] original = cipher.doFinal(Base64.decode(value, Base64.DEFAULT));

            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }


    /**
     * Padding rounds up to 16-byte blocks, so a 5-byte input gives 16 cipher bytes and 24 Base64
     * characters plus the newline that DEFAULT appends; any error is rethrown as
     * IllegalStateException.
     */
    @Override
    public String encrypt(String value) {
        try {
            IvParameterSpec iv = new IvParameterSpec(encryptionIV.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(encryptionKey.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encryptionIV);
        dest.writeString(encryptionKey);
    }
}
