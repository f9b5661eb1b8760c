/*
 * Shows a full-screen white panel with a heading, a label followed by the view model's
 * case reference, and a grey bold closing line. When it first appears, it enables the bottom button
 * and reports the HARDSTOP screen with an Open outcome through the callbacks, so the host can
 * update its own state. The rest is static layout, and the case reference (the view model's
 * uwxReference, the reference the app enquiry answered) is the only value it reads from it.
 */
package com.sc.feature_authentication.ui.onboarding.etc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.feature_authentication.ui.onboarding.OnBoardingJourneyScreens
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnboardingOutcome
import crypto.StringDecryptor
import app.i18n.Translations

@Composable
fun EtcHardStopScreen(
    model: OnBoardingViewModel,
    updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    enableBottomButton: (Boolean) -> Unit
) {
    // Keyed on Unit, so both callbacks run once when the screen enters composition and are not
    // repeated on recomposition; the button is enabled before the state update is sent.
    LaunchedEffect(Unit) {
        enableBottomButton(true)
        updateStates(OnBoardingJourneyScreens.HARDSTOP, OnboardingOutcome.Open)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(1f)
                .background(color = Color.White)
                .padding(bottom = 20.dp)
        ) {
            // Each text is fetched by numeric id through StringDecryptor and then passed to
            // Translations for the current language.
            Text(
                text = Translations.translate(StringDecryptor.decrypt(39995)),
                modifier = Modifier
                    .padding(bottom = 20.dp),
                color = ThemeColor.ResourceColor.PrimaryBlueRes.composeColor(),
                style = Typography.display.copy(fontWeight = FontWeight.Light)
            )
            Row(
                modifier = Modifier
                    .padding(bottom = 40.dp)
            ) {
                Text(
                    text = Translations.translate(StringDecryptor.decrypt(39996)),
                    color = ThemeColor.ResourceColor.PrimaryBlueRes.composeColor(),
                    style = Typography.body
                )
                // Sits in the same Row as the label so the reference follows it on one line, and
                // it is shown as given, without translation.
                Text(
                    text = model.uwxReference,
                    color = ThemeColor.ResourceColor.PrimaryBlueRes.composeColor(),
                    style = Typography.body
                )
            }
            Text(
                text = Translations.translate(StringDecryptor.decrypt(39997)),
                color = ThemeColor.ResourceColor.GreyLight1Res.composeColor(),
                style = Typography.listTitle.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
