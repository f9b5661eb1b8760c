/*
 * The web bridge's token calls, with the session store the app binds: a page on the whitelist
 * gets the session's access and refresh tokens, each under its own name, any other page gets none.
 */
package com.sc.feature_webview.bridge

import android.app.Application
import app.session.csl.CslSessionAdapter
import app.shell.SessionStore
import checker.UrlChecker
import com.sc.feature_melvavo.stub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebAppInterfaceTest {

    @Before
    fun koin() {
        startKoin {
            modules(module {
                single<SessionStore> { CslSessionAdapter(stub { name, _ -> if (name == "getPath") "access-1" else "refresh-1" }) }
                single<UrlChecker> { stub { name, args -> name == "isInWhiteList" && args[0] == "https://app.test/page" } }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    private fun bridge(url: String) = WebAppInterface(stub(), { url })

    @Test
    fun aWhitelistedPageGetsTheTokens() {
        assertEquals("access-1", bridge("https://app.test/page").getAccessToken())
        assertEquals("refresh-1", bridge("https://app.test/page").getRefreshToken())
    }

    @Test
    fun aPageOffTheWhitelistGetsNoToken() {
        assertEquals("", bridge("https://other.test/page").getAccessToken())
        assertEquals("", bridge("https://other.test/page").getRefreshToken())
    }
}
