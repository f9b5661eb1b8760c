/*
 * Activating a debit card as the app joins it: the holdings' DebitCardActivationDeeplink
 * opens activateDebitCardWebFragment of nav_web; once signed in, the page asks the CSL random
 * challenge (answered by a MockWebServer on loopback, its fields under the hidden names' tokens),
 * encrypts the card number and challenge with the answer's RSA key (CardEncryption) and fills the
 * template's placeholders (hidden strings 28972-28981) with it, the application code, the card
 * sequence, the language and the session path before asking the page to load the address. The
 * white-list (hidden strings) then decides what loads, so the test reads the address it is asked.
 */
package com.sc.feature_webview.ui.activatedebitcardweb

import android.app.Application
import androidx.navigation.NavHostController
import app.deeplink5.DebitCardActivationDeeplink
import app.localization.AppConfig2
import app.session2.SessionManager
import app.session3.AuthManager
import checker.UrlChecker
import com.sc.core_network.util.BaseCSLClient
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.stub
import com.sc.feature_webview.R
import com.sc.showFragment
import java.net.InetAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateCrtKey
import java.util.Locale
import javax.crypto.Cipher
import okhttp3.Headers.Companion.headersOf
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivateDebitCardWebTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theCardNumberIsEncryptedIntoThePageAddress() {
        val (address, card) = activate(Locale.ENGLISH)
        assertEquals(
            "https://example.invalid/activate?c=&app=applicationCode&seq=01&lang=s28976&p=a1",
            address.replace(Regex("c=[^&]*"), "c=")
        )
        assertEquals("4000123412341234s28971chal", card)
    }

    /** Any language but English takes the template's other language value. */
    @Test
    fun anotherLanguageTakesTheOtherValue() {
        val (address, _) = activate(Locale.CHINESE)
        assertEquals("s28977", Regex("lang=([^&]*)").find(address)!!.groupValues[1])
    }

    /** The address the page is asked to load, and the card value decrypted from it. */
    private fun activate(locale: Locale): Pair<String, String> {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val key = keys.private as RSAPrivateCrtKey
        server.enqueue(
            MockResponse().setBody(
                """{"s6991":{"id":"1","attributes":{"s40369":{"s40371":"7","s40373":"chal","s40374":"${key.modulus.toString(16)}","s40375":"${key.publicExponent.toString(16)}","s40376":"0"}}}}"""
            )
        )
        val asked = mutableListOf<String>()
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub { name, _ -> if (name == "getLocale") locale else null } }
            single<BaseCSLClient> { cslClient(server) }
            single<UrlChecker> { stub { name, args -> if (name == "isInWhiteList") asked.add(args[0] as String).let { false } else null } }
        })
        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
        koin.get<SessionManager>().onLogin()
        ShadowLooper.idleMainLooper()

        val template = "https://example.invalid/activate?c=s28980s28972s28981&app=s28980s28973s28981" +
            "&seq=s28980s28974s28981&lang=s28980s28978s28981&p=s28980s28979s28981"
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_web)
        }
        // The link carries the template as one query value, so it goes in encoded.
        host.navigate(DebitCardActivationDeeplink(URLEncoder.encode(template, "UTF-8"), "4000123412341234", "01").toRequest(app))
        val entry = host.currentBackStackEntry!!
        assertEquals(R.id.activateDebitCardWebFragment, entry.destination.id)

        showFragment(ActivateDebitCardWebFragment().apply { arguments = entry.arguments })
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (asked.isNotEmpty()) return@repeat
            Thread.sleep(50)
        }

        val address = asked.single()
        val encrypted = URLDecoder.decode(Regex("c=([^&]*)").find(address)!!.groupValues[1], "UTF-8")
        val card = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
            .doFinal(java.util.Base64.getDecoder().decode(encrypted)).toString(Charsets.UTF_8)
        return address to card
    }
}
