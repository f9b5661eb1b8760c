/*
 * Watches the view model's pendingRoute, and while it holds a block, shows a temporary pop-up
 * whose confirm action runs that block.
 */
package com.sc.feature_authentication.ui.login.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.popup.ShowTempPopUp

@Composable
internal fun HandleLoginButtonWithBiometricsContentState(viewModel: LoginViewModel) {

    val mobileKeyTestSupportBlock by viewModel.pendingRoute.collectAsState()
    HandleMobileKeyTestSupportState(mobileKeyTestSupportBlock, viewModel)

}

@Composable
fun HandleMobileKeyTestSupportState(mobileKeyTestSupportBlock: (() -> Unit)?, viewModel: LoginViewModel) {
    // A null value means nothing is pending. On confirm, the action runs first and then
    // pendingRoute is cleared, so the next composition skips this call.
    mobileKeyTestSupportBlock?.let { action ->
        ShowTempPopUp(
            redirection = {
                action()
                viewModel.pendingRoute.value = null
            },
            viewModel
        )
    }
}
