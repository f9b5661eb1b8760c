/*
 * Shows a centered empty-result state: a fixed no-result illustration above one line of text,
 * stacked in a full-size column. The caller passes a translation key rather than display text, and
 * it is resolved through the translator held in ToolBarLocals, so the screen must be composed
 * where that local is provided. Each element carries its own test tag so UI tests can find it.
 */
package com.sc.feature_portfolio.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.ui_components.ToolBarLocals
import com.sc.ui_resources.R
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun EmptyStateScreen(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The caller's modifier comes first, so fillMaxSize and the test tag are applied on top of
    // whatever it already sets.
    Column(
        modifier = modifier
            .fillMaxSize()
            .testTag(StringLookup.decode(36170)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The illustration is fixed at 87 dp whatever the screen size.
        Image(
            painter = painterResource(R.drawable.ic_illustrations_no_result),
            contentDescription = StringLookup.decode(36172),
            modifier = Modifier
                .size(87.dp)
                .testTag(StringLookup.decode(36171)),
        )

        Text(
            text = ToolBarLocals.LocalTranslator.current.translate(text, null),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .testTag(StringLookup.decode(36173)),
            color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
            textAlign = TextAlign.Center,
            style = Typography.bodyMediumMuted
        )
    }
}

/**
 * The form the transactions tab calls (TransactionUiStateView): messageToDisplay is the message key the
 * declared form takes as text.
 */
@Composable
fun EmptyStateScreen(
    messageToDisplay: String,
    modifier: Modifier = Modifier,
) = EmptyStateScreen(modifier = modifier, text = messageToDisplay)

/**
 * The hint a billed-filter tab shows when it has no transactions (TransactionListBilledFilterTabView): the
 * empty-state view with the hint's key as its message.
 */
@Composable
fun EmptyHintView(modifier: Modifier, hintTextKey: String) = EmptyStateScreen(modifier = modifier, text = hintTextKey)
