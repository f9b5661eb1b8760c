/*
 * Draws a full-width column with a large heading and a body line, both in the same blue theme
 * color, with texts taken from the current string resolver.
 *
 * Renders a three-step bottom-sheet flow shown when a user tries to leave onboarding, and passes
 * their choices back to BaseOnBoardingViewModel and the caller. OnBoardingQuitJourney keeps the
 * current step and an inQuitJourney flag in remembered Compose state, and swaps between
 * OnBoardingQuitDialogOne, Two and Three as buttons change that step. Dialogs One and Three read
 * getRouteName() and combine it with isNotExcludedRoute and the onboarding type to pick their
 * texts. Leaving the flow ends in closeJourneyAction, and from step two also in setReady(false)
 * and navigateByLanguage.
 */
package com.sc.feature_authentication.ui.onboarding.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.core_config.LocalStringResolver
import crypto.StringLookup
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.hasContent
import com.sc.feature_authentication.ui.onboarding.BaseOnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.UnifiedOnboardingType
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.button.NitroVerticalDoubleButtons
import com.sc.ui_components.dialog.NitroBottomSheetDialog
import com.sc.retail.authentication.ui.authentication.R
import app.icons2.IconSizes
import app.localization.OnboardingButtonStrings

/**
 * Being a val holding a composable lambda, it can be passed where composable content is expected;
 * it reads LocalStringResolver.current from the enclosing composition.
 */
val quitAttemptsContent = @Composable {
    // Padding comes before background, so the background color fills only the area inside the 40dp
    // padding.
    Column(
        Modifier
            .fillMaxWidth(1f)
            .padding(40.dp)
            .background(Color.White)
    ) {
        // Text keys are encoded ids, decoded at runtime and resolved through the localized string table
        Text(
            text = LocalStringResolver.current.resolve(StringLookup.decode(47111), null),
            style = Typography.heroTitle,
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
        )
        // No style is set here, so the body uses Text's default style; the 16dp top padding
        // separates it from the heading.
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = LocalStringResolver.current.resolve(StringLookup.decode(47112), null),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
        )
    }
}

/**
 * Returns false when route equals any of the four looked-up names, and true for any other value.
 */
fun isNotExcludedRoute(route: String): Boolean {
    val excludedList = listOf(
        StringLookup.get(42682),
        StringLookup.get(42683),
        StringLookup.get(42684),
        StringLookup.get(42685)
    )
    // contains uses equals, so the match is exact and case-sensitive; a route that differs only in
    // letter case counts as not excluded.
    return !excludedList.contains(route)
}

/**
 * First quit dialog: a question image, a title, an optional reference line and two stacked
 * buttons. The caller's callbacks decide the next step.
 */
