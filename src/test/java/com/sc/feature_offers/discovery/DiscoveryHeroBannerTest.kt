/*
 * The discovery hero banner as the app joins it: the Discover category screen
 * (TelraRoScreen, with the manifest's modules) draws the hero offers its TelraRoForYouViewModel
 * holds through DiscoveryBannerView; the offer's primary call to action hands its link to
 * PaymentActions.submitPayment and reports the click with the offer's feedback through the
 * CustomerOffersUseCase of holdingsModule, whose OffersApi sends UpdateImpressionMutation to a
 * MockWebServer on loopback. The product mall's banner (ProductSolutionsViewModel.openUrl) hands
 * its link to the same PaymentActions and shows the error dialog when the action fails.
 */
package com.sc.feature_offers.discovery

import android.app.Application
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import app.analytics.TrackingSdk
import app.i18n.Translator
import app.localization.AppConfig2
import app.payment.ActionResult
import app.ui.SessionStore
import app.ui.callbacks.PaymentActions
import com.sc.clickable
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_cyroria.domain.entities.TelraRoCategoryEntity
import com.sc.feature_cyroria.ui.telraro.ProductSolutionsViewModel
import com.sc.feature_cyroria.ui.telraro.TelraRoForYouViewModel
import com.sc.feature_cyroria.ui.telraro.TelraRoScreen
import com.sc.feature_melvavo.stub
import com.sc.texts
import com.sc.ui_components.dialog.DialogManager
import dialog.DialogConfig
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryHeroBannerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val submitted = mutableListOf<String>()
    private var paymentResult: ActionResult = ActionResult.Empty
    private val dialogs = mutableListOf<DialogConfig>()
    private val bodies = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                bodies += request.body.readUtf8()
                return MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":null}""")
            }
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        startManifestKoin(app, module {
            single { OkHttpClient() }
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<AppConfig2> { stub() }
            single<SessionStore> { stub { name, _ -> if (name == "requestToken") "" else null } }
            single<app.session3.SessionStore> { stub() }
            single<SecureStorage> { stub() }
            single<TrackingSdk> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
            single<PaymentActions> {
                stub { name, args ->
                    if (name == "submitPayment") paymentResult.also { submitted += args[0] as String } else null
                }
            }
            single<DialogManager> { stub { name, args -> if (name == "show") dialogs += args[0] as DialogConfig; null } }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theHeroOfferIsDrawnAndItsCallToActionOpensTheLinkAndReportsTheClick() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The screen's view model (the one getViewModel gives the screen in this activity), holding
        // the hero offers that the app loads through CustomerOffersUseCase.
        val viewModel = activity.getViewModel<TelraRoForYouViewModel>()
        val offer = OfferEntity(
            id = "o1",
            title = "Travel more",
            message = "Double points abroad",
            images = null,
            primaryCta = CtaLinkEntity("Apply now", "https://offers.example.invalid/apply", null),
            secondaryCta = null,
            feedback = CustomerFeedbackEntity("hero-1", "g1", "ix-7", "issue", 1, "discover"),
        )
        viewModel.customerOffers.value = OffersEntity(offers = listOf(offer))
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            TelraRoScreen(TelraRoCategoryEntity("CARDS", "Cards", "CARD", null, emptyList(), "", null, emptyList(), null))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val root = (view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        assertTrue(texts(root).containsAll(listOf("Travel more", "Apply now")))
        assertTrue(texts(root).any { it.startsWith("Double points abroad") })

        clickable(root, "Apply now")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val deadline = System.currentTimeMillis() + 5_000
        while (bodies.none { "ix-7" in it } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }

        assertEquals(listOf("https://offers.example.invalid/apply"), submitted)
        assertTrue(bodies.any { "ix-7" in it && "hero-1" in it })
    }

    @Test
    fun aFailedProductMallBannerLinkShowsTheErrorDialog() {
        paymentResult = ActionResult.Failure

        runBlocking { ProductSolutionsViewModel().openUrl("https://offers.example.invalid/apply") }

        assertEquals(listOf("https://offers.example.invalid/apply"), submitted)
        assertEquals(1, dialogs.size)
    }
}
