/*
 * The confirmation screen in the form PreferencesNavHost draws it, beside the host (the declared
 * screen takes the same types under other names, so this form can't sit beside it).
 */
package com.sc.feature_profile.ui.profile.marketing_preferences.common

import androidx.compose.runtime.Composable
import com.sc.feature_profile.ui.profile.marketing_preferences.confirmation.PreferenceConfirmationViewModel

/**
 * PreferencesNavHost's form: the e-mail update opens the web view (onOpenWebView), the
 * notification prompt the notification settings; trying again goes back in the flow to submit
 * again (onBackClick), and the way home is backToMenu.
 */
@Composable
fun PreferenceConfirmationScreen(
    model: PreferenceConfirmationViewModel,
    onOpenWebView: () -> Unit,
    onOpenNotificationSettings: () -> Unit,
    onBackClick: () -> Unit,
    navHomeClick: () -> Unit
) = com.sc.feature_profile.ui.profile.marketing_preferences.confirmation.PreferenceConfirmationScreen(
    viewModel = model,
    goToUpdateProfile = onOpenWebView,
    goToNotification = onOpenNotificationSettings,
    onTryAgain = onBackClick,
    backToMenu = navHomeClick
)
