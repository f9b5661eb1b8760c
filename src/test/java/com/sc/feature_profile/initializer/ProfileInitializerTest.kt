/*
 * The profile part joined to the start: the manifest names ProfileInitializer, so Koin gets its two
 * modules.
 */
package com.sc.feature_profile.initializer

import android.app.Application
import com.sc.core_starter.manifestModules
import com.sc.feature_profile.di.countryProfileModule
import com.sc.feature_profile.di.profileModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileInitializerTest {

    @Test
    fun theManifestsInitializersGiveKoinTheProfileModules() {
        val modules = manifestModules(RuntimeEnvironment.getApplication())

        assertTrue(modules.contains(profileModule))
        assertTrue(modules.contains(countryProfileModule))
    }
}
