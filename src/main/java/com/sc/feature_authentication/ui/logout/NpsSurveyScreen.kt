/*
 * Runs a three-step survey shown at logout: a 0 to 10 rating scale, a feedback step with
 * improvement areas and a free comment, and a completion step. NpsSurveyScreen keeps all answers
 * in remembered Compose state and picks the step from screenIndex. It passes values and callbacks
 * down to the step composables, which report changes back through lambdas. submitNpsSurvey packs
 * the answers and device data into an NPSSurveyInputEntity for the view model, whose uiState then
 * shows a spinner, moves on to the completion step or leaves. Every exit ends in logoutConfirmed,
 * which navigates back and records the logout analytics event.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.sc.feature_authentication.ui.logout

import android.content.Context
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_authentication.appReview.AppReviewScenario
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.NPSSurveyInputEntity
import com.sc.core_utils.NoCoverageGenerated
import com.sc.retail.authentication.ui.authentication.R
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui.proton.util.clickOutsideClearFocus
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_utils.BackPressHandler
import eqwhbtf.an_2
import app.appreview.AppReviewController
import app.localization.NpsRatingLabels
import app.localization.NpsSurveyAfiLabels
import app.localization.NpsSurveyAfiSectionTitle
import app.localization.NpsSurveyOptionalLabel
import app.theme.ThemeColor
import typography.ProtonTextStyle
import unnamed.OperationAnalyticsID
import unnamed.trackEvent
import java.time.ZoneId
import java.util.Date
import kotlin.math.cos
import kotlin.math.sin

/**
 * Hosts the whole survey. It first decides, once per composition, whether the survey was already
 * shown on the current calendar day. It then draws the step chosen by screenIndex, with its
 * header, close button, content and bottom bar layered in one Box.
 */
