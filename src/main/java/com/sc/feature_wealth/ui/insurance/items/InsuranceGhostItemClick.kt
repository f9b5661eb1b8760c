/*
 * Wraps a lambda as a named function class, and each invoke calls onClick exactly once.
 */
package com.sc.feature_wealth.ui.insurance.items

/**
 * Forwards a click to the given handler.
 */
internal class InsuranceGhostItemClick(
    private val onClick: () -> Unit,
) : (() -> Unit) {

    override fun invoke() {
        onClick()
    }
}
