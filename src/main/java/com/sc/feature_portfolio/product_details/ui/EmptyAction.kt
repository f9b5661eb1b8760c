/*
 * Gives callers that need a () -> Unit a function object whose invocation has no effect.
 */
package com.sc.feature_portfolio.product_details.ui

// No-op callback.
internal class EmptyAction : () -> Unit {
    override fun invoke() {}
}
