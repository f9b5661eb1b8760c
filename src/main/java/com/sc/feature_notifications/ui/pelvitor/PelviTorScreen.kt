/*
 * Shows a spinner while the view model requests a live-bank token, and swaps it for an error
 * bottom sheet once loadingState turns true. An observer on the host lifecycle starts the request
 * on create and navigates back on pause. Both dialog buttons also navigate back.
 */
package com.sc.feature_notifications.ui.pelvitor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import app.localization.CommonStrings
import app.localization.ContactUsStrings
import app.theme.ThemeColor

@Composable
fun PelviTorScreen(
    viewModel: PelviTorViewModel,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // rememberUpdatedState lets the observer, which is built once per lifecycleOwner, always call
    // the latest lambda without being registered again.
    val onStart by rememberUpdatedState {
        var pelviTorUrl = an_2.a(38114)
        // Runs in the view model's scope, so recomposition does not cancel the request.
        viewModel.viewModelScope.launch {
            viewModel.getPelviTorToken()
        }
    }

    val onBackPress by rememberUpdatedState {
        viewModel.navigationActions.popBackStack()
    }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                onStart()
            }
            if (event == Lifecycle.Event.ON_PAUSE) {
                onBackPress()
            }
        }
        // A newly added observer is sent the events up to the current state, so ON_CREATE arrives
        // right after this call and the token is requested once per lifecycleOwner.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // True shows the error dialog in place of the spinner.
    val isShowErrorDialog by viewModel.loadingState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColor.ResourceColor.WhiteLightRes.composeColor()),
    ) {
        LogoLoading(isShowErrorDialog)
        StacyDialogComponent(isShowErrorDialog = isShowErrorDialog) {
            viewModel.navigationActions.popBackStack()
        }
    }
}

@Composable
fun LogoLoading(isShowErrorDialog: Boolean) {
    if (!isShowErrorDialog) {
        TrustmarkSpinner()
    }
}

@Composable
fun StacyDialogComponent(isShowErrorDialog: Boolean = false, buttonClick: () -> Unit = {},) {
    // Mirrors LogoLoading, so exactly one of the spinner and the dialog is visible.
    if (!isShowErrorDialog) return

    // Confirm and cancel both call buttonClick, so either choice has the same effect.
    ProtonBottomSheetDialogContent(
        icon = ProtonIcons.WarningCircle,
        title = ContactUsStrings.FailAfterThreeTimesStrings.getFailAfterThreeTimesTitle(),
        message = LocalTranslations.current.resolve(an_2.a(10873), null),
        primaryButtonText = CommonStrings.CommonButtons.okButton(),
        isCancelable = true,
        onPrimaryButtonClick = buttonClick,
        onDismiss = buttonClick,
        dialogMode = DialogMode.Error,
    )
}
