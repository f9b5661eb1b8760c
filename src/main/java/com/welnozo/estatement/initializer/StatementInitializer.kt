/*
 * Registers this feature at app startup. It adds eStatementModule before Koin starts and merges
 * the feature's navigation graph once the host mounts. It is always enabled and has a fixed
 * priority.
 */
package com.welnozo.estatement.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_starter.initializer.Initializer
import com.welnozo.estatement.R
import com.welnozo.estatement.di.eStatementModule
import org.koin.core.module.Module

@Keep
class StatementInitializer : Initializer {

  override fun beforeKoinInitialize(context: Context): List<Module> {
    return listOf(eStatementModule)
  }

  override fun onMountNavHost(context: Context?, navHost: NavHost, mainNavGraph: NavGraph) {
    // Inflates nav_estatement with the host controller's inflater and copies every destination
    // into mainNavGraph.
    mainNavGraph.addAll(navHost.navController.navInflater.inflate(R.navigation.nav_estatement))
  }

  override fun isEnabled(): Boolean = true

  override fun priority(): Int = 10000
}
