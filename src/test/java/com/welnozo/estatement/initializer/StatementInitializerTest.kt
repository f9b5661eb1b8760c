/*
 * The e-statement part joined to the start: the manifest names StatementInitializer, so Koin gets
 * eStatementModule, whose StatementNavigator is the FragmentNavigator that the profile's router
 * takes. The app's own AppConfig2 and SessionStore stop at hidden strings in tests (the HTTP
 * client's pins), so the test gives plain ones.
 */
package com.welnozo.estatement.initializer

import android.app.Application
import app.localization.AppConfig2
import app.session3.SessionStore
import app.ui.callbacks.FragmentNavigator
import app.ui.callbacks.StatementPreferenceListener
import com.sc.core_starter.manifestModules
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_profile.navigation.ProfileRouterImpl
import com.welnozo.estatement.di.eStatementModule
import com.welnozo.estatement.navigation.StatementNavigator
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatementInitializerTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theManifestsInitializersGiveKoinTheStatementModule() {
        val modules = manifestModules(RuntimeEnvironment.getApplication())

        assertTrue(modules.contains(eStatementModule))
    }

    @Test
    fun theProfileRouterGetsTheStatementNavigator() {
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub() }
            single<SessionStore> { stub() }
        })

        assertTrue(koin.get<FragmentNavigator>() is StatementNavigator)
        assertTrue(koin.get<StatementPreferenceListener>() is ProfileRouterImpl)
    }
}
