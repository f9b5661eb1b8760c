/*
 * Configures a Mobile10WebFragment subclass with a fixed target and no navigation arguments.
 */
package com.sc.feature_ember.ui

import androidx.navigation.NavArgs
import crypto.StringLookup

class EmberSCCreditCardPaymentFragment : Mobile10WebFragment() {
    override val navArgs: NavArgs? = null
    override val navTarget: String = StringLookup.decode(23131)
}
