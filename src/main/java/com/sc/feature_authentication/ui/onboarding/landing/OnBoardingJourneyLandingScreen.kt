/*
 * Draws a fixed onboarding landing page that takes no parameters and keeps no state. An outer
 * column, inset by 40dp, holds a 246dp square logo centred horizontally, followed by two title
 * lines. Both lines are looked up in the translations supplied through LocalTranslations for the
 * current composition, so their wording follows that provider. The logo image comes from the
 * module's R drawables. The file also holds the pill-shaped language button and the bottom-sheet
 * language picker; both only render and forward clicks, so the caller owns the chosen language.
 */
package com.sc.feature_authentication.ui.onboarding.landing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.core_config.LocalTranslator
import com.sc.core_logger.Logger
import com.sc.core_starter.i18n.Language
import com.sc.retail.authentication.ui.authentication.R
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.NitroBottomSheetDialog
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography
import app.icons2.IconSizes
import java.util.Locale
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.sc.binding.entity.BindingErrorEntity
import com.sc.core_model.enum_.UOBEntryPoint
import com.sc.feature_authentication.ui.onboarding.BindingResult
import com.sc.feature_authentication.ui.onboarding.DeviceBindingType
import com.sc.feature_authentication.ui.onboarding.OnBoardingJourneyScreens
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnboardingOutcome
import com.sc.feature_authentication.ui.onboarding.OnBoardingAPIGeneralErrorPopUp
import com.sc.ui_components.textview.clickableText
import app.localization.LoginNoteText

@Composable
internal fun OnBoardingJourneyLandingScreen() {
    // The padding comes before background in the chain, so the colour fills only the inset area
    // and the outer 40dp band stays unpainted.
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(40.dp)
            .background(
                color = Color.Blue
            )
    ) {
        //circle logo
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo has no content description, so accessibility services get no label for it.
            Image(
                modifier = Modifier.width(246.dp).height(246.dp),
                painter = painterResource(R.drawable.circle_logo),
                contentDescription = null
            )
        }
        // The key comes from StringLookup.get with a fixed id, and getTranslation is called with
        // null as its second argument; the second title below follows the same pattern with the
        // next id.
        Text(
            text = LocalTranslations.current.getTranslation(StringLookup.get(22289), null),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.pageTitle
        )
        Text(
            modifier = Modifier
                .padding(top = 15.dp),
            text = LocalTranslations.current.getTranslation(StringLookup.get(22290), null),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.pageTitle
        )
    }
}

/**
 * Shows the current language as a label between a globe icon and a caret and forwards taps to
 * onLanguagesButtonClick without changing any state itself. RoundedCornerShape(50) is a
 * percentage, so the corners stay a full pill at any button height.
 */
@Composable
fun LanguagesButton(
    modifier: Modifier = Modifier,
    currentLanguage: String,
    onLanguagesButtonClick: () -> Unit
){
    // Runs on every recomposition of the button, not only when the language changes.
    Logger.debug(StringLookup.get(31130) + currentLanguage)
    ProtonButton(
        onClick = { onLanguagesButtonClick() },
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = 10.dp,
            vertical = 5.5.dp
        ),
        backgroundColor = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
        border = BorderStroke(1.dp, ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()),
        buttonShape = RoundedCornerShape(50)
    ) {

        // Upper-casing with Locale.ROOT makes the match independent of the device locale, so
        // "zh_hk" matches the ZH_HK enum name. Only the case changes, so surrounding whitespace
        // makes every branch miss.
        val trimmedCurrentLanguage = currentLanguage.uppercase(Locale.ROOT)

        // Compared against Language enum names. The three known codes get translated labels, and
        // any other code falls to a fixed label that is not passed through translate.
        val languageText = when {
            trimmedCurrentLanguage == Language.EN.name -> LocalTranslator.current.resolve(StringLookup.get(28681))
            trimmedCurrentLanguage == Language.ZH_HK.name -> LocalTranslator.current.resolve(StringLookup.get(28682))
            trimmedCurrentLanguage == Language.ZH_CN.name -> LocalTranslator.current.resolve(StringLookup.get(28683))
            else -> StringLookup.get(28684)
        }

        ProtonIcon(
            icon = ProtonIcons.Globe,
            color = ThemeColor.ResourceColor.BrandBlueRes,
            size = 16.dp
        )

        Text(
            text = languageText,
            modifier = Modifier.padding(horizontal = 4.dp),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.bodyLarge
        )

        ProtonIcon(
            icon = ProtonIcons.CaretDown,
            color = ThemeColor.ResourceColor.BrandBlueRes,
            size = 16.dp
        )
    }
}

/**
 * Bottom-sheet picker offering English and ZH_HK only, although LanguagesButton can also label
 * ZH_CN. A tap passes the chosen Language to onLanguageClick.
 */
