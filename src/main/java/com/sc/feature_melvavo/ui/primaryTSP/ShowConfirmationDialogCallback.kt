/*
 * Reacts to the button index chosen in a confirmation dialog: index 0 starts the forgot-PIN path,
 * index 1 closes the dialog identified by dialogId, and any other index does nothing. For index 0
 * it shows a low-level error dialog whose button dismisses it by its tag. It then launches a
 * coroutine that calls the forgot-PIN use case while toggling isLoading. Only a success result
 * navigates to re-registration, and any other result leaves the screen as it is.
 */
package com.sc.feature_melvavo.ui.primaryTSP

import androidx.lifecycle.viewModelScope
import com.sc.connectivity.authentication.RegistrationState
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import app.network.response.ApiResult

internal class ShowConfirmationDialogCallback(private val model: MobileKeyValidateViewModel, private val dialogId: String) : (Int) -> Unit  {
    override fun invoke(index: Int) {
        when (index) {
            0 -> {
                val forgotPinTag = an_2.a(35546)
                model.dialogManager.setLevelDialog(
                    DialogLevel.LOW,
                    DialogConfig(
                        title = model.getStringResources().get(an_2.a(35543)),
                        content = model.getStringResources().get(an_2.a(35544)),
                        icon = ProtonIcons.XCircle,
                        dialogMode = DialogMode.Error,
                        btnList = listOf(model.getStringResources().get(an_2.a(35545))),
                        tag = forgotPinTag
                    )
                ) {
                    model.dialogManager.dismissById(forgotPinTag)
                }
                // The request starts right after the dialog is shown, without waiting for its
                // button, and viewModelScope cancels it if the model is cleared.
                model.viewModelScope.launch {

                    model.isLoading.value = true
                    val resultForgotPinApiResponse = model.forgotPinUseCase.requestForgotPin()
                    model.isLoading.value = false
                    when (resultForgotPinApiResponse) {

                        is ApiResult.SuccessResult<*> -> {
                            // A null userId is replaced by the fallback from an_2.a(10339), so
                            // navigation still happens.
                            val userId = model.userSession.userId
                            model.navigationActions.goToMobileRegistrationIntroductionScreenFromValidateMobileKeyScreen(
                                userId ?: an_2.a(10339), RegistrationState.RE_REGISTER
                            )
                        }

                        else -> {

                        }
                    }
                }
            }
            1 -> {
                model.dialogManager.dismissById(dialogId)
            }

            else -> {
            }
        }
    }
}
