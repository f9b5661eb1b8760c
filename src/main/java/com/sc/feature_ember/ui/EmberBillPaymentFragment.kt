/*
 * A Mobile10WebFragment whose typed navArgs are read through an NavArgsLazy delegate from its arguments
 * bundle, with a fixed navTarget.
 */
package com.sc.feature_ember.ui

import eqwhbtf.an_2
import androidx.navigation.NavArgsLazy

/**
 * Bill payment
 */
public class EmberBillPaymentFragment : Mobile10WebFragment() {
    private val navArgsDelegate: NavArgsLazy<EmberBillPaymentFragmentArgs> = NavArgsLazy(
            EmberBillPaymentFragmentArgs::class,
        ) {
            // Throws IllegalStateException naming this fragment if no arguments bundle was set.
            arguments ?: throw IllegalStateException(
                an_2.a(47407) + this + an_2.a(47408),
            )
        }
    override val navArgs: EmberBillPaymentFragmentArgs by navArgsDelegate
    override val navTarget: String = an_2.a(3466)
}
