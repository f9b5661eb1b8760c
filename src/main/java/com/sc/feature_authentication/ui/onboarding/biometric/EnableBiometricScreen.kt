/*
 * Shows the onboarding step that offers biometric sign-in, and turns the view model's UI state
 * into error bottom sheets or navigation. On entry, the screen reports itself as the BIOMETRIC
 * step with an Open outcome and enables the host's bottom button. It then draws a fingerprint icon
 * and two translated texts. It collects OnBoardingViewModel.uiState and branches on it during
 * composition: Cancel moves to the next journey screen, Open shows one of two ShowBiometricError
 * sheets chosen by the target's code, and any other state is reset. Every sheet button calls
 * model.resetState() before doing its own action.
 */
package com.sc.feature_authentication.ui.onboarding.biometric

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.sc.core_config.LocalTranslations
import com.sc.feature_authentication.ui.onboarding.OnBoardingJourneyScreens
import com.sc.feature_authentication.ui.onboarding.OnBoardingAction
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnboardingOutcome
import com.sc.ui.proton.R
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.button.NitroVerticalDoubleButtons
import com.sc.ui_components.dialog.NitroBottomSheetDialog
import app.graphics.Color2
import eqwhbtf.an_2
import app.i18n.Translator
import org.koin.compose.koinInject
import app.theme.ThemeColor.ResourceColor
import app.theme3.Typography

/**
 * Displays the biometric enable prompt during the onboarding flow.
 *
 * @param controller Navigation controller
 * @param fragment Current fragment for launching system activities
 * @param model View model to update the current UI state
 */
@Composable
fun EnableBiometricScreen(
  controller: NavController,
  fragment: Fragment,
  model: OnBoardingViewModel,
  updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
  enableBottomButton: (Boolean) -> Unit,
) {
  // Update navigation state to BIOMETRIC screen when this Composable is first launched
  LaunchedEffect(Unit) {
    updateStates(OnBoardingJourneyScreens.BIOMETRIC, OnboardingOutcome.Open)
    // The bottom button is enabled once on entry, and again from the retry path of the generic
    // error sheet.
    enableBottomButton(true)
  }

  // Collects the current onboarding UI state from the ViewModel
  val state by model.actionState.collectAsState()

  val translator = koinInject<Translator>()

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 30.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The icon is drawn at 246 by 246 inside a full-width column with 30.dp of vertical padding,
      // which centres it above the texts.
      ProtonIcon(ProtonIcons.NitroFingerprint, width = 246.dp, height = 246.dp)
    }

    // The heading uses a line height equal to its 30.sp font size, which keeps wrapped lines
    // tight.
    Text(
      modifier = Modifier
        .padding(bottom = 10.dp),
      text = LocalTranslations.current.resolve(an_2.a(8866), null),
      color = ResourceColor.PrimaryBlueRes.composeColor(),
      textAlign = TextAlign.Left,
      style = Typography.bodyLargeRelaxed.copy(fontSize = 30.sp, lineHeight = 30.sp),
    )

    Text(
      modifier = Modifier
        .padding(bottom = 10.dp),
      text = LocalTranslations.current.resolve(an_2.a(8867), null),
      color = ResourceColor.PrimaryBlueRes.composeColor(),
      textAlign = TextAlign.Left,
      style = Typography.bodyLargeBold.copy(lineHeight = 21.sp),
    )
  }

  // Handles possible dialog actions based on biometric authentication step
  when (val value = state) {
    is OnBoardingAction.Cancel -> {
      // An effect runs once when a composition first sees the Cancel state. The state is reset
      // first, and then the controller goes to the screen that BIOMETRIC.next names.
      LaunchedEffect(value) {
        model.resetState()

        controller.navigate(OnBoardingJourneyScreens.BIOMETRIC.next)
      }
    }

    is OnBoardingAction.Open -> {
      // The target's code is compared with one fixed code string, and the result picks which error
      // sheet is shown. Both sheets take all their texts from an_2.
      if (value.type.code == an_2.a(8869)) {
        // The primary button resets the state and starts a system activity from the fragment,
        // using an Intent built from an action string. The secondary button resets the state and
        // skips ahead to the next journey screen.
        ShowBiometricError(
          title = an_2.a(8870),
          subTitle = an_2.a(8871),
          primaryButtonText = an_2.a(8872),
          secondaryButtonText = an_2.a(8873),
          onPrimaryButtonClick = {
            model.resetState()
            fragment.startActivity(Intent(an_2.a(38604)))
          },
          onSecondaryButtonClick = {
            model.resetState()
            controller.navigate(OnBoardingJourneyScreens.BIOMETRIC.next)
          },
        )
      } else {
        // For every other code, the primary button resets the state and re-enables the bottom
        // button so the user can try again from this screen. The secondary button resets the state
        // and skips ahead.
        ShowBiometricError(
          title = an_2.a(8874),
          subTitle = an_2.a(8875),
          primaryButtonText = an_2.a(8876),
          secondaryButtonText = an_2.a(8877),
          onPrimaryButtonClick = {
            model.resetState()

            enableBottomButton(true)
          },
          onSecondaryButtonClick = {
            model.resetState()

            controller.navigate(OnBoardingJourneyScreens.BIOMETRIC.next)
          },
        )
      }
    }

    else -> {
      // Any state other than Cancel or Open is reset as soon as it is composed.
      model.resetState()
    }
  }
}

