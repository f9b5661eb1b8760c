/*
 * HandleInbox collects three flows from the view model: the dialog state, the loading flag and the
 * alert-enabled flag. It renders whichever bottom sheet or full-screen result matches the current
 * dialog state. Each dialog's buttons call back into the view model, mostly to set the next
 * ModalsBannerState or to dismiss. This moves the screen through chains such as turn-off prompt,
 * then re-register prompt, then registration. A lifecycle observer re-checks the system
 * notification setting on each resume and hands off to the view model once the user has enabled
 * it. The other composables wrap ProtonBottomSheetDialog or a confirmation screen, and each takes
 * only the callbacks its buttons need.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sc.connectivity.authentication.RegistrationState
import com.sc.core_config.LocalStringProvider
import com.sc.core_model.manager.PushNotificationType
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.confirmationscreen.ConfirmationScreen
import com.sc.ui_components.confirmationscreen.FailureConfirmationScreen
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import eqwhbtf.an_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.sc.retail.logger.Logger
import app.localization.CommonStrings
import app.localization.CommonStrings.CommonButtons
import theme.ProtonTheme
import util.PermissionUtils

/**
 * The view model is the single owner of state here, and every branch below only reads its flows or
 * calls its methods. With the initial values given to collectAsState, nothing but the screen
 * itself is drawn until the flows emit: no dialog, no spinner and no acknowledge screen.
 */
