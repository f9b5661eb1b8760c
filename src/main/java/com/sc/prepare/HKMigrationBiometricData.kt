/*
 * Moves legacy biometric credentials out of old shared preferences into the current encrypted
 * store, using a JavaScript-enabled WebView to transform the values. shouldReuse runs first: it
 * reads the stored seed, user id and key, decrypts them, and keeps them in credentials only when
 * it returns true. bindView then saves the completion callback and loads a page. When the page
 * finishes, the WebView client runs each value through evaluateJs, strips the wrapping quotes from
 * the results and hands them to migrateBiometricInfo. It then deletes a preferences file and calls
 * onComplete, whether or not the migration succeeded.
 */
package com.sc.prepare

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.AppInfoProvider
import android.util.Base64
import app.crypto.LegacyBiometricInfo
import app.crypto.LegacyCrypto
import app.investment2.UserRepository
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import crypto2.AesKeystoreCipher
import eqwhbtf.an_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import prefs.PrefsChecker
import webview.WebViewHolder

class HKMigrationBiometricData(
    val context: Context,
    private val biometricPromptManager: BiometricPromptManager,
    private val stringCodec: AesKeystoreCipher,
    private val migrationRepository: UserRepository,
    private val keyProvider: AppInfoProvider
) : WebViewHolder<WebView>() {
    /**
     * Set by bindView and read in onPageFinished, so bindView must run before the page finishes,
     * or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var onComplete: () -> Unit
    /**
     * Filled only by a successful shouldReuse. While it is null, onPageFinished does nothing and
     * onComplete is never called.
     */
    private var credentials: LegacyBiometricInfo? = null

    override fun createWebView(context: Context): WebView {
        return WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView?,
                    url: String?
                ) {
                    super.onPageFinished(view, url)
                    credentials?.let { cred ->
                        CoroutineScope(Dispatchers.Main).launch {
                            val prefsName = an_2.a(23070)
                            try {
                                // evaluateJavascript returns the result as JSON, so a string comes
                                // back inside double quotes. For example, abc arrives as the five
                                // characters "abc".
                                val userId = evaluateJs(this@apply,
                                    cred.userId!!,
                                    an_2.a(23073),
                                    an_2.a(23074)
                                )

                                // When shouldReuse found that the key needs no further decoding,
                                // the key is used as stored and the script is skipped.
                                val bioKey = if (!cred.needDecryptKey){
                                    cred.biometricKey
                                } else {
                                    evaluateJs(this@apply,
                                        cred.biometricKey!!,
                                        an_2.a(23075),
                                        an_2.a(23076)
                                    )
                                }

                                // On a null or empty result the migration is skipped, but the
                                // preferences are still deleted and onComplete still runs.
                                if (!userId.isNullOrEmpty() && userId != "null" &&
                                    !bioKey.isNullOrEmpty() && !(cred.needDecryptKey && bioKey == "null")) {
                                    val convertedUserId = userId.substring(1,userId.length-1)
                                    // Only a value that went through evaluateJs carries the JSON
                                    // quotes. A key used as stored is passed on untouched.
                                    val convertedBioKey= if(cred.needDecryptKey){
                                        bioKey.substring(1,bioKey.length-1)
                                    } else bioKey

                                    migrateBiometricInfo(convertedUserId, convertedBioKey)
                                }
                                this@HKMigrationBiometricData.context.applicationContext.deleteSharedPreferences(prefsName)
                                onComplete()

                            } catch (e: Exception) {
                                // Any failure, including a null userId or key reaching !!, ends
                                // the same way as success: the file is deleted and the caller is
                                // released.
                                e.printStackTrace()
                                this@HKMigrationBiometricData.context.applicationContext.deleteSharedPreferences(prefsName)
                                onComplete()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the legacy preferences only if the file exists and two boolean flags are both true. A
     * missing value or a decryption error deletes the file and returns false.
     */
    override fun shouldReuse(): Boolean {
        val prefsName = an_2.a(46478)
        val appContext = context.applicationContext
        if (PrefsChecker.sharedPreferencesExists(context, prefsName)) {
            val sharedPref = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            if(sharedPref.getBoolean(an_2.a(46479),false)) {
                if (sharedPref.getBoolean(an_2.a(46480), false)){
                    val seed = sharedPref.getString(an_2.a(46481), null)
                    val userId = sharedPref.getString(an_2.a(46482), null)
                    val bioKey = sharedPref.getString(an_2.a(46483), null)

                    val cred = LegacyBiometricInfo(seed, userId, bioKey)

                    if (seed.isNullOrEmpty() || userId.isNullOrEmpty() || bioKey.isNullOrEmpty()) {
                        context.applicationContext.deleteSharedPreferences(prefsName)
                        return false
                    }

                    try {
                        // The decoded seed becomes the key of the shared LegacyCrypto instance, so
                        // it has to be set before either decrypt call.
                        val keyBytes = Base64.decode(seed, Base64.DEFAULT)
                        LegacyCrypto.getInstance().key = keyBytes

                        // The decrypted values are stored wrapped in one leading and one trailing character
                        cred.userId = LegacyCrypto.getInstance()
                            .decrypt(userId)
                            .let { it.substring(1, it.length - 1) }

                        val bioKeyDecrypted = LegacyCrypto.getInstance()
                            .decrypt(bioKey)

                        // needDecryptKey is only ever set to false here. When the prefix matches,
                        // it keeps the value LegacyBiometricInfo was constructed with.
                        val needDecrypt = bioKeyDecrypted.startsWith(an_2.a(46484))
                        if (!needDecrypt) {
                            cred.needDecryptKey = false
                        }
                        // A wrapped key loses its first and last characters, so a 10-character
                        // result becomes 8 characters before the script handles it.
                        cred.biometricKey = if (needDecrypt)
                            bioKeyDecrypted.substring(1, bioKeyDecrypted.length - 1)
                        else
                            bioKeyDecrypted

                    } catch (e: Exception) {
                        e.printStackTrace()
                        context.applicationContext.deleteSharedPreferences(prefsName)
                        return false
                    }

                    // Stored only after every step has succeeded, which is what allows
                    // onPageFinished to act.
                    credentials = cred
                    return true
                }
            }
        }

        return false
    }

    override fun bindView(
        view: WebView,
        onComplete: () -> Unit
    ) {
        // Saved before the load starts, so it is in place when onPageFinished calls it.
        this.onComplete = onComplete
        view.loadUrl(an_2.a(46486))
    }

    companion object {
        // Runs a script built around the given values in the page and resumes with its raw result.
        suspend fun evaluateJs(
            webView: WebView,
            arg: String,
            startSnippet: String,
            endSnippet: String
        ): String? = suspendCoroutine { cont ->
            val separator = an_2.a(46474)
            // The script is a fixed prefix, then arg, startSnippet and endSnippet joined by the
            // same separator, then a closing suffix.
            val js = buildString {
                append(an_2.a(46473))
                append(arg)
                append(separator)
                append(startSnippet)
                append(separator)
                append(endSnippet)
                append(an_2.a(46475))
            }
            // The callback receives the script's result as JSON and resumes the coroutine exactly
            // once per call.
            webView.evaluateJavascript(js) { result ->
                cont.resume(result)
            }
        }
    }


    private suspend fun migrateBiometricInfo(userId: String, bioKey: String) {
        // Registration is started for the package first and confirmed only after both encrypted
        // values are saved. If encryption or saving throws, setIsBiometricRegistered is never
        // reached and the exception goes to onPageFinished's catch.
        biometricPromptManager.setBiometricRegistration(keyProvider.getPackageName())
        val encUser = stringCodec.encrypt(userId)
        val encBio = stringCodec.encrypt(bioKey)
        migrationRepository.saveEncryptedUserName(encUser)
        migrationRepository.saveEncryptedPassword(encBio)
        biometricPromptManager.setIsBiometricRegistered()
    }
}
