/*
 * Shows a biometric prompt tied to a keystore-backed encryption cipher, and stores biometric
 * registration state in a preferences DataStore. authenticate suspends until the prompt callback
 * or a setup failure resumes it with null or an exception. It then calls onSuccess or onError
 * outside the callback. initCipher gets or creates the key that the cipher is initialised with.
 * The companion's preference keys are shared with DeviceIdFlow and RegistrationFlow, which read
 * what the setters here write.
 */
package com.sc.feature_authentication.domain.manager

import app.analytics.AnalyticsLogger
import android.content.Context
import android.os.OperationCanceledException
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.FragmentActivity
import com.sc.core_logger.Logger
import com.sc.core_model.manager.UserDataStoreManager
import eqwhbtf.an_2
import java.security.InvalidKeyException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.i18n.Translator
import org.koin.core.component.KoinComponent

open class BiometricPromptManager(
    val context: Context,
    private val strings: Translator,
    val logger: AnalyticsLogger,
    val userDataStoreManager: UserDataStoreManager,
) : KoinComponent {

    companion object {
        val registrationKey = stringPreferencesKey(an_2.a(21847))
        val promptShownKey = booleanPreferencesKey(an_2.a(21848))
        val deviceIdKey = stringPreferencesKey(an_2.a(21846))

        /**
         * Loads the key under a fixed alias and generates it on first use with user authentication
         * required, then initialises the cipher for encryption; the key is usable only once the
         * prompt authenticates the CryptoObject wrapping this cipher.
         */
        fun initCipher(cipher: Cipher) {
            val keyStore = KeyStore.getInstance(an_2.a(21853))
            // A provider-backed keystore must be loaded before it is queried; it takes no input
            // stream, so null is passed.
            keyStore.load(null)

            val keyAlias = an_2.a(21854)

            val key =
                (
                    (
                        keyStore.getKey(
                            keyAlias,
                            null,
                        ) ?: run {
                            // Reached only when getKey returned null, so an existing key is reused
                            // and never replaced here.
                            val builder =
                                KeyGenParameterSpec
                                    .Builder(
                                        keyAlias,
                                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                                    ).setBlockModes(an_2.a(21855))
                                    .setEncryptionPaddings(an_2.a(21856))
                                    .setUserAuthenticationRequired(true)

                            val keyGenerator = KeyGenerator.getInstance(an_2.a(21858), an_2.a(21853))
                            keyGenerator.init(builder.build())
                            keyGenerator.generateKey()
                        }
                    ) as SecretKey
                )

            // Called on every authenticate attempt, so each prompt gets a freshly initialised
            // cipher.
            cipher.init(Cipher.ENCRYPT_MODE, key)
        }
    }

    /**
     * Set only while a request is pending; cleared after success, after an error callback, or
     * after a setup failure.
     */
    var prompt: BiometricPrompt? = null
        private set
    /**
     * onSuccess and onError run after the continuation resumes, in the caller's coroutine rather
     * than on the callback executor, which is why they can suspend.
     */
    suspend fun authenticate(
        requestedActivity: FragmentActivity,
        onSuccess: suspend () -> Unit,
        onError: suspend (Exception) -> Unit,
    ) {
        // Resumes with null on success, or with the exception that ended the authentication.
        val exception =
            suspendCoroutine<Exception?> { continuation ->
                prompt =
                    BiometricPrompt(
                        requestedActivity,
                        ContextCompat.getMainExecutor(context),
                        object : BiometricPrompt.AuthenticationCallback() {
                            override fun onAuthenticationError(
                                errorCode: Int,
                                errString: CharSequence,
                            ) {
                                // Every error is logged before it is mapped, including the
                                // cancellations returned below.
                                Logger.error("${an_2.a(29614)}$errorCode${an_2.a(29615)}$errString")
                                continuation.resume(
                                    when (errorCode) {
                                        BiometricPrompt.ERROR_LOCKOUT -> BiometricAuthenticateFailedException()
                                        // Codes 5, 10 and 13 become OperationCanceledException so
                                        // callers can tell them from real failures; for example,
                                        // code 11 falls to the else branch and gives an Exception
                                        // whose message starts with "11".
                                        5, 10, 13 -> OperationCanceledException()
                                        else -> {
                                            Exception("$errorCode${an_2.a(29616)}$errString")
                                        }
                                    },
                                )
                                prompt = null
                            }

                            // The result's CryptoObject is not read; only the fact of success is
                            // passed back.
                            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                continuation.resume(null)
                                prompt = null
                            }
                        },
                    )
                // Any exception from cipher setup or from authenticate resumes the continuation at
                // once, so the caller does not wait on a prompt that was never shown.
                try {
                    val cipher = Cipher.getInstance(an_2.a(21861))
                    initCipher(cipher)
                    prompt?.authenticate(
                        buildPromptInfo(),
                        BiometricPrompt.CryptoObject(cipher),
                    )
                } catch (exception: Exception) {
                    // A rejected key causes a keystore entry to be deleted; a failure while
                    // deleting is only logged, and the original exception is still returned.
                    if (exception is InvalidKeyException) {
                        try {
                            val keyStore = KeyStore.getInstance(an_2.a(21863))
                            keyStore.load(null)
                            val keyAlias = an_2.a(21864)
                            keyStore.deleteEntry(keyAlias)
                        } catch (e: Exception) {
                            logger.logException(e)
                        }
                    }
                    logger.logException(exception)
                    continuation.resume(exception)
                    prompt = null
                }
            }
        if (exception == null) onSuccess() else onError(exception)
    }

    /**
     * Open, so a subclass can change the prompt; the title is a fixed string, while the subtitle
     * comes from the Translator.
     */
    open fun buildPromptInfo(): BiometricPrompt.PromptInfo {
        val builder =
            BiometricPrompt.PromptInfo
                .Builder()
                .setTitle(an_2.a(21865))
                .setSubtitle(strings.get(an_2.a(21866)))
        return builder.build()
    }

    suspend fun clearBiometricRegistration() {
        // Removing the key makes RegistrationFlow emit false.
        userDataStoreManager.primaryDataStore.edit { it.remove(registrationKey) }
    }

    /**
     * Writes only the device id that DeviceIdFlow reads; the registration key stays as it was.
     */
    suspend fun setBiometricRegistration(deviceId: String) {
        userDataStoreManager.primaryDataStore.edit {
            it[deviceIdKey] = deviceId
        }
    }

    suspend fun setBiometricsRegistrationPromptShown() {
        // Stores true under promptShownKey.
        userDataStoreManager.primaryDataStore.edit { it[promptShownKey] = true }
    }

    suspend fun setIsBiometricRegistered() {
        // Stores the string "true"; RegistrationFlow checks only that the entry is present, so any
        // stored value counts as registered.
        userDataStoreManager.primaryDataStore.edit { it[registrationKey] = true.toString() }
    }

}
