/*
 * Connects the invest feature to app startup. It supplies investModule as the definitions to
 * register before Koin initializes. When the navigation host mounts, it hands the nav_invest
 * navigation resource, resolved through the host, to the given graph. It is always enabled and
 * reports priority 10000.
 */
package com.sc.feature_invest.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_invest.R
import com.sc.feature_invest.di.investModule
import org.koin.core.module.Module

@Keep
class InvestInitializer : Initializer {
    override fun beforeKoinInitialize(context: Context): List<Module> = listOf(investModule)

    override fun onMountNavHost(
        context: Context?,
        mApp: NavHost,
        graph: NavGraph,
    ) {
        graph.addAll(mApp.navController.navInflater.inflate(R.navigation.nav_invest))
    }

    override fun isEnabled(): Boolean = true

    override fun priority(): Int = 10000
}
