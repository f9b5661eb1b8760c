/*
 * The confirmation screen's outcome screens in the form the screen calls them: with the content the
 * view model's state carries (the built content), joined to the card's content by meaning.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences.confirmation

import androidx.compose.runtime.Composable
import app.marketing.confirmation.ConfirmationContent

@Composable
fun ConfirmationSuccessScreen(
    confirmationInfo: ConfirmationContent,
    goToUpdateProfile: () -> Unit,
    goToNotification: () -> Unit,
    backToMenu: () -> Unit
) = ConfirmationSuccessScreen(
    confirmationInfo = confirmationmodel.ConfirmationContent(confirmationInfo),
    goToUpdateProfile = goToUpdateProfile,
    goToNotification = goToNotification,
    backToMenu = backToMenu
)

@Composable
fun ConfirmationFailScreen(
    confirmationInfo: ConfirmationContent,
    onTryAgain: () -> Unit,
    backToMenu: () -> Unit
) = ConfirmationFailScreen(
    confirmationInfo = confirmationmodel.ConfirmationContent(confirmationInfo),
    onTryAgain = onTryAgain,
    backToMenu = backToMenu
)
