/*
 * Renders policy details as key/value rows inside a card. KeyValueCardItem walks a list of
 * KeyValuePairEntity, puts a divider between entries, and passes each entry's key, value,
 * frequency and decimal flag to ItemWithKeyAndValue. That row shows the key on the left and, after
 * a fixed gap, either a money amount through ProtonBalanceIndicator or plain text, chosen by the
 * value's runtime type. ItemWithLabelAndCard is a separate wrapper that puts an optional heading
 * above a flat rounded Card holding any content the caller supplies, such as a KeyValueCardItem.
 */
package com.sc.ui_components.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.sc.core_model.entities.MoneyEntity
import com.sc.core_utils.createDecimalFormat
import com.sc.core_utils.orDefault
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator

import crypto.StringLookup

import java.math.RoundingMode

import app.theme.ThemeColor
import app.theme3.Typography
import app.carousel.KeyValuePairEntity

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer

/**
 * Key and value each take weight 1f, so they split the row width equally and long text wraps
 * within its half. Test tags are the key alone for the key text and the key joined with the value
 * for the value text.
 */
@Composable
internal fun ItemWithKeyAndValue(
    key: String, value: Any?,
    frequency: String?,
    preserveDecimal: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 17.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .testTag(key),
            text = key,
            color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
            textAlign = TextAlign.Start,
            style = Typography.bodyMedium,
        )
        Spacer(modifier = Modifier.width(15.dp))
        // MoneyEntity is tested first. Any other object that is not a String falls to the empty
        // else branch, which leaves only the key and spacer in the row.
        when (value) {
            is MoneyEntity -> {
                // With preserveDecimal off, the entity's amount is passed unchanged. With it on,
                // the decimal amount is formatted into text here and that text is passed instead.
                ProtonBalanceIndicator(
                    amount = if (preserveDecimal) {
                        val decimalAmount = value.decimalAmount
                        val format = createDecimalFormat(StringLookup.get(4989))
                        // DOWN truncates toward zero instead of rounding. Under a pattern with two
                        // fraction digits, 1.239 would become 1.23, not 1.24.
                        format.roundingMode = RoundingMode.DOWN
                        // A scale of zero or below means the number has no fraction digits, as
                        // with 250. The formatted text is then used on its own.
                        if (decimalAmount.scale() <= 0) {
                            format.format(decimalAmount)
                        } else {
                            val formatted = format.format(decimalAmount)
                            // Append the amount's own fraction digits unless the formatted text already ends with them
                            val suffix = StringLookup.get(4991) + decimalAmount.toString().split('.')[1]
                            if (!formatted.endsWith(suffix)) formatted + suffix else formatted
                        }
                    } else { value.amount },
                    currencyCode = value.currencyCode,
                    textAlign = TextAlign.Start,
                    frequency = frequency,
                    modifier = Modifier
                        .testTag(key + value.amount)
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                )
            }

            is String? -> {
                // This branch also matches a null value because the type test is nullable.
                // orDefault then supplies the lookup text shown in place of the missing value.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .testTag(key + value),
                    text = orDefault(value, StringLookup.get(4994)),
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                    textAlign = TextAlign.Start,
                    style = Typography.labelSmall,
                )
            }

            else -> {
                // Other value types are not shown
            }
        }

    }
}


@Composable
internal fun ItemWithLabelAndCard(
    label: String = StringLookup.get(4996),
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.padding(start = 15.dp, top = 32.dp, end = 15.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // A blank label, whether passed in or the default, skips both the heading and its 12dp
        // gap, so the card sits directly under the top padding.
        if (label.isNotBlank()) {
            Text(
                modifier = Modifier.testTag(label),
                text = label,
                color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                style = Typography.labelMediumBold
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        // Zero elevation keeps the card flat, so only the white background and 6dp corners set it
        // apart from its surroundings.
        Card(
            shape = RoundedCornerShape(6.dp),
            backgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            elevation = 0.dp
        ) {
            content()
        }
    }
}


@Composable
fun KeyValueCardItem(items: List<KeyValuePairEntity>) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(vertical = 5.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {

        // A divider goes before every entry except the first, so n items get n-1 separators. An
        // empty list renders only the padded, empty column.
        items.forEachIndexed { index, item ->
            if (index != 0) {
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 15.dp),
                    color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
                    thickness = 1.dp
                )
            }
            ItemWithKeyAndValue(item.key, item.value, item.frequency, item.preserveDecimals)
        }
    }
}
