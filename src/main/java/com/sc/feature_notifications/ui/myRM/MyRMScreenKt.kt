/*
 * Renders a terms-consent screen whose state comes from a view model's uiState flow. MyRMScreen
 * picks loading, error or consent content from the current ContentState and passes the callbacks
 * from dataState down into MyRMAuthoriseContent. That content is a Scaffold with a top bar holding
 * a back action, a body with a greeting, a gradient strip and a subtitle, and a bottom bar with a
 * checkbox, a tappable agreement sentence and a continue button. Each time the lifecycle owner
 * resumes, the view model is asked again for the consent result. An error bottom sheet is drawn on
 * top of any state while uiState.isLoading is true.
 */
package com.sc.feature_notifications.ui.myRM

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.feature_notifications.R
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.checkbox.ProtonCheckbox
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import eqwhbtf.an_2
import org.koin.androidx.compose.getViewModel
import app.localization.CommonStrings
import app.theme.ThemeColor
import typography.AppTypography
import uistate.MyRMDataStatus
import uistate.MyRMScreenContent

/**
 * Stateless layout: every value and callback arrives as a parameter, so it can be shown with any
 * MyRMDataStatus. A null userName falls back to the fixed string from an_2.a(18890) before it is put
 * into the greeting template. The Scaffold's inner padding is not read, which is why the lint
 * warning is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun MyRMAuthoriseContent(
    userName: String?,
    buttonState: MyRMDataStatus,
    onCheckChange: (Boolean) -> Unit,
    updateTermStatus: () -> Unit,
    onBack: () -> Unit,
    onTermClick: () -> Unit,
    goToInitPage: () -> Unit
) {

    // The same white is used for the scaffold and handed to both bars, so the bars and the body
    // share one background.
    val backgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor()

    Scaffold(modifier = Modifier
        .fillMaxSize()
        .background(backgroundColor)
        .systemBarsPadding(start = true, top = true, end = true, bottom = true),
        topBar = {
            MyRMTncTopAppBar(
                backgroundColor = backgroundColor,
                onBack = onBack
            )
        },
        bottomBar = {
            MyRmTncBottomAppBar(
                backgroundColor = backgroundColor,
                buttonState = buttonState,
                updateTermStatus = updateTermStatus,
                onCheckChange = onCheckChange,
                onTermClick = onTermClick,
                goToInitPage = goToInitPage
            )
        },
        content = {
            val name = userName ?: an_2.a(18890)
            val greeting: String =
                LocalTranslations.current.resolve(an_2.a(18892), mapOf(an_2.a(18891) to name))
            val subtitle: String = LocalTranslations.current.resolve(an_2.a(18893), null)

            Column(
                Modifier
                    .fillMaxSize()
                    .testTag(an_2.a(18894))
            ) {
                Column(
                    modifier = Modifier
                        .background(backgroundColor, RectangleShape)
                ) {
                    Text(
                        text = greeting,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp),
                        color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                        style = AppTypography.heroTitle,
                    )
                    // This 47dp gap belongs to the header column, so it takes the header's
                    // background rather than the body's.
                    Spacer(modifier = Modifier.height(47.dp))
                }

                // The factory runs only when the View is created, so the gradient drawable is set
                // once and not on every recomposition. The 5dp height fixes the thickness of the
                // strip.
                AndroidView(
                    factory = { context ->
                        View(context).apply {
                            background = ContextCompat.getDrawable(context, R.drawable.my_rm_linear_gradient)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(5.dp)
                )

                Spacer(modifier = Modifier.height(20.dp))

                // Padding comes before background in this chain, so the light background is inset
                // by 15dp on each side instead of reaching the screen edges.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp)
                        .background(ThemeColor.ResourceColor.WhiteLightRes.composeColor())
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.myrm_wordmarksegment),
                        contentDescription = an_2.a(18895),
                    )

                    Spacer(modifier = Modifier.height(28.dp))

                    Text(
                        text = subtitle,
                        color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                        style = AppTypography.bodyMediumMuted,
                    )
                }
            }
        })
}

/**
 * The view model defaults to Koin's getViewModel and the lifecycle owner to the composition's.
 * onClose is used only by the error branch.
 */
