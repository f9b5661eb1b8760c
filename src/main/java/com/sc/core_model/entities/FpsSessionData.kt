/*
 * Holds FPS session values (four nullable strings, two observable boolean states and a login flag)
 * that clear() resets together.
 */
package com.sc.core_model.entities

import state.MutableValueState
import state.MutableValueStates

data class FpsSessionData(
    var introVO: String? = null,
    var limitVO: String? = null,
    var fpsDefaultProxyType: String? = null,
    var fpsProfileVOList: String? = null,
    var isCustomerReadyToPay: MutableValueState<Boolean> = MutableValueStates.create(false),
    var isCustomerReadyToEnterSCPaySetting: MutableValueState<Boolean> = MutableValueStates.create(false),
    var completeProfileLogin: Boolean = false
) {
    fun clear() {
        introVO = null
        limitVO = null
        fpsDefaultProxyType = null
        fpsProfileVOList = null
        // The observable states are reset in place rather than replaced, so existing references to
        // these state objects stay valid and now read false.
        isCustomerReadyToPay.setValue(false)
        isCustomerReadyToEnterSCPaySetting.setValue(false)
        completeProfileLogin = false
    }
}
