/*
 * Runs a preferences update when the screen is first composed and shows its outcome. It collects
 * the view model's state and switches between a spinner, a success screen and a failure screen.
 * Both outcome screens wrap the shared ConfirmationScreen and put ConfirmationContent in its
 * expanded card. The back button always calls backToMenu.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences.confirmation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sc.core_utils.StringUtils2
import com.sc.feature_profile.ui.profile.marketing_preferences.common.ReviewTable
import com.sc.ui_components.toolBarLocal
import com.sc.ui_components.confirmationscreen.ButtonTypeStyle
import com.sc.ui_components.confirmationscreen.ConfirmationScreen
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_resources.R
import com.sc.ui_utils.extensions.testTagAndContentDescription
import confirmationmodel.ConfirmationContent
import app.theme.ThemeColor
import app.theme3.Typography
import strings.StringLookup

@Composable
fun ConfirmationContent(
    confirmationInfo: ConfirmationContent
) {
    // The title, message and note go through the translator from the toolBarLocal composition
    // local, but the subtitle is shown exactly as given.
    val translations = toolBarLocal.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement =  Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        // Each optional field brings its own 10dp spacer, so a null field leaves no extra gap. The
        // title's spacer comes after it, while the subtitle's and the note's come before them.
        confirmationInfo.title?.let {
            Text(text = translations.translate(it), textAlign = TextAlign.Center, style = Typography.sectionTitle)
            Spacer(modifier = Modifier.height(10.dp))
        }
        Text(text = translations.translate(confirmationInfo.message), textAlign = TextAlign.Center, style = Typography.cardTitle.copy(lineHeight = 21.28.sp))
        confirmationInfo.subtitle?.let {
            Spacer(modifier = Modifier.height(10.dp))
            Text(text = it, textAlign = TextAlign.Center, style = Typography.sectionTitle.copy(lineHeight = 23.94.sp), color = ThemeColor.ResourceColor.ThemeLightBlueRes.toColor())
        }
        confirmationInfo.note?.let {
            Spacer(modifier = Modifier.height(10.dp))
            Text(text = translations.translate(it), textAlign = TextAlign.Center, style = Typography.bodyMediumMuted)
        }
        Spacer(modifier = Modifier.height(24.dp))
        // When items is null, no table is drawn, but the 24dp spacer above still stays.
        confirmationInfo.items?.let {
            ReviewTable(it)
        }
    }
}

@Composable
fun ConfirmationFailScreen(
    confirmationInfo: ConfirmationContent,
    onTryAgain: () -> Unit,
    backToMenu: () -> Unit
) {
    val translations = toolBarLocal.current

    // If buttonText is null, the button falls back to a looked-up string. The primary action
    // retries and the tertiary action returns to the menu.
    ConfirmationScreen(
        title = translations.translate(StringLookup.get(12320)),
        subtitle = translations.translate(confirmationInfo.description),
        buttonText = translations.translate(confirmationInfo.buttonText ?: StringLookup.get(12321)),
        onTertiaryActionClick = backToMenu,
        onPrimaryActionClick = onTryAgain,
        lottieFile = R.raw.animation_d_2_oops,
        backgroundRes = ThemeColor.ResourceColor.WhiteLightRes,
        onWhiteFactorOnTopContainer = false,
        expandedCardContent = {
            ConfirmationContent(confirmationInfo)
        }
    )
}

@Composable
fun ConfirmationSuccessScreen(
    confirmationInfo: ConfirmationContent,
    goToUpdateProfile: () -> Unit,
    goToNotification: () -> Unit,
    backToMenu: () -> Unit
) {
    val translations = toolBarLocal.current
    // A null buttonText is passed on as null rather than replaced. The button is OUTLINE only for
    // AllDone and PRIMARY otherwise. The tertiary click calls backToMenu only when
    // StringUtils2.hasContent accepts buttonText, and does nothing otherwise.
    ConfirmationScreen(
        title = translations.translate(StringLookup.get(12322)),
        subtitle = translations.translate(confirmationInfo.description),
        buttonText =confirmationInfo.buttonText?.let {
            translations.translate(it)
        } ,
        lottieFile = R.raw.success_animation_d_1,
        backgroundRes = ThemeColor.ResourceColor.WhiteLightRes,
        buttonTypeStyle = if(confirmationInfo.type == ConfirmationType.AllDone) ButtonTypeStyle.OUTLINE else ButtonTypeStyle.PRIMARY ,
        onPrimaryActionClick = {
            when(confirmationInfo.type){
                // The primary action is routed by confirmation type. AllDone and any type not
                // listed here both return to the menu.
                ConfirmationType.UpdateEmail -> goToUpdateProfile()
                ConfirmationType.ActivateNotification -> goToNotification()
                ConfirmationType.AllDone -> backToMenu()
                else -> {backToMenu()}
            }
        },
        onTertiaryActionClick = {
            if(StringUtils2.hasContent(confirmationInfo.buttonText)) backToMenu()
        },
        onWhiteFactorOnTopContainer = false,
        expandedCardContent = {
            ConfirmationContent(confirmationInfo)
        }
    )
}

@Composable
fun PreferenceConfirmationScreen(
    viewModel: PreferenceConfirmationViewModel,
    goToUpdateProfile: () -> Unit,
    goToNotification: () -> Unit,
    onTryAgain: () -> Unit,
    backToMenu: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates are not drawn while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // With a Unit key, the effect runs once each time this composable enters composition, not on
    // recompositions. Leaving and re-entering composition triggers the update again.
    LaunchedEffect(Unit) {
        viewModel.onUpdatePreferences()
    }

   // safeDrawingPadding keeps the content clear of system bars and cutouts, and the test tag lets
   // tests find the root.
   Box(modifier = (Modifier
       .testTagAndContentDescription(StringLookup.get(12328))
       .safeDrawingPadding()
           .fillMaxSize()).clipToBounds()){

       // Copying the delegated state into a local val lets the `is` branches smart-cast it to
       // reach content.
       val state = uiState

       when(state){
           // Loading is matched by equality with LOADING. Any state not listed in these branches
           // falls to else and draws nothing.
           ConfirmationState.Loading.LOADING -> {
               TrustmarkSpinner()
           }
           is  ConfirmationState.Success -> {
                ConfirmationSuccessScreen(
                    confirmationInfo = state.content,
                    goToUpdateProfile = goToUpdateProfile,
                    goToNotification = goToNotification,
                    backToMenu = backToMenu
                )
           }
           is ConfirmationState.Error -> {
               ConfirmationFailScreen(
                   confirmationInfo = state.content,
                   onTryAgain = onTryAgain,
                   backToMenu = backToMenu
               )
           }
           else -> {}
       }

       // The BackHandler is active in every state, including loading, so pressing back always goes
       // to the menu instead of the default back behaviour.
       BackHandler(onBack = backToMenu)
   }
}
