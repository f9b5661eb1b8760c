/*
 * Always-enabled startup initializer that hands analyticsModule to the starter framework before
 * Koin initialises, so the analytics bindings are registered when Koin starts.
 */
package com.sc.analytics.initializer

import android.content.Context
import androidx.annotation.Keep
import com.sc.analytics.di.analyticsModule
import com.sc.core_starter.initializer.Initializer
import org.koin.core.module.Module

@Keep
class AnalyticsInitializer : Initializer {

    override fun priority(): Int = 10_000

    override fun isEnabled(): Boolean = true

    override fun beforeKoinInitialize(context: Context): List<Module> {
        return listOf(analyticsModule)
    }
}