@Composable
fun OnBoardingQuitDialogOne(
    onBoardingViewModel: BaseOnBoardingViewModel,
    onBoardingJourneyScreensRoute: String,
    type: String,
    onDismissClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onPrimaryButtonClick: () -> Unit
) {

    // The same route name serves as the reference shown under the title and as one of the
    // conditions for both the button label and that line.
    val refId = onBoardingViewModel.routeName

    // All three conditions must hold to pick the first label. For example, a non-excluded route
    // with a name present but type PERSONAL_ETC falls to the second label.
    val secondaryButtonText = if (
        isNotExcludedRoute(route = onBoardingJourneyScreensRoute) &&
        refId.hasContent() &&
        type != UnifiedOnboardingType.PERSONAL_ETC.value
    ) {
        LocalTranslations.current.resolve(StringLookup.get(42658))
    } else {
        LocalTranslations.current.resolve(StringLookup.get(42659))
    }

    // Dismissing the sheet and tapping the top-left close icon both call onDismissClick, and back
    // press is enabled. onAction1 drives the leading button with secondaryButtonText and the grey
    // icon, and calls onSecondaryButtonClick. onAction2 drives the trailing primary button and
    // calls onPrimaryButtonClick. Each runs the caller's callback before onOptionClick.
    NitroBottomSheetDialog(onDismiss = { onDismissClick() },
        showTopLeftButton = true,
        dismissOnBackPress = true,
        topLeftButtonAction = { onDismissClick() },
        bottomButtonBar = { onOptionClick ->
            NitroVerticalDoubleButtons(
                modifier = Modifier.padding(20.dp),
                primaryButtonWidth = 313,
                primaryButtonBackground = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                primaryButtonText = LocalTranslations.current.resolve(StringLookup.get(20942)),
                primaryButtonTextColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                primaryButtonIcon = ProtonIcons.TrustpointWhiteRight,
                subButtonWidth = 313,
                subButtonText = secondaryButtonText,
                subButtonIcon = ProtonIcons.TrustpointGreyRight,
                onSubButtonClick = { isPrimary ->
                    onSecondaryButtonClick()
                    onOptionClick()
                },
                onPrimaryButtonClick = { isPrimary ->
                    onPrimaryButtonClick()
                    onOptionClick()
                })
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(40.dp)
                    .background(color = Color(0xFFFFFFFF)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp)
                ) {
                    // contentDescription is null, so accessibility services treat the image as
                    // decorative.
                    Image(
                        painter = painterResource(id = R.drawable.circle_question),
                        contentDescription = null,
                        modifier = Modifier.size(240.dp)
                    )
                }

                Text(
                    text = LocalTranslations.current.resolve(StringLookup.get(20826)),
                    color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                    style = Typography.pageTitle
                )

                // Same three conditions as the button label, but the name is tested with
                // isNullOrBlank here, so a null or whitespace-only name hides the line.
                if (
                    !refId.isNullOrBlank() &&
                    isNotExcludedRoute(route = onBoardingJourneyScreensRoute) &&
                    type != UnifiedOnboardingType.PERSONAL_ETC.value
                ) {
                    // Built by concatenation: the translated prefix, then a StringLookup entry
                    // used without resolve, then the raw route name.
                    Text(
                        text = LocalTranslations.current.resolve(StringLookup.get(20827)) +
                                StringLookup.get(20828) +
                                refId,
                        modifier = Modifier.padding(top = 16.dp, bottom = 20.dp),
                        color = ThemeColor.ResourceColor.Grey666Res.composeColor(),
                        style = Typography.bodySmall
                    )
                }
            }
        })
}


/**
 * Second quit dialog: no main content, only one primary button whose label comes from
 * OnboardingButtonStrings. The close icon and dismissal go to separate callbacks so the caller can
 * treat them differently.
 */
@Composable
fun OnBoardingQuitDialogTwo(
    onTopLeftButtonClick: () -> Unit,
    onDismissClick: () -> Unit,
    onButtonClick: () -> Unit
) {
    // Only the trailing button's fields and onAction2 are supplied to nitroVerticalDoubleButtons.
    // Pressing that button runs onButtonClick before onOptionClick.
    NitroBottomSheetDialog(
        onDismiss = { onDismissClick() },
        topLeftButtonAction = { onTopLeftButtonClick() },
        showTopLeftButton = true,
        dismissOnBackPress = true,
        bottomButtonBar = { onOptionClick ->
            NitroVerticalDoubleButtons(
                modifier = Modifier.padding(20.dp),
                primaryButtonWidth = 313,
                primaryButtonBackground = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                primaryButtonText = OnboardingButtonStrings.makeAppointmentButton,
                primaryButtonTextColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                primaryButtonIcon = ProtonIcons.TrustpointWhiteRight,
                onPrimaryButtonClick = { isPrimary ->
                    onButtonClick()
                    onOptionClick()
                })
        },
        content = {}
    )
}


/**
 * Third quit dialog: a sad-face image, a title, a subtitle whose styling depends on route and
 * type, and one button per quit reason.
 */
