/*
 * Draws one link below the login form, preceded by a spacer sized to the display. A remembered
 * user gets a centred link; everyone else gets a start-aligned link that records an analytics
 * event before running the callback. Nothing is drawn while biometric registration follows login.
 * Both links are disabled while screen clicks are locked, and their white text switches to a
 * lighter white when disabled.
 */
package com.sc.feature_authentication.ui.login

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.hasContent
import com.sc.ui.proton.link.ProtonLink
import app.config4.DefaultConfig
import eqwhbtf.an_2
import org.koin.androidx.compose.get
import app.theme.ThemeColor
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import androidx.compose.ui.semantics.contentDescription

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
internal fun ChangeUserAndSignupLinks(
    isRegisterBiometricAfterLogin: Boolean,
    isLoginWithAnotherUsername: Boolean,
    savedNickName: String?,
    isScreenClickEventLocked: Boolean,
    isSmallDisplay: Boolean,
    onGoToRegisterClick: () -> Unit,
    onLanguageChangeClick: () -> Unit,
    loginScreenTheme: DefaultConfig = get(),
) {
    // When biometric registration comes right after login, nothing is emitted, not even the
    // spacer.
    if (!isRegisterBiometricAfterLogin) {
        // Small displays get half the gap: 20dp instead of 40dp.
        if (isSmallDisplay) {
            Spacer(modifier = Modifier.height(20.dp))
        } else {
            Spacer(modifier = Modifier.height(40.dp))
        }

        // The full-width box lets each link choose its own alignment, either centred or start.
        Box(modifier = Modifier.fillMaxWidth(1f)) {
            // The centred link appears only when the saved nickname passes hasContent and the user
            // has not chosen to log in with another username. If isLoginWithAnotherUsername is
            // true, the start-aligned link is drawn even when a nickname is saved.
            if (savedNickName.hasContent() && !isLoginWithAnotherUsername) {
                // This link calls onGoToRegisterClick directly, without recording any analytics
                // event.
                ProtonLink(
                    modifier = Modifier.align(Alignment.Center),
                    text = LocalTranslations.current.resolve(an_2.a(15442), null),
                    enabled = isScreenClickEventLocked.not(),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                        disabledContentColor = ThemeColor.ResourceColor.WhiteLighterRes.composeColor()
                    ),
                    style = MaterialTheme.typography.h5,
                    onClick = onGoToRegisterClick
                )
            } else {
                // This link is inset 15dp from the start and carries an extra semantics property.
                ProtonLink(
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .align(Alignment.CenterStart)
                        .semantics { contentDescription = an_2.a(30975) },
                    text = LocalTranslations.current.resolve(an_2.a(15444), null),
                    enabled = isScreenClickEventLocked.not(),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                        disabledContentColor = ThemeColor.ResourceColor.WhiteLighterRes.composeColor()
                    ),
                    style = MaterialTheme.typography.h5,
                    onClick = @NoCoverageGenerated {
                        // Tracking runs before the callback, so the event is recorded ahead of
                        // whatever the callback triggers.
                        OperationAnalyticsID.RegisterButton.trackOperationFields()
                        onGoToRegisterClick()
                    }
                )
            }
        }
    }
}
