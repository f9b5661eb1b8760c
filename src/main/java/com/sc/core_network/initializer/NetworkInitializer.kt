/*
 * Registers the network and country-network Koin definitions before Koin starts. The initializer
 * is always enabled and reports a fixed priority of 10000.
 */
package com.sc.core_network.initializer

import android.content.Context
import androidx.annotation.Keep
import com.sc.core_network.di.countryNetworkModule
import com.sc.core_network.di.networkModule
import com.sc.core_starter.initializer.Initializer
import org.koin.core.module.Module

@Keep
class NetworkInitializer : Initializer {
    override fun beforeKoinInitialize(context: Context): List<Module> {
        return listOf(networkModule, countryNetworkModule)
    }

    override fun priority(): Int {
        return 10000
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
