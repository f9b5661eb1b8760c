/*
 * Renders the ETC onboarding step as a fixed list of two numbered tasks and reacts to each value
 * of the view model's navigationState flow. Each flow value is matched while the screen
 * composes. Message clears the view-model state and navigates either to ETC's next route or to
 * HARDSTOP, depending on its text. Navigate copies its payload into a BaseUobExceptionEntity and
 * raises an error popup, whose button clears the state again, hides the popup and re-enables the
 * host's bottom button. On first composition the screen enables that button, sets the entry point
 * to ETC and reports the ETC screen as Open through updateStates.
 */
package com.sc.feature_authentication.ui.onboarding.etc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.sc.core_model.enum_.UOBEntryPoint
import com.sc.feature_authentication.ui.onboarding.OnBoardingJourneyScreens
import com.sc.feature_authentication.ui.onboarding.OnBoardingNavigation
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnboardingOutcome
import com.sc.feature_authentication.ui.onboarding.OnBoardingAPIGeneralErrorPopUp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.localization.EtcContentStrings
import dimens.ProtonDimens
import eqwhbtf.an_2
import app.auth.BaseUobExceptionEntity
import app.theme.ThemeColor
import app.i18n.translate
import typography.ProtonTypography

@Composable
fun EtcTaskOverviewScreen(
    onBoardingViewModel: OnBoardingViewModel,
    navController: NavController,
    updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    enableBottomButton: (Boolean) -> Unit
) {
    // Reading .value from collectAsState recomposes this screen on every emission, so the when
    // below runs again for each new navigation value.
    val onboardingContent = onBoardingViewModel.navigationState.collectAsState().value

    // remember keeps the popup flag across recompositions, and it starts false again whenever the
    // screen re-enters composition.
    var showError by remember {
        mutableStateOf(false)
    }

    //Observe state change from onboardingViewModel to determine navigation for ETC
    val baseUobEntityError = when (onboardingContent) {
        is OnBoardingNavigation.Back -> null

        is OnBoardingNavigation.Message -> {
            LaunchedEffect(onboardingContent) {
                //Clear the state held by the view model
                onBoardingViewModel.clearState()
                //Navigate to the route
                onboardingContent.message?.let {
                    if (it.equals(an_2.a(9023), ignoreCase = true)) {
                        navController.navigate(OnBoardingJourneyScreens.ETC.next)
                    } else {
                        navController.navigate(OnBoardingJourneyScreens.HARDSTOP.route)
                    }
                } ?: navController.navigate(OnBoardingJourneyScreens.HARDSTOP.route)
            }
            // This branch only navigates, so it yields no error entity for the popup.
            null
        }

        is OnBoardingNavigation.Navigate -> {
            // Only id, code and detail are copied from the payload into the entity that feeds the
            // popup.
            val entity = onboardingContent.data.run {
                return@run BaseUobExceptionEntity(
                    id = this.id,
                    code = this.code,
                    detail = this.detail
                )
            }
            // Setting this state while composing schedules another recomposition. The entity is
            // rebuilt from the same Navigate value each time, so detail and code stay available
            // while the flow still holds it.
            showError = true
            entity
        }

        else -> null
    }

    // The popup's message and details come from detail and code. Both are null if the flow has
    // moved off Navigate while showError is still true.
    if (showError) {
        OnBoardingAPIGeneralErrorPopUp(
            message = baseUobEntityError?.detail,
            onBoardingViewModel = onBoardingViewModel,
            errorCode = baseUobEntityError?.code,
            onPrimaryButtonAction = {
                //Clear the state held by the view model
                onBoardingViewModel.clearState()
                showError = false
                enableBottomButton(true)
            })
    }

    // With Unit as the key, this block runs once when the screen enters composition, not on later
    // recompositions. This keeps updateStates from being reported again for every navigation
    // emission.
    LaunchedEffect(key1 = Unit) {
        //Enable button
        enableBottomButton(true)
        //Determine the entry point
        onBoardingViewModel.entryPoint = UOBEntryPoint.ETC
        //Update the state of the screen
        updateStates(OnBoardingJourneyScreens.ETC, OnboardingOutcome.Open)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The inner column paints the white background and holds the title, the two tasks and the
        // notes. The outer column fills the screen behind it.
        Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
            Text(
                text = translate(an_2.a(9024)),
                color = ThemeColor.TextColor.BlackRes.composeColor(),
                style = ProtonTypography.heroTitle.copy(fontWeight = FontWeight.SemiBold),
            )

            // The first task puts its icon in its own column so that label1 and note1 stack beside
            // the icon rather than under it.
            Row(Modifier.padding(top = 18.dp)) {
                Column {
                    //First of Item
                    ProtonIcon(
                        icon = ProtonIcons.NumberGreenCircleOne,
                        modifier = Modifier.padding(end = 16.dp),
                        color = ThemeColor.IconColor,
                        size = ProtonDimens.iconSize
                    )
                }
                Column {
                    Text(
                        text = EtcContentStrings.label1(),
                        color = ThemeColor.TextColor.UobBlueRes.composeColor(),
                        modifier = Modifier.padding(top = 3.dp),
                        style = ProtonTypography.bodyMedium
                    )
                    Text(
                        text = EtcContentStrings.note1(),
                        color = ThemeColor.TextColor.BlackLightestRes.composeColor(),
                        modifier = Modifier.padding(top = 5.dp),
                        style = ProtonTypography.labelMedium,
                    )
                }
            }
            // The second task has no note, so the icon and label sit directly in the row.
            Row(Modifier.padding(top = 18.dp)) {
                ProtonIcon(
                    icon = ProtonIcons.NumberGreenCircleTwo,
                    modifier = Modifier.padding(end = 16.dp),
                    color = ThemeColor.IconColor,
                    size = ProtonDimens.iconSize
                )
                //Second of Item
                Text(
                    text = EtcContentStrings.label2(),
                    color = ThemeColor.TextColor.UobBlueRes.composeColor(),
                    modifier = Modifier.padding(top = 3.dp),
                    style = ProtonTypography.bodyMedium
                )
            }

            Row(Modifier.padding(top = 20.dp)) {
                Text(
                    text = EtcContentStrings.note2(),
                    color = ThemeColor.TextColor.UobBlueRes.composeColor(),
                    style = ProtonTypography.titleSmall.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            Row(Modifier.padding(top = 20.dp)) {
                Text(
                    text = EtcContentStrings.note3(),
                    color = ThemeColor.TextColor.ScbGreyLight1Res.composeColor(),
                    style = ProtonTypography.bodySmall.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // This fixed 200.dp spacer lengthens the white area below the last note.
            Spacer(modifier = Modifier.height(200.dp))
        }
    }
}
