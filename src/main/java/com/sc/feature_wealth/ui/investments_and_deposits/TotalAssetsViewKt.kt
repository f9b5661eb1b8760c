/*
 * Draws one row of the total-assets summary. It shows the entity's translated display name and a
 * question-mark tooltip, and at the far end either a masked-amount icon, the formatted balance or
 * a placeholder. The caller supplies privacyMode and both tooltip callbacks. The tooltip's OK
 * action also records an analytics event through a StandardAnalytics instance resolved from Koin.
 * NullText is the placeholder used when no balance is available.
 */
package com.sc.feature_wealth.ui.investments_and_deposits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.TotalAssetsEntity
import com.sc.feature_wealth.ui.investment.items.FundToolTipView
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.item.CurrencyAmountNitro7
import eqwhbtf.an_2
import icons.IconTint
import org.koin.androidx.compose.get
import app.theme3.Typography
import unnamed.OperationAnalyticsID

@Composable
fun TotalAssetsView(
    modifier: Modifier = Modifier,
    totalAssetsEntity: TotalAssetsEntity?,
    privacyMode: Boolean,
    onTipBtnClick: () -> Unit = {},
    onOkButtonClick: () -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is resolved from Koin during composition, so a StandardAnalytics binding must be
        // registered before this row is shown; the OK callback below captures it.
        val standardAnalytics = get<StandardAnalytics>()
        // With a null entity the Row draws nothing but still applies the caller's modifier.
        totalAssetsEntity?.let { entity ->
            Text(
                text = LocalTranslations.current.translate(entity.preferredDisplayName, null),
                modifier = Modifier.testTag(an_2.a(45899)),
                color = Color.Black,
                style = Typography.label.copy(fontSize = 14.sp)
            )
            Spacer(Modifier.width(2.dp))
            // The arguments are positional, so their order must match FundToolTipView's parameter
            // list. The three an_2.a keys are looked up through LocalTranslations, and the two
            // false flags are passed as they are.
            FundToolTipView(
                Modifier.testTag(an_2.a(45900)).padding(top = 2.dp),
                ProtonIcons.PopupQuestion,
                LocalTranslations.current.translate(an_2.a(45902), null),
                LocalTranslations.current.translate(an_2.a(45903), null),
                false,
                false,
                LocalTranslations.current.translate(an_2.a(45901), null),
                IconTint.Tooltip.Default,
                { onTipBtnClick() },
                {
                    // The caller's callback runs first, and only then is the analytics event
                    // tracked.
                    onOkButtonClick()
                    standardAnalytics.trackAction(OperationAnalyticsID.InvestmentsTotalAssetsTooltipOkCTA.value)
                }
            )
            // The weighted spacer takes all remaining width, which pushes the amount to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            // The branches are checked in order, so privacy mode hides the amount even when a
            // balance exists.
            when {
                privacyMode -> {
                    ProtonIcon(
                        ProtonIcons.AmountMasked,
                        modifier = Modifier.padding(2.dp),
                        size = 40.dp
                    )
                }
                entity.displayBalance != null -> {
                    // displayBalance is read again through let to get a non-null local value,
                    // because the property may not be smart-cast after the check.
                    entity.displayBalance?.let { balance ->
                        CurrencyAmountNitro7(
                            modifier = Modifier.testTag(an_2.a(45905)),
                            currency = if (balance.type == CreditDebit.Debit)
                                an_2.a(45904) + balance.currencyCode
                            else
                                balance.currencyCode,
                            amount = balance.amount
                        )
                    }
                }
                entity.displayBalance == null -> {
                    // This is reached only with privacy off and no balance.
                    NullText()
                }
            }
        }
    }
}

/**
 * Shows placeholder text with a fixed test tag. It takes no modifier, so callers cannot pad or
 * position it.
 */
@Composable
fun NullText() {
    Text(
        text = an_2.a(45897),
        modifier = Modifier.testTag(an_2.a(45896)),
        style = Typography.placeholder
    )
}
