/*
 * Maps an open-banking destination to an action path and an SSO system, asks the repository for a
 * fresh SSO URL with those params, and publishes it as Ready state. Any Throwable from these steps
 * sets state to Empty instead, so callers read the outcome from state rather than from an
 * exception.
 */
package com.sc.feature_webview.ui.openbankingweb

import com.sc.connectivity.constants.HkIADSOpenBankingWebViewDestinationEnum
import com.sc.core_model.enum_.SSOSystem
import crypto.StringLookup
import java.util.HashMap

internal suspend fun OpenBankingViewModel.getUrl(destination: HkIADSOpenBankingWebViewDestinationEnum) {
    try {
        // Both whens are exhaustive over the enum, so a new destination must be mapped in each of
        // them before this compiles.
        val actionPath = when (destination) {
            HkIADSOpenBankingWebViewDestinationEnum.MANAGE -> StringLookup.get(25666)
            HkIADSOpenBankingWebViewDestinationEnum.INTRODUCTION -> StringLookup.get(25665)
            HkIADSOpenBankingWebViewDestinationEnum.THANKS -> StringLookup.get(25664)
        }
        val system = when (destination) {
            HkIADSOpenBankingWebViewDestinationEnum.MANAGE -> SSOSystem.OPEN_BANKING
            HkIADSOpenBankingWebViewDestinationEnum.INTRODUCTION -> SSOSystem.OPEN_BANKING_INTRODUCE
            HkIADSOpenBankingWebViewDestinationEnum.THANKS -> SSOSystem.OPEN_BANKING_THX
        }
        val params = HashMap<String, String>().also {
            it[StringLookup.get(25668)] = actionPath
            it[StringLookup.get(25669)] = StringLookup.get(25670)
        }
        val ssoUrlEntity = navigator.getSsoUrl(system) { params }!!
        state.value = OpenBankingViewModel.OpenBankingState.Ready(ssoUrlEntity)
    } catch (error: Throwable) {
        state.value = OpenBankingViewModel.OpenBankingState.Default
    }
}
