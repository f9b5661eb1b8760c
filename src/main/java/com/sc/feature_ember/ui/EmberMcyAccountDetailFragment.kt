/*
 * Uses the same pattern on Mobile20WebFragment; the class is open, so subclasses may override
 * these members.
 */
package com.sc.feature_ember.ui

import androidx.navigation.fragment.navArgs
import crypto.StringLookup

open class EmberMcyAccountDetailFragment : Mobile20WebFragment() {
    override val navTarget: String = StringLookup.decode(39532)
    override val navArgs: EmberMcyAccountDetailFragmentArgs by navArgs()
}