@Composable
fun NpsSurveyScreen(
    context: Context,
    appReviewHelper: AppReviewController,
    npsSurveyViewModel: NpsSurveyViewModel,
) {
    // Screen size in dp drives the header height and the emoji sizes in the child composables.
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp
    val screenWidthDp = configuration.screenWidthDp
    var screenIndex = remember { mutableStateOf(1) } // 1 = rating, 2 = feedback, 3 = completed
    // Starts at 10 but is always overwritten by the emoji tap before step 2 is shown, because both
    // writes happen in the same click handler.
    var ratingScore = remember { mutableStateOf(10) }
    // One flag per improvement option; indices 0 to 5 match the buttonIndex given to each
    // NpsImprovementButton.
    val improvementButtonStates = remember { mutableStateOf(Array(6) { false }) }
    // Texts of the selected options in the order they were tapped; sent as selectedItems on
    // submission.
    var improvementSelectedTexts = remember { mutableStateListOf<String>() }
    // Number of true flags; it enables the primary button on step 2.
    val improvementAreaSelectedCount = remember { mutableStateOf(0) }
    // Both feedback and question start from an_2.a(21022) and are filled by callbacks from
    // NpsFeedbackScreen.
    val feedback = remember { mutableStateOf(an_2.a(21022)) }
    val question = remember { mutableStateOf(an_2.a(21022)) }
    // Guard flag for the once-per-day check below. Once set, later recompositions skip the check.
    val isPreviewSplit = remember { mutableStateOf(false) }
    // False while the comment field has focus. It hides the header, swaps the close icon and
    // shifts the step 2 content up.
    val headerVisibility = remember { mutableStateOf(true) }
    // Set only by the close button on step 2, so that a later Answered state logs out instead of
    // showing the completion step.
    val goToLogoutSummary = remember { mutableStateOf(false) }

    // The flag is flipped before the check so that the date comparison and any saveNpsShowDate
    // call run only on the first composition. They do not rerun on every recomposition.
    if (isPreviewSplit.value == false) {
        isPreviewSplit.value = true
        // Check if NPS screen has already been shown today
        val lastShowDate = npsSurveyViewModel.npsStartingDay.collectAsState().value
        if (lastShowDate != null) {
            // Both instants are turned into local dates in the same zone from an_2.a(21023), so
            // the test is by calendar day, not by a 24-hour window. For example, stored at 23:50
            // and checked at 00:10 the next day gives two different dates, and the survey shows
            // again.
            val now =
                Date().toInstant().atZone(ZoneId.of(an_2.a(21023))).toLocalDate()
            val npsDate =
                Date(lastShowDate).toInstant()
                    .atZone(ZoneId.of(an_2.a(21023))).toLocalDate()
            // On the same day, the survey is skipped and logout goes ahead at once. Otherwise
            // today's date is saved, so a second logout later that day skips the survey.
            if (now.isEqual(npsDate)) {
                // nps screen has already been shown today, skipping it
                logoutConfirmed(npsSurveyViewModel)
            } else {
                // nps screen has not been shown today, showing it
                npsSurveyViewModel.saveNpsShowDate()
            }
        } else {
            // No date stored yet: store today's date
            npsSurveyViewModel.saveNpsShowDate()
        }
    }

    // Children of this Box overlap. BottomButtonsArea fills it and aligns its bar to the bottom,
    // navigationBarsPadding keeps that bar above the navigation bar, and testTagsAsResourceId
    // exposes test tags as resource ids for UI automation.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColor.ResourceColor.NpsWhiteRes.composeColor())
            .navigationBarsPadding()
            .semantics { testTagsAsResourceId = true }
    ) {
        // Half the screen height in dp, for example 800 gives 400.0. The header uses it as its
        // height and the content uses it as its top padding, so content starts where the gradient
        // ends.
        val gradientBackgroundHeight = screenHeightDp * 0.5
        when (screenIndex.value) {
            // Rating screen with the emoji scale
            1 -> {
                // Called with the default screenIndex 1 and score 10, so the header shows the
                // generic title from key an_2.a(21012).
                NpsScreenHeader(
                    context,
                    gradientBackgroundHeight,
                    screenWidthDp
                )
                // Closing on the rating step logs out without submitting anything.
                TopEndCloseButton(
                    npsSurveyViewModel,
                    R.drawable.ic_close_solid_white
                ) {
                    logoutConfirmed(npsSurveyViewModel)
                }
                // EmojiScreen reports a score from 0 to 10. The handler switches to step 2 and
                // stores the score.
                EmojiScreen(
                    context,
                    screenWidthDp,
                    gradientBackgroundHeight
                ) {
                    // Set the rating score
                    screenIndex.value = 2
                    ratingScore.value = it
                }
                // Reset the improvement selections while the rating screen is shown
                improvementAreaSelectedCount.value = 0
                improvementButtonStates.value = Array(6) { false }
                improvementSelectedTexts.clear()
            }

            // Feedback screen - reason for emoji grade
            2 -> {
                // Receives the current flags and selected texts. Changes come back through the
                // four callbacks in the order feedback text, question, header visibility,
                // improvement selection.
                NpsFeedbackScreen(
                    context,
                    npsSurveyViewModel,
                    screenWidthDp,
                    screenIndex.value,
                    improvementButtonStates.value,
                    improvementSelectedTexts,
                    gradientBackgroundHeight,
                    ratingScore.value,
                    headerVisibility.value,
                    {
                        // get text of custom feedback
                        feedback.value = it
                    },
                    {
                        // get question based on ratingScore
                        question.value = it
                    },
                    {
                        // is header visible
                        headerVisibility.value = it
                    }, { improvements, texts ->
                        improvementButtonStates.value = improvements
                        improvementSelectedTexts = texts
                        // The count is recomputed from the flags, for example [true, false, true,
                        // false, false, false] gives 2. The count, not the array, is what the
                        // enable rule reads.
                        improvementAreaSelectedCount.value = improvementButtonStates.value.filter { it }.size
                    }
                )
                // Uses the x_solid drawable when the header is hidden and the white close icon
                // while it is drawn over the gradient header.
                TopEndCloseButton(
                    npsSurveyViewModel,
                    if (!headerVisibility.value) com.sc.ui.proton.R.drawable.x_solid
                    else R.drawable.ic_close_solid_white
                ) {
                    // Closing on step 2 still submits whatever has been answered so far.
                    // goToLogoutSummary makes the resulting Answered state end in logout.
                    submitNpsSurvey(
                        ratingScore.value,
                        improvementSelectedTexts,
                        feedback.value,
                        question.value,
                        npsSurveyViewModel
                    )
                    goToLogoutSummary.value = true
                }
                // Label for the submit button, resolved from translation key an_2.a(21026).
                val primaryButtonText = LocalTranslations.current.resolve(an_2.a(21026), null)
                // The primary button needs at least one improvement area, except at score 10,
                // where that section is not shown. The back arrow passes 1 into screenIndex,
                // returning to the rating step. The 3 passed to bottomButtonAction is not used
                // here.
                BottomButtonsArea(
                    showBackCaretLeft = true,
                    primaryButtonText = primaryButtonText,
                    enablePrimaryButton = improvementAreaSelectedCount.value > 0 || ratingScore.value == 10,
                    backButtonAction = { screenIndex.value = it },
                    bottomButtonAction = {
                        submitNpsSurvey(
                            ratingScore.value,
                            improvementSelectedTexts,
                            feedback.value,
                            question.value,
                            npsSurveyViewModel
                        )
                    }
                )
                // Read on every composition of step 2, so the submission result switches the step
                // without any other trigger.
                val uiState = npsSurveyViewModel.uiState.collectAsState().value

                when (uiState) {
                    is NpsSurveyUiState.Submitting -> {
                        // Drawn on top of the step while the view model reports Submitting.
                        TrustmarkSpinner(modifier = Modifier.semantics { testTagsAsResourceId = true })
                    }
                    is NpsSurveyUiState.Answered -> LaunchedEffect(uiState) {
                        // After the close button, Answered leads to logout; after the primary
                        // button, it leads to the completion step. Hidden always logs out, and any
                        // other state leaves step 2 as it is.
                        if (goToLogoutSummary.value) logoutConfirmed(npsSurveyViewModel) else screenIndex.value = 3
                    }
                    is NpsSurveyUiState.Hidden -> LaunchedEffect(uiState) { logoutConfirmed(npsSurveyViewModel) }

                    else -> {}
                }
                // System back on step 2 returns to the rating step instead of leaving the screen.
                BackPressHandler {
                    screenIndex.value = 1
                }
            }

            // Completed screen
            3 -> {
                // screenIndex 3 makes the header draw the success images instead of a title.
                NpsScreenHeader(
                    context,
                    gradientBackgroundHeight,
                    screenWidthDp,
                    3
                )
                CompleteScreenContent(
                    gradientBackgroundHeight
                )
                // Label for the final button, resolved from translation key an_2.a(21025).
                val primaryButtonText = LocalTranslations.current.resolve(an_2.a(21025), null)
                // No back arrow on the completion step. The button starts the app review flow with
                // the score and onAppReviewFinished as its callback, then calls logoutConfirmed
                // right after that call returns.
                BottomButtonsArea(
                    showBackCaretLeft = false,
                    primaryButtonText = primaryButtonText,
                    enablePrimaryButton = true,
                    bottomButtonAction = {
                        appReviewHelper.registerListener(
                            AppReviewScenario.NPSScenario(
                                { npsSurveyViewModel.onAppReviewFinished() },
                                ratingScore.value
                            )
                        )
                        logoutConfirmed(npsSurveyViewModel)
                    }
                )
            }
            else -> {}
        }
    }
}

