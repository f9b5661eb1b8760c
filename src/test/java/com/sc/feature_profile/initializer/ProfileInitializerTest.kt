/*
 * The profile part joined to the start: the manifest names ProfileInitializer, so Koin gets its two
 * modules, and the Initializer mounts nav_profile in the app's graph, where the profile hub
 * (ProfileFragment) is the graph's start.
 */
package com.sc.feature_profile.initializer

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import com.sc.core_starter.manifestModules
import com.sc.feature_profile.R
import com.sc.feature_profile.di.countryProfileModule
import com.sc.feature_profile.di.profileModule
import com.sc.feature_profile.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    @Test
    fun theProfileGraphIsMountedWithTheHubAsItsStart() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavHostController(activity)
        controller.navigatorProvider.addNavigator(
            FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content)
        )
        val host = object : NavHost { override val navController = controller }
        val graph = controller.navInflater.inflate(com.sc.core_starter.R.navigation.nav_starter)

        ProfileInitializer().onMountNavHost(activity, host, graph)

        val profile = graph.findNode(R.id.nav_profile) as NavGraph
        val start = profile.findNode(profile.startDestinationId) as FragmentNavigator.Destination
        assertEquals(ProfileFragment::class.java.name, start.className)
    }
}
