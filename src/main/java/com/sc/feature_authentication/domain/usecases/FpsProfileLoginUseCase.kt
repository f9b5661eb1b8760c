/*
 * Fetches the FPS profile at most once per session and caches the outcome in the session's
 * fpsSessionData. fpsProfileLogin returns early if completeProfileLogin is set. Otherwise it calls
 * fetchFpsProfile and scans every entry to derive two readiness flags. It then writes the
 * serialized intro, the profile list and both flags, and marks the session complete. Only a
 * SuccessResult sets completeProfileLogin, so a failed fetch leaves it false and a later call
 * tries again.
 */
package com.sc.feature_authentication.domain.usecases

import com.sc.core_model.entities.FpsProxyType
import com.sc.core_model.entities.isReadyToPay
import com.sc.core_model.entities.isReadyToShowSettingItem
import com.google.gson.Gson
import auth.login.LoginRemoteDataSource
import app.network.response.ApiResult
import app.session3.SessionStore

class FpsProfileLoginUseCase(
    private val profileRepository: LoginRemoteDataSource,
    private val sessionProvider: SessionStore,
) {

    suspend fun fpsProfileLogin() {
        // The profile is fetched only once per session
        if (sessionProvider.emberSessionData.fpsSessionData.completeProfileLogin) return
        val resultFpsProfile = profileRepository.fetchFpsProfile()
        if (resultFpsProfile is ApiResult.SuccessResult) {
            var hasDefaultPaymentMethod = false
            var isReadyToEnterSCPaySetting = false
            val fpsProfile = resultFpsProfile.data
            // Each flag is latched: once it is true it is never recomputed, but a false result can
            // still be overturned by a later entry. For example, [HKID ready-to-show, EMAL not
            // ready-to-pay] gives false for paying and true for the setting.
            for (fpsProfileVO in fpsProfile.fpsProfileList) {
                if (!hasDefaultPaymentMethod) {
                    if (FpsProxyType.EMAL.name == fpsProfileVO.fpsProxyType || FpsProxyType.MOBN.name == fpsProfileVO.fpsProxyType) {
                        hasDefaultPaymentMethod = fpsProfileVO.isReadyToPay()
                    }
                }
                if (!isReadyToEnterSCPaySetting) {
                    if (FpsProxyType.EMAL.name == fpsProfileVO.fpsProxyType || FpsProxyType.MOBN.name == fpsProfileVO.fpsProxyType) {
                        isReadyToEnterSCPaySetting = fpsProfileVO.isReadyToPay()
                    } else if (FpsProxyType.HKID.name == fpsProfileVO.fpsProxyType) {
                        isReadyToEnterSCPaySetting = fpsProfileVO.isReadyToShowSettingItem()
                    }
                }
            }
            sessionProvider.emberSessionData.fpsSessionData.apply {
                introVO = Gson().toJson(fpsProfile.introVO)
                fpsProfileVOList = Gson().toJson(fpsProfile.fpsProfileList)
                isCustomerReadyToPay.value = hasDefaultPaymentMethod
                isCustomerReadyToEnterSCPaySetting.value = isReadyToEnterSCPaySetting
                // An empty profile list still reaches this point, leaving both flags false while
                // marking the session complete.
                completeProfileLogin = true
            }
        }
    }
}
