/*
 * Uploading a file over HTTPS (MultiPartDocumentUtility as the chat's cover and profile uploads
 * call it), to a local MockWebServer at the stored hosts: with the link config's option to ignore
 * bad certificates, the upload reaches a server with a self-signed certificate, and the option
 * applies to that upload alone, not to every HTTPS connection of the process. Without the option,
 * a server whose certificate was issued for another host is refused.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils

import android.app.Application
import java.io.File
import java.math.BigInteger
import java.net.InetAddress
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.security.auth.x500.X500Principal
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.x509.X509V3CertificateGenerator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiPartDocumentUtilityTest {

    private val server = MockWebServer()
    private val defaultFactory: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    private lateinit var file: File

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MEPAppConfig.setContext(app)
        file = File(app.cacheDir, "cover.jpg").apply { writeText("cover") }
    }

    @After
    fun tearDown() {
        server.shutdown()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory)
        MEPAppConfig.setLinkConfig(null, null, null, false)
        MEPAppConfig.setContext(null)
    }

    @Test
    fun ignoringBadCertificatesAppliesToTheUploadAlone() {
        MEPAppConfig.setLinkConfig(null, null, null, true)
        serve(certificateFor("localhost"))

        val response = upload()

        assertEquals("RESPONSE_SUCCESS", response.code)
        assertSame(defaultFactory, HttpsURLConnection.getDefaultSSLSocketFactory())
    }

    @Test
    fun aCertificateIssuedForAnotherHostIsRefused() {
        val cert = certificateFor("other.example")
        val trusted = KeyStore.getInstance("PKCS12").apply {
            load(null)
            setCertificateEntry("ca", cert.getCertificate("server"))
        }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
        HttpsURLConnection.setDefaultSSLSocketFactory(
            SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory)
        serve(cert)

        assertNotEquals("RESPONSE_SUCCESS", upload().code)
    }

    private fun upload() = MultiPartDocumentUtility().uploadFile(
        RuntimeEnvironment.getApplication(), file, "https://localhost:${server.port}/chat-1/coverupload")

    private fun serve(store: KeyStore) {
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, CharArray(0)) }
        server.useHttps(SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }.socketFactory, false)
        server.enqueue(MockResponse())
        server.start(InetAddress.getByName("localhost"), 0)
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.setMEPBaseUrlName(app, "https://localhost:${server.port}/mep")
        PreferenceManager.setBelrazoApiDomain(app, "https://localhost:${server.port}")
    }

    /** A key store holding, as "server", a key and a self-signed certificate issued for [host]. */
    private fun certificateFor(host: String): KeyStore {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val now = System.currentTimeMillis()
        val cert: X509Certificate = X509V3CertificateGenerator().run {
            setSerialNumber(BigInteger.valueOf(now))
            setIssuerDN(X500Principal("CN=$host"))
            setSubjectDN(X500Principal("CN=$host"))
            setNotBefore(Date(now - 60_000))
            setNotAfter(Date(now + 3_600_000))
            setPublicKey(pair.public)
            setSignatureAlgorithm("SHA256withRSA")
            addExtension(Extension.subjectAlternativeName, false, GeneralNames(GeneralName(GeneralName.dNSName, host)))
            generate(pair.private)
        }
        return KeyStore.getInstance("PKCS12").apply {
            load(null)
            setKeyEntry("server", pair.private, CharArray(0), arrayOf(cert))
        }
    }
}