/**
 * Draws a close icon at the top end of a full-width row, placed below the system bars. The icon is
 * the drawable id in closeButton, and a tap runs submitAction, doing nothing when it is null. The
 * 15 dp padding sits inside the IconButton, so it shifts the image within the touch target.
 */
@Composable
fun TopEndCloseButton(
    npsSurveyViewModel: NpsSurveyViewModel,
    closeButton: Int,
    submitAction: (() -> Unit)? = null,
) {
    Box(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxWidth()
            .semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.TopEnd
    ) {
        IconButton(
            onClick = { submitAction?.invoke() },
            modifier = Modifier.semantics { testTagsAsResourceId = true }
        ) {
            Image(
                painter = painterResource(id = closeButton),
                contentDescription = null,
                modifier = Modifier.padding(
                    top = 15.dp,
                    end = 15.dp
                )
            )
        }
    }
}

/**
 * Pins an 85 dp bar to the bottom of a full-size transparent Box so that it overlays the step
 * above it. The optional back arrow calls backButtonAction with 1. The primary button calls
 * bottomButtonAction with 3 and takes all remaining width through weight(1f). When disabled, it
 * uses the grey background.
 */
@Composable
fun BottomButtonsArea(
    showBackCaretLeft: Boolean = false,
    primaryButtonText: String,
    enablePrimaryButton: Boolean = false,
    backButtonAction: ((Int) -> Unit)? = null,
    bottomButtonAction: (Int) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.BottomStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(85.dp)
                .background(ThemeColor.ResourceColor.NpsWhiteRes.composeColor())
        ) {
            if (showBackCaretLeft) {
                IconButton(
                    onClick = { backButtonAction?.invoke(1) },
                    modifier = Modifier
                        .padding(horizontal = 15.dp, vertical = 20.dp)
                        .semantics { testTagsAsResourceId = true }
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
            ProtonButton(
                onClick = { bottomButtonAction(3) },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 15.dp, vertical = 20.dp),
                backgroundColor = ThemeColor.ResourceColor.NpsWhiteRes.composeColor(),
                disabledBackgroundColor = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.composeColor(),
                enabled = enablePrimaryButton
            ) {
                Text(
                    text = primaryButtonText,
                    color = Color.White,
                    style = ProtonTextStyle.cardTitle
                )
            }
        }
    }
}