@Composable
fun OnBoardingQuitDialogThree(
    onBoardingViewModel: BaseOnBoardingViewModel,
    onBoardingJourneyScreensRoute: String,
    type: String,
    onTopLeftButtonClick: () -> Unit,
    onDismissClick: () -> Unit,
    onReasonClick: () -> Unit
) {

    val refId = onBoardingViewModel.routeName

    // The subtitle is an AnnotatedString so that part of it can be bold while the rest keeps the
    // color passed to Text.
    val subTitle = buildAnnotatedString {
        // Same conditions as the label in OnBoardingQuitDialogOne. When all hold, the description
        // is shown with one bold part; otherwise a single styled fallback line is shown.
        if (isNotExcludedRoute(route = onBoardingJourneyScreensRoute)
            && refId.hasContent()
            && type != UnifiedOnboardingType.PERSONAL_ETC.value
        ) {
            val descriptionText = LocalTranslations.current.resolve(StringLookup.get(42669))
            val boldText = LocalTranslations.current.resolve(StringLookup.get(42670))

            // indexOf finds only the first occurrence, so if the bold text appears twice only the
            // first copy is bolded.
            val start = descriptionText.indexOf(boldText)

            // When the translated description does not contain the bold text, start is -1 and the
            // whole description is appended without a bold span, which avoids substring being
            // called with a negative index.
            if (start != -1) {
                // Worked example: description "abc XYZ def" with bold text "XYZ" gives start 4 and
                // end 7. That yields "abc " plain, "XYZ" bold and " def" plain.
                val end = start + boldText.length

                // Normal part before bold
                append(descriptionText.substring(0, start))

                // Bold part
                withStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(boldText)
                }

                // Normal part after bold
                append(descriptionText.substring(end))
            } else {
                // fallback if bold text not found
                append(descriptionText)
            }
        } else {

            // The fallback span sets its own color, size, weight and font family through
            // SpanStyle, and these apply over the Text parameters for this span.
            withStyle(
                SpanStyle(
                    color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                    fontSize = FontSize.M.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = ProtonFontFamily  // your custom font
                )

            ) {
                append(LocalTranslations.current.resolve(StringLookup.get(42673)))
            }
        }

    }

    // Three translated reasons in fixed order; the button order below follows this list order.
    val quitReasons = listOf(
        LocalTranslations.current.resolve(StringLookup.get(42666)),
        LocalTranslations.current.resolve(StringLookup.get(42667)),
        LocalTranslations.current.resolve(StringLookup.get(42668)),
    )

    NitroBottomSheetDialog(
        onDismiss = { onDismissClick() },
        topLeftButtonAction = { onTopLeftButtonClick() },
        showTopLeftButton = true,
        dismissOnBackPress = true,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(40.dp)
                    .background(color = Color(0xFFFFFFFF)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp)
                ) {
                    // The sad image is sized 246 dp, slightly larger than the 240 dp question
                    // image in the first dialog.
                    Image(
                        painter = painterResource(id = R.drawable.circle_sad),
                        contentDescription = null,
                        modifier = Modifier.size(246.dp)
                    )
                }

                Text(
                    text = LocalTranslations.current.resolve(StringLookup.get(36211)),
                    color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                    style = Typography.pageTitle
                )

                // No style is passed here, so text outside the fallback span uses the default Text
                // style with the brand color.
                Text(
                    text = subTitle,
                    modifier = Modifier.padding(top = 16.dp),
                    color = ThemeColor.ResourceColor.BrandBlueRes.composeColor()
                )

            }
        },
        bottomButtonBar = { onOptionClick ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Every reason button calls onReasonClick and then onOptionClick. Which reason was
                // tapped is not passed to the callback; the text serves only as the label.
                quitReasons.forEach { reason ->
                    ProtonButton(
                        onClick = {
                            onReasonClick()
                            onOptionClick()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                        elevation = ButtonDefaults.elevation(0.dp),
                        content = {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 40.dp, vertical = 10.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                ProtonIcon(
                                    icon = ProtonIcons.TrustpointGreyRight,
                                    modifier = Modifier.padding(end = 20.dp),
                                    size = IconSizes.defaultSize
                                )


                                Text(
                                    text = reason,
                                    color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                                    style = Typography.cardTitle
                                )

                            }
                        }
                    )
                }
            }
        })
}

