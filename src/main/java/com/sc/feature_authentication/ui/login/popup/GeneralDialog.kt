/*
 * Provides two bottom-sheet popups for the login flow. One is a generic error sheet whose close
 * button ends the hosting activity. The other is a two-button prompt tied to LoginViewModel: its
 * confirm button runs the caller's redirect callback, and its cancel button notifies the view
 * model and clears its pending route.
 */
package com.sc.feature_authentication.ui.login.popup

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.handler.LoginSignal
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import eqwhbtf.an_2
import app.localization.CommonStrings

/**
 * Displays a generic error dialog informing the user that something went wrong.
 *
 * @param closeClick Not used; the close button finishes the current activity.
 */
@Composable
fun ShowGeneralErrorDialog(
    closeClick: () -> Unit
) {
    // The safe cast leaves activity null when the composition context is not an Activity, and in
    // that case the close button does nothing.
    val activity = LocalContext.current as? Activity
    ProtonBottomSheetDialog(
        modifier = Modifier.semantics {
            contentDescription = an_2.a(18603)
        },
        icon = ProtonIcons.WarningCircle,
        title = CommonStrings.CommonErrors.errorMessageTitle(),
        message = CommonStrings.CommonErrors.errorMessageBody(),
        mode = DialogMode.Error,
        secondaryButtonText = CommonStrings.CommonButtons.closeButton(),
        onSecondaryButtonClick = { activity?.finish() }
    )
}

@NoCoverageGenerated
@Composable
fun ShowTempPopUp(redirection: () -> Unit, viewModel: LoginViewModel) {
    // Because it is keyed on redirection, the wrapper lambda keeps the same identity across
    // recompositions until a different callback is passed in.
    val redirect = remember(redirection) { { redirection() } }
    // Only the cancel path changes view model state; the confirm path leaves pendingRoute as it
    // is.
    ProtonBottomSheetDialog(
        title = an_2.a(35603),
        primaryButtonText = an_2.a(35604),
        secondaryButtonText = an_2.a(35605),
        onPrimaryButtonClick = redirect,
        onSecondaryButtonClick = {
            viewModel.handleSignal(LoginSignal.RELEASETOGGLE_REDIRECTION)
            viewModel.pendingRoute.value = null
        },
    )
}
