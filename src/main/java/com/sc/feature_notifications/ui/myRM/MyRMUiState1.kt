/*
 * A shared () -> Unit whose invoke does nothing, usable as an empty callback.
 */
package com.sc.feature_notifications.ui.myRM

/**
 * No-op action.
 */
object MyRMUiState1 : () -> Unit {
    override fun invoke() {

    }
}
