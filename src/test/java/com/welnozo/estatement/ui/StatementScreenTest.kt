/*
 * The statements screen as the app joins it: the statement navigator of eStatementModule
 * opens eStatement of nav_estatement (StatementFragment) through its deep link; the screen shows
 * the latest and past tabs over their pager, the latest tab lists the statements that
 * LatestStatementViewModel (registered as BaseLatestStatementViewModel) gets from the GraphQL
 * answer (a MockWebServer on loopback), and its settings button goes to the statement settings;
 * in a HK build whose translations are not loaded yet the latest tab shows the no-active-subscription
 * prompt, whose action opens the manage-statements link.
 * On the past tab a statement's row opens its account's statement histories through their
 * deep link; a statement with no saved copy is fetched with the request that view model
 * builds, and the PDF of the answer is saved in the app's Downloads folder; a statement's details
 * open through their deep link with its link sections. An account's histories, opened
 * through their deep link, ask for that account's past statements and offer its years newest first;
 * their manage button opens the manage-statements screen of nav_profile, whose row opens
 * that statement's subscription settings (SubscriptionSettingFragment), where a confirmed choice is
 * sent for that statement through profileModule's ProfileApi, as is the settings' email query. The
 * statement options and a saved preference are given in their own types: ProfileApi's mappers name
 * none of their fields. Standing apart, as in StatementPdfTest: the configuration (its build number
 * picks the country), the session store, the translator and the app bar's ConfigStrings (the
 * insights module's AnimationManagerImpl asks for its client under hidden names no module registers).
 */
