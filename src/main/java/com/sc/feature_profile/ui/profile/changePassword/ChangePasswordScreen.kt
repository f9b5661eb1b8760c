/*
 * Renders a change-password flow for a ChangePasswordViewModel, whose state flow selects a
 * spinner, the entry form, or a success or failure confirmation. The form reads three password
 * flows from the view model and writes each edit straight back into its flow. After each edit it
 * calls arePasswordsValid to decide whether the continue button is enabled. Continue runs
 * submitPassword in a coroutine and then checks validity again. Every exit through the header, the
 * success button or the failure cancel button first sets the state to STARTED and then calls
 * navigationActions.close, so a later showing of the same view model opens on the form.
 */
package com.sc.feature_profile.ui.profile.changePassword

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sc.core_config.LocalStringResolver
import com.sc.core_utils.hasContent
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.input.ProtonInput
import com.sc.ui.proton.input.ProtonInputType
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.confirmationscreen.ConfirmationScreen
import com.sc.ui_components.dialog.MessageAlignment
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.notch.Notch
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_resources.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.localization.ChangePasswordPopupStrings
import app.localization.CommonStrings
import app.localization.ChangePasswordStrings
import strings.StringLookup
import textinput.DisabledTextToolbar
import theme.ScreenBackgroundColor
import app.theme.ThemeColor.ThemeAttrColor
import typography.ProtonTextStyles

/**
 * Lays out the entry form: a header and a divider, a forgot-password link, three masked password
 * fields, and a continue button pinned in the bottom bar.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ChangePasswordActionScreen(viewModel: ChangePasswordViewModel) {

    // Held locally and starting false, so continue stays disabled until an edit or a submit
    // recomputes it. It is lost whenever this composable leaves composition, for example when the
    // state moves away from STARTED and back, and then starts disabled again.
    val enabled = remember { mutableStateOf(false) }

    // The current-password field is bound to the view model's username flow, and its edits are
    // written back into that same flow.
    val currentPassword by viewModel.oldPassword.collectAsStateWithLifecycle()
    val newPassword by viewModel.newPassword.collectAsStateWithLifecycle()
    val confirmPassword by viewModel.confirmPassword.collectAsStateWithLifecycle()

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeAttrColor.Global.BackgroundAttr.composeColor())
            .statusBarsPadding()
            .navigationBarsPadding(),
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeAttrColor.Component.ButtonBarBackgroundAttr.composeColor())
                    .padding(24.dp)
            ) {
                // The button's enabled flag is recomputed only after submitPassword returns inside
                // the launched coroutine, so it reflects whatever that call left in the view
                // model.
                ProtonButton(
                    onClick = {
                        GlobalScope.launch {
                            viewModel.submitPassword()
                            enabled.value = viewModel.arePasswordsValid()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled.value
                ) {
                    Text(text = CommonStrings.CommonButtons.continueButton())
                }
            }
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Closing the header sets the state to STARTED before navigating away, so
                // ChangePasswordScreen will draw the form rather than a stale spinner or result if
                // this view model is shown again.
                Notch(
                    pageTitle = LocalStringResolver.current.resolve(StringLookup.lookup(20989), null),
                    headerText = LocalStringResolver.current.resolve(StringLookup.lookup(20990), null)
                ) {
                    viewModel.setState(ChangePasswordState.STARTED)
                    viewModel.navigationActions.onClose()
                }

                Divider(color = ThemeAttrColor.Global.BorderColorAttr.composeColor())

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = 15.dp,
                            end = 15.dp,
                            top = 30.dp,
                            bottom = 40.dp
                        )
                ) {
                    // Aligned to the end of the column and handing navigation to
                    // goToForgotPassword.
                    ProtonLink(
                        onClick = { viewModel.goToForgotPassword() },
                        text = LocalStringResolver.current.resolve(StringLookup.lookup(20991), null),
                        modifier = Modifier.align(Alignment.End),
                        style = ProtonTextStyles.Link.copy(
                            color = ThemeAttrColor.Global.ColorBlueAttr.composeColor()
                        )
                    )

                    // All three fields share the same tip text. Each edit stores the new value in
                    // its flow and then re-derives enabled from the view model. This field passes
                    // no maxInputLength, so its input is filtered but never truncated.
                    PasswordInputTextField(
                        value = currentPassword,
                        title = LocalStringResolver.current.resolve(StringLookup.lookup(20992), null),
                        placeholder = ChangePasswordStrings.placeholder(),
                        onValueChanged = {
                            viewModel.oldPassword.value = it
                            enabled.value = viewModel.arePasswordsValid()
                        },
                        dialogTitle = ChangePasswordPopupStrings.markIconTitle(),
                        dialogContent = ChangePasswordPopupStrings.markIconMessage()
                    )

                    // The new and confirm fields are both capped at viewModel.maxPasswordLength,
                    // so longer input is cut before it reaches the flow.
                    PasswordInputTextField(
                        value = newPassword,
                        title = LocalStringResolver.current.resolve(StringLookup.lookup(20993), null),
                        placeholder = ChangePasswordStrings.placeholder(),
                        onValueChanged = {
                            viewModel.newPassword.value = it
                            enabled.value = viewModel.arePasswordsValid()
                        },
                        dialogTitle = ChangePasswordPopupStrings.markIconTitle(),
                        dialogContent = ChangePasswordPopupStrings.markIconMessage(),
                        maxInputLength = viewModel.maxPasswordLength
                    )

                    PasswordInputTextField(
                        value = confirmPassword,
                        title = LocalStringResolver.current.resolve(StringLookup.lookup(20994), null),
                        placeholder = ChangePasswordStrings.placeholder(),
                        onValueChanged = {
                            viewModel.confirmPassword.value = it
                            enabled.value = viewModel.arePasswordsValid()
                        },
                        dialogTitle = ChangePasswordPopupStrings.markIconTitle(),
                        dialogContent = ChangePasswordPopupStrings.markIconMessage(),
                        maxInputLength = viewModel.maxPasswordLength
                    )
                }
            }
        }
    )
}

/**
 * Chooses the view for the current ChangePasswordState. Changes made elsewhere through setState or
 * onRequestStarted are picked up here as the state flow emits.
 */
