/*
 * The password login's second step as the app joins it: the manifest's modules build the login
 * step (BSOILoginHandler, bound to the country module's HKBSOILoginHandler) with the tracker that
 * the country app module registers for the call after a login (NoOpTracker as tracking.EventTracker).
 * The chains around it need more clients under hidden names (BaseCSLClient's, 43043; README).
 */
package com.sc.feature_authentication.ui.login.handler

import android.app.Application
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.platform2.AppContext
import com.sc.core_config.plainFeatures
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tracking.EventTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginStepTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theLoginStepIsBuiltWithTheCountryAppsTracker() {
        AppContext.application = RuntimeEnvironment.getApplication()
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<AppInfoProvider> { stub() }
            // The BSOI client's OkHttpClient is asked for under a hidden name (26685) that no module binds.
            single(named(StringLookup.get(26685))) { OkHttpClient() }
            // The spend-analysis store (insights module) reaches BaseGraphQLApi, whose ApolloClient is
            // asked for under a hidden name (43012) that no module binds; no request is sent here.
            single<BaseGraphQLApi> { server.graphQLApi() }
            // The translations (UtilityModule.kt) load in LocaleConfig's hidden time zone (32038).
            single<Translator> { stub() }
        })

        val step = koin.get<BSOILoginHandler>()

        assertEquals("HKBSOILoginHandler", step.javaClass.simpleName)
        assertEquals("NoOpTracker", koin.get<EventTracker>().javaClass.simpleName)
    }
}
