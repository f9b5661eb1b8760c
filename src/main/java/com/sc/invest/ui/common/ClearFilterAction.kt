/*
 * Forwards each invocation unchanged to the wrapped clear-filter callback.
 */
package com.sc.invest.ui.common

internal class ClearFilterAction(
    private val onClickClearFilter: () -> Unit,
  ) : Function0<Unit> {

    override fun invoke() {
      onClickClearFilter.invoke()
    }
}
