/*
 * Maps each Int to itself; a single shared instance that holds no state.
 */
package com.sc.ui_components.confirmationscreen

internal object ConfirmationScreenIdentity4 : Function1<Int, Int> {
    operator override fun invoke(index: Int): Int = index
}
