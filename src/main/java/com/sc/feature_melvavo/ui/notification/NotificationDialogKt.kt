/*
 * Drives a notification opt-in flow for the soft token feature as a small state machine of
 * full-screen bottom-sheet dialogs. NotificationDialog holds the current mode and whether
 * notifications are enabled, and chooses which dialog to render. Allowing in the intro moves to
 * the runtime permission check, declining moves to a settings prompt, backing out of that moves to
 * a logout confirmation, and that confirmation's back returns to the settings prompt. A lifecycle
 * observer re-reads the enabled flag on every resume, so returning from the device settings can
 * end the flow. Once notifications are enabled, the opened flag is persisted, an optional spinner
 * appears and the caller's callback runs.
 */
package com.sc.feature_melvavo.ui.notification

import analytics.NotificationAnalyticsState
import app.localization.CommonStrings
import app.theme.ThemeColor
import android.os.Build
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import sessionidle.AnalyticsTracker as AutoLogoutUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.feature_melvavo.ui.notification.NotificationDialogMode.CHECK_RUNTIME_PUSH_NOTIFICATION_PERMISSION
import com.sc.feature_melvavo.ui.notification.NotificationDialogMode.SOFT_TOKEN_NOTIFICATION_DISABLED
import com.sc.feature_melvavo.ui.notification.NotificationDialogMode.SOFT_TOKEN_NOTIFICATION_INIT_ENABLE
import com.sc.feature_melvavo.ui.notification.NotificationDialogMode.SOFT_TOKEN_NOTIFICATION_LOGOUT
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.core_config.LocalLocalization
import com.sc.ui_components.dialog.ConfirmBottomSheetDialog
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import com.sc.retail.logger.Logger as AppLogger
import app.shell.NotificationInboxManager
import org.koin.androidx.compose.get
import util.PermissionUtils
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

/**
 * Resolves the notification permission when entered from the permission-check mode, either by
 * reporting success through permissionGranted, by showing the system request, or by sending the
 * user to the app settings.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckNotificationPermission(
    permissionGranted: () -> Unit
) {
    val context = LocalContext.current
    val utils = PermissionUtils()
    // The runtime request path only exists from API 33; older devices go straight to the app
    // settings from a one-time effect.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val notificationInboxManager: NotificationInboxManager = get()
        // Until the flow emits, the requested flag reads false, so an early run of the effect
        // treats the permission as never requested.
        val notificationPermissionRequested by notificationInboxManager.getSettingsFlow().collectAsState(
            initial = false
        )
        // Set once the system dialog returns a result (the request has been made).
        var permissionRequested by remember { mutableStateOf(false) }
        val permissionState = rememberMultiplePermissionsState(listOf(an_2.a(27916))) {
            permissionRequested = true
        }
        // The effect restarts only when this key changes; a change in
        // notificationPermissionRequested alone does not rerun it, and the lambda uses the value
        // captured at launch.
        LaunchedEffect(
            permissionRequested
        ) {
            // Branches are tried in order and the first match wins, so the first branch is checked
            // before either settings path or a new request.
            when {
                permissionState.allPermissionsGranted -> {
                    permissionGranted()
                }
                !permissionState.shouldShowRationale && permissionRequested -> {
                    utils.openAppSettings(context)
                }
                notificationPermissionRequested -> {
                    // The permission was already requested once, so only the app settings are left
                    utils.openAppSettings(context)
                }
                else -> {
                    // The flag is stored before the request so that a later run takes the
                    // requested branch and opens settings instead of asking again.
                    notificationInboxManager.fetchInbox()
                    // Show the system dialog
                    permissionState.launchMultiplePermissionRequest()
                }
            }
        }
    } else {
        LaunchedEffect(Unit) {
            utils.openAppSettings(context)
        }
    }
}

/**
 * Full-screen confirmation sheet; when onPrimaryButtonClick is null the primary button logs out
 * through AutoLogoutUtils, and the secondary button calls onBack.
 */
