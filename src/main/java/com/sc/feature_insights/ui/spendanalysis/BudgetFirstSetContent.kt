/*
 * Renders the spend-analysis screen shown before any budget exists, and picks one of three layouts
 * from the content variant of the Visible state. The Toggleable and Empty variants share an
 * animated header, a notice text and a set-budget button. Toggleable adds a skip link, a spinner
 * that replaces the link, and an error sheet. Every user intent leaves through callbacks carried
 * in the state (onAction, onLongClick, onSelect). The only state kept here is the flag that swaps
 * the intro animation for the looping one. All visible texts are resolved through
 * LocalTranslations from keys returned by an_2.a.
 */
package com.sc.feature_insights.ui.spendanalysis

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ThemeColor
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.ui.spendanalysis.state.DialogState.Visible
import com.sc.feature_insights.ui.spendanalysis.state.DialogState.Visible.Content.Empty
import com.sc.feature_insights.ui.spendanalysis.state.DialogState.Visible.Content.Placeholder
import com.sc.feature_insights.ui.spendanalysis.state.DialogState.Visible.Content.Toggleable
import com.sc.feature_insights.ui.spendanalysis.state.DialogState.Visible.Labels
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_resources.R
import dimens.Dimens
import eqwhbtf.an_2
import app.localization.CommonStrings
import typography.TextStyles

/**
 * Fills the screen with a white column and chooses the body from uiState.content. Any content type
 * other than Toggleable, Empty or Placeholder leaves the column empty. In all three branches the
 * set-budget tap goes to uiState.onAction.
 */
@Composable
fun BudgetFirstSetContent(uiState: Visible) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColor.ResourceColor.WhiteRes.composeColor())
            .semantics(mergeDescendants = false) { testTag = an_2.a(8026) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when (val content = uiState.content) {
            is Toggleable -> NoBudgetSkippableContent(
                uiState = content,
                animationSate = uiState.labels,
                onSetBudgetClickListener = uiState.onAction
            )

            is Empty -> NoBudgetNoSkippableContent(
                animationSate = uiState.labels,
                onSetBudgetClickListener = uiState.onAction
            )
            is Placeholder -> NoBudgetSimpleNoticeContent(onSetBudgetClickListener = uiState.onAction)
            else -> Unit
        }
    }
}

/**
 * Below the shared header, shows either the spinner (expanded true) or the skip link (expanded
 * false), never both. When selected is true, the error sheet is added on top. For example,
 * expanded=true with selected=true renders the header, the spinner and the sheet together.
 */
@Composable
fun NoBudgetSkippableContent(
    uiState: Toggleable,
    animationSate: Labels,
    onSetBudgetClickListener: () -> Unit
) {
    NoBudgetAnimationScreen(
        animationSate = animationSate,
        onSetBudgetClickListener = onSetBudgetClickListener,
    )
    if (uiState.expanded) {
        NoBudgetSkipLoadingScreen()
    } else {
        NoBudgetSkipNoticeContent(skipSetBudgetsRemind = uiState.onLongClick)
    }
    if (uiState.selected) {
        NoBudgetSetSkipRemindErrorDialog(uiState.onSelect)
    }
}

/**
 * Shows the same header and button as the toggleable variant, with no skip link, spinner or error
 * sheet.
 */
@Composable
fun NoBudgetNoSkippableContent(
    animationSate: Labels,
    onSetBudgetClickListener: () -> Unit,
) {
    NoBudgetAnimationScreen(
        animationSate,
        onSetBudgetClickListener = onSetBudgetClickListener
    )
}

/**
 * Emits its children straight into the caller's Column, so the order here is the vertical order.
 * That order is the animation, the notice, a 31dp gap, the button inset 50dp on each side, then a
 * 22dp bottom gap.
 */
@Composable
private fun NoBudgetAnimationScreen(
    animationSate: Labels,
    onSetBudgetClickListener: () -> Unit,
) {
    NoBudgetAnimationContent(animationSate)
    NoBudgetNoticeContent()
    Spacer(modifier = Modifier.height(31.dp))
    SetBudgetButton(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 50.dp),
        onSetBudgetClickListener = onSetBudgetClickListener
    )
    Spacer(modifier = Modifier.height(22.dp))
}

/**
 * Stacks two 400dp Lottie views in a centred Box. The looping view is built from uiSate.subtitle
 * as JSON. While isLoop is false, the one-shot intro built from uiSate.title is drawn over it.
 * When the intro ends, its listener sets isLoop, which removes the intro view on the next
 * recomposition and reveals the loop beneath.
 */
@Composable
fun NoBudgetAnimationContent(uiSate: Labels) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxWidth().background(ThemeColor.ResourceColor.WhiteRes.composeColor())
    ) {
        // remember keeps the flag across recompositions. It resets to false if this composable
        // leaves and re-enters composition, so the intro plays again.
        var isLoop by remember { mutableStateOf(false) }
        // Endlessly repeating animation, underneath the intro one
        AndroidView(
            { context ->
                LottieAnimationView(context).apply {
                    // This sits in the factory, which runs only when the view is created, so later
                    // changes to uiSate.subtitle do not reach this view.
                    setAnimationFromJson(uiSate.subtitle, an_2.a(28100))
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }, modifier = Modifier.fillMaxWidth().height(400.dp)
                .background(ThemeColor.ResourceColor.WhiteRes.composeColor()).semantics(false) {
                    // Tests can read the current phase from this tag as "true" or "false". Because
                    // the lambda reads isLoop, the tag follows the flag.
                    testTag = isLoop.toString()
                })
        if (!isLoop) {
            // Intro animation, played once and removed when it ends
            AndroidView(
                { context ->
                    LottieAnimationView(context).apply {
                        // Only the intro view gets an end listener, and it is the only thing that
                        // ever sets isLoop.
                        addAnimatorListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                isLoop = true
                            }
                        })
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .background(ThemeColor.ResourceColor.WhiteRes.composeColor())
                    .semantics(false) { testTag = isLoop.toString() }
            ) { view ->
                view.setAnimationFromJson(uiSate.title, an_2.a(12293))
                // The JSON and the play call sit in the update block, not the factory. Compose
                // runs this block after creation and again when state it reads, such as
                // uiSate.title, changes.
                view.playAnimation()
            }
        }

    }
}

