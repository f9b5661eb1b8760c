/*
 * Wraps a close callback as a Function0 that forwards each invoke call unchanged.
 */
package com.sc.feature_invest.ui.brivilor

internal class CloseAction(
    private val close: () -> Unit,
) : Function0<Unit> {
    override fun invoke(): Unit = close()
}
