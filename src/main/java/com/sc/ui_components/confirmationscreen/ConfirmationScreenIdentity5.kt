/*
 * Identity function on Int: invoke returns index exactly as given.
 */
package com.sc.ui_components.confirmationscreen

internal object ConfirmationScreenIdentity5 : Function1<Int, Int> {
    operator override fun invoke(index: Int): Int = index
}
