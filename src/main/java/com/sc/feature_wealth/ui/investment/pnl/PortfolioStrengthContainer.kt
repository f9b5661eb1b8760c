/*
 * Lays out a full-width row with a clickable portfolio strength badge and an optional unrealized
 * gain or loss. PortfolioStrengthContainer chooses what the badge shows from the
 * InsuranceDetailsEvent it gets and delegates drawing to StrengthView, which emits a label, score
 * texts and a star icon. PnLView from the same package is appended last when enabled.
 */
package com.sc.feature_wealth.ui.investment.pnl

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColor
import com.sc.core_model.entities.PercentageEntity
import com.sc.core_model.entities.PortfolioStrengthEntity
import com.sc.core_utils.isNotNullOrBlank
import com.sc.feature_wealth.ui.viewmodel.InsuranceDetailsEvent
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.LocalUiTranslations
import eqwhbtf.an_2
import app.theme3.Typography

@Composable
fun PortfolioStrengthContainer(
    unrealizedGainOrLoss: PercentageEntity?,
    showStrength: Boolean = false,
    modifier: Modifier,
    portfolioStrengthUiState: InsuranceDetailsEvent?,
    strengthClickListener: () -> Unit = {},
    showPnl: Boolean = false,
) {
    val showSkeleton =  remember { mutableStateOf(false) }
    Row(
        horizontalArrangement = when {
            // With strength shown, SpaceBetween keeps the badge at the start and the PnL at the
            // end; otherwise End pushes the PnL to the right edge.
            showStrength -> Arrangement.SpaceBetween
            else -> Arrangement.End
        },
        modifier = modifier
            .fillMaxWidth(1f)
            .defaultMinSize(minHeight = 20.dp),
    ) {
        // The click area is always enabled, so the listener fires even when the badge draws
        // nothing.
        Row(
            modifier = Modifier.testTag(an_2.a(44305))
                .clickable(
                    enabled = true,
                    onClick = {
                        strengthClickListener()
                    },
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            when (portfolioStrengthUiState) {
                is InsuranceDetailsEvent.Dismissed -> {
                    showSkeleton.value = false
                }

                is InsuranceDetailsEvent.Refresh -> {
                    // On Refresh, StrengthView gets no entity and no error, so it returns at once
                    // and the badge stays empty.
                    if (showStrength) {
                        showSkeleton.value = true
                        StrengthView(portfolioStrength = null, portfolioStrengthHasError = false)
                    }
                }

                else -> {
                    // Any other event, including null, sets the error flag, so StrengthView shows
                    // the translated placeholder label instead of a score.
                    if (showStrength) {
                        showSkeleton.value = true
                        StrengthView(portfolioStrength = null, portfolioStrengthHasError = true)
                    }
                }
            }
        }
        // The right side appears only when showPnl is true and a value is present; otherwise it
        // stays empty.
        showPnl.takeIf { it }?.let {
            unrealizedGainOrLoss?.let {
                PnLView(it)
            }
        }
    }
}


@Composable
fun StrengthView(portfolioStrength: PortfolioStrengthEntity?, portfolioStrengthHasError: Boolean) {
    // With no entity and no error there is nothing to show, so no label, spacer or icon is
    // emitted.
    if (portfolioStrength == null && !portfolioStrengthHasError) return

    // Falls back to a placeholder label when no valid score is available or loading failed.
    val (upper, lower) = if (portfolioStrength?.portfolioScore.isNotNullOrBlank() && portfolioStrength?.portfolioMaxScore.isNotNullOrBlank() && !portfolioStrengthHasError) {
        // Example: score "7" and max "10" give upper "7" and lower "10", drawn as two texts. A
        // blank score or max, or the error flag, switches to the placeholder with lower null.
        portfolioStrength?.portfolioScore to portfolioStrength?.portfolioMaxScore
    } else {
        LocalUiTranslations.current.translate(an_2.a(44306), null) to null
    }

    val localTranslations = LocalUiTranslations.current
    Text(
        text = localTranslations.translate(an_2.a(44308), null),
        modifier = Modifier.testTag(an_2.a(44307)),
        style = Typography.badgeMedium,
        color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
    )
    Spacer(Modifier.width(2.5.dp))
    upper?.let {
        Text(
            text = upper,
            modifier = Modifier.testTag(an_2.a(44309)),
            style = Typography.buttonSmall.copy(fontSize = 13.sp, lineHeight = 14.sp),
            color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
        )
    }
    // Lower is non-null only on the score branch, so the placeholder path draws no second text.
    lower?.let {
        Text(
            text = an_2.a(44311) + it,
            modifier = Modifier.testTag(an_2.a(44310)),
            style = Typography.buttonSmall.copy(fontSize = 10.sp, lineHeight = 14.sp),
            color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
        )
    }
    Spacer(Modifier.width(4.dp))
    ProtonIcon(
        icon = ProtonIcons.StarOutline,
        modifier = Modifier.testTag(an_2.a(44312)),
        height = 12.dp,
    )
}
