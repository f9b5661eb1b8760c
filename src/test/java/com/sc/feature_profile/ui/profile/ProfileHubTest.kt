/*
 * The profile hub: ProfileViewModel as the app's Koin builds it loads the hub's popular
 * services through DigitalServicesRepoImpl from the configured UDP address (a MockWebServer on
 * loopback), first the loading state, then the loaded section; the hub's screen, nav_profile's start
 * (ProfileFragment -> ProfileScreenKt -> ProfileController), lists that section under its title. A
 * hub row (profile_hub_row_item) the list recycles from the services header into the loading
 * placeholder shows none of the header's subtitle and icon and runs none of its tap.
 */
package com.sc.feature_profile.ui.profile

import android.app.Application
import android.os.Looper
import app.domain.fields.PopularServicesState
import app.localization.AppConfig2
import com.sc.core_config.domain.entities.URL
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import eqwhbtf.an_2
import java.net.InetAddress
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator as NavFragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import services.ServicesHeaderItem
import services.ServicesLoadingItem
import ui.grouped.adapter.RecyclerItem
import ui.grouped.adapter.SectionGroup
import ui.grouped.adapter.ItemAdapter
import app.i18n.Translator
import app.session3.SessionStore
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.feature_profile.R
import org.robolectric.Robolectric
import com.sc.core_config.plainFeatures
import com.sc.core_starter.i18n.Country
import com.sc.core_utils.FeatureProvider
import com.sc.feature_melvavo.di.CoolingOffPeriodUIStateManagerDefinition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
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
class ProfileHubTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun startKoin() = startManifestKoin(RuntimeEnvironment.getApplication(), module {
        single<AppConfig2> {
            stub { name, _ ->
                when (name) {
                    "getPrimaryUrl" -> URL(udpUrl = server.url("/udp/services").toString())
                    "getMenuItems" -> emptyList<Any>()
                    "getConfigStateFlow" -> flowOf("en")
                    "getFeatures" -> plainFeatures
                    "getSelectedCountry" -> MutableStateFlow(Country.HK)
                    else -> null
                }
            }
        }
        // The hub's tab bar and its list's state manager ask for the tree's one FeatureProvider (the
        // cooling-off manager) under hidden names no module registers it under (NavigationModuleKt.kt:58,
        // id 20795; CountryAppModuleKt.kt:133, id 25655).
        single<FeatureProvider>(named(an_2.a(20795))) { CoolingOffPeriodUIStateManagerDefinition(this, it) }
        single<FeatureProvider>(named(an_2.a(25655))) { CoolingOffPeriodUIStateManagerDefinition(this, it) }
        // The popular services' client is asked for under a hidden qualifier (ProfileModule.kt, id 30161).
        single(named(an_2.a(30161))) { OkHttpClient() }
        // The policy repository's data source (holdingsModule's PortfolioApi) reaches BaseGraphQLApi,
        // whose ApolloClient is asked for under a hidden name (43012) that no module binds.
        single<BaseGraphQLApi> { server.graphQLApi() }
        single<SessionStore> { stub { name, _ -> if (name == "getSessionStateFlow") MutableStateFlow<String?>(null) else null } }
        single<Translator> { stub { _, args -> args.firstOrNull() } }
    })

    private val answer = """{"popularServices":{"section":{"title":"Popular","subtitle":null,"serviceCategories":[]}}}"""

    @Test
    fun theHubLoadsItsPopularServicesFromTheConfiguredAddress() {
        server.enqueue(MockResponse().setBody(answer))
        val koin = startKoin()
        val viewModel = koin.get<ProfileViewModel>()
        val seen = mutableListOf<PopularServicesState>()
        viewModel.digitalServicesData.observeForever { seen += it }

        viewModel.loadDigitalServicesFromUDP()
        repeat(50) { if (seen.none { it is PopularServicesState.LoadedState }) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(PopularServicesState.LoadingState, seen.first())
        val loaded = seen.last() as PopularServicesState.LoadedState
        assertEquals("Popular", loaded.popularServicesSectionEntity.popularServices!!.section.title)
        assertEquals("/udp/services", server.takeRequest().path)
    }

    @Test
    fun theHubScreenListsThePopularServicesUnderTheirTitle() {
        server.enqueue(MockResponse().setBody(answer))
        startKoin()
        val app = RuntimeEnvironment.getApplication()
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_profile)
        }
        val destination = host.currentDestination as NavFragmentNavigator.Destination
        val hub = Class.forName(destination.className).getDeclaredConstructor().newInstance() as Fragment
        assertTrue(hub is ProfileFragment)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        }.setup().get()
        // The hub's screen waits for its picture results on the nav back stack (observeNavResult).
        Navigation.setViewNavController(activity.findViewById<View>(android.R.id.content)!!, host)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, hub).commitNow()

        var list: RecyclerView? = null
        fun headers() = (list?.adapter as? ItemAdapter<*>)?.let { a -> (0 until a.itemCount).map { a.getItem(it) } }
            .orEmpty().filterIsInstance<ServicesHeaderItem>().map { it.title }
        repeat(50) {
            list = activity.findViewById(R.id.profileListView)
            if ("Popular" !in headers()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        }
        assertEquals(listOf("Popular"), headers())
        assertEquals("/udp/services", server.takeRequest().path)
    }

    @Test
    fun aRowRecycledFromTheServicesHeaderIntoTheLoadingPlaceholderKeepsNothingOfTheHeader() {
        // The hub's list as ProfileController fills it: the loaded services group's header at index
        // 0; a reload inserts the loading placeholder's group there, and the list binds the header's
        // row (the same layout) to it.
        val adapter = ItemAdapter<RecyclerItem>()
        var tapped = false
        adapter.insert(0, SectionGroup().apply {
            setHeader(ServicesHeaderItem("Popular", "All services", R.drawable.ic_sc_icon) { tapped = true })
        })
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)

        adapter.insert(0, SectionGroup().apply { setHeader(ServicesLoadingItem("Loading")) })
        assertEquals(R.layout.profile_hub_row_item, adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)

        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.hubRowSubtitle)!!.visibility)
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.hubRowIcon)!!.visibility)
        row.itemView.performClick()
        assertFalse(tapped)
    }
}
