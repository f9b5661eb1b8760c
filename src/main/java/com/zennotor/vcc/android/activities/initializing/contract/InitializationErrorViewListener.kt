/*
 * Told when the customer closes the initializing screen's error view.
 */
package com.zennotor.vcc.android.activities.initializing.contract

interface InitializationErrorViewListener {
    fun onInitializationErrorViewCloseClicked()
}
