/*
 * A Mobile20WebFragment whose typed navArgs come from an NavArgsLazy delegate over
 * EmberBetweenMyAccountsTransferFragmentArgs and the fragment's arguments bundle.
 */
package com.sc.feature_ember.ui

import eqwhbtf.an_2
import androidx.navigation.NavArgsLazy

/**
 * Between my accounts transfer
 */
public class EmberBetweenMyAccountsTransferFragment : Mobile20WebFragment() {
    private val navArgsDelegate: NavArgsLazy<EmberBetweenMyAccountsTransferFragmentArgs> =
        NavArgsLazy(
            EmberBetweenMyAccountsTransferFragmentArgs::class,
        ) {
            // If the fragment has no arguments bundle, this throws IllegalStateException with the
            // fragment's toString placed between two message parts.
            arguments ?: throw IllegalStateException(
                an_2.a(37359) + this + an_2.a(37360),
            )
        }
    override val navArgs: EmberBetweenMyAccountsTransferFragmentArgs by navArgsDelegate
    override val navTarget: String = an_2.a(25479)
}
