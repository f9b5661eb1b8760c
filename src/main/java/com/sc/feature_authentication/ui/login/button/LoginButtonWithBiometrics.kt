/*
 * Lays out the login screen's action row: a full-width login button or, when biometric login is
 * offered, a weighted login button followed by a fingerprint icon button. The caller owns all
 * state and passes it in as flags, and the two lambdas report taps back to it. The same three-flag
 * check decides both how wide the login button is and whether the icon is drawn, so the two always
 * change together. The caller's content is placed in the row between the two buttons.
 */
package com.sc.feature_authentication.ui.login.button

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.config4.DefaultConfig
import crypto.StringLookup
import app.icons2.IconSizes
import org.koin.androidx.compose.get
import app.theme.ThemeColor
import androidx.compose.ui.semantics.contentDescription

/**
 * Interactive [Composable] for login button and biometric button display/handling.
 */
@SuppressLint("ComposableLambdaParameterPosition")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginButtonWithBiometrics(
  isRegisterBiometricAfterLogin: Boolean,
  isLoginWithAnotherUsername: Boolean,
  isLoggingIn: Boolean,
  canLogin: Boolean,
  isScreenClickEventLocked: Boolean,
  showBiometricButton: Boolean,
  content: @Composable () -> Unit,
  normalLogin: () -> Unit,
  biometricLogin: () -> Unit,
  loginScreenTheme: DefaultConfig = get()
) {
  LocalSoftwareKeyboardController.current
  // Context is read only for the display density; for example, at density 3.0 the inset is 59 /
  // 3.0 = 19.67, which is truncated to 19 dp, and at density 2.0 it is 29 dp.
  val context = LocalContext.current
  // Horizontal inset scaled down by the screen density
  val width = (59/ context.resources.displayMetrics.density).toInt()
  Row(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // With the icon shown, weight 1f lets the login button take only the space left after the
    // spacer and icon. Otherwise it fills the row and keeps the inset on its end side.
    val buttonInRowLayoutModifier = if (showBiometricButton && !isRegisterBiometricAfterLogin && !isLoginWithAnotherUsername)
      Modifier.weight(weight = 1f, fill = true)
    else Modifier.fillMaxWidth(1f).padding(end = width.dp)

    // The button is enabled only when login is possible and screen clicks are not locked. Its
    // enabled state does not depend on isLoggingIn.
    ProtonButton(
      onClick = { normalLogin() },
      modifier = buttonInRowLayoutModifier
        .height(40.dp)
        .padding(start = width.dp)
        .semantics { contentDescription = StringLookup.lookup(27504) },
      contentPadding = PaddingValues(0.dp),
      textColor = ThemeColor.ResourceColor.BlackRes.composeColor(),
      backgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
      disabledBackgroundColor = ThemeColor.ResourceColor.BlackLighter1Res.composeColor(),
      disabledTextColor = ThemeColor.ResourceColor.GreyBackgroundButtonRes.composeColor(),
      enabled = canLogin && !isScreenClickEventLocked,
    ) {
      // While logging in, a 22 dp spinner replaces the label.
      if (isLoggingIn) {
        CircularProgressIndicator(
          modifier = Modifier
            .semantics { contentDescription = StringLookup.lookup(10645) }
            .size(22.dp, 22.dp),
          color = ThemeColor.ResourceColor.BlackRes.composeColor()
        )
      }  else {
        Text(
          text = LocalTranslations.current.resolve(
            StringLookup.lookup(27382),
            null
          )
        )
      }
    }

    // The caller's content is laid out as a Row child between the login button and the icon.
    content()

    // This condition matches the modifier choice above, so the weighted layout and the icon appear
    // together.
    if (showBiometricButton && !isLoginWithAnotherUsername && !isRegisterBiometricAfterLogin) {
      Spacer(Modifier.width(32.dp))
      // The icon is enabled by the click lock alone, not by canLogin.
      IconButton(
        onClick = { biometricLogin() },
        enabled = (!isScreenClickEventLocked),
        modifier = Modifier.semantics { contentDescription = StringLookup.lookup(27391) }
      ) {
        ProtonIcon(
          icon = ProtonIcons.FingerprintNew,
          modifier = Modifier.padding(end = width.dp),
          size = IconSizes.defaultSize
        )
      }
    }

  }
}
