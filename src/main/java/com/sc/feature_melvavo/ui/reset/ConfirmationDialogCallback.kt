/*
 * Handles a dialog button press passed in as an index. Index 0 shows a low-level error dialog and,
 * at the same time, launches a forgot-PIN request on the view model's scope. On success, that
 * request navigates to re-registration. Index 1 dismisses the dialog identified by tag, and any
 * other index does nothing.
 */
package com.sc.feature_melvavo.ui.reset

import androidx.lifecycle.viewModelScope
import com.sc.connectivity.authentication.RegistrationState
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import app.network.response.ApiResult

internal class ConfirmationDialogCallback(private val model: ResetMobileKeyViewModel, private val tag: String) :
    (Int) -> Unit {
    override fun invoke(p1: Int) {
        when (p1) {
            0 -> {
                val thisTag = an_2.a(5578)
                // The error dialog's single button dismisses it by its own tag, not by the
                // callback's tag.
                model.dialogController.value.setLevelDialog(
                    DialogLevel.LOW,
                    DialogConfig(
                        title = model.getStrings().get(an_2.a(5575)),
                        content = model.getStrings().get(an_2.a(5576)),
                        icon = ProtonIcons.XCircle,
                        dialogMode = DialogMode.Error,
                        btnList = listOf(model.getStrings().get(an_2.a(5577))),
                        tag = thisTag
                    )
                ) {
                    model.dialogController.value.dismissById(thisTag)
                }
                // The request starts right after the dialog is set, so both run together.
                // loadingState is true only while the request runs.
                model.viewModelScope.launch {
                    model.loadingState.value = true
                    val forgotPinResult = model.forgotPinUseCase.value.requestForgotPin()
                    model.loadingState.value = false
                    when (forgotPinResult) {
                        is ApiResult.SuccessResult -> {
                            // A null user id falls back to a fixed string, so navigation still
                            // happens.
                            model.navigationActions.value.goToMobileRegistrationIntroductionScreenFromResetMobileKeyScreen(
                                model.userSession.value.userId ?: an_2.a(37453),
                                RegistrationState.RE_REGISTER
                            )
                        }
                        else -> {
                            // No further action needed
                        }
                    }
                }
            }

            1 -> {
                model.dialogController.value.dismissById(tag)
            }
        }
    }
}
