/*
 * Registers the portfolio feature with app startup. It supplies the holdings Koin modules before
 * Koin starts, and once the nav host mounts it inflates the portfolio navigation graph and hands
 * it to the host graph. It reports itself as always enabled with a fixed priority.
 */
package com.sc.feature_portfolio.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_portfolio.R
import com.sc.feature_portfolio.di.countryHoldingsModule
import com.sc.feature_portfolio.di.holdingsModule
import androidx.navigation.NavHost
import org.koin.core.module.Module

@Keep
class PortfolioInitializer : Initializer{
    override fun beforeKoinInitialize(context: Context): List<Module> {
        return listOf(holdingsModule, countryHoldingsModule)
    }

    override fun onMountNavHost(context: Context?, navHost: NavHost, graph: NavGraph) {
        // Inflates through the mounted host's controller, so this works only after the nav host
        // exists.
        val portfolioNavGraph = navHost.navController.navInflater.inflate(R.navigation.nav_portfolio)
        graph.addDestination(portfolioNavGraph)
    }

    override fun priority(): Int {
        return 10000
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
