/*
 * Verifies an incoming app-to-app request by fetching the merchant URL passed in the intent and
 * checking the server's certificates, then hands the verdict to ShowResultRunnable on the UI
 * thread. handleIntent checks the intent action, registers this activity in the shared
 * App2AppSession and moves the network work to a background coroutine. There,
 * isValidMerchantAppRequest and verifyMerchantUrl open an HTTPS connection through a socket
 * factory built from a bundled CA. A leaf certificate whose digest is already a key in the
 * process-wide trustedFingerprints map passes at once. Otherwise each certificate is parsed,
 * checked for expiry and run through PKIX validation, and a passing leaf's digest is cached;
 * session fields such as responseBody and merchantName are written along the way.
 */
package com.sc.feature_ember.app2app

import app.analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import certificates.ShowResultRunnable
import com.sc.feature_ember.R
import com.sc.ui.MainActivity
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import eqwhbtf.an_2
import app.i18n.Translations
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Security
import java.security.cert.CertPathValidator
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.PKIXCertPathValidatorResult
import java.security.cert.PKIXParameters
import java.security.cert.PKIXRevocationChecker
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Date
import java.util.EnumSet
import java.util.HashMap
import java.util.Scanner
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class App2AppActivity : Activity() {

    /**
     * Resolved lazily from Koin on first access; used in this class only by showError.
     */
    val dialogHost: DialogManager by inject()
    private val logger: AnalyticsLogger by inject()
    /**
     * Set only in onCreate; onResume cancels the session while it is still false.
     */
    private var created = false

    /**
     * Assigned from the App2AppSession singleton in handleIntent; verifyCertificateChain and
     * verifyMerchantUrl read it, so they rely on handleIntent having run first.
     */
    private lateinit var session: App2AppSession

    /**
     * Reports RESULT_CANCELED through the session, which finishes the registered caller and drops
     * the singleton, then finishes this activity as well.
     */
    private fun closeSession() {
        session.finishWithResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Returns true only when the leaf certificate's digest, formatted by toHexString, is already a
     * key in trustedFingerprints; a null or empty array, or any exception, gives false. Reads and
     * writes of the map share its monitor because this runs on a background coroutine.
     */
    private fun isTrustedCertificate(peerCerts: Array<Certificate>?): Boolean {
        try {
            if (!peerCerts.isNullOrEmpty()) {
                val md = MessageDigest.getInstance(an_2.a(15002))
                md.update(peerCerts[0].getEncoded())
                val digest = md.digest()
                if (synchronized(trustedFingerprints) { trustedFingerprints.containsKey(toHexString(digest)) }) {
                    return true
                }
            }
        } catch (e: Exception) {
            logger.logException(e)
        }

        return false
    }

    /**
     * Records the leaf certificate's digest key after a full chain check has passed, for
     * isTrustedCertificate to find on later requests; only the key matters, since lookups use
     * containsKey. Failures are logged and nothing is stored.
     */
    private fun storeFingerprint(peerCerts: Array<Certificate>) {
        try {
            val md = MessageDigest.getInstance(an_2.a(14998))
            md.update(peerCerts[0].getEncoded())
            val digest = md.digest()
            synchronized(trustedFingerprints) { trustedFingerprints.put(toHexString(digest), an_2.a(15001)) }
        } catch (e: Exception) {
            logger.logException(e)
        }

    }

    /**
     * Builds an SSLSocketFactory whose trust store holds just the CA certificate read from the raw
     * resource, so server chains must lead to that CA. Each listed checked exception is logged and
     * yields null; unchecked exceptions reach the caller.
     */
    private fun createTrustedSocketFactory(): SSLSocketFactory? {
        try {
            val certFactory = CertificateFactory.getInstance(an_2.a(15006))
            val caInput: InputStream = resources.openRawResource(R.raw.ecert_ssl_ca_3_17_pem) as InputStream
            val ca = caInput.use {
                certFactory.generateCertificate(it)
            }

            val fInfo = (ca as X509Certificate).getSubjectDN()
            val omg = fInfo.toString()
            val trustedCAStuff = System.out.javaClass.toString()

            // Create a KeyStore containing our trusted CAs
            val keyStoreType = KeyStore.getDefaultType()
            val keyStore = KeyStore.getInstance(keyStoreType)
            // Loading with a null stream creates an empty in-memory store; setCertificateEntry
            // throws KeyStoreException on a store that was never loaded.
            keyStore.load(null, null)
            keyStore.setCertificateEntry(an_2.a(15009), ca)

            // Create a TrustManager that trusts the CAs in our KeyStore
            val tmfAlgo = TrustManagerFactory.getDefaultAlgorithm()
            val tmf = TrustManagerFactory.getInstance(tmfAlgo)
            tmf.init(keyStore)

            // Create an SSLContext that uses our TrustManager
            val context = SSLContext.getInstance(an_2.a(15010))
            context?.let {
                val tm = tmf.trustManagers
                // Null key managers mean no client certificate is offered; a null SecureRandom
                // selects the default source.
                it.init(null, tm, null)
                return context.socketFactory
            }
            return null
        } catch (e: IOException) {
            logger.logException(e)
            return null
        } catch (e: CertificateException) {
            logger.logException(e)
            return null
        } catch (e: NoSuchAlgorithmException) {
            logger.logException(e)
            return null
        } catch (e: KeyStoreException) {
            logger.logException(e)
            return null
        } catch (e: KeyManagementException) {
            logger.logException(e)
            return null
        }

    }

    /**
     * Validates the intent, binds this activity to the shared session as the caller and starts the
     * URL check. It is reached from both onCreate and onNewIntent, so a re-delivered intent
     * repeats the whole check against the same singleton session.
     */
    @SuppressLint("CheckResult")
    private fun handleIntent(intent: Intent?) {
        if(TextUtils.isEmpty(an_2.a(15011))) {
            return closeSession()
        }

        // Reuses the live session, or gets a fresh one if an earlier finishWithResult cleared the
        // singleton.
        session = App2AppSession.getInstance()
        // A null intent, a missing action or any other action routes to showError instead of a
        // check.
        val calledFromCaller = intent?.action != null && an_2.a(15012) == intent.action

        if (!calledFromCaller) {
            showError()
        } else {
            // finishWithResult later sets the result on this activity and finishes it through
            // callerActivity.
            session.callerActivity = this@App2AppActivity
            val app2appURL: String? = intent?.getStringExtra(an_2.a(15013))

            // The HTTPS request and certificate work run on Dispatchers.Default; only the result
            // display is posted back to the main thread. A null or empty URL extra still goes
            // through and ends with isValidMerchantApp false.
            CoroutineScope(Dispatchers.Default).launch {
                val isValidMerchantApp = isValidMerchantAppRequest(app2appURL)

                runOnUiThread(
                    ShowResultRunnable(
                        this@App2AppActivity,
                        isValidMerchantApp,
                        app2appURL,
                    )
                )
            }
        }
    }

    /**
     * Treats the second certificate as the trust anchor and uses PKIX, with revocation checking on
     * in soft-fail mode, to validate a one-element path made of the leaf against it. validate
     * throws on failure, which lands in the catch and returns false, so reaching the return means
     * the path passed. An empty list gives false without validation.
     */
    @TargetApi(24)
    private fun verifyCertificateChain(certificates: ArrayList<X509Certificate>): Boolean {
        val certRevListData: String = an_2.a(15015)
        try {
            if (certificates.size != 0) {
                val caCertificate = certificates[1]
                val cert = certificates[0]
                val anchor = TrustAnchor(caCertificate, null)
                val commonName = getCommonName(cert)
                // The common name is recorded in the companion and in the session before
                // validation, so both hold the leaf's name even when validation then fails.
                lastCommonName = commonName
                session.merchantName = commonName

                val anchors = setOf(anchor)
                val factory = CertificateFactory.getInstance(an_2.a(15016))
                val path = factory.generateCertPath(listOf(cert))
                val parameters = PKIXParameters(anchors)

                parameters.setRevocationEnabled(true)
                Security.setProperty(an_2.a(15018), certRevListData)
                System.setProperty(an_2.a(15019), certRevListData)
                Security.getProperty(an_2.a(15020))
                val certPathValidator = CertPathValidator.getInstance(CertPathValidator.getDefaultType())

                // Make the revocation check soft-fail
                val revocationChecker = certPathValidator.revocationChecker as PKIXRevocationChecker
                // SOFT_FAIL lets validation pass when revocation status cannot be obtained, for
                // example on a network error, while a certificate found to be revoked still fails.
                revocationChecker.setOptions(EnumSet.of(PKIXRevocationChecker.Option.SOFT_FAIL))
                parameters.addCertPathChecker(revocationChecker)

                val certPathValidatorResult = certPathValidator.validate(path, parameters)

                val pkixCertPathValidatorResult = certPathValidatorResult as PKIXCertPathValidatorResult

                return true
            }
        } catch (e: Exception) {
            logger.logException(e)
        }
        return false
    }

    /**
     * Shows a one-button info dialog whose callback cancels the session. Right after showing it,
     * launches MainActivity with a boolean extra; FLAG_ACTIVITY_FORWARD_RESULT hands this
     * activity's result target over to MainActivity.
     */
    internal fun showError() {
        val title = Translations.translateInScope(an_2.a(15024))
        val msg = Translations.translateInScope(an_2.a(15025))
        val dialogMode = DialogMode.Info
        val btnList: List<String> = listOf(Translations.translateInScope(an_2.a(15026)))

        dialogHost.show(
            DialogConfig(
                title = title,
                content = msg,
                dialogMode = dialogMode,
                btnList = btnList,
                tag = an_2.a(15027)
            )
        ) {
            closeSession()
        }

        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.putExtra(an_2.a(15028), true)
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
    }

    /**
     * Connects to the merchant URL over the pinned socket factory, stores the response body in the
     * session and returns whether the server certificate is trusted or its chain is valid.
     */
    private fun verifyMerchantUrl(urlToCheck: URL): Boolean {
        var urlConnection: HttpsURLConnection? = null
        var byteArrayInputStream: ByteArrayInputStream? = null

        try {
            urlConnection = urlToCheck.openConnection() as HttpsURLConnection
            urlConnection.requestMethod = an_2.a(15030)
            // Timeout in milliseconds for establishing the connection; no read timeout is set
            // here.
            urlConnection.connectTimeout = 5000

            // Pin the connection to the bundled CA
            val certPinnedSocketFactory =  createTrustedSocketFactory()
            // If createTrustedSocketFactory returned null, setSSLSocketFactory throws
            // IllegalArgumentException, which the outer catch turns into false. A non-HTTPS URL
            // has already failed the same way at the cast above.
            urlConnection.setSSLSocketFactory(certPinnedSocketFactory)

            urlConnection.connect()

            try {
                // Lines are appended without separators, so a body of "a\nb" is stored as "ab".
                val sb = StringBuffer()
                val scanner = Scanner(urlConnection.inputStream, an_2.a(15031))
                while (scanner.hasNextLine()) {
                    sb.append(scanner.nextLine())
                }
                // Saved before any certificate check, so the body stays in the session even when
                // the check then fails.
                session.responseBody = sb.toString()

                val certificates = urlConnection.serverCertificates
                // Fast path: the leaf's digest is already cached, so no chain checks run and
                // merchantName comes straight from the leaf.
                if(isTrustedCertificate(certificates)) {
                    session.merchantName = getCommonName(certificates[0] as X509Certificate)
                    return true
                } else {
                    val certificatesX509 = ArrayList<X509Certificate>()

                    for(cert in certificates) {
                        // Each server certificate is re-encoded and parsed as X.509; an empty
                        // subject name or a notAfter already in the past rejects the whole request
                        // before chain validation.
                        byteArrayInputStream = ByteArrayInputStream(cert.getEncoded())
                        val certificateFactory = CertificateFactory.getInstance(an_2.a(15034))
                        val x509 = certificateFactory.generateCertificate(byteArrayInputStream) as X509Certificate

                        val dname = x509.subjectDN.name
                        if(TextUtils.isEmpty(dname)) {
                            return false
                        }

                        val certNotAfterDate = x509.notAfter
                        if(Date().after(certNotAfterDate)) {
                            return false
                        } else {
                            certificatesX509.add(x509)
                        }
                    }

                    // Only certificates that passed both checks reach here, in the server's order
                    // with the leaf first.
                    val isValidCertChain = verifyCertificateChain(certificatesX509)

                    if(isValidCertChain) {
                        // Caches the leaf digest for the isTrustedCertificate branch on later
                        // requests.
                        storeFingerprint(certificates) // for next time
                        return true
                    }
                    return false
                }
            } catch (e: Exception) {
                logger.logException(e)
                return false
            }
        } catch (e: Exception) {
            logger.logException(e)
            return false
        } finally {
            // Runs on every return path, including the early returns inside the loop; errors while
            // closing are logged, not thrown.
            try {
                byteArrayInputStream?.close()
                urlConnection!!.disconnect()
            } catch (e: Exception) {
                logger.logException(e)
            }
        }
    }


    /**
     * Marks the instance as created before handleIntent, so the onResume that follows keeps the
     * session open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app2app_loading)
        created = true
        val intent = getIntent()

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        if(!created) {
            closeSession()
        }
    }

    /**
     * Null or empty input gives false; a malformed URL makes the URL constructor throw, which is
     * logged and also gives false.
     */
    private fun isValidMerchantAppRequest(requestUrl: String?): Boolean {
        try {
            if(!TextUtils.isEmpty(requestUrl)) {
                val url = URL(requestUrl)
                return verifyMerchantUrl(url)
            }
        } catch (e: Exception) {
            logger.logException(e)
        }
            return false
    }

    companion object {
        /**
         * Process-wide and shared by every instance of this activity; verifyCertificateChain
         * stores the common name of the last leaf it examined here.
         */
        private var lastCommonName: String = an_2.a(14992)
        /**
         * Cache of leaf certificate digests in toHexString form; it outlives any single activity
         * and is guarded by synchronizing on the map itself.
         */
        private val trustedFingerprints = HashMap<String, String>()

        /**
         * Splits the subject name into parts, splits each part into key and value, and returns the
         * value of the first part whose key starts with the prefix, ignoring case; when no part
         * matches, it returns the fallback string.
         */
        private fun getCommonName(cert: X509Certificate): String {
            val list = cert.subjectDN.name.split(an_2.a(14994))
            for(part in list) {
                val keyValue = part.split(an_2.a(14995))
                if(keyValue[0].startsWith(an_2.a(14996), true)) {
                    return keyValue[1]
                }
            }
            return an_2.a(14997)
        }

        private val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        /**
         * Formats the byte array as space-separated hexadecimal.
         *
         * @param block
         * The byte array
         * @return The String representation of the byte array
         */
        fun toHexString(block: ByteArray): String {
            val len = block.size
            // Capacity is two digits per byte plus one separator between bytes, so 3 bytes need 8
            // chars. A zero-length block would give a capacity of -1, which StringBuilder rejects;
            // message digests are never empty.
            val buf = StringBuilder(len * 3 - 1)

            var i = 0
            while (i < len) {
                if(i > 0) {
                    buf.append(' ')
                }
                // High nibble first, then low. For byte -1 (0xFF), toInt gives -1, shr 4 keeps -1,
                // and masking with 0x0F gives 15, so both digits are 'F'; the bytes {0x0A, 0xFF}
                // format as "0A FF".
                buf.append(HEX_DIGITS[block[i].toInt() shr 4 and 0x0F])
                buf.append(HEX_DIGITS[block[i].toInt() and 0x0F])
                i++
            }
            return buf.toString()
        }


    }
}
