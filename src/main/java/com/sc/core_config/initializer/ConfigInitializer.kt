/*
 * Supplies the config and country config Koin modules to the app's startup initializer and is
 * always enabled.
 */
package com.sc.core_config.initializer

import android.content.Context
import androidx.annotation.Keep
import com.sc.core_config.di.configModule
import com.sc.core_config.di.countryConfigModule
import com.sc.core_starter.initializer.Initializer
import org.koin.core.module.Module

@Keep
class ConfigInitializer : Initializer {
    override fun isEnabled(): Boolean = true
    override fun priority(): Int = 10000
    /**
     * These modules are returned before Koin initializes, so their definitions are registered when
     * Koin starts.
     */
    override fun beforeKoinInitialize(context: Context): List<Module> =
        listOf(configModule, countryConfigModule)
}