@Composable
fun ChangePasswordScreen(viewModel: ChangePasswordViewModel) {
    val state = viewModel.state.collectAsStateWithLifecycle()
    
    // Any state other than the four listed draws nothing at all.
    when (state.value) {
        ChangePasswordState.LOADING -> TrustmarkSpinner()
        ChangePasswordState.STARTED -> ChangePasswordActionScreen(viewModel)
        ChangePasswordState.SUCCESS -> SuccessConfirmationScreen(viewModel)
        ChangePasswordState.FAIL -> FailConfirmationScreen(viewModel)
        else -> {}
    }


}

/**
 * BackHandler(true) with an empty body consumes the system back gesture, so the only ways out are
 * the two buttons. Try again calls onRequestStarted, and cancel resets to STARTED and closes.
 */
@Composable
fun FailConfirmationScreen(viewModel: ChangePasswordViewModel) {
    BackHandler(true) {}
    ConfirmationScreen(
        modifier = Modifier
            .background(ScreenBackgroundColor)
            .navigationBarsPadding()
            .statusBarsPadding(),
        title = CommonStrings.oopsText(),
        primaryButtonTitle = CommonStrings.CommonButtons.tryAgainButton(),
        secondaryButtonTitle = CommonStrings.CommonButtons.cancelButton(),
        onSecondaryButtonClick = {
            viewModel.setState(ChangePasswordState.STARTED)
            viewModel.navigationActions.onClose()
        },
        lottieAnimation = R.raw.animation_d_2_oops,
        onPrimaryButtonClick = { viewModel.onRequestStarted() },
        content = {
        Illustration(res = com.sc.feature_auth.R.drawable.x_failure)
    })
}

/**
 * The back gesture is swallowed here as well. Continue is the only exit; it resets the state to
 * STARTED before closing, matching the other exits.
 */
@Composable
fun SuccessConfirmationScreen(viewModel: ChangePasswordViewModel) {
    BackHandler(true) {}
    ConfirmationScreen(
        modifier = Modifier
            .background(ScreenBackgroundColor)
            .navigationBarsPadding()
            .statusBarsPadding(),
        title = LocalStringResolver.current.resolve(StringLookup.lookup(18384), null),
        primaryButtonTitle = CommonStrings.CommonButtons.continueButton(),
        lottieAnimation = R.raw.success_animation_d_1,
        showLottie = true,
        onPrimaryButtonClick = {
            viewModel.setState(ChangePasswordState.STARTED)
            viewModel.navigationActions.onClose()
        },
        content = {
        Illustration(res = com.sc.feature_auth.R.drawable.checkmark)
    })
}

/**
 * Shows a left-aligned bottom sheet whose message lines after the first are indented by 14sp. It
 * forwards onClick to the sheet, and the caller uses that to clear its visibility flag.
 */
@Composable
fun TipsDialog(
    title: String,
    message: String,
    onClick: () -> Unit
) {
    ProtonBottomSheetDialog(
        title = title,
        message = message,
        messageStyle = ProtonTextStyles.Label.copy(textIndent = TextIndent(restLine = 14.sp)),
        messageAlignment = MessageAlignment.Left,
        // The close button is the sheet's one button (an empty secondary text draws none).
        primaryButtonText = CommonStrings.CommonButtons.closeButton(),
        secondaryButtonText = "",
        titleTextStyle = ProtonTextStyles.Small,
        onPrimaryButtonClick = { onClick() }
    )
}

