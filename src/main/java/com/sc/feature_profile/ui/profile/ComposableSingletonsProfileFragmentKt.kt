/*
 * Holds the profile fragment's composable content, which only renders ProfileScreenRoute.
 */
package com.sc.feature_profile.ui.profile

import androidx.compose.runtime.Composable

val profileFragmentContent: @Composable () -> Unit = {
    ProfileScreenRoute()
}
