package com.sc.core_starter

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import androidx.navigation.fragment.NavHostFragment
import com.sc.core_starter.initializer.Initializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.Module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SCModulesNavHostFragmentTest {

    private class Mounting(private val enabled: Boolean, private val seen: MutableList<String>) : Initializer {
        override fun isEnabled() = enabled
        override fun priority() = 0
        override fun beforeKoinInitialize(context: Context) = emptyList<Module>()
        override fun onMountNavHost(context: Context?, navHost: NavHost, graph: NavGraph) {
            seen += "mounted:$enabled:" + context!!.resources.getResourceEntryName(graph.id)
        }
    }

    @Test
    fun activityMainMountsTheStarterGraphThroughTheEnabledInitializers() {
        val seen = mutableListOf<String>()
        InitializerRegistry(RuntimeEnvironment.getApplication()).initializers +=
            listOf(Mounting(true, seen), Mounting(false, seen))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(com.sc.R.layout.activity_main)
        val host = activity.supportFragmentManager
            .findFragmentById(com.sc.R.id.fragment_container_view) as NavHostFragment

        assertEquals(listOf("mounted:true:nav_starter"), seen)
        assertEquals(R.id.defaultFragment, host.navController.currentDestination!!.id)
    }
}