@Composable
fun HandleInbox(changeAlertSettingViewModel: ChangeAlertSettingViewModel) {

    val dialogState = changeAlertSettingViewModel.dialogState.collectAsState(initial = null)
    val isLoading = changeAlertSettingViewModel.loadingState.collectAsState(initial = false)
    val pushNotificationStatus = changeAlertSettingViewModel.alertEnabled.collectAsState(initial = false)
    val scopeComposable = rememberCoroutineScope()

    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    // Runs on every recomposition, so one line is logged each time the dialog state or the loading
    // flag changes.
    Logger.log(an_2.a(39554) + dialogState.value + an_2.a(39555) + isLoading.value)

    // Keyed on lifecycle, so the observer is registered once per lifecycle. If the owner changes,
    // the old observer is removed in onDispose before a new one is added, and none outlives the
    // composition.
    DisposableEffect(lifecycle) {

        // Re-evaluate the system notification setting whenever the screen resumes.
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {

                Logger.log(an_2.a(2484))
                Logger.log(an_2.a(2485))

                // Both conditions must hold. The turn-on-system-setting dialog must be the current
                // content, and the repository must report notifications as enabled. This reads
                // content straight from the flow's current value rather than through take(), so
                // the check depends on neither recomposition nor what take() returns.
                if (changeAlertSettingViewModel.dialogState.value.content == ModalsBannerState.ShowTurnOnSystemSettingDialogState &&
                    changeAlertSettingViewModel.repository.hasPermission(changeAlertSettingViewModel.context.value)
                ) {

                    // This is the only way out of the turn-on dialog other than its back and
                    // dismiss actions. The dialog's primary button only opens system settings, and
                    // returning to the app triggers this resume check.
                    changeAlertSettingViewModel.onNotificationsEnabled(changeAlertSettingViewModel.context.value)
                }

            }
        }

        lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // The acknowledge screen, the spinner and the dialog are independent ifs rather than one
    // branch. Two or all three can draw in the same frame, in this order.
    if (pushNotificationStatus.value) {
        NotificationHubAcknowledgeScreen(changeAlertSettingViewModel)
    }

    if (isLoading.value) {
        Logger.log(an_2.a(39556))
        TrustmarkSpinner(modifier = Modifier.padding(bottom = 100.dp))
    }

    // When take() yields null, no dialog is drawn. Otherwise the when below picks exactly one
    // composable for the state.
    dialogState.value
        ?.take()
        ?.let { state ->

            Logger.log(an_2.a(39557) + state)

            when (state) {

                is ModalsBannerState.ShowRegisterMelvaVo -> {

                    // The ShowRegisterMelvaVo state shows this dialog, and both OK and dismissal
                    // go to onGooglePlayServicesDialogOk.
                    GooglePlayServicesNotAvailableDialog {
                        changeAlertSettingViewModel.onGooglePlayServicesDialogOk()
                    }
                }

                ModalsBannerState.ShowTurnOnSystemSettingDialogState -> {
                    // Secondary press and dismissal both move to the failure dialog state, while
                    // the primary button leaves the state unchanged.
                    NotificationSettingsOrDisableDialog(
                        message = LocalStringProvider.current.getString(an_2.a(39558), null),
                        secondaryButtonText = LocalStringProvider.current.getString(an_2.a(39559), null),
                    ) {
                        Logger.log(an_2.a(12113))
                        changeAlertSettingViewModel.setDialogState(ModalsBannerState.ShowTurnSystemNotificationFailureDialogState)
                    }
                }

                ModalsBannerState.ShowTurnOffSystemSettingDialogState -> {
                    // Continue advances to the re-register prompt, and cancel or dismissal clear
                    // the dialog.
                    NotificationTurnOn(onContinue = {
                        changeAlertSettingViewModel.setDialogState(ModalsBannerState.ShowTurnOnRegisterMelvaVoDialogState)
                    }, onBack = changeAlertSettingViewModel::dismissDialog)
                }

                ModalsBannerState.ShowTurnSystemNotificationFailureDialogState -> {
                    NotificationUnsuccessfulRegistrationDialog {
                        changeAlertSettingViewModel.dismissDialog()
                    }
                }

                ModalsBannerState.ShowReRegistrationNotificationFailureDialogState -> {
                    // This is the only branch that ends the session: finishing the failure screen
                    // logs the user out.
                    NotificationUnSuccessfulScreen {
                        changeAlertSettingViewModel.sessionManager.logout()
                    }
                }

                ModalsBannerState.ShowSuccessDialog -> {
                    NotificationSuccessScreen {
                        changeAlertSettingViewModel.onSuccessDone()
                    }
                }

                ModalsBannerState.ShowTurnOnRegisterMelvaVoDialogState -> {
                    // Order matters on Continue. The dialog state is cleared first so this sheet
                    // stops drawing. Next, alert flags are reset and any held dialogFragment is
                    // dismissed and dropped. Finally, navigation and soft-token registration start
                    // in RE_REGISTER mode. The nickname is awaited in scopeComposable before
                    // navigation and register are called, so register always receives the
                    // resolved value.
                    NotificationShowNeedReRegisterDialog(onContinue = {
                        Logger.log(an_2.a(12090))
                        changeAlertSettingViewModel.setDialogState(null) // Hiding the dialog first...

                        changeAlertSettingViewModel.alertFlags.reset()

                        // Make sure that any previously shown dialog is dismissed...
                        changeAlertSettingViewModel.dialogFragment?.dismissAllowingStateLoss()
                        changeAlertSettingViewModel.dialogFragment = null

                        // Start the re-register process...
                        scopeComposable.launch {
                            val nickname = changeAlertSettingViewModel.userRepository.getNickname().first()
                            changeAlertSettingViewModel.navigator.navigate {
                            }
                            changeAlertSettingViewModel.melvaVoManager.handleRegistrationState(
                                nickname,
                                RegistrationState.RE_REGISTER,
                            ) {
                            }
                        }
                    }, onBack = {
                        changeAlertSettingViewModel.dismissDialog()
                    })
                }

                // This state only informs the user; OK or dismissal just clear the dialog.
                ModalsBannerState.ShowMelvaVoRegistrationFailureDialogState -> {
                    NotificationAnotherUserHasRegisteredMelvaVoOnThisDeviceDialog {
                        changeAlertSettingViewModel.dismissDialog()
                    }
                }

                ModalsBannerState.ShowTurnOffPushNotificationDialogState -> {
                    // The three turn-off states share one dialog and differ only in the
                    // PushNotificationType passed, which picks its text and test tag.
                    TurnOffPushNotificationDialog(
                        PushNotificationType.PUSH_NOTIFICATION,
                        changeAlertSettingViewModel,
                    )
                }

                ModalsBannerState.ShowTurnOffPushNotificationForMarketAlertDialogState -> {
                    TurnOffPushNotificationDialog(
                        PushNotificationType.PUSH_NOTIFICATION_MARKETING_ALERT,
                        changeAlertSettingViewModel,
                    )
                }

                ModalsBannerState.ShowTurnOffPushNotificationForBankingAlertDialogState -> {
                    TurnOffPushNotificationDialog(
                        PushNotificationType.PUSH_NOTIFICATION_BANKING_ALERT,
                        changeAlertSettingViewModel,
                    )
                }
                is ModalsBannerState.LogEvent -> {
                    // The call runs in scopeComposable, whose coroutines are cancelled when
                    // HandleInbox leaves composition. The payload is whatever LogEvent carries,
                    // which is null when it comes from TurnOffPushNotificationDialog.
                    scopeComposable.launch {
                        changeAlertSettingViewModel.logEvent(state.data)
                    }
                }
            }
        }
}