/**
 * Draws step 2. The header animates in and out with headerVisibility, and a scrollable column
 * holds the score title, the six improvement buttons (for scores below 10) and a comment field
 * limited to 250 characters. Changes go back to NpsSurveyScreen only through the callback
 * parameters.
 */
@Composable
fun NpsFeedbackScreen(
    context: Context,
    npsSurveyViewModel: NpsSurveyViewModel,
    screenWidthDp: Int,
    screenIndex: Int,
    improvementButtonStates: Array<Boolean>,
    improvementSelectedTexts: SnapshotStateList<String>,
    gradientBackgroundHeight: Double,
    ratingScore: Int,
    headerVisibility: Boolean,
    onFeedbackTextChanged: (value: String) -> Unit,
    onSetFeedbackQuestion: (value: String) -> Unit,
    onHeaderVisibilityChanged: (value: Boolean) -> Unit,
    improvementButtonAction: (changedArray: Array<Boolean>, areas: SnapshotStateList<String>) -> Unit
){
    AnimatedVisibility(
        visible = headerVisibility,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        NpsScreenHeader(
            context,
            gradientBackgroundHeight,
            screenWidthDp,
            screenIndex,
            ratingScore
        )
    }

    val focusManager = LocalFocusManager.current
    // With the header shown, content starts 30 dp above the header bottom so it overlaps it, for
    // example 400 gives 370 dp. With the header hidden, it starts at 70 dp, leaving room for the
    // close button. Tapping outside a field clears focus.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = if (headerVisibility) (gradientBackgroundHeight - 30).dp else 70.dp
            )
            .clickOutsideClearFocus(focusManager)
            .semantics { testTagsAsResourceId = true }
    ) {
        val scrollState = rememberScrollState()
        // The 90 dp bottom padding keeps the last items scrollable above the 85 dp bottom bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(bottom = 90.dp)
        ) {
            Row(
                modifier = Modifier.padding(
                    start = 10.dp,
                ),
            ) {
                // Score buckets are 0 to 6, 7 to 8, 9 and 10, the same as in NpsScreenHeader. Each
                // bucket reports its translated question during composition, so the parent's
                // question always matches the current score before submission. Scores outside 0 to
                // 10 draw nothing and leave the question unchanged.
                when (ratingScore) {
                    0, 1, 2, 3, 4, 5, 6 -> {
                        // The lowest bucket uses a static image; the other buckets use looping
                        // animations whose click handler does nothing.
                        Image(
                            painter = painterResource(id = R.drawable.ic_nps_face_00),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = 5.dp
                                )
                                .size(56.dp)
                        )
                        Text(
                            text = NpsRatingLabels.zeroToSixLabel(),
                            style = ProtonTextStyle.cardTitle,
                            color = ThemeColor.ResourceColor.NpsRedRes.composeColor(),
                            modifier = Modifier.padding(15.dp)
                        )
                        onSetFeedbackQuestion(LocalTranslations.current.resolve(an_2.a(21009), null))
                    }

                    7, 8 -> {
                        NpsAnimationEmoji(
                            lottieAnimation = com.sc.ui_resources.R.raw.nps_emoji_07,
                            size = 72.8
                        ) {}
                        Text(
                            text = NpsRatingLabels.sevenToEightLabel(),
                            style = ProtonTextStyle.cardTitle,
                            color = ThemeColor.ResourceColor.NpsOrangeRes.composeColor(),
                            modifier = Modifier.padding(
                                start = 5.dp,
                                top = 20.dp
                            )
                        )
                        onSetFeedbackQuestion(LocalTranslations.current.resolve(an_2.a(21008), null))
                    }

                    9 -> {
                        NpsAnimationEmoji(
                            lottieAnimation = com.sc.ui_resources.R.raw.nps_emoji_09,
                            size = 72.8
                        ) {}
                        Text(
                            text = NpsRatingLabels.nineLabel(),
                            style = ProtonTextStyle.cardTitle,
                            color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                            modifier = Modifier.padding(
                                start = 5.dp,
                                top = 20.dp
                            )
                        )
                        onSetFeedbackQuestion(LocalTranslations.current.resolve(an_2.a(21007), null))
                    }

                    10 -> {
                        NpsAnimationEmoji(
                            lottieAnimation = com.sc.ui_resources.R.raw.nps_emoji_10,
                            size = 72.8
                        ) {}
                        Text(
                            text = NpsRatingLabels.tenLabel(),
                            style = ProtonTextStyle.cardTitle,
                            color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                            modifier = Modifier.padding(
                                start = 5.dp,
                                top = 20.dp
                            )
                        )
                        onSetFeedbackQuestion(LocalTranslations.current.resolve(an_2.a(21006), null))
                    }
                    else -> {}
                }
            }
            // The improvement section is hidden at score 10, which is why the enable rule in
            // NpsSurveyScreen accepts score 10 with no selection.
            if (ratingScore != 10) {
                Text(
                    text = NpsSurveyAfiSectionTitle.getText(),
                    style = ProtonTextStyle.sectionTitle,
                    modifier = Modifier.fillMaxWidth().padding(
                        start = 15.dp,
                        top = 30.dp,
                        bottom = 15.dp
                    )
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)
                ) {
                    // Three rows of two buttons; indices 0 to 5 select the slot in the shared flag
                    // array. The left button gets end padding and the right one start padding,
                    // giving a 14 dp gap between them.
                    NpsImprovementButton(
                        NpsSurveyAfiLabels.getLabel1(),
                        0,
                        improvementButtonStates,
                        improvementSelectedTexts,
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                end = 7.dp
                            ),
                        improvementButtonAction = improvementButtonAction
                    )
                    NpsImprovementButton(
                        NpsSurveyAfiLabels.getLabel2(),
                        1,
                        improvementButtonStates,
                        improvementSelectedTexts,
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = 7.dp
                            ),
                        improvementButtonAction = improvementButtonAction
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(15.dp)
                ) {
                    NpsImprovementButton(
                        NpsSurveyAfiLabels.getLabel3(),
                        2,
                        improvementButtonStates,
                        improvementSelectedTexts,
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                end = 7.dp
                            ),
                        improvementButtonAction = improvementButtonAction
                    )
                    NpsImprovementButton(
                        NpsSurveyAfiLabels.getLabel4(),
                        3,
                        improvementButtonStates,
                        improvementSelectedTexts,
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = 7.dp
                            ),
                        improvementButtonAction = improvementButtonAction
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)
                ) {
                    NpsImprovementButton(
                        NpsSurveyAfiLabels.getLabel5(),
                        4,
                        improvementButtonStates,
                        improvementSelectedTexts,
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                end = 7.dp
                            ),
                        improvementButtonAction = improvementButtonAction
                    )
                    NpsImprovementButton(
                        NpsSurveyAfiLabels.getLabel6(),
                        5,
                        improvementButtonStates,
                        improvementSelectedTexts,
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = 7.dp
                            ),
                        improvementButtonAction = improvementButtonAction
                    )
                }
            }
            Text(
                text = NpsSurveyOptionalLabel.getText(),
                style = ProtonTextStyle.sectionTitle,
                modifier = Modifier.fillMaxWidth().padding(
                    start = 15.dp,
                    top = 20.dp
                )
            )
            // Local copy of the comment, starting from an_2.a(21010) and remembered only while
            // step 2 stays composed. Edits reach the parent only through onFeedbackTextChanged.
            var text by remember { mutableStateOf(an_2.a(21010)) }
            val focusRequester = FocusRequester()
            val keyboardController = LocalSoftwareKeyboardController.current
            // An edit that would make the text longer than 250 characters is dropped whole, not
            // cut short. For example, pasting 10 characters into a 245-character comment leaves it
            // unchanged.
            val maxCommentLength = 250
            TextField(
                value = text,
                onValueChange = {
                    if (it.length <= maxCommentLength) {
                        onFeedbackTextChanged(it)
                        text = it
                    }
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Focus hides the header and losing focus shows it again. The parent uses
                        // the same value to swap the close icon and the content's top padding.
                        onHeaderVisibilityChanged(
                            !(it.isFocused)
                        )
                    },
                textStyle = ProtonTextStyle.labelSmall,
                placeholder = {
                    Text(text = NpsSurveyOptionalLabel.getText())
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                ),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )

            // Character counter: the current length followed by an_2.a(21011). It counts only the
            // local text, which the filter above keeps at 250 or less.
            Text(
                text = "${text.length}" + an_2.a(21011),
                style = ProtonTextStyle.bodySmallBold,
                color = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.composeColor(),
                modifier = Modifier.fillMaxWidth().padding(
                    start = 15.dp
                )
            )
        }
    }
}

