/*
 * Renders one holding as a bordered, clickable card whose header shows the holding's display name
 * and a status chip, and whose body can expand to show more detail. The card content keeps one
 * remembered expanded flag. The start-content lambda overwrites it with the Boolean the expandable
 * card passes in, and the common info section receives the same flag, so the title and the info
 * section follow one state. A click reports only the index, so the caller decides what it refers
 * to.
 */
package com.sc.ui_components.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_model.entities.HoldingEntity
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import eqwhbtf.an_2
import app.theme.ThemeColor
import typography.AppTypography

/**
 * Both top corners use topCornerRadius and both bottom corners use bottomCornerRadius, in dp.
 * Passing 6 and 0, for example, rounds only the top edge. showPnl is handed on unchanged as
 * enablePnl.
 */
@NoCoverageGenerated
@Composable
fun InvestmentCardItem(
    index: Int,
    holdingEntity: HoldingEntity,
    topCornerRadius: Int = 6,
    bottomCornerRadius: Int = 6,
    clickListener: (Int) -> Unit = {},
    showPnl: Boolean = true,
) {
    // Padding comes before clickable in the chain, so the 10dp strip above the card sits outside
    // the click area, and the 94dp minimum height includes that strip.
    val modifier =
        Modifier
            .testTag(an_2.a(46214))
            .defaultMinSize(minHeight = 94.dp)
            .padding(top = 10.dp)
    // Not remembered: a new source on every composition, no indication is drawn
    val interactionSource = MutableInteractionSource()
    // With elevation set to zero, the 1dp stroke border is the only outline of the card.
    Card(
        modifier =
            modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // Only the index is passed back; the holding itself never leaves this function
                // through the click.
                clickListener(index)
            },
        shape = RoundedCornerShape(topCornerRadius.dp, topCornerRadius.dp, bottomCornerRadius.dp, bottomCornerRadius.dp),
        border = BorderStroke(1.dp, ThemeColor.ThemeAttrColor.GlobalBorderColorAttr.composeColor()),
        elevation = 0.dp,
        content = {
            val isExpanded = remember { mutableStateOf(false) }

            val (endText, endTextColor, endIconTint) =
                if (holdingEntity.pledgedInd == true) {
                    // pledgedInd is compared with true, so a null value falls to the else branch
                    // like false. The chip text is looked up through the current translations.
                    Triple(
                        LocalTranslations.current.translate(an_2.a(25471), null),
                        ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                        ThemeColor.ThemeAttrColor.GlobalColorBlueLightestAttr.composeColor(),
                    )
                } else {
                    // The same value serves as both the chip text colour and the chip background
                    // in this branch.
                    Triple(an_2.a(25472), Color.Unspecified, Color.Unspecified)
                }

            ExpandableInvestmentCard(
                borderColor = ThemeColor.ThemeAttrColor.GlobalBorderColorAttr,
                backgroundColor = Color.White,
                expandState = isExpanded,
                arrowVerticalAlignment = Alignment.Top,
                header = {
                    isExpanded.value = it
                    Text(
                        text = holdingEntity.displayName,
                        modifier = Modifier.padding(top = 12.dp).testTag(an_2.a(18332) + index),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (it) 2 else 1,
                        style = AppTypography.cardTitle,
                    )
                },
                headerTag = endText,
                headerTagColor = endTextColor,
                headerTagBgColor = endIconTint,
                content = {
                    ExpandedInvestmentCardItemContent(holdingEntity = holdingEntity, index = index)
                },
                staticContent = {
                    InvestmentCardItemCommon(
                        holdingEntity = holdingEntity,
                        index = index,
                        isExpanded = isExpanded,
                        showPnl = showPnl
                    )
                },
                shouldShowArrow = true,
            )
        },
    )
}
