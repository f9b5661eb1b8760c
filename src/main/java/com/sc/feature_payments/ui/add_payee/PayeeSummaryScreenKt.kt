/*
 * Renders the two outcomes of adding a payee: a success screen and a failure screen. The success
 * path builds a ConfirmationScreen whose bottom sheet holds the subtitle, the caller's content, an
 * optional reference line and one row per payee detail. A scroll button is drawn over that screen
 * and expands the sheet when clicked. The sheet state and coroutine scope are remembered per
 * composition and shared by the sheet and the button, so the button's visibility follows the
 * sheet's current value. The failure path wraps one centred message in FailureConfirmationScreen
 * with a fixed go-home button.
 */
package com.sc.feature_payments.ui.add_payee

import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.button.AnimationResources
import app.button.ButtonModel
import app.theme.ThemeColor
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.common.ui.ConfirmationScrollButton
import com.sc.ui_components.confirmationscreen.ConfirmationRow
import com.sc.ui_components.confirmationscreen.ConfirmationScreen
import com.sc.ui_components.confirmationscreen.FailureConfirmationScreen
import com.sc.ui_components.summary.UISummaryItemEntity
import crypto.StringLookup
import kotlinx.coroutines.launch
import app.theme3.Typography

/**
 * Composable that displays the payee summary information. Used for displaying the payee summary.
 *
 * @param title primary title text.
 * @param subtitle subtitle.
 * @param animId raw resource of the animation.
 * @param primaryButton primary button.
 * @param secondaryButton secondary button.
 * @param payeeDetailList list of payee information.
 * @param refId reference id of the response.
 * @param content additional content shown below the subtitle.
 */

@OptIn(ExperimentalMaterialApi::class)
@Composable
@NoCoverageGenerated
fun AddPayeeSuccessScreen(
    title: String = LocalTranslations.current.resolveString(StringLookup.a(29197), null),
    subtitle: String,
    @RawRes animId: Int = AnimationResources.successAnimation,
    primaryButton: ButtonModel,
    secondaryButton: ButtonModel? = null,
    payeeDetailList: List<UISummaryItemEntity>? = emptyList(),
    refId: String,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // The sheet starts collapsed, so the scroll button below is visible on first composition. This
    // one state object is passed to ConfirmationScreen and also read by AnimatedVisibility, which
    // is what ties the button to the sheet.
    val bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    // Expanding the sheet is a suspend call, so the button click needs a scope bound to this
    // composition. Work launched in it is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The Box lets the scroll button be layered over the confirmation screen and aligned to its
    // bottom centre.
    Box {
        // The secondary click lambda is remembered and keyed on secondaryButton, so a new lambda
        // is built only when a different model is passed. When secondaryButton is null the button
        // has no label and its click does nothing.
        ConfirmationScreen(
            title = title,
            primaryButtonTitle = primaryButton.label,
            secondaryButtonTitle = secondaryButton?.label,
            onSecondaryButtonClick = remember(secondaryButton) {
                { secondaryButton?.onClick?.invoke() }
            },
            lottieAnimation = animId,
            loopAnimation = false,
            onPrimaryButtonClick = primaryButton.onClick,
            bottomSheetState = bottomSheetState,
            content = {
                Column(
                    Modifier.padding(horizontal = 30.dp, vertical = 44.dp)
                ) {
                    Text(
                        subtitle,
                        modifier = Modifier.fillMaxWidth(),
                        color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                        textAlign = TextAlign.Center,
                        style = Typography.heading
                    )
                    // Caller content runs in this Column's ColumnScope, between the subtitle and
                    // the reference block, so it shares the same 30/44 dp padding.
                    content.invoke(this)

                    // An empty refId hides both the divider and the reference text, while the
                    // payee rows below still render.
                    if (refId.isNotEmpty()) {
                        val spacing = 20.dp
                        // The 20 dp spacing is applied as top and bottom padding on the divider
                        // itself, which gives the gap on each side of the line.
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .padding(top = spacing, bottom = spacing),
                            color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor()
                        )
                        // Display the reference ID below the separator
                        Text(
                            LocalTranslations.current.resolveString(
                                StringLookup.a(23652),
                                mapOf(StringLookup.a(23651) to refId)
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 30.dp),
                            color = ThemeColor.ThemeAttrColor.GlobalColorGreyLightAttr.composeColor(),
                            textAlign = TextAlign.Center,
                            style = Typography.caption
                        )
                    }

                    // A null list and an empty list both render no rows. Each row shows the item's
                    // icon and label, with the value on the right. When secondValue is non-null,
                    // it is stacked under the value in a smaller grey style.
                    payeeDetailList?.forEach { item ->
                        ConfirmationRow(
                            icon = item.protonIcon,
                            label = item.label,
                            content = {
                                Text(item.value, style = Typography.body)
                                if (item.secondValue != null) {
                                    Text(
                                        item.secondValue ?: StringLookup.a(24154),
                                        color = ThemeColor.ThemeAttrColor.GlobalColorGreyLightAttr.composeColor(),
                                        style = Typography.footnoteSpaced
                                    )
                                }
                            }
                        )
                    }
                }
            }
        )
        // Show the animated scroll button
        AnimatedVisibility(
            bottomSheetState.currentValue == BottomSheetValue.Collapsed,
            modifier = Modifier
                .padding(bottom = 102.5.dp)
                .align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it }),
        ) {
            // A click launches expand() in the remembered scope. Once the sheet's current value
            // leaves Collapsed, the AnimatedVisibility above slides the button down by its own
            // height. It slides back in when the sheet collapses again.
            ConfirmationScrollButton { coroutineScope.launch { bottomSheetState.expand() } }
        }
    }
}

/**
 * Composable that displays the failure of adding a payee, with an optional error message.
 */
@Composable
@NoCoverageGenerated
fun AddPayeeFailureScreen(
    errorMessage: String? = null,
    onPrimaryButtonClick: () -> Unit,
) {
    // The title is resolved with no arguments, so it is the same for every failure.
    val title = LocalTranslations.current.resolveString(StringLookup.a(29193), null)

    // The primary button always uses the shared go-home label, and the caller supplies only what
    // the click does.
    FailureConfirmationScreen(
        title = title,
        onPrimaryButtonClick = onPrimaryButtonClick,
    ) {
        Column(
            Modifier.padding(horizontal = 30.dp, vertical = 33.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null errorMessage falls back to a generic translated message. An empty string is
            // shown as it is, which leaves the message area blank.
            Text(
                errorMessage ?: LocalTranslations.current.resolveString(StringLookup.a(43359), null),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = Typography.body
            )
        }
    }
}
