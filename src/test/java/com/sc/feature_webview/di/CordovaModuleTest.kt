/*
 * MainActivity asks Koin for SafariControllerManager (MainActivity.kt:179): it resolves from the
 * modules that the manifest's Initializers hand to Koin, through WebviewInitializer's cordovaModule.
 */
package com.sc.feature_webview.di

import android.app.Application
import com.sc.core_starter.manifestModules
import com.sc.feature_webview.jshandler.safari_view_controller.SafariControllerManager
import interceptor.WebRequestInterceptor
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CordovaModuleTest {

    private lateinit var koin: Koin

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        if (::koin.isInitialized) koin.close()
    }

    @Test
    fun theWebViewBindingsThatMainActivityUsesResolveFromTheManifestsInitializers() {
        val app = RuntimeEnvironment.getApplication()
        val modules = manifestModules(app)
        koin = koinApplication(createEagerInstances = false) { androidContext(app); modules(modules) }.koin

        assertNotNull(koin.get<SafariControllerManager>())
        assertNotNull(koin.get<WebRequestInterceptor>())
    }
}
