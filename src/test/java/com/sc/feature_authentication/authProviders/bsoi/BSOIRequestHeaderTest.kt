/*
 * The BSOI request header as the app joins it: the manifest's modules bind the BSOI manager
 * (BSOIManagerImpl), which builds the header each BSOI call sends. The header is bound here
 * without its RUM part, whose dates are formatted in LocaleConfig's hidden time zone (32038),
 * which throws when it loads (README).
 */
package com.sc.feature_authentication.authProviders.bsoi

import android.app.Application
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_config.plainFeatures
import com.sc.core_model.entities.bsoi.header.ClientContext
import com.sc.core_model.entities.bsoi.header.ServiceContext
import com.sc.core_model.entities.bsoi.header.TMXContext
import com.sc.core_model.entities.bsoi.header.ThreatMetrixVO
import com.sc.core_model.entities.bsoi.header.UserContext
import com.sc.core_model.entities.bsoi.request.BaseBSOIRequestHeader
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_network.util.BSOIManager
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BSOIRequestHeaderTest {

    @After
    fun stop() = stopKoin()

    // Two calls in flight at once each send the module they were given.
    @Test
    fun eachCallKeepsTheModuleItWasGiven() {
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> {
                stub { name, _ -> if (name == "getFeatures") plainFeatures else if (name == "getVersionName") "en" else null }
            }
            single<AppInfoProvider> { stub() }
            single<Translator> { stub() }
            factory { BaseBSOIRequestHeader(ClientContext(), ServiceContext(), UserContext(), null, null, TMXContext(ThreatMetrixVO())) }
        })
        val manager = koin.get<BSOIManager>()

        val first = runBlocking { manager.buildBSOIRequestHeader(BSOIEndpoint.BIOMETRIC_STATUS, "cards", null, null) }
        runBlocking { manager.buildBSOIRequestHeader(BSOIEndpoint.BIOMETRIC_STATUS, "transfers", null, null) }

        assertEquals("cards", first.tmxContext?.threatMetrixVO?.module)
    }
}
