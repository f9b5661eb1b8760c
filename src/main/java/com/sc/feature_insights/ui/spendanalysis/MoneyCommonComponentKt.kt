/*
 * Small Compose building blocks for spend-analysis category rows. They draw a rounded category
 * icon tile, a single-line name with a currency symbol and amount, a spaced section title, and a
 * secondary footnote that combines a transaction count with a percentage. Each function holds no
 * state of its own and draws only from its parameters, the shared Typography and ThemeColor
 * tokens, and, for the footnote, the translations provided through LocalTranslations. No call
 * order is needed, and callers place them in their own layouts.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcon
import crypto.StringDecryptor
import app.icons2.IconSizes
import app.insights.BaseCategoryEntity
import app.theme.ThemeColor
import translation.TranslationHelper
import app.theme3.Typography

@Composable
fun CategoryIcon(
        budgetCategory: BaseCategoryEntity,
        modifier: Modifier = Modifier,
        iconColor: ThemeColor = ThemeColor.ResourceColor.WhiteRes
) {
        // The category's illustration colour fills the tile, while the border always uses the
        // fixed WhiteLighterRes tone, so every tile keeps the same outline whatever its fill.
        val allCategoryColor = budgetCategory.categoryIllustration
        // Background and border use the same 10.dp corner radius, so the fill matches the rounded
        // outline.
        Box(
                modifier = modifier
                        .background(allCategoryColor.composeColor(), RoundedCornerShape(10.dp))
                        .border(
                                shape = RoundedCornerShape(10.dp),
                                width = 1.dp,
                                color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor()
                        )
        ) {
                // The 10.dp padding around a default-size icon sets the tile's size unless the
                // caller's modifier fixes one.
                ProtonIcon(
                        icon = budgetCategory.categoryIcon,
                        modifier = Modifier.padding(10.dp),
                        color = iconColor,
                        size = IconSizes.defaultSize
                )
        }
}

@Composable
fun MoneyCategoryNameAndSpend(label: String, symbol: String, amount: String) {
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top)
        {
                // Weight 1f gives the label all the width left after the symbol, amount and
                // spacers, so a long label is cut to one line with an ellipsis instead of pushing
                // the amount out of the row.
                Text(
                        text = label,
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Typography.bodyMedium
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                        text = symbol,
                        style = Typography.bodyLargeBold
                )
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                        text = amount,
                        style = Typography.bodyLargeRelaxed
                )
        }
}

@Composable
fun MoneyCategoryTitle(title: String) {
        Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start)
        {
                // The fixed 30.dp above and 20.dp below the title set its spacing from the content
                // around it.
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                        text = title,
                        color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                        style = Typography.listTitle
                )
                Spacer(modifier = Modifier.height(20.dp))
        }
}

@Composable
fun MoneyTransactionAndPercentage(transaction: Int, percentage: String) {
        val strings = LocalTranslations.current
        // The transaction count is passed as a named parameter in valuesMap, and strings.resolve
        // fills it into the translation node looked up next.
        val valuesMap = mapOf(StringDecryptor.decrypt(32100) to transaction)
        val spendAndTransactionsString = strings.resolve(key = StringDecryptor.decrypt(32101), params = valuesMap)
        // The percentage goes into a second text through TranslationHelper, which uses the same
        // translations object as the count text.
        val percentageString = TranslationHelper.resolveKeyName(
                StringDecryptor.decrypt(32102),
                percentage,
                strings,
                StringDecryptor.decrypt(32103)
        )
        // The two resolved texts are joined by a separator from StringDecryptor into a single
        // line, in the order count text, separator, percentage text.
        val headOfEachCategoryLabel = "$spendAndTransactionsString${StringDecryptor.decrypt(32104)}$percentageString"
        // copy keeps every other footnoteSpaced setting and changes only the font weight.
        val headOfEachCategoryLabelStyle = Typography.footnoteSpaced.copy(fontWeight = FontWeight.Normal)

        Text(
                text = headOfEachCategoryLabel,
                color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                style = headOfEachCategoryLabelStyle
        )
}
