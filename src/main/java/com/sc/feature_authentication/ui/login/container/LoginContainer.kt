package com.sc.feature_authentication.ui.login.container

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ExoPlayer
import com.sc.feature_authentication.ui.login.AuthNavigation
import com.sc.feature_authentication.ui.login.LoginViewModel

/**
 * display the login container
 * @param viewModel the view model
 * @param fragment the fragment
 * @param exoPlayer the exo player
 */
@Composable
fun LoginContainer(
    viewModel: LoginViewModel,
    fragment: Fragment,
    exoPlayer: ExoPlayer? = null
) {
    AuthNavigation(
        viewModel,
        fragment,
        exoPlayer
    )
}