/**
 * A controlled password input. The caller owns the text through value and onValueChanged, while
 * masking and tip visibility are local state that survives recomposition through remember.
 */
@Composable
fun PasswordInputTextField(
    value: String? = StringLookup.lookup(18388),
    title: String,
    placeholder: String?,
    onValueChanged: (String) -> Unit,
    dialogTitle: String? = null,
    dialogContent: String? = null,
    maxInputLength: Int? = null
) {
    // A null value is replaced by a looked-up string so the input always gets non-null text. The
    // placeholder check below still tests the original value, so a null or empty value shows the
    // placeholder.
    val inputValue = value ?: StringLookup.lookup(3177)

    /* Hide input */
    val visible = remember { mutableStateOf(false) }

    /* Show popup dialog */
    val showTipDialog = remember { mutableStateOf(false) }

    // The field starts masked; the eye icon flips visible, which switches the input between
    // PASSWORD and TEXT types.
    val inputType = if (visible.value) ProtonInputType.TEXT else ProtonInputType.PASSWORD

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
    ) {
        // Password fields get no text toolbar
        CompositionLocalProvider(LocalTextToolbar provides DisabledTextToolbar) {
            ProtonInput(
                value = inputValue,
                onValueChange = remember(maxInputLength, onValueChanged) {
                    {
                        // Truncation happens before the pattern replacement, so the limit applies
                        // to the raw input. For example, with a limit of 20 and a pasted
                        // 25-character string, characters 21 to 25 are dropped first. Input
                        // exactly at the limit takes the else branch unchanged.
                        if (maxInputLength != null && it.length > maxInputLength) {
                            onValueChanged(
                                it.substring(0, maxInputLength)
                                    .replace(Regex(StringLookup.lookup(29512)), StringLookup.lookup(29511))
                            )
                        } else {
                            // With no limit or input within it, only the replacement is applied.
                            // Because the field is controlled, the text the callback stores is
                            // what comes back as value on the next composition.
                            onValueChanged(it.replace(Regex(StringLookup.lookup(29512)), StringLookup.lookup(29511)))
                        }
                    }
                },
                label = title,
                decoratedPlaceholder = {
                    Row(
                        modifier = Modifier.height(22.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The placeholder is drawn only while the original value is null or empty.
                        // A null placeholder falls back to a looked-up string.
                        if (value.isNullOrEmpty()) Text(
                            placeholder ?: StringLookup.lookup(6324),
                            style = ProtonTextStyles.Small.copy(
                                color = ThemeAttrColor.Global.PlaceholderColorAttr.composeColor(),
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                },
                trailing = {
                    val icon =
                        if (visible.value) {
                            // Shows eye-slash while the text is readable and eye while it is
                            // masked, so the icon reflects the current state.
                            ProtonIcons.EyeSlash
                        } else {
                            ProtonIcons.Eye
                        }
                    ProtonIcon(
                        icon = icon,
                        modifier = Modifier
                            .size(16.dp)
                            .clickable(
                                onClick = remember(visible) {
                                    { visible.value = !visible.value }
                                }
                            ),
                        color = ThemeAttrColor.Global.ColorBlueAttr
                    )
                },
                type = inputType,
                supportingIcon = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The title is repeated beside the question icon in the supporting row, in
                        // label style.
                        Text(title, style = ProtonTextStyles.Label)
                        ProtonIcon(
                            icon = ProtonIcons.Question,
                            modifier = Modifier
                                .size(20.dp)
                                .padding(start = 5.dp)
                                .clickable(
                                    onClick = remember(dialogContent, dialogTitle, showTipDialog) {
                                        {
                                            // A tap opens the tips sheet only when hasContent
                                            // reports true for the content or the title, so a
                                            // field with neither gets an icon that does nothing.
                                            if (dialogContent.hasContent() || dialogTitle.hasContent()) {
                                                showTipDialog.value = true
                                            }
                                        }
                                    }
                                ),
                            color = ThemeAttrColor.Global.ColorBlueAttr
                        )
                    }
                }
            )

            // The sheet is shown while the flag is set. A null title or message falls back to a
            // looked-up string, and the sheet's click clears the flag to hide it.
            if (showTipDialog.value) {
                TipsDialog(
                    title = dialogTitle ?: StringLookup.lookup(3177),
                    message = dialogContent ?: StringLookup.lookup(3177),
                    onClick = remember(showTipDialog) {
                        { showTipDialog.value = false }
                    }
                )
            }
        }
    }
}
