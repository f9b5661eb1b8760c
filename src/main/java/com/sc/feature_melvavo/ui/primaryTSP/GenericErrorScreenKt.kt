/*
 * Shows a fixed failure screen with an animation, translated title, subtitle and label, and one
 * primary button. Every text is resolved through LocalTranslations during composition, and the
 * only outward effect is the onPrimaryButtonClick callback, which defaults to a no-op.
 */
package com.sc.feature_melvavo.ui.primaryTSP

import ui.actionbutton.UIActionButtonBase
import androidx.compose.runtime.Composable
import com.sc.ui_components.bottom_container.UIButtonBar
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.confirmationscreen.ButtonTypeStyle
import com.sc.ui_components.summary.UISummaryFailureScreen
import com.sc.ui_resources.R
import eqwhbtf.an_2
import app.summary.UISummaryEntity

@Composable
fun GenericErrorScreen(
    onPrimaryButtonClick: () -> Unit = {}
) {
    // A horizontal bar holding exactly one primary button, whose id and label come from the same
    // numbered lookup as the screen texts.
    val buttonBar =
        UIButtonBar(
            layout = UIButtonBar.UIButtonLayout.HStack,
            buttons =
            listOf(
                UIActionButtonBase(
                    an_2.a(23534),
                    LocalTranslations.current.translate(an_2.a(23533), null),
                    ButtonTypeStyle.PRIMARY,
                    true,
                    true
                ),
            )
        )
    // The action argument is ignored, so any action the failure screen reports, not only the
    // primary button's, calls onPrimaryButtonClick.
    UISummaryFailureScreen(
        summaryEntity =
        UISummaryEntity(
            false,
            header = LocalTranslations.current.translate(an_2.a(23535), null),
            title = LocalTranslations.current.translate(an_2.a(23536), null),
            subtitle = LocalTranslations.current.translate(an_2.a(23537), null),
            null,
            null,
            buttonsBar = buttonBar,
            animationID = R.raw.failed_animation,
            loopAnimation = true,
            false,
        )
    ) { action ->
        onPrimaryButtonClick()
    }
}