/**
 * Shows a looping Lottie animation in an AndroidView, sized in dp from a Double, and clickable
 * without a ripple. The animation is set only in factory, which runs once when the view is
 * created, so a changed lottieAnimation does not reload an existing view.
 */
@Composable
fun NpsAnimationEmoji(
    lottieAnimation: Int,
    size: Double,
    onEmojiClick: () -> Unit
){
    val interactionSource = remember { MutableInteractionSource() }
    AndroidView(
        factory = { context ->
            LottieAnimationView(context).apply {
                setAnimation(lottieAnimation)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
        },
        modifier = Modifier
            .size(size.dp)
            .padding(horizontal = 5.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onEmojiClick() }
            )
            .semantics { testTagsAsResourceId = true }
    )
}

/**
 * Draws the 0 to 10 rating scale under the header. A low-end label comes first, then a row of six
 * static faces for 0 to 5, then a row with a static face for 6 and growing animations for 7 to 10,
 * then a high-end label. Each tap calls onEmojiClick with its score.
 */
@Composable
fun EmojiScreen(
    context: Context,
    screenWidthDp: Int,
    gradientBackgroundHeight: Double,
    onEmojiClick: (selected: Int) -> (Unit)
){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }
    ){
        // Top padding equals the header height, so the scale starts right below the gradient. The
        // label text comes from translation key an_2.a(21002).
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                start = 35.dp,
                top = gradientBackgroundHeight.dp,
            )
        ){
            Image(
                painter = painterResource(id = R.drawable.nps_not_at_all_line),
                contentDescription = null,
                modifier = Modifier.padding(
                    top = 10.dp,
                ),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = LocalTranslations.current.resolve(an_2.a(21002), null),
                style = ProtonTextStyle.labelSmall,
                color = ThemeColor.ResourceColor.NpsRedRes.composeColor(),
                modifier = Modifier.padding(
                    start = 5.dp,
                )
            )
        }
        // One interaction source is shared by every face; with indication null, no ripple is
        // drawn.
        val interactionSource = remember { MutableInteractionSource() }
        // Integer division of the width left after fixed margins, spread over six faces. For
        // example, a 360 dp wide screen gives (360 - 90) / 6 = 45 dp.
        val emojiSize = (screenWidthDp - 30 - 50 - 10) / 6
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            // Each image id is looked up by name at runtime: the index i is appended to
            // an_2.a(21003), with resource type an_2.a(21004) in the app package. The face drawn
            // for i is therefore the one that reports score i.
            for (i in 0..5){
                Image(
                    painter = painterResource(
                        id = context.resources.getIdentifier(
                            an_2.a(21003) + i,
                            an_2.a(21004),
                            context.packageName
                        )
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .size(emojiSize.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                onEmojiClick(i)
                            }
                        )
                        .semantics { testTagsAsResourceId = true },
                    contentScale = ContentScale.FillWidth
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 5.dp)
        ) {
            // Score 6 uses a static image with 5 dp padding on all sides. Scores 7 to 10 grow from
            // 1.3 to 1.6 times emojiSize, for example 58.5, 63, 67.5 and 72 dp when emojiSize is
            // 45.
            Image(
                painter = painterResource(id = R.drawable.ic_nps_face_06),
                contentDescription = null,
                modifier = Modifier
                    .padding(5.dp)
                    .size(emojiSize.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onEmojiClick(6)
                        }
                    )
                    .semantics { testTagsAsResourceId = true },
                contentScale = ContentScale.FillWidth
            )
            NpsAnimationEmoji(
                lottieAnimation = com.sc.ui_resources.R.raw.nps_emoji_07,
                size = 1.3 * emojiSize
            ) { onEmojiClick(7) }
            NpsAnimationEmoji(
                lottieAnimation = com.sc.ui_resources.R.raw.nps_emoji_08,
                size = 1.4 * emojiSize
            ){ onEmojiClick(8) }
            NpsAnimationEmoji(
                lottieAnimation = com.sc.ui_resources.R.raw.nps_emoji_09,
                size = 1.5 * emojiSize
            ){ onEmojiClick(9) }
            NpsAnimationEmoji(
                lottieAnimation = com.sc.ui_resources.R.raw.nps_emoji_10,
                size = 1.6 * emojiSize
            ){ onEmojiClick(10) }
        }
        // End padding is half the size of the score 10 emoji plus the 15 dp row padding, for
        // example 1.6 × 45 / 2 + 15 = 51 dp. This ends the high-end label near the middle of that
        // emoji.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = (1.6 * emojiSize / 2 + 15).dp),
            horizontalArrangement = Arrangement.End
        ) {
            // High-end label text from translation key an_2.a(21005), followed by its line image.
            Text(
                text = LocalTranslations.current.resolve(an_2.a(21005), null),
                style = ProtonTextStyle.labelSmall,
                modifier = Modifier.padding(
                    top = 5.dp,
                    end = 5.dp
                )
            )
            Image(
                painter = painterResource(id = R.drawable.nps_very_likely_line),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

/**
 * Completion step body: two translated texts from keys an_2.a(21000) and an_2.a(21001), placed
 * below the header by the same top padding.
 */
@Composable
fun CompleteScreenContent(
    gradientBackgroundHeight: Double,
){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = gradientBackgroundHeight.dp)
            .semantics { testTagsAsResourceId = true },
    ){
        Text(
            text = LocalTranslations.current.resolve(an_2.a(21000), null),
            style = ProtonTextStyle.heroTitle,
            color = ThemeColor.ResourceColor.NpsCompleteRes.composeColor(),
            modifier = Modifier.padding(
                start = 20.dp
            )
        )
        Text(
            text = LocalTranslations.current.resolve(an_2.a(21001), null),
            style = ProtonTextStyle.cardTitle,
            color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
            modifier = Modifier.padding(
                top = 34.dp,
                start = 20.dp,
                end = 55.dp
            )
        )
    }
}

