/*
 * Holds FPS session values (four nullable strings, two observable boolean states and a login flag)
 * that clear() resets together.
 */
package com.sc.core_model.entities

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class FpsSessionData(
    var introVO: String? = null,
    var limitVO: String? = null,
    var fpsDefaultProxyType: String? = null,
    var fpsProfileVOList: String? = null,
    var isCustomerReadyToPay: MutableState<Boolean> = mutableStateOf(false),
    var isCustomerReadyToEnterSCPaySetting: MutableState<Boolean> = mutableStateOf(false),
    var completeProfileLogin: Boolean = false
) {
    fun clear() {
        introVO = null
        limitVO = null
        fpsDefaultProxyType = null
        fpsProfileVOList = null
        // The observable states are reset in place rather than replaced, so existing references to
        // these state objects stay valid and now read false.
        isCustomerReadyToPay.value = false
        isCustomerReadyToEnterSCPaySetting.value = false
        completeProfileLogin = false
    }
}
