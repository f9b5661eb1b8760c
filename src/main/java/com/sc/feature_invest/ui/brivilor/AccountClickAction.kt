/*
 * Wraps the account click callback as a Function0 that forwards each invoke unchanged.
 */
package com.sc.feature_invest.ui.brivilor

internal class AccountClickAction(
    private val onAccountClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke(): Unit = onAccountClick()
}