/**
 * Draws the gradient header at gradientBackgroundHeight. On step 3 it shows success images;
 * otherwise it shows a title. The defaults, screenIndex 1 and score 10, give the generic title.
 */
@Composable
fun NpsScreenHeader(
    context: Context,
    gradientBackgroundHeight: Double,
    screenWidthDp: Int,
    screenIndex: Int = 1,
    score: Int = 10,
) {
    // Title from key an_2.a(21012) unless on step 2. There, the score bucket picks one of four
    // other keys.
    var title = LocalTranslations.current.resolve(an_2.a(21012), null)
    if (screenIndex == 2) {
        when (score) {
            0, 1, 2, 3, 4, 5, 6 -> title = LocalTranslations.current.resolve(an_2.a(21016), null)
            7, 8 -> title = LocalTranslations.current.resolve(an_2.a(21015), null)
            9 -> title = LocalTranslations.current.resolve(an_2.a(21014), null)
            10 -> title = LocalTranslations.current.resolve(an_2.a(21013), null)
            else -> {}
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height((gradientBackgroundHeight).dp)
            .semantics { testTagsAsResourceId = true }
    ) {
        // The gradient is 10 dp shorter than the header, so the bottom background image drawn
        // later overhangs it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height((gradientBackgroundHeight - 10).dp)
                .npsGradientBackground(
                    45f,
                    listOf(
                        Color(ThemeColor.ResourceColor.NpsHeaderBlueRes.resolveColorInt(context)),
                        Color(ThemeColor.ResourceColor.BrandBlueRes.resolveColorInt(context))
                    )
                )
        )
        // Layers are drawn in order: gradient, then on step 3 the success background, then the
        // header background image at the bottom, then either the step 3 images or the title.
        if (screenIndex == 3) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomEnd
            ) {
                Image(
                    painter = painterResource(id = R.drawable.nps_survey_success_bg_02_mobile),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_nps_header_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
        if (screenIndex == 3) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.nps_paperplane),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        start = 20.dp,
                        bottom = 180.dp
                    )
                )
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.nps_check_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = 50.dp,
                            bottom = 50.dp
                        )
                        .size((screenWidthDp * 0.3).dp)
                )
            }
        } else {
            // The title area spans 75 % of the screen width and is vertically centred in the
            // header.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width((screenWidthDp * 0.75).dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title.replace(an_2.a(21017), an_2.a(21018)),
                        style = TextStyle(
                            fontFamily = ProtonFontFamily,
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 27.sp
                        ),
                        color = ThemeColor.ResourceColor.NpsWhiteRes.composeColor(),
                        modifier = Modifier.padding(
                            start = 15.dp
                        )
                    )
                }
            }
        }
    }
}

