/*
 * Supplies an AES key kept in the Android Keystore for logger encryption, and a SHA-256 hashing
 * helper. The key alias is computed once, when the object is first touched, so
 * AppContext.application must already be set. The first call to getOrCreateSecretKey generates and
 * stores the key, and later calls load the same key by alias.
 */
package app.platform2

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.MessageDigest
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object SecureKeyStore {

  /**
   * The alias combines the package name with a fixed suffix, so each app build using this code
   * gets its own key entry.
   */
  var loggerKeyAlias: String = AppContext.application.packageName + "_sc_logger_key"

  fun getOrCreateSecretKey(): SecretKey {
    val keyStore =
      KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
      }

    // The existence check runs on a separate loaded keystore instance, and the first instance is
    // used only for the later lookup.
    val keyExists =
      KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
      }.getKey(loggerKeyAlias, null) != null

    // When the alias is missing, a new key is generated. generateKey persists it in the keystore
    // under that alias, so the next call takes the else branch.
    return if (!keyExists) {
      val keyGenerator =
        KeyGenerator.getInstance(
          KeyProperties.KEY_ALGORITHM_AES,
          "AndroidKeyStore"
        )
      // Ties the key to CBC mode with PKCS7 padding for both encryption and decryption, usable
      // without user authentication.
      val keyGenSpec =
        KeyGenParameterSpec.Builder(loggerKeyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
          .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
          .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
          .setUserAuthenticationRequired(false)
          .setRandomizedEncryptionRequired(false)
          .build()
      keyGenerator.init(keyGenSpec)
      keyGenerator.generateKey()
    } else {
      // Reading back as SecretKey works because the alias was only ever created by this AES
      // generator.
      keyStore.getKey(loggerKeyAlias, null) as SecretKey
    }
  }

  fun sha256Base64(textToHash: String): String {
    val digst = MessageDigest.getInstance("SHA-256")
    val bytes = digst.digest(textToHash.toByteArray(StandardCharsets.UTF_8))
    // DEFAULT Base64 ends with a newline, which trim strips. A 32-byte digest encodes to 44
    // characters.
    return Base64.encodeToString(bytes,Base64.DEFAULT).trim()
  }
}
