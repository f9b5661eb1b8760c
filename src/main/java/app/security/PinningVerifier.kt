/*
 * Checks TLS hostnames and, for pinned hosts, the server's key. verify first applies the
 * platform's default hostname check, then compares a SHA-256 hash of the first peer certificate's
 * public key against that host's pin set. A mismatch is logged to the analytics logger and
 * reported to the failure listener. The hostnameVerifier field wraps this instance.
 */
package app.security

import android.util.Base64
import app.analytics.AnalyticsLogger
import app.common.AppInfoProvider
import com.sc.core_network.di.certificatePins
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class PinningVerifier(
    private val firebaseManager: AnalyticsLogger,
    private val buildConfigUtils: AppInfoProvider,
    private val sslValidationListener: SslFailureListener
) {

    private val pinnedHashes: Map<String, Set<String>> = certificatePins.mapValues { it.value.toSet() }

    val hostnameVerifier = HostnameVerifierAdapter(this)

    fun verify(hostName: String, sslSession: SSLSession): Boolean {
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession)) {
            return false
        }
        if (pinnedHashes.containsKey(hostName)) {
            val peerCertChain = sslSession.peerCertificates
            val pinnedSet = pinnedHashes[hostName]!!
            // Only the first certificate of the peer chain is checked
            val certificate = peerCertChain[0]
            val messageDigest = try {
                MessageDigest.getInstance("SHA-256")
            } catch (e: NoSuchAlgorithmException) {
                throw IllegalStateException("Should never happen")
            }

            messageDigest.reset()
            // A pin matches as "sha256/" plus the Base64 digest of the encoded public key, trimmed
            // of the trailing newline that Base64.DEFAULT adds.
            val trimmedPublicKey =
                Base64.encodeToString(
                    messageDigest.digest(certificate.publicKey.encoded),
                    Base64.DEFAULT
                ).trim { it <= ' ' }

            val isSha256Allowed = pinnedSet.contains("sha256/$trimmedPublicKey")
            if (!isSha256Allowed) {
                firebaseManager.logException(Exception("Insecure Connection: $hostName"))
                sslValidationListener.onSslFailure()
            }
            return isSha256Allowed
        }
        // Hosts with no pins pass once the default check succeeds.
        return true
    }
}
