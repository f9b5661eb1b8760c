/*
 * Stores per-user database passwords in the private "isdk_lock" preferences, encrypted with
 * AES-GCM under a key from one of two CipherModule strategies. The constructor picks the Android
 * keystore module and falls back to a package-derived key if the keystore cannot be opened. Each
 * saved entry is a small serialized map recording the module type that encrypted it, the IV and
 * the cipher text. Reading and removing rebuild the module from that recorded type rather than
 * using the current one. SetDBPassToKeyChain must run before GetDBPassFromKeyChain can return
 * anything other than an empty string.
 */
package com.belrazo.fetch;

import binderSdk.StringConcatHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import androidx.collection.ArrayMap;

import com.belrazo.isdk.core.MxBinderSDKDB;
import com.belrazo.util.Log;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DbPassKeyChain implements MxBinderSDKDB {

    private static final String TAG = "b";

    /**
     * Number of seed characters that PackageKeyCipher keeps for its AES key.
     */
    private static final int CIPHER_SIZE = 16;

    /**
     * getKey maps 101 and 100 to PackageKeyCipher and 201 and 200 to AndroidKeyStoreCipher; the
     * modules' getType only ever writes 101 or 201.
     */
    private static final String CIPHER_NORMAL = "101";
    private static final String CIPHER_LOLLIPOP = "201";
    private static final String CIPHER_ERROR = "200";
    private static final String CIPHER_ERROR_NORMAL = "100";

    private final SharedPreferences prefs;
    private final Context context;
    private final CipherModule cipherModule;

    public DbPassKeyChain(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("isdk_lock", Context.MODE_PRIVATE);
        CipherModule mModule = null;
        try {
            mModule = new AndroidKeyStoreCipher();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // cipherModule is used only for new writes. The keystore module is preferred, and the
        // package-key module is used when keystore construction throws.
        cipherModule = mModule == null ? new PackageKeyCipher(context) : mModule;
    }

    /**
     * Writes each pair as key=value followed by a comma, leaving a trailing comma that
     * String.split in parseMap drops. Pairs come out in the map's iteration order, which parseMap
     * does not depend on.
     */
    private static String serializeMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (String k : map.keySet()) {
            sb.append(k).append("=").append(map.get(k)).append(",");
        }
        return sb.toString();
    }

    /**
     * Returns a fresh module for a recorded type tag. An unknown or absent tag gives null, as does
     * a keystore that fails to open, and callers treat null as "cannot decrypt".
     */
    private CipherModule getKey(String type) {
        if (CIPHER_NORMAL.equals(type) || CIPHER_ERROR_NORMAL.equals(type)) {
            try {
                return new PackageKeyCipher(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (CIPHER_LOLLIPOP.equals(type) || CIPHER_ERROR.equals(type)) {
            try {
                return new AndroidKeyStoreCipher();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reverses serializeMap. Null or empty text gives an empty map, and any piece that does not
     * split into exactly two parts around "=" is dropped silently. This is why values are
     * Base64-encoded without padding, since padding characters would add extra "=" splits.
     */
    private static Map<String, String> parseMap(String text) {
        Map<String, String> map = new ArrayMap<>();
        if (TextUtils.isEmpty(text)) {
            return map;
        }
        String[] keyValues = text.split(",");
        if (keyValues.length == 0) {
            return map;
        }

        for (String kv : keyValues) {
            String[] points = kv.split("=");
            if (points.length == 2) {
                map.put(points[0], points[1]);
            }
        }
        return map;
    }

    /**
     * Returns the decrypted password, or an empty string when any piece is missing: an empty
     * alias, no stored entry, an unknown module type, an empty IV or value, or no key.
     */
    @Override
    public String GetDBPassFromKeyChain(String userName) {
        String dbPassFromKeyChain;
        if (TextUtils.isEmpty(userName)) {
            Log.d(TAG, "get cipher(alias={}) failed: empty key.", userName);
            dbPassFromKeyChain = "";
        } else {
            String cipher = prefs.getString(userName, null);
            if (TextUtils.isEmpty(cipher)) {
                Log.d(TAG, "get cipher(alias={}) failed: no cipher stored.", userName);
                dbPassFromKeyChain = "";
            } else {
                Map<String, String> cipherMap = parseMap(cipher);
                CipherModule m = getKey(cipherMap.get("a"));
                if (m == null) {
                    Log.d(TAG, "get cipher(alias={}) failed: no module to decryption.", userName);
                    dbPassFromKeyChain = "";
                } else {
                    String iv = cipherMap.get("b");
                    if (TextUtils.isEmpty(iv)) {
                        Log.d(TAG, "get cipher(alias={}) failed: empty iv stored.", userName);
                        dbPassFromKeyChain = "";
                    } else {
                        String v = cipherMap.get("c");
                        if (TextUtils.isEmpty(v)) {
                            Log.d(TAG, "get cipher(alias={}) failed: empty value stored.", userName);
                            dbPassFromKeyChain = "";
                        } else {
                            // For the keystore module this creates a fresh key when none exists
                            // under the alias, so a lost key surfaces as a decryption failure
                            // below rather than as null.
                            SecretKey key = m.getKey(userName);
                            if (key == null) {
                                Log.d(TAG, "get cipher(alias={}) failed: empty secret key.", userName);
                                dbPassFromKeyChain = "";
                            } else {
                                try {
                                    Cipher cipher1 = Cipher.getInstance("AES/GCM/NoPadding");
                                    // Decrypts with the IV saved under "b" and a 128-bit
                                    // authentication tag; a wrong key or altered cipher text makes
                                    // doFinal throw.
                                    cipher1.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, decodeBase64(iv)));
                                    byte[] plainTextBytes = cipher1.doFinal(decodeBase64(v));
                                    dbPassFromKeyChain = new String(plainTextBytes, "UTF-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // An entry that cannot be decrypted is discarded together with
                                    // its key, so the next call logs "no cipher stored" and a new
                                    // password has to be set.
                                    RemoveDBPassFromKeyChain(userName);
                                    dbPassFromKeyChain = "";
                                }
                            }
                        }
                    }
                }
            }
        }
        Log.d(TAG, "GetDBPassFromKeyChain(alias={}): {}", userName, !TextUtils.isEmpty(dbPassFromKeyChain));
        return dbPassFromKeyChain;
    }

    /**
     * Deletes the stored entry and the module's key for the alias. With no stored entry the parsed
     * map is empty and the module lookup yields null, so the method returns false without touching
     * preferences. Otherwise the result reflects only the key removal, which PackageKeyCipher
     * always reports as true.
     */
    @Override
    public boolean RemoveDBPassFromKeyChain(String userName) {
        boolean ret = false;
        if (TextUtils.isEmpty(userName)) {
            Log.d(TAG, "get cipher(alias={}) failed: empty key.", userName);
        } else {
            String cipher = prefs.getString(userName, null);
            Map<String, String> cipherMap = parseMap(cipher);
            CipherModule m = getKey(cipherMap.get("a"));
            if (m == null) {
                Log.d(TAG, "get cipher(alias={}) failed: no module to decryption.", userName);
            } else {
                // The preference entry is removed before the key is deleted, so the entry is gone
                // even when deleteEntry fails and false is returned.
                prefs.edit().remove(userName).apply();
                ret = m.removeKey(userName);
            }
        }
        Log.d(TAG, "RemoveDBPassFromKeyChain(alias={}): {}", userName, ret);
        return ret;
    }

    /**
     * Encrypts with the current module and overwrites any earlier entry for the alias. An empty
     * password, a null key or any cipher error leaves the stored entry unchanged and returns
     * false.
     */
    @Override
    public boolean SetDBPassToKeyChain(String userName, String passwd) {
        boolean ret = false;
        if (!TextUtils.isEmpty(passwd)) {
            SecretKey key = cipherModule.getKey(userName);
            if (key != null) {
                // Stored as "a=<module type>,b=<iv>,c=<cipher text>,"
                Map<String, String> cipherMap = new ArrayMap<>();
                cipherMap.put("a", cipherModule.getType());
                Cipher cipher;
                try {
                    cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // No IV is supplied, so the cipher generates one. It must be read back with
                    // getIV and stored, because decryption needs the same IV.
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                    byte[] iv = cipher.getIV();
                    cipherMap.put("b", encodeBase64(iv));
                    byte[] passBytes = passwd.getBytes("UTF-8");
                    byte[] passCipher = cipher.doFinal(passBytes);
                    cipherMap.put("c", encodeBase64(passCipher));
                    // apply writes asynchronously, so true means the in-memory preferences were
                    // updated, not that the disk write has finished.
                    prefs.edit().putString(userName, serializeMap(cipherMap)).apply();
                    ret = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "SetDBPassToKeyChain(alias={}): {}", userName, ret);
        return ret;
    }

    /**
     * NO_WRAP keeps the value on one line and NO_PADDING keeps "=" out of it; parseMap's comma and
     * equals format needs both. decodeBase64 must use the same flags.
     */
    private static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes,
                Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static byte[] decodeBase64(String input) {
        return Base64.decode(input,
                Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Strategy that supplies the AES key for an alias. getType is the tag stored with each entry,
     * so a read uses the same strategy that wrote the entry.
     */
    public interface CipherModule {
        String getType();

        SecretKey getKey(String key);

        boolean removeKey(String key);
    }

    /**
     * Keeps one AES-GCM key per alias inside the Android keystore, creating it on first use.
     */
    public static class AndroidKeyStoreCipher implements CipherModule {
        private final KeyStore keyStore;

        public AndroidKeyStoreCipher() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The keystore must be loaded before it can be queried. Exceptions propagate so the
            // DbPassKeyChain constructor can fall back to the package key.
            keyStore.load(null);
        }

        @Override
        public String getType() {
            return CIPHER_LOLLIPOP;
        }

        private SecretKey generateKey(String alias) {
            SecretKey key = null;
            try {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                // The key allows only GCM without padding, matching the "AES/GCM/NoPadding"
                // transformation used for both encryption and decryption. Returns null if
                // generation fails.
                keyGenerator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                return keyGenerator.generateKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return key;
        }

        public boolean removeKey(String alias) {
            try {
                keyStore.deleteEntry(alias);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        public SecretKey getKey(String alias) {
            SecretKey key = null;
            try {
                // A missing entry gives null and a lookup error, including a non-secret-key entry,
                // is logged; either way a new key is generated under the same alias.
                KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
                if (entry != null) {
                    key = entry.getSecretKey();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (key == null) {
                key = generateKey(alias);
            }
            return key;
        }
    }

    /**
     * Derives the key from the package name and the alias and stores nothing, so removeKey has
     * nothing to delete and reports true.
     */
    public static class PackageKeyCipher implements CipherModule {
        private final String packageName;

        public PackageKeyCipher(Context context) {
            packageName = context.getPackageName();
        }

        @Override
        public boolean removeKey(String alias) {
            return true;
        }

        public SecretKey getKey(String alias) {
            String key = StringConcatHelper.concat(new StringBuilder(), packageName, alias);

            // Grow the seed until it fills a 16-byte AES key.
            while (key.length() < CIPHER_SIZE) {
                key = text.AccountTextFormatter.concat(key, key);
            }

            // Only the first CIPHER_SIZE characters are used, converted with getBytes in the
            // platform charset; for an ASCII seed, 16 characters give 16 bytes, a 128-bit AES key.
            return new SecretKeySpec(key.substring(0, CIPHER_SIZE).getBytes(), KeyProperties.KEY_ALGORITHM_AES);
        }

        @Override
        public String getType() {
            return CIPHER_NORMAL;
        }
    }
}
