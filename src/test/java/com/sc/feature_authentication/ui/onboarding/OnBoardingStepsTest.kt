/*
 * The onboarding's contact and create-credential steps as the journey's host draws them on
 * their routes, with the view model the manifest's modules build. Contact: the journey's bottom
 * button is enabled only once the number fits the configured phone properties (a supported region,
 * digits only, the configured length) and the address is a mail address. Create credential: only
 * once the username and the password pass the login form's rules (LoginProperties' length range and
 * pattern) and the repeat matches the password; the typed values go to the view model.
 * The smart HK ID card scan, the parts that run without a camera: the tips step's checkbox gates
 * the journey's button and a camera grant on it submits the step; the camera-disabled step asks
 * for the camera again when it starts, hands a refusal back to the journey's button and opens the
 * app's settings page when asked.
 * The onboarding's login step (UOBLoginScreen on the LOGIN route, with the personal unified onboarding on):
 * the journey's button waits for both a username and a password; the typed values go to the view
 * model.
 */
package com.sc.feature_authentication.ui.onboarding

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.localization.PhoneConfig
import app.platform2.AppContext
import app.shell.NotificationInboxManager
import com.sc.core_config.domain.entities.AddLocalAndDalnoTo
import com.sc.core_config.domain.entities.AdobeCampaignDiff
import com.sc.core_config.domain.entities.AppSurveyDiff
import com.sc.core_config.domain.entities.CoolingOffPeriodDiff
import com.sc.core_config.domain.entities.CustomerRegistrationFlowDiff
import com.sc.core_config.domain.entities.DiscoverDiff
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.FeaturesDiff
import com.sc.core_config.domain.entities.FindexDiff
import com.sc.core_config.domain.entities.HoldingsDiff
import com.sc.core_config.domain.entities.LoginDiff
import com.sc.core_config.domain.entities.LoginProperties
import com.sc.core_config.domain.entities.LogoutDiff
import com.sc.core_config.domain.entities.ManageOpenBankingDiff
import com.sc.core_config.domain.entities.MelvaVoDiff
import com.sc.core_config.domain.entities.MultiLanguageDiff
import com.sc.core_config.domain.entities.OtpInfoDiff
import com.sc.core_config.domain.entities.PersonalUnifiedOnBoarding
import com.sc.core_config.domain.entities.PfmDiff
import com.sc.core_config.domain.entities.PhoneRegionItem
import com.sc.core_config.domain.entities.ProfileDiff
import com.sc.core_config.domain.entities.SessionIdleDiff
import com.sc.core_config.domain.entities.ShowAssetBarChart
import com.sc.core_config.domain.entities.ShowGoalsPlannerEntry
import com.sc.core_config.domain.entities.ShowMVOGAndWN
import com.sc.core_config.domain.entities.ShowOnlineSPEntry
import com.sc.core_config.domain.entities.SsoDiff
import com.sc.core_config.domain.entities.TmxDiff
import com.sc.core_config.domain.entities.UnifiedOnBoardingConfig
import com.sc.core_config.domain.entities.UobProperties
import com.sc.core_config.domain.entities.UobUrls
import com.sc.core_config.domain.entities.WelcomeDiff
import com.sc.core_config.domain.entities.ZalroViaDiff
import com.sc.core_config.plainFeatures
import com.sc.core_network.util.BaseCSLClient
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.stub
import com.sc.clickables
import com.sc.semanticsRoot
import java.net.InetAddress
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
class OnBoardingStepsTest {

    private val server = MockWebServer()

    // Compose's frame clock is bound to the first test's Choreographer: a frame still pending when
    // a test ends would be dropped with the looper's messages and stall every later composition, so
    // the composition is disposed and its last frame run first.
    @After
    fun stop() {
        if (::host.isInitialized) { host.disposeComposition(); settle() }
        stopKoin()
        server.shutdown()
    }

