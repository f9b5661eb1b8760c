/*
 * Immutable screen state: loading and enabled flags, status and content markers, a nested data
 * state and a dismiss handler.
 */
package com.sc.feature_notifications.ui.myRM

import com.sc.feature_notifications.ui.myRM.state.MyRMDataState
import uistate.MyRMDataStatus
import uistate.MyRMScreenContent

data class MyRMUiState(
    val isLoading:Boolean = false,
    val isEnabled: Boolean = false,
    val status: MyRMDataStatus = MyRMDataStatus.Idle,
    val dataState: MyRMDataState = MyRMDataState(),
    val content: MyRMScreenContent = MyRMScreenContent.Idle,
    val onDismiss: () -> Unit = { },
)
