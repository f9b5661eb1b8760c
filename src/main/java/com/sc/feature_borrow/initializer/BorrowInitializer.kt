/*
 * Connects the borrow feature to app startup. It supplies borrowModule before Koin starts, and it
 * leaves the later lifecycle callbacks to the Initializer defaults.
 */
package com.sc.feature_borrow.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_borrow.di.borrowModule
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import androidx.navigation.NavHost

/**
 * Initializer implementation for Borrow feature module.
 *
 * Registers borrowModule when the feature is initialized.
 */
@Keep
class BorrowInitializer : Initializer {

    /**
     * A fixed ordering value that the startup code uses to place this initializer among the
     * others.
     */
    override fun priority(): Int = 10000

    override fun isEnabled(): Boolean = true

    /**
     * Koin gets this list before it starts, so the borrowModule factories are already registered
     * when the offers view model injects OffersRepository.
     */
    override fun beforeKoinInitialize(context: Context): List<Module> = listOf(borrowModule)

    /**
     * Both of these overrides only forward to the interface defaults and add no borrow-specific
     * work.
     */
    override fun onKoinLoaded(context: Context, koin: KoinApplication) {
        super.onKoinLoaded(context, koin)
    }

    override fun onMountNavHost(context: Context?, navHost: NavHost, graph: NavGraph) {
        super.onMountNavHost(context, navHost, graph)
    }
}
