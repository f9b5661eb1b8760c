/*
 * Sets a fixed target on Mobile20WebFragment and supplies null navigation arguments.
 */
package com.sc.feature_ember.ui

import androidx.navigation.NavArgs
import crypto.StringLookup

class EmberQRCashFragment : Mobile20WebFragment() {
    override val navArgs: NavArgs? = null
    override val navTarget: String = StringLookup.decode(22551)
}
