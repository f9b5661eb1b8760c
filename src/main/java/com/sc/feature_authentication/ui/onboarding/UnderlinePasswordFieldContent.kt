/*
 * Lays out a password input with a trailing eye icon and a one-dp underline, reading visibility
 * and focus from shared states that other callbacks write. A tap on the icon flips the visibility
 * state, which swaps the icon, while focus, the value and the error flag pick the underline
 * colour.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.theme.ThemeColor

/** Decoration of the password field: the input, a visibility toggle and an underline. */
internal class UnderlinePasswordFieldContent(
  private val value: String,
  private val hasError: Boolean,
  private val isPassVisibleState: MutableState<Boolean>,
  private val isFocusedState: MutableState<Boolean>,
) {
  @Composable
  operator fun invoke(content: @Composable () -> Unit) {
    Box {
      Column {
        Row(modifier = Modifier.fillMaxWidth(1f), verticalAlignment = Alignment.CenterVertically) {
          // Weight 1 gives the input all the width the 24 dp icon leaves.
          Column(modifier = Modifier.weight(1f)) {
            content()
          }

          // The eye-slash icon shows while the password is visible, and the eye icon while it is
          // hidden.
          val passwordIcon = if (isPassVisibleState.value) {
            ProtonIcons.EyeSlash
          } else {
            ProtonIcons.Eye
          }
          // Keyed on the state, so recomposition reuses one toggle object.
          val onToggleVisibility = remember(isPassVisibleState) {
            UnderlinePasswordVisibilityToggleAction(isPassVisibleState)
          }
          ProtonIcon(
            passwordIcon,
            Modifier.size(24.dp).clickable(onClick = onToggleVisibility),
            ThemeColor.ResourceColor.IconTintRes,
          )
        }
        Spacer(modifier = Modifier.height(9.dp))

        // Grey wins whenever the field is unfocused and empty, even with an error. For example,
        // unfocused, empty and hasError gives grey, unfocused with "ab" and hasError gives red,
        // and any focused case gives green.
        val lineColor = if (!isFocusedState.value && value.isEmpty()) {
          ThemeColor.ResourceColor.GreyLight2Res.composeColor()
        } else if (hasError && !isFocusedState.value) {
          ThemeColor.ResourceColor.Red50Res.composeColor()
        } else {
          ThemeColor.ResourceColor.BrandGreenRes.composeColor()
        }
        Box(modifier = Modifier.fillMaxWidth(1f).height(1.dp).background(lineColor))
      }
    }
  }
}
