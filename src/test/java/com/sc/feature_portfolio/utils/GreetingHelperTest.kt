/*
 * The holdings screen's TokenProvider (HoldingsViewModel's userInfoProvider) from holdingsModule is
 * the greeting helper. Outside the SG build its token is the greeting message translated with the
 * session's device id, or with the fallback text when the session has none.
 */
package com.sc.feature_portfolio.utils

import android.app.Application
import app.i18n.Translator
import app.investment2.UserRepository
import app.localization.AppConfig2
import app.session3.SessionStore
import app.ui.TokenProvider
import com.sc.feature_portfolio.di.holdingsModule
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import strings.StringLookup

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GreetingHelperTest {

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.name) {
                "hashCode" -> 0
                "equals" -> false
                "toString" -> T::class.java.simpleName
                else -> answer(method.name)
            }
        } as T

    private val translator = object : Translator {
        override fun translate(key: String, args: Map<String, Any>) = "$key:$args"
        override fun reload() {}
        override fun get(key: String) = key
    }

    private fun greeting(deviceId: String?): String {
        startKoin {
            modules(holdingsModule, module {
                single<AppConfig2> { fake { name -> if (name == "getBuildNumber") "HK" else null } }
                single<UserRepository> { fake { null } }
                single<SessionStore> { fake { name -> if (name == "getDeviceId") deviceId else null } }
                single<Translator> { translator }
            })
        }
        return GlobalContext.get().get<TokenProvider>().token
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun greetingOutsideSgNamesTheDeviceId() {
        assertEquals(
            translator.translate(StringLookup.get(11004), mapOf(StringLookup.get(10996) to "device-7")),
            greeting("device-7")
        )
    }

    @Test
    fun greetingWithoutDeviceIdTakesTheFallback() {
        assertEquals(
            translator.translate(StringLookup.get(11004), mapOf(StringLookup.get(10996) to StringLookup.get(11003))),
            greeting(null)
        )
    }
}
