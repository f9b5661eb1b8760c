/*
 * The embedded onboarding web journey's share: ProductDetailsOnboardingJourneyFragment
 * (no graph names it, so it is shown with the Cordova page's arguments; the manifest's modules in
 * Koin) gives its page's JavaScript the share bridge, and a share from the page opens the system
 * chooser under the page's title over a text of the link and the message. The bridge's name, the
 * payload's keys, the send intent's action, extra and type and the separator are hidden strings,
 * so their tokens.
 */
package com.sc.feature_cyroria

import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.localization.AppConfig2
import com.sc.core_starter.startManifestKoin
import com.sc.feature_cyroria.ui.telraro.ProductDetailsOnboardingJourneyFragment
import com.sc.feature_melvavo.stub
import com.sc.showFragment
import com.sc.shownWebView
import crypto.StringLookup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingJourneyShareTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aShareFromThePageOpensTheChooserWithTheLinkAndMessage() {
        startManifestKoin(app, module { single<AppConfig2> { stub() } })
        val fragment = ProductDetailsOnboardingJourneyFragment().apply {
            arguments = Bundle().apply { putString("url", "https://example.invalid/apply/cc-01") }
        }
        val activity = showFragment(fragment)

        val bridge = shadowOf(shownWebView(fragment.requireView())).getJavascriptInterface(StringLookup.get(49091))
            as ProductDetailsOnboardingJourneyFragment.ShareBridge
        bridge.shareAction(
            """{"${StringLookup.get(44060)}":"Travel card","${StringLookup.get(44061)}":"Apply with me",
               "${StringLookup.get(44062)}":"https://example.invalid/r/1"}"""
        )

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Travel card", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(StringLookup.get(44063), send.action)
        assertEquals(
            "https://example.invalid/r/1" + StringLookup.get(44064) + "Apply with me",
            send.getStringExtra(StringLookup.get(44065))
        )
    }
}
