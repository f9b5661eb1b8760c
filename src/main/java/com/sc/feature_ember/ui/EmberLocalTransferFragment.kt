/*
 * Gives its base fragment a fixed navigation target and arguments read lazily through navArgs().
 */
package com.sc.feature_ember.ui

import androidx.navigation.fragment.navArgs
import crypto.StringLookup

class EmberLocalTransferFragment : Mobile10WebFragment() {
    override val navTarget: String = StringLookup.decode(11646)
    override val navArgs: EmberLocalTransferFragmentArgs by navArgs()
}
