/*
 * Builds the Compose layouts for a holdings product card. ProductItem draws a flat, outlined card
 * with a title row (name, account number and a trailing slot) and a balance row with a currency
 * amount. Below those it places caller content, then a bottom action slot. ExpandItem is a
 * full-width row with an optional divider that splits space between a left and a right slot.
 * LabelInExpandItem is an icon-plus-label row that fits such a slot. All three are stateless:
 * callers pass the text, the colours and the slot lambdas.
 */
package com.sc.feature_portfolio.holdings.common.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.core_utils.hasText
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.item.CurrencyAmount
import com.sc.ui_components.textview.EllipsisFirstValueSingleText
import app.icons2.IconSizes
import strings.StringLookup
import app.theme3.Typography

@Composable
internal fun ExpandItem(
    modifier: Modifier = Modifier,
    isShowDivider: Boolean = true,
    leftComposable: (@Composable RowScope.() -> Unit)? = null,
    rightComposable: (@Composable RowScope.() -> Unit)? = null,
) {
    Column {
        if (isShowDivider) {
            // The 12dp vertical padding puts space on both sides of the divider, which separates
            // this row from whatever sits above it.
            Divider(Modifier.padding(vertical = 12.dp).testTag(StringLookup.decode(41399)))
        }

        // SpaceBetween pushes the left slot to the start and the right slot to the end. With only
        // a left slot, that slot stays at the start.
        Row(
            modifier = modifier.fillMaxWidth().testTag(StringLookup.decode(41400)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leftComposable?.invoke(this)
            // The 26dp spacer is added only when a right slot exists, so a lone left slot gets no
            // trailing gap. When both slots are present, it keeps them at least 26dp apart.
            if (rightComposable != null) {
                Spacer(Modifier.width(26.dp))
                rightComposable(this)
            }
        }
    }
}

@Composable
internal fun LabelInExpandItem(
    modifier: Modifier = Modifier,
    labelIcon: ProtonIcons? = null,
    labelColor: Color = ThemeColor.Foreground.Muted.color(),
    labelKey: String?,
    labelValue: String? = null,
    labelTextStyle: TextStyle = Typography.label,
) {
    Row(modifier = modifier) {
        // Without an icon, the 4dp spacer is skipped as well, so the label starts flush with the
        // row's edge.
        if (labelIcon != null) {
            ProtonIcon(labelIcon, size = IconSizes.small)
            Spacer(Modifier.width(4.dp))
        }

        // The text is drawn only when hasText accepts labelKey, so the row may hold just the icon
        // or nothing at all. A null labelValue is replaced by a looked-up default string, so the
        // text component always gets a non-null value.
        if (hasText(labelKey)) {
            EllipsisFirstValueSingleText(
                firstValue = labelKey,
                lastValue = labelValue ?: StringLookup.decode(41401),
                color = labelColor,
                style = labelTextStyle,
            )
        }
    }
}

@Composable
internal fun ProductItem(
    modifier: Modifier = Modifier,
    name: String,
    accountNumber: String,
    balanceLabelColor: Color = ThemeColor.Foreground.Muted.color(),
    balanceLabel: String,
    amountColor: Color = ThemeColor.Palette.Content.color(),
    currency: String,
    amount: String,
    bottomQuickActionContent: @Composable ColumnScope.() -> Unit = {},
    titleRight: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // Zero elevation with a 1dp border gives a flat outlined card with 6dp rounded corners.
    Card(
        modifier = modifier.fillMaxWidth().testTag(StringLookup.decode(41407)),
        shape = RoundedCornerShape(6.dp),
        contentColor = ThemeColor.Palette.Content.color(),
        border = BorderStroke(1.dp, ThemeColor.Palette.Border.color()),
        elevation = 0.dp,
    ) {
        // The outer column has no padding, so bottomQuickActionContent is not inset. The inner
        // column pads the title, the balance and the content by 10dp horizontally and 12dp
        // vertically.
        Column {
            Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives this row all the width left after titleRight and its 5dp
                    // spacer, so titleRight is measured first and keeps its full size.
                    Row(modifier = Modifier.weight(1f)) {
                        Text(
                            text = name,
                            modifier = Modifier.weight(1f, fill = false).testTag(StringLookup.decode(24921)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = Typography.listItemStyle,
                        )
                        Spacer(Modifier.width(5.dp))
                        Text(
                            text = accountNumber,
                            modifier = Modifier.testTag(StringLookup.decode(24922)),
                            maxLines = 1,
                            style = Typography.listItemStyle,
                        )
                    }
                    Spacer(Modifier.width(5.dp))
                    titleRight()
                }

                Spacer(Modifier.height(10.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = balanceLabel,
                        modifier = Modifier.weight(1f).testTag(StringLookup.decode(24923)),
                        color = balanceLabelColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Typography.label,
                    )
                    Spacer(Modifier.width(26.dp))
                    CurrencyAmount(
                        color = amountColor,
                        currency = currency,
                        amount = amount,
                    )
                }

                // Caller content goes below the balance row, inside the same padding.
                content()
            }

            // Placed after the padded column, so it spans the card's full inner width.
            bottomQuickActionContent()
        }
    }
}
