/*
 * The location prompt for fraud checks, as MainActivity runs it: once the prompt was answered
 * "later", the next start asks nothing and starts the risk check (TMX) without the location; with
 * TMX turned off in the configuration that is the no-op session handler.
 */
package com.sc.ui

import android.app.Application
import android.content.Context
import app.common.AppInfoProvider
import app.config5.CommonConfigProvider
import app.localization.AppConfig2
import app.tmx2.MockTmxSessionHandler
import app.tmx2.TmxSessionHolder
import com.sc.core_config.plainFeatures
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_network.util.UserAgentUtil
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandleLocationPromptTest {

    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> T::class.java.simpleName
                else -> answer(method.name)
            }
        } as T

    @After
    fun stop() = stopKoin()

    @Test
    fun aPromptAnsweredLaterStartsTheRiskCheckWithoutAskingAgain() {
        val context: Context = RuntimeEnvironment.getApplication()
        startKoin {
            modules(module {
                single { context }
                single<AppConfig2> { answering { if (it == "getFeatures") plainFeatures else if (it == "getVersionName") "en" else "" } }
                single<AppInfoProvider> { answering { if (it == "isDebuggable") false else if (it == "getVersionCode") 0 else "" } }
                single<CommonConfigProvider> { answering { "" } }
                single { UserAgentUtil() }
                single { AppSettingsDataStoreManager() }
            })
        }
        val settings = AppSettingsDataStoreManager()
        runBlocking {
            settings.setLocationPromptViewed()
            settings.setLocationPromptCancelled()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()

        runBlocking { activity.handleLocationPrompt() }

        assertTrue(activity.isTmxInitialized)
        assertSame(MockTmxSessionHandler, TmxSessionHolder.handler)
    }
}
