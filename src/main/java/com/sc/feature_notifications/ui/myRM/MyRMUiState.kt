/*
 * Immutable screen state: loading and enabled flags, status and content markers, a nested data
 * state and a dismiss handler.
 */
package com.sc.feature_notifications.ui.myRM

import app.markers.NoParamMarkers
import app.markers.ZeroParamMarkers
import com.sc.feature_notifications.ui.myRM.state.MyRMDataState

data class MyRMUiState(
    val isLoading:Boolean = false,
    val isEnabled: Boolean = false,
    val status: NoParamMarkers = NoParamMarkers.NoParamMarkerA,
    val dataState: MyRMDataState = MyRMDataState(),
    val content: ZeroParamMarkers = ZeroParamMarkers.ZeroParamMarkerA,
    val onDismiss: () -> Unit = { },
)