@Composable
fun PopupLanguageDialog(
    onDismissClick : () -> Unit,
    onLanguageClick : (Language) -> Unit
) {
    // Labels come from LocalTranslator with null arguments, and each is paired with the Language
    // it selects.
    val languageList: List<Pair<Language,String>> = listOf(
        Language.EN to LocalTranslator.current.getString(StringLookup.get(31149), null),
        Language.ZH_HK to LocalTranslator.current.getString(StringLookup.get(31150), null)
    )
    NitroBottomSheetDialog(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        onDismiss = { onDismissClick() },
        bottomButtonBar = { onOptionClick ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 20.dp)
            ) {
                // Each button first reports its language, then calls the option callback supplied
                // by the sheet's content lambda.
                languageList.forEach { language ->
                    ProtonButton(
                        onClick = {
                            onLanguageClick(language.first)
                            onOptionClick()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 40.dp, vertical = 10.dp)
                        ) {
                            ProtonIcon(
                                icon = ProtonIcons.TrustpointGreyblueRight,
                                modifier = Modifier.padding(end = 20.dp),
                                size = IconSizes.defaultSize
                            )
                            Text(
                                text = language.second,
                                color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                                style = Typography.bodyLarge
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Landing body of the onboarding journey. It reads binding, navigation and dialog flags from the
 * view model and turns binding results into navigation or an error popup. It pushes the screen
 * state, spacer height and bottom-button enablement back to the host through the three callbacks.
 */
@Composable
fun OnBoardingLandingContentSection(
    onBoardingViewModel : OnBoardingViewModel,
    fragment: Fragment,
    navController: NavController,
    updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    setSpacerHeight: (Int) -> Unit,
    enableBottomButton: (Boolean) -> Unit
) {
    // Each collected flow triggers a recomposition when it emits, so the branches below are
    // evaluated again on every change.
    val isDeviceBindStateChanged  by onBoardingViewModel.bindingState.collectAsState()
    val switchToNextScreen by onBoardingViewModel.shouldNavigate.collectAsState()
    val showPrerequisites by onBoardingViewModel.showPrerequisitesDialog.collectAsState()
    val showAssistance by onBoardingViewModel.showAssistanceDialog.collectAsState()
    // Remembered, so an open error popup survives recompositions until its button clears it.
    var showError by remember { mutableStateOf(false) }
    // A plain local that is set to 270 on every composition. The same number goes to the host
    // through setSpacerHeight and sets the trailing Spacer height, so both stay in step.
    var spacerHeightForScrolling = 270
    // Keyed on Unit, so this runs once each time the section enters composition and not on
    // recompositions. Re-entering the screen repeats the reset and the Open report.
    LaunchedEffect(Unit){
        onBoardingViewModel.clearState()
        onBoardingViewModel.entryPoint = UOBEntryPoint.UOB
        // The != true test treats a missing features object or a null flag as disabled, so the
        // secondary button text is overridden unless the flag is explicitly true.
        if(onBoardingViewModel.getFeatureConfig().featuresDiff?.personalUnifiedOnBoarding?.thirdStep != true){
            OnBoardingJourneyScreens.LANDING.secondaryButtonText = StringLookup.get(22858)
        }
        updateStates(OnBoardingJourneyScreens.LANDING,OnboardingOutcome.Open)
        setSpacerHeight(spacerHeightForScrolling)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner: if the owner changes, the observer is removed from the old
    // lifecycle and added to the new one. Every ON_RESUME, including a return from another screen,
    // re-enables the host's bottom button.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                enableBottomButton(true)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The primary button writes false to the view model flag that opened the dialog, which removes
    // it on the next recomposition, then calls setCheck and setFlag with true.
    if (showPrerequisites){
        PopupPrerequisitesDialog(
            fragment = fragment,
            onBoardingViewModel = onBoardingViewModel,
            onPrimaryButtonClick = {
                onBoardingViewModel.showPrerequisitesDialog.value = false
                onBoardingViewModel.setReady(true)
                onBoardingViewModel.flagState.value = true
            },
            onDismissClick = { onBoardingViewModel.showPrerequisitesDialog.value = false }
        )
    }
    if (showAssistance){
        PopupAssistanceDialog(
            onBoardingViewModel = onBoardingViewModel
        )
    }

    // Remembered, so it keeps the last error across recompositions. It gets a value in a pass
    // where the result is a Failure or an unexpected state, and the popup below reads it while
    // it stays open.
    var apiExceptionEntity : BindingErrorEntity? by remember { mutableStateOf(null) }

    // Pending and Success leave the screen unchanged. Every other BindingResult is handled here.
    if (isDeviceBindStateChanged !is BindingResult.Pending
        && isDeviceBindStateChanged != BindingResult.Success
    ) {
        when (val state = isDeviceBindStateChanged) {
            is BindingResult.DeviceBinding -> {
                enableBottomButton(true)
                // Resetting shouldNavigate to false before navigating means the next recomposition
                // sees false and skips this branch.
                if (switchToNextScreen) {
                    onBoardingViewModel.clear()
                    onBoardingViewModel.shouldNavigate.value = false
                    navController.navigate(OnBoardingJourneyScreens.LANDING.next)
                }
                // A RESUME binding goes to a fixed route instead of LANDING.next. If
                // shouldNavigate is also true, both navigations run in the same pass.
                if (state.type == DeviceBindingType.RESUME) {
                    onBoardingViewModel.clear()
                    navController.navigate(StringLookup.get(31137))
                    onBoardingViewModel.setReady(true)
                    onBoardingViewModel.flagState.value = true
                }
            }

            is BindingResult.Failure -> {
                // Keeps the entity from the failure so the popup shows its title and detail.
                apiExceptionEntity = state.error
                showError = true
            }
            else -> {
                // Any result type not handled above gets a fixed header and message, so the user
                // always sees a popup.
                apiExceptionEntity = BindingErrorEntity(
                    title = StringLookup.get(31138),
                    detail = StringLookup.get(31139),
                )
                showError = true
            }
        }
    }

    // Full-size outer column holding one styled column with the title, four numbered steps, notes
    // and the trailing spacer.
    Column (
        modifier = Modifier.fillMaxSize()
    ) {
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Blue)
        ) {
            Text(
                text = LocalTranslator.current.resolve(StringLookup.get(31140)),
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                style = Typography.displayHuge.copy(fontWeight = FontWeight.Medium)
            )
            // The four step rows share one layout: a numbered icon with 16dp end padding and a
            // translated text nudged down 3dp to line up with it.
            Row (
                modifier = Modifier.padding(top = 18.dp)
            ){
                ProtonIcon(
                    icon = ProtonIcons.NumberGreenCircleOne,
                    modifier = Modifier.padding(end = 16.dp),
                    color = ThemeColor.UnspecifiedColor,
                    size = IconSizes.defaultSize
                )
                Text(
                    text = LocalTranslator.current.resolve(StringLookup.get(31141)),
                    modifier = Modifier.padding(top = 3.dp),
                    color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                    style = Typography.bodyLarge
                )
            }
            Row (
                modifier = Modifier.padding(top = 18.dp)
            ) {
                ProtonIcon(
                    icon = ProtonIcons.NumberGreenCircleTwo,
                    modifier = Modifier.padding(end = 16.dp),
                    color = ThemeColor.UnspecifiedColor,
                    size = IconSizes.defaultSize
                )
                Text(
                    text = LocalTranslator.current.resolve(StringLookup.get(31142)),
                    modifier = Modifier.padding(top = 3.dp),
                    color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                    style = Typography.bodyLarge
                )
            }
            Row (
                modifier = Modifier.padding(top = 18.dp)
            ) {
                ProtonIcon(
                    icon = ProtonIcons.NumberGreenCircleThree,
                    modifier = Modifier.padding(end = 16.dp),
                    color = ThemeColor.UnspecifiedColor,
                    size = IconSizes.defaultSize
                )
                Text(
                    text = LocalTranslator.current.resolve(StringLookup.get(31143)),
                    modifier = Modifier.padding(top = 3.dp),
                    color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                    style = Typography.bodyLarge
                )
            }
            Row (
                modifier = Modifier.padding(top = 18.dp)
            ) {
                ProtonIcon(
                    icon = ProtonIcons.NumberGreenCircleFour,
                    modifier = Modifier.padding(end = 16.dp),
                    color = ThemeColor.UnspecifiedColor,
                    size = IconSizes.defaultSize
                )
                Text(
                    text = LocalTranslator.current.resolve(StringLookup.get(31144)),
                    modifier = Modifier.padding(top = 3.dp),
                    color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                    style = Typography.bodyLarge
                )
            }
            Row (
                modifier = Modifier.padding(top = 20.dp)
            ) {
                Text(
                    text = LocalTranslator.current.resolve(StringLookup.get(31145)),
                    color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                    style = Typography.displayMedium.copy(fontWeight = FontWeight.Normal)
                )
            }

            Row {
                // Only the link span responds to taps, and it shows the dialog held in the view
                // model's dialogState.
                clickableText(
                    modifier = Modifier.padding(vertical = 10.dp),
                    text = LoginNoteText.getText(),
                    textStyle = Typography.link.copy(color = ThemeColor.ResourceColor.WhiteRes.composeColor()),
                    clickableSegmentSpanStyle = SpanStyle(color = ThemeColor.Base.Link.composeColor()),
                    onClickedWithIndex = { onBoardingViewModel.showAssistanceDialog.value = true })
            }
            Row (
                modifier = Modifier.padding(top = 20.dp)
            ) {
                Text(
                    text = LocalTranslator.current.resolve(StringLookup.get(31146)),
                    color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                    style = Typography.labelLarge.copy(fontWeight = FontWeight.Normal)
                )
            }

            // Extra scroll room below the last note, using the same height reported to the host.
            Spacer(modifier = Modifier.height(spacerHeightForScrolling.dp))
        }
    }
    // The popup's button clears the view model, re-enables the bottom button and hides the popup.
    // If the entity is null, the title and message passed are null.
    if(showError){
        OnBoardingAPIGeneralErrorPopUp(
            title = apiExceptionEntity?.title,
            message = apiExceptionEntity?.detail,
            onPrimaryButtonAction = {
                onBoardingViewModel.clear()
                enableBottomButton(true)
                showError = false
            },
        )
    }
}
