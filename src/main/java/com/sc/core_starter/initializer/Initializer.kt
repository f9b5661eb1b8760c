/*
 * Contract for startup plug-ins that ModuleStarter runs in priority order: isEnabled gates every
 * callback, beforeKoinInitialize supplies modules, and the two later hooks do nothing by default.
 */
package com.sc.core_starter.initializer

import android.content.Context
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import org.koin.core.KoinApplication
import org.koin.core.module.Module

interface Initializer {
    companion object


    fun isEnabled(): Boolean
    fun priority(): Int
    fun beforeKoinInitialize(context: Context): List<Module>
    fun onKoinLoaded(context: Context, koin: KoinApplication) {
    }

    fun onMountNavHost(context: Context?, navHost: NavHost, graph: NavGraph) {
    }

}
