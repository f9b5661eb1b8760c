/*
 * Web screen built on Mobile20WebFragment whose navigation arguments, a payee ID, are read lazily
 * from the fragment's arguments through the navArgs delegate.
 */
package com.sc.feature_ember.ui

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.navArgs
import crypto.StringLookup

@StabilityInferred(parameters = 0)
class EmberInternationalTransferFragment : Mobile20WebFragment() {
    override val navTarget: String = StringLookup.get(33813)
    private val navArgsDelegate = navArgs<EmberInternationalTransferFragmentArgs>()
    override val navArgs: EmberInternationalTransferFragmentArgs get() = navArgsDelegate.value
}
