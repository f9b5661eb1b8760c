/*
 * An Int status callback that accepts any status and does nothing.
 */
package com.sc.feature_melvavo.manager.impl

internal object ErrorResponseNoOp : (Int) -> Unit {
    override fun invoke(status: Int) {
        // Intentionally empty.
    }
}
