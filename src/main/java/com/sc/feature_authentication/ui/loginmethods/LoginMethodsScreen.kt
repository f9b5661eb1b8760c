/*
 * Builds the Compose UI for turning biometric login on or off. LoginMethodsScreen lays out a
 * header and the scrollable body from LoginMethodsScreenBody, and adds a bottom bar when the view
 * model's toggle-state flow is true. It then shows one bottom sheet or a spinner, chosen by the
 * current uiState. LoginMethodsViewModel is the shared state: its flows are collected with
 * lifecycle awareness, and click handlers write uiState.value directly to open dialogs, while
 * dialog buttons call resetState, disableOtherBiometric or navigate back. BiometricToggleAndTextHelper
 * turns a tile tap into either toggleBiometrics or clearing stored biometric data, checking the
 * stored key through a Cipher first.
 */
package com.sc.feature_authentication.ui.loginmethods

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.ui.loginmethods.fragment.LoginMethodsState
import com.sc.feature_authentication.ui.loginmethods.fragment.LoginMethodsViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.tile.ProtonTile
import com.sc.ui.proton.toggle.ProtonToggle
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.notch.Notch
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import eqwhbtf.an_2
import app.localization.BiometricLabels
import app.localization.CommonStrings
import app.theme.ThemeColor
import app.theme3.Typography
import java.security.InvalidKeyException
import javax.crypto.Cipher

/**
 * Screen for enabling and configuring login methods, such as biometrics.
 */
@Composable
fun ColumnScope.LoginMethodsScreenBody(
    model: LoginMethodsViewModel,
    fragment: Fragment,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor())
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        // isBiometricUnavailable() is a plain call, not a flow, so it is read again only when this body
        // recomposes for some other reason.
        val isBiometricRegistered = model.biometricBehavior.isBiometricUnavailable()
        // All three flows start as false, so on first composition the hide condition below is
        // false and the toggle shows until real values arrive.
        val biometricFlow = model.biometricFlow.collectAsStateWithLifecycle(initialValue = false).value
        val isToggled = model.biometricEnabledState.collectAsStateWithLifecycle(initialValue = false).value
        val belongsToCurrentUser = model.belongsToCurrentUser.collectAsStateWithLifecycle(initialValue = false)

        // When isBiometricUnavailable() is true nothing is drawn. Example: with biometricFlow true,
        // biometricEnabledState false and belongsToCurrentUser false, the body stays empty;
        // flipping any one of those three makes the toggle appear.
        if (!isBiometricRegistered) {
            // The toggle is hidden while biometrics are on but not enabled here and not owned by the current user
            if (!(!isToggled && biometricFlow && !belongsToCurrentUser.value)) {
                BiometricToggleAndTextHelper(model, fragment)
            }
        }
    }
}

