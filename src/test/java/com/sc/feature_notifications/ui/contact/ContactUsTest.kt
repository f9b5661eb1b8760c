/*
 * Contact the bank as the app joins it: the manifest's modules build the contact-us
 * screen's view model (notificationModule) over the communication hub's configuration, and
 * ContactUsFragment shows it. The click-to-call channel dials the hub's first click-to-call
 * target from a dialog that the banner toggles; click to chat opens the ZalvaLor page in a browser
 * tab; a carousel link goes to the deep-link handler. Standing apart: the configuration service
 * (the hub's feature config and properties come under hidden qualifiers 49537-49542, bound here
 * under the same names) and the browser opener.
 */
package com.sc.feature_notifications.ui.contact

import android.app.Application
import android.net.Uri
import app.i18n.Translator
import app.localization.AppConfig2
import app.shell.DeepLinkHandler
import app.ui.callbacks.WealthNavigator
import auth.AuthProvider
import com.sc.core_config.domain.entities.ClickToCallProperties
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.MyRmProperties
import com.sc.core_config.domain.entities.URL
import com.sc.core_config.domain.entities.ZalroViaProperties
import com.sc.core_config.domain.entities.ZalvaLorProperties
import com.sc.core_starter.startManifestKoin
import com.sc.core_utils.ActivityProvider
import com.sc.feature_melvavo.stub
import com.sc.showFragment
import crypto.StringLookup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactUsTest {

    private val app = RuntimeEnvironment.getApplication()

    private val hub = ZalroViaProperties(MyRmProperties(), ZalvaLorProperties(), ClickToCallProperties(listOf("23456789", "21111111")))

    private val opened = mutableListOf<List<Any?>>()
    private val linked = mutableListOf<Uri>()

    private lateinit var koin: Koin

    @Before
    fun startApp() {
        koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<Translator> { stub() }
            single<AuthProvider> { stub() }
            single(named(StringLookup.get(49537))) { FeatureConfig(hub, enabled = true) }
            single(named(StringLookup.get(49538))) { hub }
            single(named(StringLookup.get(49539))) { URL() }
            single<AppConfig2>(named(StringLookup.get(49540))) { stub() }
            single<WealthNavigator>(named(StringLookup.get(49541))) {
                stub { name, args -> if (name == "openSsoPage") opened += args.toList(); null }
            }
            single(named(StringLookup.get(49542))) { get<ActivityProvider>() }
            single<DeepLinkHandler> {
                stub { name, args -> if (name == "handleUriClick") linked += args[0] as Uri; null }
            }
        })
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theScreenShowsTheEnabledHubFromItsViewModel() {
        val fragment = ContactUsFragment()
        showFragment(fragment)

        val state = fragment.shownViewModel().uiState.value
        assertTrue(state is ContactUiState.Content)
        assertTrue(state.isEnabled)
        assertEquals(false, (state as ContactUiState.Content).showBanner)
    }

    // The fragment's own view model (Koin's `by viewModel()` delegate).
    private fun ContactUsFragment.shownViewModel(): ContactUsViewModel {
        val delegate = ContactUsFragment::class.java.getDeclaredField("contactUsViewModel\$delegate")
        delegate.isAccessible = true
        return (delegate.get(this) as Lazy<*>).value as ContactUsViewModel
    }

    @Test
    fun theBannerTogglesClickToCallToTheFirstTargetAndClickToChatOpensZalvaLorInATab() {
        val viewModel = koin.get<ContactUsViewModel>()

        viewModel.toggleBanner()
        ShadowLooper.idleMainLooper()
        assertEquals(true, (viewModel.uiState.value as ContactUiState.Content).showBanner)
        viewModel.toggleBanner()
        ShadowLooper.idleMainLooper()
        assertEquals(false, (viewModel.uiState.value as ContactUiState.Content).showBanner)

        viewModel.goToZalvaLor("chat-page")
        viewModel.navigateWithLink("https://example.invalid/offer")

        assertEquals("23456789", viewModel.ivr)
        assertEquals(listOf(listOf<Any?>("chat-page", true)), opened)
        assertEquals("https://example.invalid/offer", linked.single().toString())
    }
}
