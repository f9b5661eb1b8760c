/*
 * A stateless singleton callback that ignores every call and returns Unit.
 */
package com.sc.ui_components.confirmationscreen

internal object FooterNoOp : Function0<Unit> {
    override operator fun invoke() {
        // no op
    }
}