/**
 * Centres a title and a muted body line inside a column padded 48dp on the left and 47dp on the
 * right, with 10dp between the two lines.
 */
@Composable
fun NoBudgetNoticeContent() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(start = 48.dp, end = 47.dp).semantics(mergeDescendants = false) {
                testTag = an_2.a(7971)
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                LocalTranslations.current.resolve(an_2.a(41807), null),
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                textAlign = TextAlign.Center,
                style = TextStyles.cardTitle
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                LocalTranslations.current.resolve(an_2.a(41808), null),
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                textAlign = TextAlign.Center,
                style = TextStyles.bodyMediumMuted
            )
        }
    }
}

/**
 * Passes dismissible = false and sends both the close action and the main button to the same
 * onDismiss, so the caller handles either exit through one callback.
 */
@Composable
fun NoBudgetSetSkipRemindErrorDialog(
    onDismiss: () -> Unit,
) {
    ProtonBottomSheetDialog(
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        icon = ProtonIcons.XCircle,
        title = LocalTranslations.current.resolve(an_2.a(41810), null),
        message = LocalTranslations.current.resolve(an_2.a(41811), null),
        mode = DialogMode.Error,
        primaryButtonText = CommonStrings.CommonButtons.okButton(),
        onDismiss = onDismiss,
        onPrimaryButtonClick = onDismiss
    )
}

/**
 * The whole full-width text is the tap target. A single tap calls skipSetBudgetsRemind, which the
 * toggleable content wires to the state's onLongClick. Text that does not fit is cut with an
 * ellipsis.
 */
@Composable
fun NoBudgetSkipNoticeContent(skipSetBudgetsRemind: () -> Unit) {
    Spacer(modifier = Modifier.height(19.dp))
    Text(
        LocalTranslations.current.resolve(an_2.a(41815), null),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { skipSetBudgetsRemind() },
        overflow = TextOverflow.Ellipsis,
        style = TextStyles.headlineSmall.merge(
            TextStyle(
                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                textAlign = TextAlign.Center
            )
        )
    )
    Spacer(modifier = Modifier.height(22.dp))
}

/**
 * Shows a centred 24dp spinner from the shared raw resource, repeating forever. It has a 16dp top
 * gap and the same 22dp bottom gap as the skip link it replaces, so the layout below moves only
 * slightly when the two swap.
 */
@Composable
fun NoBudgetSkipLoadingScreen() {
    Spacer(modifier = Modifier.height(16.dp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { testTag = an_2.a(24074) },
        contentAlignment = Alignment.Center,
    ) {
        AndroidView(
            modifier = Modifier
                .size(24.dp)
                .semantics(mergeDescendants = false) { testTag = an_2.a(29385) },
            factory = { context ->
                LottieAnimationView(context).apply {
                    // The spinner is bundled as a raw resource, while the header animations come
                    // as JSON from the state labels.
                    setAnimation(R.raw.standard_spinner)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            })
    }
    Spacer(modifier = Modifier.height(22.dp))
}

/**
 * Shows a text-only notice with no animation. Its button is inset only 15dp, compared with 50dp
 * under the animated header.
 */
@Composable
fun NoBudgetSimpleNoticeContent(onSetBudgetClickListener: () -> Unit) {
    Spacer(modifier = Modifier.height(20.dp))
    NoticeText(
        modifier = Modifier.padding(horizontal = 14.dp),
        text = LocalTranslations.current.resolve(an_2.a(41813), null),
    )
    Spacer(modifier = Modifier.height(25.dp))
    SetBudgetButton(
        onSetBudgetClickListener = onSetBudgetClickListener,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)
    )
    Spacer(modifier = Modifier.height(22.dp))
}

/**
 * isShowIcon defaults to true, and every caller in this file keeps that default. The four zeros
 * set the elevation to zero for the default, pressed, disabled and hovered states.
 */
@Composable
fun SetBudgetButton(
    modifier: Modifier = Modifier,
    onSetBudgetClickListener: () -> Unit,
    isShowIcon: Boolean = true,
) {
    ProtonButton(
        onClick = onSetBudgetClickListener,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (isShowIcon) {
                ProtonIcon(
                    icon = ProtonIcons.Plus,
                    modifier = Modifier.semantics(mergeDescendants = false) { testTag = an_2.a(37586) },
                    color = ThemeColor.ResourceColor.WhiteRes,
                    size = Dimens.iconSize
                )
                // The 8.5dp gap exists only when the icon is shown, so a label without an icon
                // starts with no leading space.
                Spacer(modifier = Modifier.width(8.5.dp))
            }
            Text(
                text = LocalTranslations.current.resolve(an_2.a(1876), null),
                style = TextStyles.bodyLarge,
            )
        }
    }
}

/**
 * The notice's text, centred.
 */
@Composable
fun NoticeText(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text,
        modifier = modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = TextStyles.bodyMediumMuted
    )
}
