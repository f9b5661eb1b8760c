/*
 * Points its base fragment at a fixed target and passes no navigation arguments.
 */
package com.sc.feature_ember.ui

import androidx.navigation.NavArgs
import crypto.StringLookup

class EmberOctopusTransferFragment : Mobile10WebFragment() {
    override val navArgs: NavArgs? = null
    override val navTarget: String = StringLookup.decode(28675)
}