@Composable
fun MyRMScreen(
    viewModel: MyRMViewModel = getViewModel(),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onClose: () -> Unit,
) {

    // rememberUpdatedState lets the observer, which is registered once per lifecycleOwner, always
    // call the newest lambda without being removed and added again.
    val currentOnResume by rememberUpdatedState { viewModel.getConditionConsentResult() }

    // Keyed on lifecycleOwner: if the owner changes, the old observer is removed and a new one is
    // attached to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // An observer added to a lifecycle that is already resumed is sent ON_RESUME
                // straight away. So this also runs the first fetch, and not only fetches after the
                // user returns.
                currentOnResume()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // Removing the observer on dispose stops the view model from being called after the
            // screen has left composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // collectAsState recomposes this function each time the view model emits a new uiState.
    val uiState by viewModel.uiState.collectAsState()

    // Any other MyRMScreenContent falls into the empty else branch and draws nothing, apart from the
    // dialog below.
    when (uiState.content) {
        is MyRMScreenContent.Loading -> {
            MyRMLoadingContent()
        }
        is MyRMScreenContent.Error -> {
            MyRMErrorContent(onBack = onClose)
        }
        is MyRMScreenContent.Main -> {

            val data = uiState.dataState

            // Mapping from dataState: title becomes the greeting name, onToggle handles
            // unchecking, onRetry is the continue button, and onSave handles checking the box or
            // tapping the terms. goToInitPage is a no-op here.
            MyRMAuthoriseContent(
                userName = data.title,
                buttonState = uiState.status,
                onCheckChange = data.onToggle,
                updateTermStatus = data.onRetry,
                onBack = data.onBack,
                onTermClick = data.onSave,
                goToInitPage = {}
            )

        }
        else -> {}
    }

    // This sits outside the when, so the sheet is drawn in addition to whichever branch rendered.
    // uiState.onDismiss handles both of its buttons.
    if (uiState.isLoading) {
        MyRMUnavailableDialog(buttonClick = uiState.onDismiss)
    }
}

/**
 * No title, and the back action is the only icon. Zero elevation removes the shadow between the
 * bar and the body.
 */
@Composable
fun MyRMTncTopAppBar(backgroundColor: Color, onBack: () -> Unit) {
    TopAppBar(
        title = {},
        actions = {
            IconButton(onClick = onBack) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        },
        backgroundColor = backgroundColor,
        elevation = 0.dp,
    )
}

/**
 * Primary and secondary clicks both call buttonClick, so either way of closing the sheet runs the
 * same callback.
 */
@Composable
fun MyRMUnavailableDialog(buttonClick: () -> Unit) {

    val icon = ProtonIcons.WarningCircle
    val title: String = CommonStrings.CommonErrors.errorMessageTitle()
    val subtitle: String = LocalTranslations.current.resolve(an_2.a(22971), null)
    val buttonText = CommonStrings.CommonButtons.okButton()

    ProtonBottomSheetDialog(
        icon = icon,
        title = title,
        message = subtitle,
        mode = DialogMode.Error,
        primaryButtonText = buttonText,
        onPrimaryButtonClick = buttonClick,
        onSecondaryButtonClick = buttonClick,
    )
}

/**
 * Consent footer: the checkbox, the agreement sentence and the continue button all follow
 * buttonState.
 */
