/*
 * Builds an SSO request target from navigation arguments and fixed looked-up strings. It fetches
 * the SSO URL in a coroutine and publishes each outcome as an SSOState on ssoStateEvent for the
 * fragment to render. Every failure also raises an error dialog through the dialog manager, and a
 * successful reply with an empty URL counts as a failure. The dialog's only button dismisses it by
 * its tag.
 */
package com.sc.feature_webview.rtob

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.i18n.Translations
import app.network.response.ApiResult
import app.params.CordovaSsoLoginUseCase
import com.sc.core_network.apollo.type.Target
import com.sc.core_utils.livedata.SingleLiveEvent
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import kotlinx.coroutines.launch
import com.apollographql.apollo3.api.Optional

class RtobSSOViewModel(
    val repository: CordovaSsoLoginUseCase,
    private val dialogManager: DialogManager
) : ViewModel() {

    /**
     * This is a one-shot event carrying Loading, Success or Error. The fragment toggles its views
     * from it and takes the URL to load from it.
     */
    val ssoStateEvent = SingleLiveEvent<SSOState>()

    /**
     * Requests the SSO URL and publishes the outcome to [ssoStateEvent].
     * [link] is not part of the request.
     */
    fun fetchSSO(
        link: String?,
        maskedCardNumber: String?,
        transactionDate: String?,
        transactionAmount: String?,
        transactionDescription: String?,
        status: String?,
        authCode: String?
    ) {
        // Only maskedPan, authStatus, the three transaction fields and authCode depend on the
        // arguments, and the rest come from fixed lookups. authStatus gets one looked-up value
        // when status equals another looked-up string and a third value otherwise, so a null
        // status takes the otherwise branch.
        val targetTest = Target(
            customerID = StringLookup.get(34293),
            appID = StringLookup.get(34294),
            sourceDeviceTokenKey = Optional.presentIfNotNull(StringLookup.get(34284)),
            deviceType = Optional.presentIfNotNull(StringLookup.get(34285)),
            tokenKey = Optional.presentIfNotNull(StringLookup.get(34286)),
            reqDevicePublicKey = Optional.presentIfNotNull(StringLookup.get(34283)),
            requestSig = Optional.presentIfNotNull(StringLookup.get(34282)),
            validUntil = Optional.presentIfNotNull(StringLookup.get(34288)),
            maskedPan = Optional.presentIfNotNull(maskedCardNumber),
            targetDeviceName = Optional.presentIfNotNull(StringLookup.get(34292)),
            jti = Optional.presentIfNotNull(StringLookup.get(34287)),
            authStatus = Optional.presentIfNotNull(
                if (status == StringLookup.get(34289)) StringLookup.get(34290)
                else StringLookup.get(34291)
            ),
            transDate = Optional.presentIfNotNull(transactionDate),
            transAmount = Optional.presentIfNotNull(transactionAmount),
            transDesc = Optional.presentIfNotNull(transactionDescription),
            authCode = Optional.presentIfNotNull(authCode)
        )
        // Runs in viewModelScope, so the request is cancelled if the view model is cleared before
        // it returns.
        viewModelScope.launch {
            // No answer (or a partial one) publishes nothing, which leaves the screen showing
            // whatever state it already had.
            when (val result = repository.ssoRepository.fetchSsoUrl(targetTest)) {
                is ApiResult.ErrorResult -> {
                    ssoStateEvent.value = SSOState.Error(result.exception)
                    showNavigationErrorDialog()
                }

                ApiResult.LoadingResult -> ssoStateEvent.value = SSOState.Loading

                is ApiResult.SuccessResult -> {
                    // A reply with an empty ssoUrl is turned into an Error plus dialog, so the
                    // fragment never receives an empty URL to load.
                    if (!result.data.ssoUrl.isNullOrEmpty()) {
                        ssoStateEvent.value = SSOState.Success(result.data)
                    } else {
                        ssoStateEvent.value = SSOState.Error(Exception(StringLookup.get(39534)))
                        showNavigationErrorDialog()
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * The same tag is given to the dialog and to dismissById. Pressing the single button (index 0)
     * dismisses the dialog, and any other index leaves it open.
     */
    fun showNavigationErrorDialog() {
        val dialogTitle = Translations.translate(StringLookup.get(15594))
        val dialogMessage = Translations.translate(StringLookup.get(15595))
        val dialogTag = StringLookup.get(15597)
        dialogManager.show(
            DialogConfig(
                title = dialogTitle,
                content = dialogMessage,
                dialogMode = DialogMode.Error,
                icon = ProtonIcons.XRedCircle,
                btnList = listOf(StringLookup.get(15596)),
                tag = dialogTag
            )
        ) { index ->
            if (index == 0) {
                dialogManager.dismissById(dialogTag)
            }
        }
    }
}