@Composable
fun NotificationConfirmDialog(
    onPrimaryButtonClick: (() -> Unit)? = null,
    onBack: () -> Unit
) {
    val autoLogoutUtils: AutoLogoutUtils = get()
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ThemeColor.Base.Primary.composeColor()
    ) {
        ConfirmBottomSheetDialog(
            primaryButtonText = LocalLocalization.current.getString(an_2.a(40736), null),
            onPrimaryButtonClick = onPrimaryButtonClick ?: { autoLogoutUtils.logout() },
            onSecondaryButtonClick = onBack
        )
    }
}


/**
 * afterDisableNotificationAndLogout replaces the default logout in the confirmation dialog when it
 * is not null, and isLoaderRequired decides whether the spinner is shown once notifications turn
 * on.
 */
@Composable
fun NotificationDialog(
    afterOpenedNotification: () -> Unit,
    defaultDialogMode: NotificationDialogMode = SOFT_TOKEN_NOTIFICATION_INIT_ENABLE,
    appSettings: AppSettingsDataStoreManager = get(),
    notificationInboxManager: NotificationInboxManager = get(),
    isLoaderRequired: Boolean = true,
    afterDisableNotificationAndLogout: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // whether the app's notifications are currently enabled
    var isOpenedNotifications by remember {
        // Read once on first composition; afterwards only onResume and the permissionGranted
        // callback update it.
        mutableStateOf(notificationInboxManager.hasPermission(context))
    }
    var dialogMode by remember {
        // The remember has no key, so later changes to defaultDialogMode from the caller are
        // ignored.
        mutableStateOf(defaultDialogMode)
    }
    val isLoading = remember {
        mutableStateOf(false)
    }

    /**
     * Re-reads the notification setting whenever the screen resumes, e.g. after
     * coming back from the device settings.
     */
    val lifecycleOwnerNotificationUpdates = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so a new lifecycle owner removes the old observer and registers a
    // fresh one.
    DisposableEffect(
        key1 = lifecycleOwnerNotificationUpdates
    ) {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                isOpenedNotifications = notificationInboxManager.hasPermission(context)
                // Coming back from the permission check with notifications still off falls back to
                // the settings prompt, e.g. mode CHECK_RUNTIME_PUSH_NOTIFICATION_PERMISSION with
                // enabled false on resume becomes SOFT_TOKEN_NOTIFICATION_DISABLED.
                if (isOpenedNotifications.not() && dialogMode == CHECK_RUNTIME_PUSH_NOTIFICATION_PERMISSION) {
                    dialogMode = SOFT_TOKEN_NOTIFICATION_DISABLED
                }
                AppLogger.log(an_2.a(11641) + isOpenedNotifications)
            }
        }
        lifecycleOwnerNotificationUpdates
            .addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwnerNotificationUpdates
                .removeObserver(lifecycleObserver)
        }
    }
    val scope = rememberCoroutineScope()

    // Also runs on first composition, so if notifications are already enabled the callback fires
    // immediately; a change back to false does nothing.
    LaunchedEffect(isOpenedNotifications) {
        if (isOpenedNotifications) { // notifications are enabled
            // Launched in the remembered scope rather than the effect's own coroutine, so
            // persisting outlives a restart of this effect and ends only when the composable
            // leaves composition.
            scope.launch {
                appSettings.setNotificationOpened()
            }
            // Nothing here sets isLoading back to false, so once shown the spinner stays for the
            // life of this composable.
            isLoading.value = isLoaderRequired
            afterOpenedNotification()
        }

    }
    // The spinner is drawn on its own, independent of the dialog mode.
    if (isLoading.value) {
        TrustmarkSpinner(
            color = ThemeColor.Base.Hint.composeColor()
        )
    }
    // While notifications are enabled no dialog is rendered, whatever the mode.
    if (isOpenedNotifications.not()) {
        when (dialogMode) {
            SOFT_TOKEN_NOTIFICATION_INIT_ENABLE -> {
                NotificationInitDialog(
                    onAllow = {
                        OperationAnalyticsID.PushNotificationAllowClick.trackOperationFields()
                        dialogMode = CHECK_RUNTIME_PUSH_NOTIFICATION_PERMISSION
                    },
                    onBack = {
                        dialogMode = SOFT_TOKEN_NOTIFICATION_DISABLED
                    }
                )
            }
            SOFT_TOKEN_NOTIFICATION_DISABLED -> {
                NotificationSettingsOrDisableDialog(
                    icon = ProtonIcons.BellSimple,
                    title = LocalLocalization.current.getString(an_2.a(27921), null),
                    message = LocalLocalization.current.getString(an_2.a(27922), null),
                    secondaryButtonText = CommonStrings.CommonButtons.cancelButton(),
                    onBack = {
                        dialogMode = SOFT_TOKEN_NOTIFICATION_LOGOUT
                    })
            }
            SOFT_TOKEN_NOTIFICATION_LOGOUT -> {
                NotificationConfirmDialog(
                    onPrimaryButtonClick = afterDisableNotificationAndLogout,
                    onBack = { dialogMode = SOFT_TOKEN_NOTIFICATION_DISABLED }
                )
            }
            CHECK_RUNTIME_PUSH_NOTIFICATION_PERMISSION -> {
                // CheckNotificationPermission is only composed while in this mode, so its effect
                // starts each time the mode is entered.
                CheckNotificationPermission(permissionGranted = {
                    // the runtime permission was granted,
                    // so check if enabled
                    isOpenedNotifications = notificationInboxManager.hasPermission(context)
                })
            }
            else -> {}
        }
    }
}

