/*
 * One shared zero-argument callback whose invoke returns at once and does nothing.
 */
package com.sc.ui_components.confirmationscreen

internal object ConfirmationScreenNoOp : Function0<Unit> {
    override operator fun invoke() {
        // no op
    }
}