@Composable
fun GooglePlayServicesNotAvailableDialog(onOk: () -> Unit) {
    val title = CommonStrings.alertText()
    ProtonBottomSheetDialog(
        icon = ProtonIcons.WarningCircleBlue,
        title = title,
        message = LocalStringProvider.current.getString(an_2.a(39552), null),
        mode = com.sc.ui_components.dialog.DialogMode.Info,
        primaryButtonText = CommonButtons.okButton(),
        secondaryButtonText = "",
        isAutoCollapse = true,
        onPrimaryButtonClick = onOk,
        onDismiss = onOk,
    )
}

@Composable
fun NotificationAnotherUserHasRegisteredMelvaVoOnThisDeviceDialog(onOk: () -> Unit) {
    ProtonBottomSheetDialog(
        icon = ProtonIcons.WarningCircleBlue,
        title = CommonStrings.alertText(),
        message = LocalStringProvider.current.getString(an_2.a(39560), null),
        mode = com.sc.ui_components.dialog.DialogMode.Info,
        primaryButtonText = CommonButtons.okButton(),
        secondaryButtonText = "",
        isAutoCollapse = false,
        onPrimaryButtonClick = onOk,
        onDismiss = onOk,
    )
}

@Composable
fun NotificationSettingsOrDisableDialog(
    message: String,
    secondaryButtonText: String,
    onBack: () -> Unit,
) {
    // The context is captured during composition and used later when the primary button opens the
    // system notification settings. PermissionUtils is created anew on each recomposition.
    val context = LocalContext.current
    val permissionUtils = PermissionUtils()

    ProtonBottomSheetDialog(
        icon = ProtonIcons.WarningCircleBlue,
        title = LocalStringProvider.current.getString(an_2.a(39561), null),
        message = message,
        mode = com.sc.ui_components.dialog.DialogMode.Info,
        primaryButtonText = LocalStringProvider.current.getString(an_2.a(39562), null),
        secondaryButtonText = secondaryButtonText,
        isAutoCollapse = false,
        onPrimaryButtonClick = {
            permissionUtils.openNotificationSettings(context)
        },
        onSecondaryButtonClick = onBack,
        onDismiss = onBack,
    )
}

/**
 * Continue is the primary action. The secondary button is drawn in the error colour, and it shares
 * onBack with dismissal.
 */
@Composable
fun NotificationShowNeedReRegisterDialog(onContinue: () -> Unit, onBack: () -> Unit) {

    ProtonBottomSheetDialog(
        icon = ProtonIcons.WarningCircleBlue,
        title = CommonStrings.alertText(),
        message = LocalStringProvider.current.getString(an_2.a(39563), null),
        mode = com.sc.ui_components.dialog.DialogMode.Info,
        primaryButtonText = LocalStringProvider.current.getString(an_2.a(39564), null),
        secondaryButtonText = LocalStringProvider.current.getString(an_2.a(39565), null),
        isAutoCollapse = false,
        onPrimaryButtonClick = onContinue,
        onSecondaryButtonClick = onBack,
        onDismiss = onBack,
    )
}

/**
 * Success screen with a raw Lottie animation; HandleInbox wires onDone to onSuccessDone.
 */
