/*
 * Builds the login screen's top bar. LoginTopBar shows one of two layouts. When biometric
 * registration follows login, it shows only a close button. Otherwise it shows a row with an
 * optional back button and a help button. The back and close buttons also hook the system back
 * press to the same callbacks their taps use, so both routes act the same way.
 */
package com.sc.feature_authentication.ui.login.topBar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sc.ui_utils.BackPressHandler

import strings.StringLookup

import androidx.compose.ui.semantics.contentDescription

@Composable
fun LoginTopBar(
    topBarHeight: Dp,
    isUserLoggedInBefore: Boolean?,
    isLoginWithAnotherUsername: Boolean?,
    isRegisterBiometricAfterLogin: Boolean,
    isScreenClickEventLocked: Boolean,
    onBackPressed: () -> Unit,
    onHelpAndAboutClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
    onResetBackButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .height(topBarHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When true, the back and help buttons are not shown at all, and the click lock is passed
        // only to the close button.
        if (isRegisterBiometricAfterLogin) {
            CloseButton(
                onClick = onCloseButtonClick,
                isScreenClickEventLocked = isScreenClickEventLocked,
            )
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Comparing with false means a null value hides the back button, just as true
                // does.
                if (isUserLoggedInBefore == false) {
                    BackButton(
                        onBackPressed = onBackPressed,
                        resetBackButton = onResetBackButtonClick,
                        isLoginWithAnotherUsername = isLoginWithAnotherUsername
                    )
                }

                // With no size given, this spacer takes no width, so it does not push the help
                // button to the row's end.
                Spacer(
                    modifier = Modifier.wrapContentWidth()
                )

                HelpAndAboutButton(
                    onClick = onHelpAndAboutClick
                )
            }
        }
    }
}

@Composable
fun BackButton(
    isLoginWithAnotherUsername: Boolean?,
    resetBackButton: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The handler is installed only for true, so system back then calls the reset callback; for
    // false or null, back handling is left as it is.
    if (isLoginWithAnotherUsername == true) {
        BackPressHandler {
            resetBackButton()
        }
    }
    // Keying remember on all three inputs rebuilds the click lambda whenever one of them changes,
    // so a tap never uses a stale flag or callback.
    IconButton(
        onClick = remember(
            isLoginWithAnotherUsername,
            resetBackButton,
            onBackPressed
        ) {
            {
                // For example, true makes a tap call resetBackButton, while false or null makes it
                // call onBackPressed.
                if (isLoginWithAnotherUsername == true) {
                    resetBackButton()
                } else {
                    onBackPressed()
                }
            }
        },
        modifier = Modifier
            .padding(
                start = 20.dp
            )
            .size(
                width = 24.dp,
                height = 24.dp,
            )
            .semantics(
                mergeDescendants = false,
            ) {
                // string semantics property of the button
                contentDescription = StringLookup.get(43123)
            },
        content = {
            backIconLambda()
        }
    )
}

@Composable
fun HelpAndAboutButton(
    onClick: () -> Unit,
) {
    // Unlike CloseButton, this button takes no click lock and stays enabled.
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(24.dp),
        content = {
            helpIconLambda()
        }
    )
}

@Composable
fun CloseButton(
    onClick: () -> Unit,
    isScreenClickEventLocked: Boolean,
) {
    // This handler stays active even while isScreenClickEventLocked disables the button, so system
    // back still calls onClick when taps are locked.
    BackPressHandler {
        onClick()
    }
    // The full-width Box is what lets the CenterEnd alignment place the close icon at the right
    // edge.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f),
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .padding(
                    start = 30.dp,
                    end = 20.dp,
                )
                .align(Alignment.CenterEnd)
                .semantics(
                    mergeDescendants = false
                ) {
                    // string semantics property of the button
                    contentDescription = StringLookup.get(23522)
                },
            enabled = !isScreenClickEventLocked,
            content = {
                closeIconLambda()
            },
        )
    }
}
