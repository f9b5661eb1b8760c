/*
 * Renders one currency position as a tappable, full-width card built from a single
 * CurrencyInfoEntity. A ConstraintLayout inside the card lays out two columns pinned to the top
 * corners. On the left, the foreign balance sits above a translated caption. On the right, the
 * unrealized percentage sits above the local balance. The composable holds no state, and a tap is
 * passed straight to the caller's callback.
 */
package com.sc.ui_components.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.text.font.FontWeight
import com.sc.core_model.entities.CurrencyInfoEntity
import com.sc.core_model.entities.PercentageEntity
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator as BalanceIndicator
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.compose.LocalTranslations
import eqwhbtf.an_2
import theme.ThemeColors
import typography.AppTypography

/**
 * Takes all of its content from currencyInfo. onProductCLick gets no arguments, so the caller must
 * capture which item was tapped.
 */
@Composable
fun CurrencyCardItem(
    currencyInfo: CurrencyInfoEntity,
    onProductCLick: () -> Unit
) {
    // Modifiers apply in order: clickable comes after the bottom padding, so the 10.dp gap between
    // stacked cards does not respond to taps. RoundedCornerShape(6) is a percentage of the smaller
    // side, not dp. For example, a card 80dp tall gets corners of 4.8dp.
    Card(
        modifier = Modifier
            .testTag(an_2.a(48106))
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .clickable {
                onProductCLick()
            },
        shape = RoundedCornerShape(6)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 12.dp)
        ) {
            // Destructuring needs one ref per constrained child. Adding another child means adding
            // another name here.
            val (foreignCurrencyRef, pnlPercentageRef, labelRef, localCurrencyRef) = createRefs()

            // Foreign currency balance, top start
            BalanceIndicator(
                amount = currencyInfo.foreignCurrency.amount,
                currencyCode = currencyInfo.foreignCurrency.currencyCode,
                currencySize = FontSize.M,
                amountSize = FontSize.M,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .testTag(an_2.a(11741))
                    .constrainAs(foreignCurrencyRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
            )

            // Unrealized PnL percentage, top end
            Row(
                modifier = Modifier
                    .testTag(an_2.a(11742))
                    .constrainAs(pnlPercentageRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
            ) {
                // Builds a PercentageEntity from the value and state of unrealizedPercentage, then
                // hands it to UnrealizedPnLView.
                UnrealizedPnLView(
                    it = PercentageEntity(
                        currencyInfo.unrealizedPercentage.value,
                        currencyInfo.unrealizedPercentage.state
                    )
                )
            }

            // The caption comes from LocalTranslations at this point in the composition, so it
            // follows whichever provider sits above this card.
            Text(
                text = LocalTranslations.current.translate(an_2.a(11743), null),
                modifier = Modifier
                    .testTag(an_2.a(11744))
                    .constrainAs(labelRef) {
                        start.linkTo(parent.start)
                        // The caption is chained 10.dp under the foreign balance, which forms the
                        // left column.
                        top.linkTo(foreignCurrencyRef.bottom, 10.dp)
                    },
                color = ThemeColors.Text.Secondary.Default.color(),
                style = AppTypography.caption
            )

            // Local currency balance, below the PnL percentage
            BalanceIndicator(
                amount = currencyInfo.localCurrency.amount,
                currencyCode = currencyInfo.localCurrency.currencyCode,
                currencySize = FontSize.XS,
                amountSize = FontSize.L,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .testTag(an_2.a(11745))
                    .constrainAs(localCurrencyRef) {
                        end.linkTo(parent.end)
                        // The local balance is chained 11.dp under the percentage row. The two
                        // columns have no constraints against each other, so their heights and
                        // widths vary independently.
                        top.linkTo(pnlPercentageRef.bottom, 11.dp)
                    }
            )
        }
    }
}
