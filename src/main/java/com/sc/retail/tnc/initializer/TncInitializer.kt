/*
 * Registers the tncModule and countryTncModule Koin modules before Koin starts, reports itself as
 * always enabled, and returns a fixed priority of 10000.
 */
package com.sc.retail.tnc.initializer

import android.content.Context
import androidx.annotation.Keep
import com.sc.core_starter.initializer.Initializer
import com.sc.retail.tnc.di.countryTncModule
import com.sc.retail.tnc.di.tncModule

@Keep
class TncInitializer : Initializer {
    override fun beforeKoinInitialize(context: Context) = listOf(
        tncModule, countryTncModule,
    )

    override fun isEnabled(): Boolean {
        return true
    }

    override fun priority(): Int {
        return 10000
    }
}
