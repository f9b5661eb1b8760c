/*
 * The platform (JCA) side of CipherHelper: HMACs, and the triple-DES and AES ciphers, run through
 * the device's javax.crypto providers. Failures are thrown for the caller to turn into its error
 * code.
 */
package app.crypto.digipass;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class PlatformCrypto {

    private PlatformCrypto() {
    }

    /** The MAC algorithm (e.g. HmacSHA256) over message, keyed with the first keyLen bytes of key. */
    static byte[] mac(String algorithm, byte[] key, int keyLen, byte[] message) throws Exception {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, 0, keyLen, algorithm));
        return mac.doFinal(message);
    }

    /**
     * Runs method 2 (triple DES) or 3 (AES) in mode 1 (ECB), 2 (CBC), 3 (CFB) or 4 (CTR) without
     * padding; opMode is Cipher.ENCRYPT_MODE (1) or DECRYPT_MODE (2). Without an IV the chained
     * modes start from a zero IV.
     */
    static byte[] cipher(int opMode, byte method, byte mode, byte[] key, byte[] iv, int ivLen, byte[] message)
            throws Exception {
        String algorithm = method == 2 ? "DESede" : "AES";
        String modeName;
        switch (mode) {
            case 1: modeName = "ECB"; break;
            case 2: modeName = "CBC"; break;
            case 3: modeName = "CFB"; break;
            default: modeName = "CTR"; break;
        }
        Cipher cipher = Cipher.getInstance(algorithm + "/" + modeName + "/NoPadding");
        SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
        if (mode == 1) {
            cipher.init(opMode, keySpec);
        } else {
            IvParameterSpec ivSpec = iv != null
                    ? new IvParameterSpec(iv, 0, ivLen)
                    : new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(opMode, keySpec, ivSpec);
        }
        return cipher.doFinal(message);
    }
}