/**
 * Shows a non-full-screen bottom sheet with an error image, a title, an optional subtitle and two
 * stacked buttons. Each button runs the caller's callback first and then the sheet's
 * onOptionClick. When secondaryButtonText is null, the label falls back to an_2.a(9090). When
 * onSecondaryButtonClick is null, that button only runs onOptionClick.
 */
@Suppress("LongParameterList", "UnusedPrivateProperty")
@Composable
fun ShowBiometricError(
  title: String,
  subTitle: String? = null,
  primaryButtonText: String,
  secondaryButtonText: String? = null,
  onPrimaryButtonClick: () -> Unit,
  onSecondaryButtonClick: (() -> Unit)? = null,
) {
  // The close icon (the top-left button) stays visible and onDismiss is empty, so a dismiss
  // request runs no caller code.
  NitroBottomSheetDialog(
    showTopLeftButton = true,

    onDismiss = {},

    backgroundColor = Color2.background,

    content = {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 40.dp)
          .background(Color2.background),
      ) {
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 0.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          // With contentDescription set to null, accessibility services treat the image as
          // decorative.
          Image(
            painter = painterResource(R.drawable.circle_blue_error),
            contentDescription = null,
            modifier = Modifier.size(240.dp),
          )

          Text(
            text = title,
            color = ResourceColor.PrimaryBlueRes.composeColor(),
            style = Typography.pageTitle,
          )

          // The subtitle Text and its 16.dp top and 20.dp bottom padding are added only when
          // subTitle is not null. Without a subtitle, the title sits directly above the buttons.
          subTitle?.also {
            Text(
              modifier = Modifier
                .padding(
                  top = 16.dp,
                  bottom = 20.dp,
                ),
              text = subTitle,
              color = ResourceColor.PrimaryBlueRes.composeColor(),
              style = Typography.bodyLargeBold,
            )
          }
        }
      }
    },

    bottomButtonBar = { onOptionClick ->
      NitroVerticalDoubleButtons(
        modifier = Modifier.padding(20.dp),
        primaryButtonText = primaryButtonText,
        primaryButtonWidth = 313,
        primaryButtonIcon = ProtonIcons.TrustpointWhiteRight,
        primaryButtonTextColor = ResourceColor.WhiteRes.composeColor(),
        subButtonText = secondaryButtonText ?: an_2.a(9090),
        subButtonWidth = 313,
        subButtonIcon = ProtonIcons.TrustpointGreyRight,
        primaryButtonBackground = ResourceColor.BlueDark1Res.composeColor(),
        onSubButtonClick = {
          onSecondaryButtonClick?.invoke()
          onOptionClick()
        },
        onPrimaryButtonClick = {
          onPrimaryButtonClick()
          onOptionClick()
        },
      )
    },
  )
}