    // State written outside a composition (the nav host's back stack, collected flows) reaches the
    // screens only once applied; Compose's own apply loop is bound to the first test's main looper.
    private fun settle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    // A loaded machine can take many seconds over the first composition: give it 30.
    private fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        do settle() while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun fields(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.contains(SemanticsActions.SetText)) listOf(node) else emptyList()) +
            node.children.flatMap { fields(it) }

    private fun type(field: SemanticsNode, text: String) {
        Snapshot.withMutableSnapshot { field.config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
        settle()
    }

    private lateinit var activity: FragmentActivity
    private lateinit var host: ComposeView

    /** Draws the journey on [screen]; gives the view model, the host and the bottom button's states. */
    private fun open(screen: OnBoardingJourneyScreens, featuresDiff: FeaturesDiff? = null): Triple<OnBoardingViewModel, ComposeView, List<Boolean>> {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        val regions = listOf(PhoneRegionItem("HK", "Hong Kong", "+852", "", "+852"))
        val features = plainFeatures.copy(
            unifiedOnBoarding = UnifiedOnBoardingConfig(UobUrls("", "", "", ""), UobProperties("", "", "HK", 8, 8, regions)),
            login = FeatureConfig(LoginProperties(false, "[a-z0-9]+", 12, ".*[0-9].*", 16, "", 4, 8)),
        )
        val koin = startManifestKoin(app, module {
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getFeatures" -> features
                        "getFeaturesDiff" -> featuresDiff
                        "getPhoneConfig" -> PhoneConfig(features.unifiedOnBoarding.properties.code)
                        else -> null
                    }
                }
            }
            single<AppInfoProvider> { stub() }
            single<BaseCSLClient> { cslClient(server) }
            single<SecureStorage> { stub() }
            single { MobileKeyClient("app", get(), MelvaVoSession(), stub()) }
            single<Translator> { stub() }
            single { OkHttpClient() }
            single<NotificationInboxManager> { stub { name, _ -> if (name == "getSettingsFlow") flowOf(false) else null } }
        })
        val model = koin.get<OnBoardingViewModel>()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shown = mutableListOf<OnBoardingJourneyScreens>()
        val enabled = mutableListOf<Boolean>()
        lateinit var navController: NavHostController
        host = ComposeView(activity).apply {
            setContent {
                navController = rememberNavController()
                OnBoardingJourneyNavHost(
                    navController = navController,
                    model = model,
                    fragment = androidx.fragment.app.Fragment(),
                    type = "",
                    bodyKey = "",
                    onScreenChanged = { screen, _ -> shown += screen },
                    onLinkClicked = { },
                    onCheckBoxChanged = { enabled += it },
                    onScrolledToBottom = { },
                )
            }
        }
        activity.setContentView(host)
        settleUntil { shown.isNotEmpty() }
        navController.navigate(screen.route)
        settleUntil { shown.last() == screen }
        assertEquals(screen, shown.last())
        return Triple(model, host, enabled)
    }

    @Test
    fun theContactStepsButtonWaitsForAValidNumberAndAddress() {
        val (model, host, enabled) = open(OnBoardingJourneyScreens.CONTACT)
        val (mobile, mail) = fields(semanticsRoot(host)!!)
        type(mail, "ann@example.com")
        type(mobile, "9123")
        assertFalse(enabled.last())
        type(mobile, "91234567")
        assertTrue(enabled.last())
        assertEquals("91234567", model.savedMobileNumber.value)
        assertEquals("ann@example.com", model.savedMailAddress.value)
        assertEquals("HK", model.savedCountryCode.value)
    }

    @Test
    fun theCreateCredentialStepsButtonWaitsForCredentialsThatPassTheLoginRulesAndMatch() {
        val (model, host, enabled) = open(OnBoardingJourneyScreens.CREATE_CREDENTIAL)
        val (username, password, repeat) = fields(semanticsRoot(host)!!)
        type(username, "ann01")
        type(password, "Secret123")
        type(repeat, "Secret12")
        assertFalse(enabled.last())
        type(repeat, "Secret123")
        assertTrue(enabled.last())
        assertEquals("ann01", model.username.value)
    }

    @Test
    fun theSmartIdCardTipsCheckboxGatesTheButtonAndACameraGrantSubmitsTheStep() {
        val (model, host, enabled) = open(OnBoardingJourneyScreens.SMARTIDCARDTIPS)
        assertFalse(enabled.last())
        clickables(semanticsRoot(host)!!).single().config[SemanticsActions.OnClick].action!!()
        settle()
        assertTrue(model.checkboxState.value)
        assertTrue(enabled.last())
        // The request goes out under the screen's permission name; the device holds the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(crypto.StringLookup.get(39427), Manifest.permission.CAMERA)
        model.cameraPermissionState.value = true
        settle()
        assertTrue(model.isPermissionGranted.value)
        assertFalse(model.cameraPermissionState.value)
        assertEquals(OnboardingNavigation.Submit, model.navigationFlow.value)
    }

    @Test
    fun theCameraDisabledStepAsksAgainOnStartAndOpensTheAppsSettings() {
        val (model, _, enabled) = open(OnBoardingJourneyScreens.CAMERA)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(crypto.StringLookup.get(46729)), request.requestedPermissions.toList())
        val before = enabled.size
        model.cameraPermissionState.value = true
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle()
        assertEquals(listOf(true), enabled.drop(before))
        assertFalse(model.cameraPermissionState.value)
        assertFalse(model.isPermissionGranted.value)
        model.openAppSettings.value = true
        settle()
        assertFalse(model.openAppSettings.value)
        val settings = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(settings.data.toString().endsWith(activity.packageName))
    }

    @Test
    fun theLoginStepsButtonWaitsForAUsernameAndAPassword() {
        // A features diff with only the personal unified onboarding on.
        val diff = FeaturesDiff(
            zalroVia = ZalroViaDiff(false), customerRegistrationFlow = CustomerRegistrationFlowDiff(false),
            holdings = HoldingsDiff(added = false, active = false), login = LoginDiff(false), logout = LogoutDiff(false),
            otpInfo = OtpInfoDiff(false), pfm = PfmDiff(false), profile = ProfileDiff(false), appSurvey = AppSurveyDiff(false),
            sessionIdle = SessionIdleDiff(false), melvaVo = MelvaVoDiff(false), sso = SsoDiff(false),
            tmx = TmxDiff(modified = false, text = ""), welcome = WelcomeDiff(false),
            findex = FindexDiff(indexAdded = false, indexRemoved = false), adobeCampaign = AdobeCampaignDiff(false),
            coolingOffPeriod = CoolingOffPeriodDiff(false), manageOpenBanking = ManageOpenBankingDiff(false),
            addLocalAndDalnoTo = AddLocalAndDalnoTo(false), showGoalsPlanner = ShowGoalsPlannerEntry(false),
            showOnlineSp = ShowOnlineSPEntry(false), multiLanguage = MultiLanguageDiff(false),
            showAssetBarChart = ShowAssetBarChart(false), discover = DiscoverDiff(false),
            personalUnifiedOnBoarding = PersonalUnifiedOnBoarding(true, false, false), showMvogAndWn = ShowMVOGAndWN(false),
        )
        val (model, host, enabled) = open(OnBoardingJourneyScreens.LOGIN, diff)
        assertFalse(enabled.last())
        val (username, password) = fields(semanticsRoot(host)!!)
        type(username, "ann01")
        assertFalse(enabled.last())
        type(password, "Secret123")
        assertTrue(enabled.last())
        assertEquals("ann01", model.username.value)
        assertEquals("Secret123", model.password.value)
    }
}
