/*
 * Downloads a text payload over HTTPS, trusting only one certificate authority read from an app
 * resource, then checks the server's certificate chain and reports the organization named in the
 * first certificate. fetchPayload drives the flow. It installs the socket factory from
 * createSocketFactory and reads the body, then filters the served certificates by subject name and
 * expiry. It passes the rest to validateChain, a PKIX check with revocation enabled. Only when
 * that check passes is certDomainName filled from getOrganization, and failures are sent to the
 * analytics logger instead of being thrown.
 */
package certificates

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsLogger
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.sc.feature_ember.R
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.URL
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.Security
import java.security.cert.CertPath
import java.security.cert.CertPathValidator
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.PKIXCertPathValidatorResult
import java.security.cert.PKIXParameters
import java.security.cert.PKIXRevocationChecker
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import java.util.Date
import java.util.EnumSet
import java.util.Scanner
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

class CertificateValidator(context: FragmentActivity, private val firebaseManager: AnalyticsLogger) {

    /**
     * Kept as an Activity so its resources can be used to open the bundled CA certificate.
     */
    val context: Activity = context

    /**
     * Builds a TLS socket factory whose trust managers accept only chains anchored at the single
     * certificate read from the raw resource. Returns null after logging if reading or any crypto
     * setup step throws one of the caught exceptions.
     */
    private fun createSocketFactory(): SSLSocketFactory? {
        try {
            var ca: Certificate
            val cf = CertificateFactory.getInstance("X.509")
            // use closes the resource stream even if parsing throws; ca is assigned inside the
            // lambda before it is stored in the key store below.
            context.resources.openRawResource(R.raw.ecert_ssl_ca_3_17_pem)
                .use { caInput -> ca = cf.generateCertificate(caInput)
                    val subjectDN = (ca as X509Certificate).subjectDN
                    println(subjectDN.toString())
                }
            val keyStoreType = KeyStore.getDefaultType()
            val keyStore = KeyStore.getInstance(keyStoreType)
            // Loading with null creates an empty in-memory key store, so the CA below is its only
            // entry.
            keyStore.load(null, null)
            keyStore.setCertificateEntry("ca", ca)
            val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
            val tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
            tmf.init(keyStore)
            // This local SSLContext shadows the Activity field for the rest of the method.
            val context = SSLContext.getInstance("TLS")
            context.init(null, tmf.trustManagers, null)
            return context.socketFactory
        } catch (e: IOException) {
            firebaseManager.logException(e)
        } catch (e: CertificateException) {
            firebaseManager.logException(e)
        } catch (e: NoSuchAlgorithmException) {
            firebaseManager.logException(e)
        } catch (e: KeyStoreException) {
            firebaseManager.logException(e)
        } catch (e: KeyManagementException) {
            firebaseManager.logException(e)
        }

        return null
    }

    /**
     * Validates the first certificate against the second, which is used directly as the only trust
     * anchor, so any further certificates are ignored. An empty list gives false at once, and any
     * exception, including an index past the end of a one-entry list, is logged and gives false.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun validateChain(certChain: ArrayList<X509Certificate>): Boolean {
        if (certChain.isNotEmpty()) {
            try {
                val intermediate = certChain[1]
                val cert = certChain[0]
                val trusts = setOf(TrustAnchor(intermediate, null))
                val cf = CertificateFactory.getInstance("X.509")
                val path: CertPath
                path = cf.generateCertPath(listOf(cert))
                val params = PKIXParameters(trusts)
                params.isRevocationEnabled = true
                // These set process-wide properties, so they also apply to every later certificate
                // path check in the app.
                Security.setProperty("ocsp.enable", "true")
                System.setProperty("com.sun.security.enableCRLDP", "true")
                val cpv = CertPathValidator.getInstance(CertPathValidator.getDefaultType())
                val revocationChecker =
                    cpv.revocationChecker as PKIXRevocationChecker
                // SOFT_FAIL lets validation pass when revocation status cannot be obtained, for
                // example when the responder is unreachable.
                revocationChecker.options =
                    EnumSet.of(PKIXRevocationChecker.Option.SOFT_FAIL)
                params.addCertPathChecker(revocationChecker)
                // validate throws when the path is rejected, so reaching the next line means
                // success; the returned result is not used.
                cpv.validate(path, params) as PKIXCertPathValidatorResult
                return true
            } catch (e: Exception) {
                firebaseManager.logException(e)
            }
        }
        return false
    }

    /**
     * Returns a map that always holds certDomainName, null unless the chain validates, and holds
     * payload only once the body was read. For example, an expired certificate in the chain
     * returns the payload with certDomainName still null.
     */
    fun fetchPayload(url: URL): HashMap<String, String?> {
        var stream: ByteArrayInputStream? = null
        val returnValues = HashMap<String, String?>()
        returnValues["certDomainName"] = null
        var con: HttpsURLConnection? =
            null
        try {
            // The connection is wrapped for Firebase performance monitoring before use.
            con = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection
            con.requestMethod = "GET"
            con.connectTimeout = 5000
            con.sslSocketFactory = createSocketFactory()
            con.connect()
            val input = con.inputStream
            // Lines are joined without their separators, so a multi-line body comes back as one
            // line.
            val s = Scanner(input, "utf-8")
            val sb = StringBuffer()
            while (s.hasNextLine()) {
                sb.append(s.nextLine())
            }
            val payload = sb.toString()
            returnValues["payload"] = payload
            // Each served certificate is re-parsed from its encoded form into an X509Certificate.
            var certsChainArray =
                con.serverCertificates
            val certChain = ArrayList<X509Certificate>()
            for (cert in certsChainArray) {
                stream = ByteArrayInputStream(cert.encoded)
                val cf = CertificateFactory.getInstance("X.509")
                val c = cf.generateCertificate(stream) as X509Certificate
                //Check certificate
                if (TextUtils.isEmpty(c.subjectDN.name)) {
                    return returnValues
                }
                val date = c.notAfter
                val systemDate = Date()
                // Only expiry is checked here; notBefore is left to the PKIX validation.
                if (systemDate.after(date)) {
                    return returnValues
                }

                //Add certificate to chain array.
                certChain.add(c)
            }
            if(validateChain(certChain)){
                returnValues["certDomainName"] = getOrganization(certChain[0])
            }
        } catch (e: Exception) {
            firebaseManager.logException(e)
        } finally {
            // Only the last certificate's stream is still referenced at this point.
            try {
                if (stream != null) {
                    stream.close()
                }
            } catch (e: Exception) {
                firebaseManager.logException(e)
            }

            try {
                // Failures while disconnecting are logged so they do not replace the return value.
                con!!.disconnect()
            } catch (e: Exception) {
                firebaseManager.logException(e)
            }

        }
        return returnValues
    }

    companion object {
        /**
         * Splits the subject name at commas and each part at equals signs, then returns the value
         * of the first part whose key is exactly O, ignoring case. For "CN=host,O=Acme,C=US" it
         * returns "Acme", and without an O part it returns an empty string.
         */
        fun getOrganization(cert: X509Certificate): String {
            val dn = cert.subjectDN
            val tertiaryName = dn.name
            val splitResults = tertiaryName.split(",")
            for (fields in splitResults) {
                val splitFields =
                    fields.split("=")
                if (splitFields[0].equals("O", ignoreCase = true)) {
                    return splitFields[1]
                }
            }
            return ""
        }
    }
}
