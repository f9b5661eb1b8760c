/*
 * Renders a failure summary by passing FailureContent the entity's header, a bottom container
 * built from the entity's button bar, and a content slot. The content slot stacks up to three
 * centred sections in a fixed order: title, subtitle, then contact info. Each section is left out
 * when its data is absent. Button clicks go straight back to the caller through
 * onPrimaryButtonClick.
 */
package com.sc.ui_components.summary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.summary.UISummaryEntity
import app.theme.ThemeColor
import app.theme3.Typography
import ui.actionbutton.UIActionButtonBase

import com.sc.ui_components.bottom_container.UIBottomContainer
import com.sc.ui_components.confirmationscreen.FailureContent
import com.sc.ui_components.textview.NestedOrderedListLinkText

import crypto.StringLookup

@Composable
fun UISummaryFailureScreen(
    summaryEntity: UISummaryEntity,
    onPrimaryButtonClick: (UIActionButtonBase) -> Unit,
) {
    // The button bar is read without a null check, so the bottom container is drawn on every call,
    // unlike the optional sections below.
    val buttonBar = summaryEntity.buttonsBar
    FailureContent(summaryEntity.header, bottomBar = {
        UIBottomContainer(
            layout = buttonBar.layout,
            buttons = buttonBar.buttons,
            onPrimaryButtonClick = onPrimaryButtonClick
        )
    }, content = {
        summaryEntity.title?.let { title ->
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, top = 30.dp, end = 20.dp)
                    .testTag(StringLookup.get(32999)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title column is dropped only when the title is null, so an empty title still
                // takes its 30dp top padding.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                    style = Typography.sectionTitle,
                    textAlign = TextAlign.Center
                )
            }
        }

        if (!summaryEntity.subtitle.isNullOrEmpty()) {
            // The subtitle is skipped when it is null and also when it is empty, which is stricter
            // than the null-only checks for the title and contact info.
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = summaryEntity.subtitle,
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                    style = Typography.bodyMediumMuted,
                    textAlign = TextAlign.Center
                )
            }
        }

        summaryEntity.contactInfo?.let { contactInfo ->
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 30.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Centring is set on a copy of the style, so the shared bodyMediumMuted stays
                // unchanged for the subtitle. With all sections present, the subtitle's 20dp
                // bottom padding and this column's 10dp top padding leave a 30dp gap.
                NestedOrderedListLinkText(
                    contactInfo,
                    style = Typography.bodyMediumMuted.copy(textAlign = TextAlign.Center)
                )
            }
        }
    })

}
