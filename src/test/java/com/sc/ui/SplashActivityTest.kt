/*
 * SplashActivity's hand-off: with no WebViewHolder to be had from Koin it starts MainActivity at
 * once and finishes. Koin holds only the FontScaleController that its getResources asks for, bound
 * as the app's countryAppModule binds it; the application is a plain one, so MainApplication's own
 * start (see AppStart) stays out of this rule.
 */
package com.sc.ui

import android.app.Application
import app.theme3.FontScaleController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashActivityTest {

    @Before
    fun startKoinWithFontScale() {
        startKoin { modules(module { single { FontScaleController() } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun withoutWebViewHolderHandsOnToMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