/**
 * Intro sheet; the popup analytics event is sent once, guarded by the shared
 * NotificationAnalyticsState flag that is set right after tracking, so later recompositions skip
 * it.
 */
@Composable
fun NotificationInitDialog(
    onAllow: () -> Unit,
    onBack: () -> Unit
) {
    if (NotificationAnalyticsState.isPopupTracked.not()) {
        OperationAnalyticsID.PopupPushNotification.trackOperationFields()
        NotificationAnalyticsState.isPopupTracked = true
    }
    // The message is two localized parts joined by a separator, with the second part colored in
    // the accent emphasis color.
    val annotatedMessage = buildAnnotatedString {
        append(
            LocalLocalization.current.getString(an_2.a(27925), null) + an_2.a(27926)
        )
        withStyle(
            style = SpanStyle(
                color = ThemeColor.Component.Accent.composeColor()
            )
        ) {
            append(LocalLocalization.current.getString(an_2.a(27927), null))
        }
    }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ThemeColor.Base.Primary.composeColor()
    ) {
        // Not cancelable and with no dismiss handler, so the user leaves only through the primary
        // button or back.
        ProtonBottomSheetDialog(
            icon = ProtonIcons.BellSimple,
            title = LocalLocalization.current.getString(an_2.a(42343), null),
            mode = DialogMode.Info,
            primaryButtonText = LocalLocalization.current.getString(an_2.a(42344), null),
            onDismiss = onBack,
            dismissOnBackPress = true,
            onPrimaryButtonClick = onAllow,
            content = {
                Text(
                    modifier = Modifier.padding(
                        start = 30.dp,
                        end = 30.dp,
                        bottom = 30.dp
                    ),
                    style = MaterialTheme.typography.body1.copy(
                        color = ThemeColor.Base.Primary.composeColor(),
                        textAlign = TextAlign.Center
                    ),
                    text = annotatedMessage
                )
            }
        )
    }
}

@Composable
fun NotificationSettingsOrDisableDialog(
    icon: ProtonIcons,
    title: String,
    message: String,
    secondaryButtonText: String,
    onBack: () -> Unit
) {
    // Tracked from the composition body, so the event is sent each time this function composes.
    OperationAnalyticsID.PopUpStaySecure.trackOperationFields()

    val context = LocalContext.current
    val utils = PermissionUtils()
    // Back and the secondary button both call onBack, which in NotificationDialog moves to the
    // logout confirmation; the primary button opens the app settings, and the resume check picks
    // up any change on return.
    ProtonBottomSheetDialog(
        icon = icon,
        title = title,
        message = message,
        mode = DialogMode.Info,
        primaryButtonText = LocalLocalization.current.getString(an_2.a(27933), null),
        secondaryButtonText = secondaryButtonText,
        onDismiss = onBack,
        dismissOnBackPress = true,
        onPrimaryButtonClick = {
            OperationAnalyticsID.StaySecureSettingsCTA.trackOperationFields()
            utils.openAppSettings(context)
        },
        onSecondaryButtonClick = onBack,
    )
}