/**
 * To get the appropriate quit journey.
 * @param context No usage
 * @param onBoardingViewModel BaseOnBoardingViewModel
 * @param onBoardingJourneyScreensRoute get the parent onboarding route
 * @param type type of onboarding user journey
 * @param closeJourneyAction action to perform when the user quits the onboarding
 */
@Composable
fun OnBoardingQuitJourney(
    context: Context,
    onBoardingViewModel: BaseOnBoardingViewModel,
    onBoardingJourneyScreensRoute: String,
    type: String,
    closeJourneyAction: () -> Unit = {}
) {
    // remember keeps the step and the flag across recompositions. Both start over at STEP_ONE and
    // false if OnBoardingQuitJourney leaves composition and comes back.
    var currentQuitStep by remember { mutableStateOf(OnBoardingQuitAttemptsStep.STEP_ONE) }
    // Every step change sets inQuitJourney to true. The dismiss handlers call setReady(false) only
    // while it is false and always clear it afterwards. So one dismiss that follows a step change
    // leaves the view model alone, and the next plain dismiss resets it.
    var inQuitJourney by remember { mutableStateOf(false) }

    // Transitions: step one's secondary button goes to three and its primary button to two. The
    // close icon in steps two and three goes back to one.
    when (currentQuitStep) {
        OnBoardingQuitAttemptsStep.STEP_ONE ->
            OnBoardingQuitDialogOne(
                onBoardingViewModel,
                onBoardingJourneyScreensRoute = onBoardingJourneyScreensRoute,
                type = type,
                onDismissClick = {
                    if (!inQuitJourney) onBoardingViewModel.setReady(false)
                    inQuitJourney = false
                },
                onSecondaryButtonClick = {
                    currentQuitStep = OnBoardingQuitAttemptsStep.STEP_THREE
                    inQuitJourney = true
                },
                onPrimaryButtonClick = {
                    currentQuitStep = OnBoardingQuitAttemptsStep.STEP_TWO
                    inQuitJourney = true
                }
            )

        OnBoardingQuitAttemptsStep.STEP_TWO -> {

            // onButtonClick order: clear the flag, call setReady(false), run closeJourneyAction,
            // then navigateByLanguage. The caller's close action therefore runs before the view
            // model navigates.
            OnBoardingQuitDialogTwo(
                onTopLeftButtonClick = {
                    inQuitJourney = true
                    currentQuitStep = OnBoardingQuitAttemptsStep.STEP_ONE
                },
                onDismissClick = {
                    if (!inQuitJourney) onBoardingViewModel.setReady(false)
                    inQuitJourney = false
                },
                onButtonClick = {
                    inQuitJourney = false
                    onBoardingViewModel.setReady(false)     // reset flag
                    closeJourneyAction()
                    onBoardingViewModel.navigateByLanguage()
                }
            )
        }

        // Choosing a reason clears the flag and runs closeJourneyAction without calling
        // setReady(false) or navigateByLanguage, unlike the button in step two.
        OnBoardingQuitAttemptsStep.STEP_THREE ->
            OnBoardingQuitDialogThree(
                onBoardingViewModel,
                onBoardingJourneyScreensRoute = onBoardingJourneyScreensRoute,
                type = type,
                onTopLeftButtonClick = {
                    inQuitJourney = true
                    currentQuitStep = OnBoardingQuitAttemptsStep.STEP_ONE
                },
                onDismissClick = {
                    if (!inQuitJourney) onBoardingViewModel.setReady(false)
                    inQuitJourney = false
                },
                onReasonClick = {
                    inQuitJourney = false
                    closeJourneyAction()
                }
            )

        else -> {}
    }
}