@Composable
fun NotificationSuccessScreen(
    onDone: () -> Unit,
) {
    ConfirmationScreen(
        title = LocalStringProvider.current.getString(an_2.a(39566), null),
        primaryButtonTitle = LocalStringProvider.current.getString(an_2.a(39567), null),
        lottieAnimation = com.sc.ui_resources.R.raw.success_animation_d_1,
        onPrimaryButtonClick = onDone,
        content = {},
    )
}

/**
 * Continue is primary, and cancel is drawn in the error colour. Cancel and dismissal both call
 * onBack.
 */
@Composable
fun NotificationTurnOn(
    onContinue: () -> Unit,
    onBack: () -> Unit,
) {
    ProtonBottomSheetDialog(
        icon = ProtonIcons.WarningCircleBlue,
        title = CommonStrings.alertText(),
        message = LocalStringProvider.current.getString(an_2.a(39568), null),
        mode = com.sc.ui_components.dialog.DialogMode.Info,
        primaryButtonText = CommonButtons.continueButton(),
        secondaryButtonText = CommonButtons.cancelButton(),
        isAutoCollapse = false,
        onPrimaryButtonClick = onContinue,
        onSecondaryButtonClick = onBack,
        onDismiss = onBack,
    )
}

@Composable
fun NotificationUnSuccessfulScreen(onDone: () -> Unit) {
    FailureConfirmationScreen(
        title = CommonStrings.oopsText(),
        primaryButtonTitle = CommonButtons.okButton(),
        onPrimaryButtonClick = onDone,
        content = {},
    )
}

@Composable
fun NotificationUnsuccessfulRegistrationDialog(onOk: () -> Unit) {
    // The full-size Surface paints the default background behind the sheet, so the sheet sits over
    // a blank screen instead of the content beneath it.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ProtonTheme.colors.defaultBackgroundColor,
    ) {
        ProtonBottomSheetDialog(
            icon = ProtonIcons.XCircle,
            title = LocalStringProvider.current.getString(an_2.a(16095), null),
            message = LocalStringProvider.current.getString(an_2.a(16096), null),
            mode = com.sc.ui_components.dialog.DialogMode.Error,
            primaryButtonText = CommonButtons.okButton(),
            secondaryButtonText = "",
            isAutoCollapse = true,
            onPrimaryButtonClick = onOk,
                onDismiss = onOk,
        )
    }
}

@Composable
fun TurnOffPushNotificationDialog(
    type: PushNotificationType,
    changeAlertSettingViewModel: ChangeAlertSettingViewModel,
) {
    // The test tag and subtitle are chosen per type, so each variant can be targeted separately.
    // The primary button sets LogEvent(null), which HandleInbox then handles by launching
    // logEvent. Secondary press and dismissal only clear the dialog.
    ProtonBottomSheetDialog(
        modifier = Modifier
            .semantics {
                testTag = when (type) {
                    PushNotificationType.PUSH_NOTIFICATION -> an_2.a(47729)
                    PushNotificationType.PUSH_NOTIFICATION_BANKING_ALERT -> an_2.a(47728)
                    PushNotificationType.PUSH_NOTIFICATION_MARKETING_ALERT -> an_2.a(47727)
                }
            },
        icon = ProtonIcons.WarningCircleBlue,
        mode = com.sc.ui_components.dialog.DialogMode.Info,
        title = CommonStrings.alertText(),
        message = when (type) {
            PushNotificationType.PUSH_NOTIFICATION ->
                LocalStringProvider.current.getString(an_2.a(39571), null)

            PushNotificationType.PUSH_NOTIFICATION_BANKING_ALERT ->
                LocalStringProvider.current.getString(an_2.a(39570), null)

            PushNotificationType.PUSH_NOTIFICATION_MARKETING_ALERT ->
                LocalStringProvider.current.getString(an_2.a(39569), null)
        },
        primaryButtonText = LocalStringProvider.current.getString(an_2.a(39572), null),
        secondaryButtonText = LocalStringProvider.current.getString(an_2.a(39573), null),
        isAutoCollapse = true,
        onPrimaryButtonClick = { changeAlertSettingViewModel.setDialogState(ModalsBannerState.LogEvent(null)) },
        onSecondaryButtonClick = changeAlertSettingViewModel::dismissDialog,
        onDismiss = changeAlertSettingViewModel::dismissDialog,
    )
}
