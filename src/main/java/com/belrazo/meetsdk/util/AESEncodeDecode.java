/*
 * Wraps one AES key and a shared AES/GCM cipher to turn strings into Base64 ciphertext and back.
 * encrypt lets the cipher pick a fresh IV and appends its Base64 form to the caller's
 * StringBuilder, so the caller must keep that IV with the ciphertext and pass both to decrypt.
 * Plaintext is space-padded before encryption and decrypt trims the result, so spaces at either
 * end of the original text do not come back.
 */
package com.belrazo.meetsdk.util;

import android.util.Base64;

import com.belrazo.util.Log;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncodeDecode {
    private final static String TAG = AESEncodeDecode.class.getSimpleName();

    private final SecretKeySpec keySpec;
    /**
     * The same Cipher is re-initialised by every encrypt and decrypt call, so calls on one
     * instance must not run at the same time.
     */
    private Cipher cipher;

    public AESEncodeDecode(byte[] aesKey) throws Exception {
        if (aesKey == null) {
            throw new Exception("Key is null");
        }

        keySpec = new SecretKeySpec(aesKey, "AES");
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");

        } catch (GeneralSecurityException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Always appends 1 to 16 spaces: a 5-character string gets 11 and a 16-character string gets a
     * whole extra 16, so the length becomes the next multiple of 16 above the current one.
     */
    private static String padToBlockSize(String s) {
        int t = s.length() % 16;
        int res = 16 - t;
        for (int i = 0; i < res; i++) {
            s = s + ' ';
        }
        return s;
    }

    public String decrypt(String encrypted, String iv) throws Exception {
        if ((encrypted == null) || (encrypted.length() == 0)) {
            throw new Exception("Empty string");
        }

        try {
            //配置新的加密数据
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new GCMParameterSpec(128, Base64.decode(iv, Base64.DEFAULT)));
            //解密操作
            byte[] original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            // trim removes the space padding that encrypt added before encryption; a GCM tag
            // mismatch from doFinal goes to the catch instead.
            return new String(original).trim();

        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            // The prefix tells the caller which direction failed; the original exception type is
            // not kept.
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }

    public String encrypt(String plaintext, StringBuilder iv) throws Exception {
        if ((plaintext == null) || (plaintext.length() == 0)) {
            throw new Exception("Empty string");
        }

        try {
            // Initialising without parameters makes the cipher generate a new random IV for this
            // call, which getIV reads right after init.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // Appends rather than replaces, so callers should pass an empty builder.
            iv.append(Base64.encodeToString(cipher.getIV(), Base64.DEFAULT));
            //GCM模式加密，可以得到Cipher对象的newIV值
            return Base64.encodeToString(cipher.doFinal(padToBlockSize(plaintext).getBytes()), Base64.DEFAULT);

        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            throw new Exception("[encrypt] " + e.getMessage());
        }
    }
}
