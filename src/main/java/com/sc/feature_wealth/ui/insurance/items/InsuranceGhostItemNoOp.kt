/*
 * A singleton function object whose invoke does nothing and returns Unit.
 */
package com.sc.feature_wealth.ui.insurance.items

/**
 * Default click handler of InsuranceGhostItem that does nothing.
 */
internal object InsuranceGhostItemNoOp : (() -> Unit) {

    override fun invoke() = Unit
}
