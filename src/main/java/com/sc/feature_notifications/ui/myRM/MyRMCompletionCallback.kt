/*
 * Forwards completion to the view model's navigation actions, which leave the relationship-manager
 * page, and ignores the result value.
 */
package com.sc.feature_notifications.ui.myRM

import app.belrazo.bridge.NoOpCallback

class MyRMCompletionCallback(
    val viewModel: MyRMViewModel
): NoOpCallback() {
    override fun onCompleted(result: Any?) {
        viewModel.navigationActions.popBackStack()
    }
}
