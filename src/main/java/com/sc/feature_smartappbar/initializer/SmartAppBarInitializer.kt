/*
 * Adds the smart app bar's dependency definitions to the startup list before Koin initializes; the
 * initializer is always enabled and reports priority 10000 to the starter framework.
 */
package com.sc.feature_smartappbar.initializer

import android.content.Context
import androidx.annotation.Keep
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_smartappbar.di.smartAppBarModule
import org.koin.core.module.Module

@Keep
class SmartAppBarInitializer : Initializer {

    override fun priority(): Int {
        return 10000
    }

    override fun beforeKoinInitialize(context: Context): List<Module> {
        return listOf(smartAppBarModule)
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
