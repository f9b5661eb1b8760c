/*
 * Injected singleton for the production flavor. It reports the version as proper, disables error
 * dialogs, shows no environment warning, and reports PROD, which the inherited log call prints.
 */
package com.zennotor.vcc.android.helpers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PelvitorFlavorChecker @Inject constructor() : PelvitorBaseFlavorChecker() {

    override fun isProperVersion() = true

    override fun isErrorDialogsEnabled(): Boolean {
        return false
    }

    override fun showFlavorEnvironmentWarning() {
        // Do nothing on prod
    }

    override val flavorEnvironmentType: FlavorEnvironmentType
        get() {
            return FlavorEnvironmentType.PROD
        }
}
