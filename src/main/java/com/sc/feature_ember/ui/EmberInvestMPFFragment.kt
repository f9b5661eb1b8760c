/*
 * Web screen built on Mobile20WebFragment that opens a fixed, looked-up navigation target and
 * passes no navigation arguments.
 */
package com.sc.feature_ember.ui

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import crypto.StringLookup

@StabilityInferred(parameters = 0)
class EmberInvestMPFFragment : Mobile20WebFragment() {
    override val navTarget: String = StringLookup.get(39840)
    override val navArgs: NavArgs? = null
}