// Draws a linear gradient behind the content along the given angle (in degrees)
private fun Modifier.npsGradientBackground(angle: Float, colors: List<Color>): Modifier =
    this.then(
        Modifier.drawBehind {
            // The offset is half the width times cos and half the height times sin of the angle.
            // At 45° on a 400 × 300 box, that gives about (141.4, 106.1).
            val radians = Math.toRadians(angle.toDouble())
            val offset = Offset(
                (cos(radians) * size.width / 2).toFloat(),
                (sin(radians) * size.height / 2).toFloat()
            )
            // The gradient runs from centre minus offset to centre plus offset, so at 45° it goes
            // from upper left to lower right, with y pointing down. The linearGradient default
            // clamps the end colours beyond those points.
            drawRect(
                brush = Brush.linearGradient(
                    colors = colors,
                    start = center - offset,
                    end = center + offset
                )
            )
        }
    )

/**
 * Toggles one improvement option. It flips its slot in the shared flag array in place and adds or
 * removes its text from the shared list. It then reports both to the caller and copies the slot
 * into its own remembered isSelected, which drives the border and text colour.
 */
@Composable
fun NpsImprovementButton(
    buttonText: String,
    buttonIndex: Int,
    buttonStateArray: Array<Boolean>,
    buttonSelectedTexts: SnapshotStateList<String>,
    modifier: Modifier,
    improvementButtonAction: (
        array: Array<Boolean>,
        selectedTexts: SnapshotStateList<String>,
        ) -> Unit
) {
    // Starts false and lives only while step 2 is composed. Leaving step 2 resets the look, just
    // as the parent resets the flags.
    var isSelected by remember { mutableStateOf(false) }
    val border = if (isSelected) {
        BorderStroke(1.dp, ThemeColor.ThemeAttrColor.GlobalColorBlueLightAttr.composeColor())
    } else {
        BorderStroke(1.dp, ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.composeColor())
    }

    // The list is matched by text value, so two options with equal text would share one list
    // entry.
    Button(
        onClick = {
            buttonStateArray[buttonIndex] = !buttonStateArray[buttonIndex]
            if (buttonSelectedTexts.contains(buttonText))
                buttonSelectedTexts.remove(buttonText)
            else buttonSelectedTexts.add(buttonText)
            improvementButtonAction(buttonStateArray, buttonSelectedTexts)
            isSelected = buttonStateArray[buttonIndex]
        },
        modifier = modifier,
        border = border,
        contentPadding = PaddingValues(horizontal = 2.dp)
    ) {
        Text(
            text = buttonText,
            style = ProtonTextStyle.footnoteSpaced,
            color = if (isSelected) ThemeColor.ThemeAttrColor.GlobalColorBlueLightAttr.composeColor()
            else ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor()
        )
    }
}