@Composable
fun MyRmTncBottomAppBar(
    backgroundColor: Color,
    buttonState: MyRMDataStatus,
    updateTermStatus: () -> Unit,
    onCheckChange: (Boolean) -> Unit,
    onTermClick: () -> Unit,
    goToInitPage: () -> Unit,
) {

    val termText = LocalTranslations.current.resolve(an_2.a(22977), null)
    // The term phrase is resolved first and then put into the sentence template under its
    // placeholder key, so the phrase can later be found inside the resolved sentence.
    val agreeText = LocalTranslations.current.resolve(an_2.a(22979), mapOf(an_2.a(22978) to termText))
    // The term part of the sentence is highlighted and carries a string annotation
    val annotatedAgree = buildAnnotatedString {
        append(agreeText.substringBefore(termText, agreeText))
        withStyle(SpanStyle(color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor())) {
            // The tag is the term text and the value is the whole sentence. The click handler only
            // checks that some annotation exists, not its tag or value.
            pushStringAnnotation(tag = termText, annotation = agreeText)
            append(termText)
        }
        append(agreeText.substringAfter(termText, agreeText))
    }

    var isSelected by remember {
        mutableStateOf(false)
    }
    // This runs on every recomposition, so a local toggle lasts only until the next recomposition.
    // The box is shown checked whenever buttonState is anything other than Idle.
    isSelected = buttonState !is MyRMDataStatus.Idle
    
    Column(
        modifier = Modifier
            .background(ThemeColor.ResourceColor.WhiteLightRes.composeColor(), RectangleShape)
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 11.5.dp)
                .background(backgroundColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Checking the box calls onTermClick. Unchecking calls onCheckChange(false), so this
            // checkbox never passes true to onCheckChange.
            ProtonCheckbox(
                checked = isSelected,
                onCheckedChange = { state ->
                    isSelected = state
                      if (isSelected) {
                          onTermClick.invoke()
                      } else {
                          onCheckChange.invoke(state)
                      }
                },
                modifier = Modifier.testTag(an_2.a(22980)),
            )

            // getStringAnnotations(offset, offset) returns the annotations that cover the tapped
            // character. Only the term span has one, so taps on the rest of the sentence do
            // nothing.
            ClickableText(
                text = annotatedAgree,
                style = AppTypography.bodyLargeBold.copy(color = ThemeColor.ResourceColor.BlackRes.composeColor()),
                onClick = { offset ->
                    // We check if there is a string annotation attached to the text
                    // at the clicked position
                    annotatedAgree.getStringAnnotations(
                        start = offset,
                        end = offset
                    )
                        .firstOrNull()?.let {
                            onTermClick.invoke()
                        }
                })
        }

        Spacer(modifier = Modifier.width(20.dp))

        // A fixed 95dp height minus the button's 23dp top and 32dp bottom padding leaves 40dp for
        // the button itself.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(95.dp)
                .background(backgroundColor)
        ) {
            // The final argument enables the button for every state except MyRMDataStatus.Idle.
            // updateTermStatus is the click action.
            ProtonButton(
                updateTermStatus,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 23.dp, end = 15.dp, bottom = 32.dp)
                    .testTag(an_2.a(22981)),
                PaddingValues(0.dp),
                ThemeColor.ResourceColor.WhiteRes.composeColor(),
                ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                ThemeColor.ResourceColor.WhiteRes.composeColor(),
                ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor(),
                (buttonState != MyRMDataStatus.Idle),
            ) {
                val contentColor = ThemeColor.ResourceColor.WhiteRes.composeColor()
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // While Loading, a spinner takes the place of the label. Every other state
                    // shows the continue text.
                    when (buttonState) {
                        is MyRMDataStatus.Loading -> {
                            // The colours fade from transparent to the full content colour and
                            // back to transparent, which gives the spinner a gradient sweep.
                            CircularIndicatorProgress(
                                modifier = Modifier.size(21.dp),
                                colors = listOf(
                                    contentColor.copy(alpha = 0f),
                                    contentColor,
                                    contentColor.copy(alpha = 0f)
                                ),
                                strokeWidth = 4.dp,
                            )
                        }

                        else -> {
                            Text(
                                CommonStrings.CommonButtons.continueButton(),
                                color = contentColor,
                                style = AppTypography.bodyLarge,
                            )
                        }
                    }
                }
            }
        }
    }
}