/**
 * Full-width, circle-shaped clickable Surface that calls onClick on tap and carries a
 * contentDescription for accessibility.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DisableOtherDeviceBiometric(onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .semantics { contentDescription = an_2.a(28553) },
        shape = CircleShape
    ) {
    }
}

@Composable
fun LoginMethodsScreen(
    fragment: Fragment,
    model: LoginMethodsViewModel
) {
    // uiState selects the dialog drawn below, and click handlers also write it directly, which
    // recomposes this screen with the new state.
    val state = model.uiState.collectAsStateWithLifecycle().value
    // getBiometricToggleState() is called on every recomposition, and its value decides whether
    // the DisableOtherDeviceBiometric bar is drawn.
    val toggleState = model.getBiometricToggleState().collectAsStateWithLifecycle().value

    // The outer Box lets the bottom bar overlay the bottom of the column instead of being pushed
    // below its content.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
                .systemBarsPadding()
        ) {
            Notch(
                pageTitle = LocalTranslations.current.resolve(an_2.a(5318), null),
                headerText = LocalTranslations.current.resolve(an_2.a(5319), null)
            ) {
                // The trailing lambda passed to Notch leaves the screen through the view model's
                // navigator.
                model.navigator.popBackStack()
            }

            Divider(color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor())

            // LoginMethodsScreenBody is a ColumnScope extension, so it must be called inside this
            // Column; it uses weight(1f) to take the height left under the header.
            LoginMethodsScreenBody(model, fragment)
        }

        if (toggleState) {
            // Aligned to BottomCenter of the outer Box, with navigation-bar padding so it sits
            // above the system navigation bar.
            Box(
                modifier = Modifier
                    .background(Color.White, RectangleShape)
                    .navigationBarsPadding()
                    .padding(
                        top = 24.dp,
                        bottom = 8.dp
                    )
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Tapping only sets uiState; the revoke dialog itself comes from the when below.
                DisableOtherDeviceBiometric(
                    onClick = { model.uiState.value = LoginMethodsState.BiometricRevokeDialog }
                )
            }
        }
    }

    // The when is composed after the Box, not inside it. Each state maps to at most one sheet or
    // spinner, and states not listed show nothing through the else branch.
    when (state) {
        LoginMethodsState.BiometricRevokeDialog -> {
            // Confirm calls disableOtherBiometric; cancel and dismissal both call resetState, which
            // closes the sheet by leaving this state.
            ProtonBottomSheetDialog(
                modifier = Modifier.semantics { contentDescription = an_2.a(14149) },
                title = LocalTranslations.current.resolve(an_2.a(5321), null),
                message = LocalTranslations.current.resolve(an_2.a(5322), null),
                mode = DialogMode.Info,
                primaryButtonText = LocalTranslations.current.resolve(an_2.a(5323), null),
                onPrimaryButtonClick = { model.disableOtherBiometric() },
                secondaryButtonText = CommonStrings.CommonButtons.cancelButton(),
                onSecondaryButtonClick = { model.resetState() },
                onDismiss = { model.resetState() }
            )
        }

        LoginMethodsState.DeviceBiometricsChangedPrompt -> {
            // This sheet has only an OK button, and both confirm and dismiss call resetState.
            ProtonBottomSheetDialog(
                title = LocalTranslations.current.resolve(an_2.a(5328), null),
                message = BiometricLabels.disabledContent(),
                mode = DialogMode.Info,
                onDismiss = { model.resetState() },
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onPrimaryButtonClick = { model.resetState() },
            )
        }

        LoginMethodsState.BioRegisteredByAnotherOne -> {
            // Confirming leaves the screen through popBackStack instead of resetting state.
            ProtonBottomSheetDialog(
                title = CommonStrings.alertText(),
                message = LocalTranslations.current.resolve(an_2.a(5326), null),
                mode = DialogMode.Info,
                icon = ProtonIcons.WarningCircle,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onPrimaryButtonClick = { model.navigator.popBackStack() },
            )
        }

        LoginMethodsState.Loading -> {
            TrustmarkSpinner()
        }

        LoginMethodsState.NoEnrolledBiometrics -> {
            // Confirm starts an activity from an Intent whose action is the an_2.a(31160) string,
            // then calls resetState so the prompt closes.
            ProtonBottomSheetDialog(
                title = LocalTranslations.current.resolve(an_2.a(5329), null),
                message = BiometricLabels.disabledContent(),
                mode = DialogMode.Info,
                primaryButtonText = LocalTranslations.current.resolve(an_2.a(5330), null),
                onPrimaryButtonClick = {
                    fragment.startActivity(Intent(an_2.a(31160)))
                    model.resetState()
                },
                secondaryButtonText = CommonStrings.CommonButtons.cancelButton(),
                onSecondaryButtonClick = { model.resetState() },
                onDismiss = { model.resetState() }
            )
        }

        // Both unsupported-device errors share one warning sheet whose OK pops the back stack.
        LoginMethodsState.BioLoginDeviceUnsupportedError,
        LoginMethodsState.BioRegistrationDeviceUnsupportedError -> {
            ProtonBottomSheetDialog(
                title = CommonStrings.alertText(),
                message = LocalTranslations.current.resolve(an_2.a(5327), null),
                mode = DialogMode.Info,
                icon = ProtonIcons.WarningCircle,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onPrimaryButtonClick = { model.navigator.popBackStack() }
            )
        }

        LoginMethodsState.BIOMETRICRESTOTHERDEVICESUCCESS -> {
            // OK and dismiss both call resetState to close this success sheet.
            ProtonBottomSheetDialog(
                modifier = Modifier.semantics { contentDescription = an_2.a(31296) },
                title = LocalTranslations.current.resolve(an_2.a(5324), null),
                message = LocalTranslations.current.resolve(an_2.a(5325), null),
                mode = DialogMode.Success,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onPrimaryButtonClick = { model.resetState() },
                onDismiss = { model.resetState() },
                icon = ProtonIcons.CheckCircle
            )
        }

        else -> {}
    }
}

@Composable
fun BiometricToggleAndTextHelper(
    model: LoginMethodsViewModel,
    fragment: Fragment,
) {

    // Because isBiometricToggleChecked is a delegated State, reading it in composition subscribes
    // this function to biometricFlow, and the click lambda gets the current value at tap time.
    val isBiometricToggleChecked by model.biometricFlow.collectAsStateWithLifecycle(initialValue = false)
    // Plain captured variable: the click handler refreshes it without triggering recomposition
    var isBiometricAvailable = model.biometricBehavior.isBiometricAvailable()

    // The whole tile is the click target. Which branch runs depends on the toggle state and on
    // availability at tap time.
    ProtonTile(
        modifier = Modifier.semantics { contentDescription = an_2.a(8811) },
        onClick = {
            if (isBiometricToggleChecked || !isBiometricAvailable) {
                // Availability is asked again here instead of using the captured value, so a
                // device that gained biometrics since composition goes through the key check.
                if (model.biometricBehavior.isBiometricAvailable()) {
                    // An InvalidKeyException means the stored biometric key can no longer be used
                    var sideload = false
                    try {
                        // initCipher gets a fresh Cipher for the an_2.a(8816) transformation. Only
                        // whether it throws InvalidKeyException matters here, and the Cipher is
                        // not kept.
                        Cipher.getInstance(an_2.a(8816)).also(BiometricPromptManager::initCipher)
                    } catch (e: InvalidKeyException) {
                        sideload = true
                    }
                    // If the key is still usable, the normal toggle path runs and the rest of the
                    // handler is skipped.
                    if (!sideload) {
                        model.toggleBiometrics(fragment, isBiometricToggleChecked)
                        return@ProtonTile
                    }
                }
                // Reached when biometrics are unavailable now or the key check failed; stored
                // biometric data is cleared in both cases.
                model.clearBiometricInformation()

                // This uses the value captured before the tap, so the no-enrolment prompt opens
                // only when biometrics were already unavailable. Example: toggle on, key invalid,
                // device available: data is cleared and no dialog opens.
                if (!isBiometricAvailable) {
                    model.uiState.value = LoginMethodsState.NoEnrolledBiometrics
                }
                // The value is refreshed so a later tap without an intervening recomposition sees
                // current availability.
                isBiometricAvailable = model.biometricBehavior.isBiometricAvailable()
            } else {
                // Unchecked and available: toggleBiometrics receives the current checked value,
                // which is false here.
                model.toggleBiometrics(fragment, isBiometricToggleChecked)
            }
        },
        isClickable = true
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = LocalTranslations.current.resolve(an_2.a(8771), null),
                style = Typography.bodyMedium,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
            )
            // checked mirrors biometricFlow, and enabled re-reads isBiometricAvailable() on each
            // composition; the tile's onClick is the only click handler set here.
            ProtonToggle(
                checked = isBiometricToggleChecked,
                enabled = model.biometricBehavior.isBiometricAvailable(),
                modifier = Modifier.semantics { contentDescription = an_2.a(24974) }
            )
        }
    }

    Spacer(modifier = Modifier.height(16.dp))

    Text(
        text = LocalTranslations.current.resolve(an_2.a(5309), null),
        style = Typography.bodySmall
    )

    // Optional extra lines, each shown with the same prefix only when its translation is not empty
    val secondLine = LocalTranslations.current.resolve(an_2.a(5310), null)
    // The same prefix goes before each optional line but not before the first description line.
    val linePrefix = an_2.a(5311)
    // Example: if the an_2.a(5310) translation resolves to empty, no Text is emitted for it.
    if (secondLine.isNotEmpty()) {
        Text(text = linePrefix + secondLine, style = Typography.bodySmall)
    }
    // Each line is checked on its own, so an empty third line does not hide the fourth or later
    // ones.
    val thirdLine = LocalTranslations.current.resolve(an_2.a(5312), null)
    if (thirdLine.isNotEmpty()) {
        Text(text = linePrefix + thirdLine, style = Typography.bodySmall)
    }
    val fourthLine = LocalTranslations.current.resolve(an_2.a(5313), null)
    if (fourthLine.isNotEmpty()) {
        Text(text = linePrefix + fourthLine, style = Typography.bodySmall)
    }
    val fifthLine = LocalTranslations.current.resolve(an_2.a(5314), null)
    if (fifthLine.isNotEmpty()) {
        Text(text = linePrefix + fifthLine, style = Typography.bodySmall)
    }
    val sixthLine = LocalTranslations.current.resolve(an_2.a(5315), null)
    if (sixthLine.isNotEmpty()) {
        Text(text = linePrefix + sixthLine, style = Typography.bodySmall)
    }
}
