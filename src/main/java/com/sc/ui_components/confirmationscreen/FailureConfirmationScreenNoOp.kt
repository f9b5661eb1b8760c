/*
 * Shared empty callback: calling it has no effect and simply returns Unit.
 */
package com.sc.ui_components.confirmationscreen

internal object FailureConfirmationScreenNoOp : Function0<Unit> {
    override operator fun invoke() {
        // no op
    }
}
