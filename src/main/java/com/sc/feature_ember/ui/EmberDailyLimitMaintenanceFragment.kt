/*
 * Web screen built on EmberSCPayFragment that opens a fixed, looked-up navigation target and
 * passes no navigation arguments.
 */
package com.sc.feature_ember.ui

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import crypto.StringLookup

@StabilityInferred(parameters = 0)
class EmberDailyLimitMaintenanceFragment : EmberSCPayFragment() {
    override val navTarget: String = StringLookup.get(39850)
    override val navArgs: NavArgs? = null
}
