/*
 * Draws one row of a transaction history list as a bordered, clickable card.
 * TransactionHistoryItemContainer supplies the card and a vertically centred row, and callers fill
 * that row through its content lambda, for example with TransactionIcon and
 * TransactionHistoryItemContent. The content block shows title and amount on one line and details
 * plus a status or summary on the next. The composables share no state and need no call order.
 */
package com.sc.feature_payments.dashboard.ui.transactions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.textview.EllipsisFirstValueSingleText
import com.sc.ui_components.textview.HtmlText
import com.sc.ui_resources.R
import com.sc.ui_utils.extensions.qaTag
import eqwhbtf.an_2
import app.transfer.detail.TransactionItemModel
import com.sc.ui_components.compose.LocalTranslations
import typography.AppTextStyles

/**
 * The opt-in is needed because the Material Card overload that takes onClick is experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TransactionHistoryItemContainer(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // The caller's modifier is chained through then after the padding, height, width and tag, so
    // it adds to these and does not replace them. Each card is 53dp tall, and the 10dp bottom
    // padding spaces one card from the next.
    Card(
        onClick = { onClick() },
        modifier = Modifier
            .padding(bottom = 10.dp)
            .height(53.dp)
            .fillMaxWidth()
            .qaTag(an_2.a(10309))
            .then(modifier),
        shape = RoundedCornerShape(9.dp),
        backgroundColor = AppColors.Token.CardBackground.composeColor(),
        contentColor = AppColors.Token.ContentPrimary.composeColor(),
        border = BorderStroke(1.dp, AppColors.Token.CardBorder.composeColor()),
        elevation = 0.dp,
    ) {
        // Vertical centring lines up a single-line child such as the icon with the two-line text
        // column; the end padding is 4dp wider than the start.
        Row(
            modifier = Modifier.padding(start = 8.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}

@Composable
public fun TransactionHistoryItemContent(
    modifier: Modifier = Modifier,
    item: TransactionItemModel,
    titleStyle: TextStyle = AppTextStyles.Body,
    amountStyle: TextStyle = AppTextStyles.Body.copy(
        color = AppColors.Token.ContentPrimary.composeColor()
    ),
    summaryStyle: TextStyle = AppTextStyles.Small,
) {
    // The caller's modifier goes on this Column, and fillMaxWidth is always added to it.
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .padding(start = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The amount has no weight, so the row measures it first at full width and the title
            // gets what is left. A long title is cut to one line with an ellipsis, and the amount
            // is never squeezed.
            Text(
                text = item.leftTopValue,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleStyle,
            )
            // The amount goes through HtmlText, not Text, so item.amount is handed over as markup.
            HtmlText(
                text = item.rightTopValue,
                modifier = Modifier.padding(start = 10.dp),
                style = amountStyle,
            )
        }

        Row(
            modifier = Modifier
                .padding(start = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the details whatever width the status or summary on the right
            // leaves over.
            EllipsisFirstValueSingleText(
                modifier = Modifier.weight(1f),
                firstValue = item.leftBottomValue1,
                lastValue = item.leftBottomValue2,
                color = AppColors.Token.ContentSecondary.composeColor(),
                style = summaryStyle,
            )
            // Without a status the HTML summary is shown in its place.
            item.stateStyle?.let { status ->
                Text(
                    text = LocalTranslations.current.translate(status.textKey, null),
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .widthIn(min = 50.dp),
                    color = status.textColor.composeColor(),
                    style = AppTextStyles.Small,
                )
            } ?: run {
                // The summary takes the same 10dp padding and 50dp minimum width as the status
                // text, so the details column ends at the same point in both cases.
                HtmlText(
                    text = item.rightBottomValue,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .widthIn(min = 50.dp),
                    color = AppColors.Token.ContentSecondary.composeColor(),
                    style = AppTextStyles.Small,
                )
            }
        }
    }
}

/**
 * The caller's modifier goes on the inner 36dp box, not on the outer 38dp box, so the badge's
 * placement does not change with it.
 */
@Composable
internal fun TransactionIcon(
    icon: ProtonIcons,
    isScheduled: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier.size(38.dp),
    ) {
        Box(
            modifier = modifier
                .wrapContentWidth(Alignment.Start)
                .size(36.dp),
        ) {
            // A 16dp glyph centred in the 36dp box leaves a 10dp margin on every side.
            ProtonIcon(
                icon = icon,
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.Token.ContentPrimary,
                width = 16.dp,
                height = 16.dp,
            )
        }
        // The badge is aligned to the bottom-end corner of the 38dp outer box, so it sits 2dp
        // beyond the icon box. It is drawn after the icon box, so it paints over it.
        if (isScheduled) {
            Image(
                painter = painterResource(R.drawable.ic_clock_filled_green),
                contentDescription = an_2.a(10312),
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }
    }
}
