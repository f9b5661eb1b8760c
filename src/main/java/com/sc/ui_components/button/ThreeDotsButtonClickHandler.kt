/*
 * Wraps buttonAction as a function object whose invoke runs it unchanged.
 */
package com.sc.ui_components.button

import kotlin.Unit

internal class ThreeDotsButtonClickHandler(
    private val buttonAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        buttonAction.invoke()
    }
}