package com.welnozo.estatement.ui

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator as NavFragmentNavigator
import app.domain.fields.StatementSubscriptionInfoEntity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import com.google.gson.Gson
import com.sc.feature_profile.ui.profile.estatement.manage.SubscriptionSettingFragment
import com.sc.feature_profile.ui.profile.estatement.manage.SubscriptionSuccessScreen
import eqwhbtf.an_2
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import app.i18n.Translator
import app.network.response.ApiResult
import app.profile.data.ProfileRemoteDataSource
import app.ui.callbacks.StatementPreferenceListener
import auth.AuthProvider
import auth.AuthState
import com.sc.core_model.entities.StatementPreferenceEntity
import app.localization.AppConfig2
import app.navigation.NavigationDispatcher
import app.session3.SessionStore
import app.shell.ConfigStrings
import app.ui.callbacks.FragmentNavigator
import com.google.android.material.tabs.TabLayout
import com.sc.core_config.plainFeatures
import com.sc.core_network.graphQLApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.core_starter.i18n.Country
import com.sc.core_starter.i18n.Language
import com.welnozo.estatement.R
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementDateEntity
import com.welnozo.estatement.navigation.StatementInnerNavigationActions
import com.welnozo.estatement.ui.profile.estatement.latest.BaseLatestStatementViewModel
import com.welnozo.estatement.ui.profile.estatement.past.histories.BaseStatementHistoriesViewModel
import com.welnozo.estatement.ui.profile.estatement.past.histories.FileDownloadState
import estatement.advices.StatementListCallbacks
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.LanguageHolder
import com.sc.feature_profile.ui.profile.estatement.setting.StatementSettingFragment
import com.sc.layOut
import com.sc.shownTexts

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatementScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private lateinit var koin: Koin
    private var buildNumber = "SG"

    @Before
    fun start() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        koin = startManifestKoin(app, module {
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getBuildNumber" -> buildNumber
                        "getEndpoint" -> ""
                        "getMenuItems" -> emptyList<Any>()
                        "getConfigStateFlow" -> flowOf("en")
                        "getFeatures" -> plainFeatures
                        "getLocale" -> java.util.Locale.ENGLISH
                        "getSelectedCountry" -> MutableStateFlow(Country.SG)
                        else -> null
                    }
                }
            }
            single<SessionStore> { stub() }
            single<Translator> { stub { _, args -> args.firstOrNull() } }
            single<ConfigStrings> { stub() }
        })
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
        LanguageHolder.context = null
        LanguageHolder.country = null
        LanguageHolder.currentLanguage = null
    }

    private val answer = """{"data":{"getLatestStatements":[{"__typename":"Statement","id":"s1","statementDate":null,"statementType":"ESTATEMENT","statementTypeDesc":null,"accountId":"0123","customerId":null,"productType":"LOAN","productName":"Home Loan","currencyCode":"HKD","fileId":null,"formattedFileName":"s1.pdf","url":null,"productCode":null,"statementBackPage":null,"promotionOffers":null,"importantNotice":null}]}}"""

    /** Opens the statements screen the way the statement navigator does, and shows it. */
    private fun openStatements(): Fragment {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_estatement)
        }
        koin.get<FragmentNavigator>().dismiss()
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
        val className = (host.currentDestination as NavFragmentNavigator.Destination).className
        assertEquals("com.welnozo.estatement.ui.profile.estatement.StatementFragment", className)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        }.setup().get()
        val screen = Class.forName(className).getDeclaredConstructor().newInstance() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun idleUntil(done: () -> Boolean) =
        repeat(100) { if (!done()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }

    @Test
    fun theStatementsLinkOpensTheTabsWithTheLatestStatements() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(answer))

        val screen = openStatements()
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS))
        idleUntil { "Home Loan" in texts(screen.requireView()) }

        val tabs = screen.requireView().findViewById<TabLayout>(R.id.eStatementTabLayout)!!
        assertEquals(
            listOf("eStatements.eAdvices.screen.label.latestStmt", "eStatements.eAdvices.screen.label.pastStmt"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        assertTrue(texts(screen.requireView()).toString(), "Home Loan" in texts(screen.requireView()))

        screen.requireView().findViewById<View>(R.id.statementSettingsBtn)!!.performClick()
        var opened: Int? = null
        koin.get<NavigationDispatcher>().commands.value!!.invoke(object : NavController(app) {
            override fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) { opened = resId }
        })
        assertEquals(com.sc.feature_profile.R.id.actionToStatementSettings, opened)
    }

    @Test
    fun aPastStatementOpensItsAccountsHistories() {
        repeat(2) { server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(answer)) }
        val screen = openStatements()
        screen.requireView().findViewById<TabLayout>(R.id.eStatementTabLayout)!!.getTabAt(1)!!.select()
        idleUntil { screen.requireView().findViewById<View>(R.id.pastStatementItem) != null }

        screen.requireView().findViewById<View>(R.id.pastStatementItem)!!.performClick()
        var opened: Uri? = null
        koin.get<NavigationDispatcher>().commands.value!!.invoke(object : NavController(app) {
            override fun navigate(deepLink: Uri) { opened = deepLink }
        })

        assertEquals("/past_statements", opened?.path)
        assertEquals(listOf("s1", "ESTATEMENT", "0123", "HKD"),
            listOf("portfolioId", "type", "accountId", "currencyCode").map { opened?.getQueryParameter(it) })
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aStatementWithNoSavedCopyIsFetchedAndSaved() {
        LanguageHolder.context = app
        LanguageHolder.country = Country.SG
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"getStatementPDF":{"__typename":"StatementPDF","pdf":"JVBERi0xLjQK","isEncode":true,"lenght":null,"statementID":null,"documentType":null,"sourceFlag":null,"fileName":null}}}"""))
        val saved = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "s1.pdf").apply { delete() }
        var dismissed = false

        koin.get<BaseLatestStatementViewModel>().downloadStatementFile(
            ProfileStatementEntity("s1", StatementDateEntity(1700000000000L), "ESTATEMENT", null, "0123", null,
                "CASA", "Savings", "HKD", null, "s1.pdf", "statement-link-1"),
            object : StatementListCallbacks {
                override fun onRetry() {}
                override fun onDismiss() { dismissed = true }
            })
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        repeat(200) { if (!dismissed || saved.length() == 0L) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }

        assertTrue(request, "statement-link-1" in request && "0123" in request && "KONG" in request)
        assertEquals("%PDF-1.4\n", saved.readText())
    }

    /** A statement with no link and no saved copy, as the latest and past lists may hold. */
    private fun unlinkedStatement(): ProfileStatementEntity {
        LanguageHolder.context = app
        LanguageHolder.country = Country.SG
        File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "s2.pdf").delete()
        return ProfileStatementEntity("s2", StatementDateEntity(1700000000000L), "ESTATEMENT", null, "0123", null,
            "CASA", "Savings", "HKD", null, "s2.pdf", null)
    }

    @Test
    fun aLatestStatementWithNoLinkAsksForARetry() {
        var retried = false

        koin.get<BaseLatestStatementViewModel>().downloadStatementFile(unlinkedStatement(),
            object : StatementListCallbacks {
                override fun onRetry() { retried = true }
                override fun onDismiss() {}
            })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(retried)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aPastStatementWithNoLinkFailsItsDownload() {
        val listener = object : StatementListCallbacks {
            override fun onRetry() {}
            override fun onDismiss() {}
        }
        val histories = koin.get<BaseStatementHistoriesViewModel>()

        histories.downloadStatement(unlinkedStatement(), listener)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(FileDownloadState(listener, FileDownloadState.Status.FAILED), histories.downloadState.value)
        assertEquals(0, histories.activeDownloads)
    }

    @Test
    fun aStatementsDetailsShowItsLinkSections() {
        LanguageHolder.context = app
        LanguageHolder.country = Country.SG
        LanguageHolder.currentLanguage = Language.EN
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_estatement)
        }

        koin.get<StatementInnerNavigationActions>().navigateToPromotionalOffers(
            ProfileStatementEntity("s1", StatementDateEntity(1700000000000L), "ESTATEMENT", "Monthly statement", "0123", null,
                "CASA", "Savings", "HKD", null, "s1.pdf", "statement-link-1", importantNotice = listOf("notice-link")),
            "Latest")
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
        val destination = host.currentDestination as NavFragmentNavigator.Destination
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        }.setup().get()
        val details = (Class.forName(destination.className).getDeclaredConstructor().newInstance() as Fragment)
            .apply { arguments = host.currentBackStackEntry!!.arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, details).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(details.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Monthly statement",
            "eStatements.additionalInformation.importantNotice.title", "eStatements.additionalInformation.promotionOffer.title")))
    }

    @Test
    fun withNoStatementsLoadedTheSubscriptionPromptOpensTheManageScreen() {
        buildNumber = "HK"
        val screen = openStatements()
        idleUntil { screen.requireView().findViewById<View>(R.id.noActiveSubscription) != null }
        val compose = screen.requireView().findViewById<View>(R.id.noActiveSubscription)!!
        val (x, y) = compose.width / 2f to compose.height / 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            compose.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        var opened: Uri? = null
        koin.get<NavigationDispatcher>().commands.value!!.invoke(object : NavController(app) {
            override fun navigate(request: NavDeepLinkRequest) { opened = request.uri }
        })

        assertEquals("/profile_manage", opened?.path)
    }

    private val signedIn = object : AuthProvider {
        override fun isAuthenticated() = true
        override fun observeAuthState() = MutableStateFlow(AuthState(true))
        override fun isBiometricEnabled() = false
        override fun logout() {}
        override suspend fun getDeviceFingerprint() = ""
    }

    /** Shows the destination a navigation command reaches in [graph], with its arguments. */
    private fun show(graph: Int, extra: Bundle? = null, from: Int? = null): Fragment {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            this.graph = navInflater.inflate(graph)
            from?.let { navigate(it) }
        }
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
        val destination = host.currentDestination as NavFragmentNavigator.Destination
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        }.setup().get()
        val screen = (Class.forName(destination.className).getDeclaredConstructor().newInstance() as Fragment)
            .apply { arguments = host.currentBackStackEntry!!.arguments!!.apply { extra?.let { putAll(it) } } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun dispatchedLink(): Uri? {
        var opened: Uri? = null
        koin.get<NavigationDispatcher>().commands.value!!.invoke(object : NavController(app) {
            override fun navigate(request: NavDeepLinkRequest) { opened = request.uri }
        })
        return opened
    }

    @Test
    fun anAccountsHistoriesOfferItsYearsNewestFirstAndOpenTheManageScreen() {
        LanguageHolder.context = app
        LanguageHolder.country = Country.SG
        LanguageHolder.currentLanguage = Language.EN
        koin.loadModules(listOf(module { single<AuthProvider> { signedIn } }), allowOverride = true)
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"getPastStatements":[{"__typename":"PastStatement","accountId":"0123","productName":"Savings","productType":"CASA","statementType":"ESTATEMENT","currencyCode":"HKD","statements":[],"years":[2023,2024],"accountSubscriptionSettings":null}]}}"""))

        koin.get<StatementInnerNavigationActions>()
            .goToPastStatementHistories("p1", "ESTATEMENT", "HKD", "Savings", "CASA", "0123", "P1", "")
        val histories = show(R.navigation.nav_estatement)
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        val years = histories.requireView().findViewById<AppCompatSpinner>(R.id.yearPicker)!!
        idleUntil { years.visibility == View.VISIBLE }

        assertTrue(request, listOf("\"accountId\":\"p1\"", "\"accountNumber\":\"0123\"", "\"productCode\":\"P1\"", "\"currencyCode\":\"HKD\"").all { it in request })
        assertEquals(listOf(2024, 2023), (0 until years.adapter.count).map { years.adapter.getItem(it) })

        histories.requireView().findViewById<Button>(R.id.manageStatement)!!.performClick()
        assertEquals("/profile_manage", dispatchedLink()?.path)
    }

    @Test
    fun theManageScreenListsTheStatementPreferencesAndOpensOnesSettings() {
        val preference = StatementPreferenceEntity("pref-1", false, true, "0123", "Savings", "HKD",
            statementTypeDesc = "Savings statement", deliveryTypeDescription = "Online", statementType = "ESTATEMENT",
            isESaver = false, accountId = "0123", jointAccountFlag = false)
        koin.loadModules(listOf(module {
            single<AuthProvider> { signedIn }
            // The download client is asked for under a hidden qualifier (ProfileModule.kt:149, id 30070)
            // that no module of the app registers.
            single(named(an_2.a(30070))) { OkHttpClient() }
            single<ProfileRemoteDataSource> {
                stub { name, _ ->
                    if (name == "getStatementOptions") ApiResult.SuccessResult(StatementSubscriptionInfoEntity(false, false, listOf(preference))) else null
                }
            }
        }), allowOverride = true)

        koin.get<StatementPreferenceListener>().onShown()
        val manage = show(com.sc.feature_profile.R.navigation.nav_profile)
        idleUntil { "Savings statement" in texts(manage.requireView()) }
        assertTrue(texts(manage.requireView()).toString(), listOf("Savings statement", "Online").all { it in texts(manage.requireView()) })

        manage.requireView().findViewById<View>(com.sc.feature_profile.R.id.preferenceItem)!!.performClick()
        val settings = dispatchedLink()
        assertEquals("/subscription_settings", settings?.path)
        assertTrue(settings.toString(), "pref-1" in settings!!.getQueryParameter("preferencesEntity")!!)
    }

    @Test
    fun theSubscriptionSettingsSendTheConfirmedChoiceForThatStatement() {
        val preference = StatementPreferenceEntity("pref-1", true, false, "0123", "Savings", "HKD",
            statementTypeDesc = "Savings statement", deliveryTypeDescription = "Paper", statementType = "ESTATEMENT",
            isESaver = false, accountId = "0123", jointAccountFlag = true)
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"updateSubscriptionPreferences":{"__typename":"SubscriptionPreferences"}}}"""))
        koin.loadModules(listOf(module { single<AuthProvider> { signedIn } }), allowOverride = true)

        koin.get<StatementPreferenceListener>().savePreference(preference)
        // The screen reads the preference under a hidden argument key (BaseSubscriptionSettingFragment.kt:197,
        // id 28197), not under the link's preferencesEntity, so it is also given under that key.
        val settings = show(com.sc.feature_profile.R.navigation.nav_profile,
            bundleOf(an_2.a(28197) to Gson().toJson(preference)))
        assertTrue(settings is SubscriptionSettingFragment)
        assertEquals("Savings statement", settings.requireView().findViewById<TextView>(com.sc.feature_profile.R.id.title)!!.text.toString())

        (settings as FragmentResultListener).onFragmentResult(an_2.a(28192), bundleOf(an_2.a(28191) to 0))
        // The input's field names are the hidden strings' tokens, as the app sends them: paper, electronic,
        // account id, access type, statement type, joint account.
        idleUntil { server.requestCount > 0 }
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(request, listOf("\"s559\":true", "\"s560\":false", "\"s561\":\"0123\"", "\"s573\":false",
            "\"s574\":\"ESTATEMENT\"", "\"s576\":true").all { it in request })
    }

    @Test
    fun aSavedChoiceOpensItsConfirmationWithTheReceipt() {
        val preference = StatementPreferenceEntity("pref-1", true, false, "0123", "Savings", "HKD",
            statementTypeDesc = "Savings statement", deliveryTypeDescription = "Paper", statementType = "ESTATEMENT",
            isESaver = false, accountId = "0123", jointAccountFlag = false)
        val saved = preference.copy(paperStatementIndicator = false, electronicStatementIndicator = true, receiptNumber = "R-7")
        koin.loadModules(listOf(module {
            single<AuthProvider> { signedIn }
            single<ProfileRemoteDataSource> {
                stub { name, _ -> if (name == "getStatementPreference") ApiResult.SuccessResult(saved) else null }
            }
        }), allowOverride = true)
        koin.get<StatementPreferenceListener>().savePreference(preference)
        val settings = show(com.sc.feature_profile.R.navigation.nav_profile, bundleOf(an_2.a(28197) to Gson().toJson(preference)))
        val commands = koin.get<NavigationDispatcher>().commands
        val toSettings = commands.value
        (settings as FragmentResultListener).onFragmentResult(an_2.a(28192), bundleOf(an_2.a(28191) to 0))
        idleUntil { commands.value !== toSettings }

        // The confirmation reads the preference under a hidden key (SubscriptionSuccessScreen.kt:95, id 14024),
        // not the one the settings' view model gives it under (SubscriptionSettingViewModel.kt:57, id 19368).
        val success = show(com.sc.feature_profile.R.navigation.nav_profile, bundleOf(an_2.a(14024) to saved),
            from = com.sc.feature_profile.R.id.subscriptionSettingFragment)
        assertTrue(success is SubscriptionSuccessScreen)
        layOut(success)
        idleUntil { "R-7" in shownTexts(success.requireView()) }
        assertTrue(shownTexts(success.requireView()).toString(), "R-7" in shownTexts(success.requireView()))
    }

    @Test
    fun theStatementSettingsLinkShowsTheRegisteredEmail() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"customerEmailAddress":"me@example.com"}}"""))
        koin.loadModules(listOf(module {
            single<AuthProvider> { signedIn }
            // The screen's link sentence must hold its link text (StatementLinkTextView colours that part);
            // both are translations of hidden keys (StatementSettingScreen.kt:273-274, ids 45752/45753).
            single<Translator> {
                stub { _, args -> mapOf(an_2.a(45752) to "Read the terms here", an_2.a(45753) to "terms")[args.firstOrNull()] ?: args.firstOrNull() }
            }
        }), allowOverride = true)

        koin.get<StatementPreferenceListener>().onHidden()
        val settings = show(com.sc.feature_profile.R.navigation.nav_profile)
        assertTrue(settings is StatementSettingFragment)
        layOut(settings)
        idleUntil { "me@example.com" in shownTexts(settings.requireView()) }
        assertTrue(shownTexts(settings.requireView()).toString(), "me@example.com" in shownTexts(settings.requireView()))
    }
}
