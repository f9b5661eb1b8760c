/*
 * Base flavor checker that reports environment type NONE unless overridden. logFlavorVersion reads
 * the property, so a subclass's overridden type is the one logged.
 */
package com.zennotor.vcc.android.helpers

import timber.log.Timber

abstract class PelvitorBaseFlavorChecker : FlavorChecker {
    open val flavorEnvironmentType: FlavorEnvironmentType
        get() {
            return FlavorEnvironmentType.NONE
        }

    override fun logFlavorVersion() {
        Timber.i("Pelvitor flavor environment type:$flavorEnvironmentType")
    }
}
