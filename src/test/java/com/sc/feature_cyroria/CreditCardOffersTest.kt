/*
 * The credit-card offers page as the app joins it: CcOffersWebFragment (ccOffersWebFragment
 * of nav_cyroria), with the deep-link handler of the manifest's modules, shows the header it is
 * given over a web view that loads the offers address (a translation, answered here by a
 * Translator) with the launching link's query added.
 */
package com.sc.feature_cyroria

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.i18n.Translator
import app.localization.AppConfig2
import app.storage.SecureStorage
import com.sc.core_starter.startManifestKoin
import com.sc.feature_cyroria.ui.telraro.CcOffersWebFragment
import com.sc.feature_melvavo.stub
import com.sc.showFragment
import com.sc.shownTexts
import com.sc.shownWebView
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditCardOffersTest {

    private val app = RuntimeEnvironment.getApplication()
    private val translator = object : Translator {
        override fun translate(key: String, args: Map<String, Any>) = get(key)
        override fun reload() {}
        override fun get(key: String) = "https://example.invalid/$key"
    }

    @Before
    fun setUp() {
        startManifestKoin(app, module {
            // In place of what hidden strings stop: the pinned client (its pins), the configuration
            // (its required fields' names) and the soft-token module's storage (the device binding).
            single { OkHttpClient() }
            single<AppConfig2> { stub() }
            single<SecureStorage> { stub() }
            single<Translator> { translator }
            single<Translator>(named("analytics")) { translator }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theOffersPageOpensUnderItsHeaderWithTheLinksQuery() {
        // The header and the launching intent under their argument keys (hidden strings, so their tokens).
        val fragment = CcOffersWebFragment().apply {
            arguments = Bundle().apply {
                putString("s40040", "Card offers")
                putParcelable("s18982", Intent(Intent.ACTION_VIEW, Uri.parse("app://ccoffers?promo=travel")))
            }
        }
        showFragment(fragment)

        assertEquals("Card offers", shownTexts(fragment.requireView()).first())
        // The offers address, the separator (hidden string 18983) and the query.
        assertEquals("https://example.invalid/s18981s18983promo=travel", shadowOf(shownWebView(fragment.requireView())).lastLoadedUrl)
    }
}