/**
 * Builds the submission from the answers plus device data and hands it to the view model. It can
 * be called from both the close button and the primary button on step 2.
 */
fun submitNpsSurvey(
    ratingScore: Int?,
    improvementRowMarks: List<String>,
    feedbackCustom: String,
    feedbackQuestion: String,
    viewModel: NpsSurveyViewModel
) {
    // get information about the device
    val deviceInformation: String = Build.VERSION.RELEASE
    // Current epoch milliseconds, sent as a decimal string.
    val timestamp: String = System.currentTimeMillis().toString()
    val deviceMake: String = Build.MANUFACTURER
    val deviceModel: String = Build.MODEL
    // Manufacturer and model joined by the separator an_2.a(21027).
    val fullDeviceModel: String = deviceMake + an_2.a(21027) + deviceModel

    // appVersion is always null here. subChannelCode always comes from an_2.a(21028), and
    // deviceOSVersion holds the OS release string.
    val npsInput = NPSSurveyInputEntity(
        rating = ratingScore,
        question = feedbackQuestion,
        areasOfImprovement = improvementRowMarks,
        feedbackComment = feedbackCustom,
        appVersion = null,
        deviceOSVersion = deviceInformation,
        deviceModel = fullDeviceModel,
        timestamp = timestamp,
        subChannelCode = an_2.a(21028)
    )
    viewModel.submitNpsSurvey(npsInput)
}

/**
 * Ends the survey: navigates back through the view model, then records the logout confirmation
 * operation. It is reached from every exit path of the screen.
 */
@NoCoverageGenerated
fun logoutConfirmed(viewModel: NpsSurveyViewModel){
    viewModel.navigationActions.popBackStack()
    trackEvent(OperationAnalyticsID.LogoutConfirmationLogout)
}
