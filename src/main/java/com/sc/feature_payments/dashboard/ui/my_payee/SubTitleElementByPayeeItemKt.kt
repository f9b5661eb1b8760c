/*
 * Composables for the My Payees dashboard: an add-payee button and a subtitle line for each payee
 * row. The button is gated by a feature flag read from CoreConfigRepository, and its title depends
 * on the selected filter tab. The subtitle branches on the payee's runtime type: international and
 * local payees share one single-line layout, and billers delegate to BillerSubTitleElement.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.textview.EllipsisFirstValueSingleText
import app.localization.AppConfig2 as CoreConfigRepository
import eqwhbtf.an_2
import com.sc.core_config.LocalStringProvider
import org.koin.androidx.compose.get
import payee3.BillerPayeeItem
import payee3.InternationalPayeeItem
import payee3.LocalPayeeItem
import payee3.Payee
import app.theme.ThemeColor
import app.theme3.Typography

@NoCoverageGenerated
@Composable
fun DashboardAddPayeeButton(
    selectedTab: PaymentsMyPayeeFilterTab? = PaymentsMyPayeeFilterTab.ALL,
    onAddPayeeClick: () -> Unit
) {
    val configRepository: CoreConfigRepository = get()
    // The button is only shown while adding local and bill payees is enabled
    val isAddPayeeEnabled = configRepository.featuresDiff?.addLocalAndDalnoTo?.enabled == true
    if (isAddPayeeEnabled) {
        // A null tab, or any tab other than ALL, LOCAL or BILLERS, draws nothing even when the
        // flag is on.
        when (selectedTab) {
            // ALL and LOCAL share one title, and BILLERS uses a different one, while all of them
            // share the same click callback.
            PaymentsMyPayeeFilterTab.ALL, PaymentsMyPayeeFilterTab.LOCAL -> AddPayeeButton(
                text = LocalStringProvider.current.getString(an_2.a(39970), null),
                onClick = onAddPayeeClick
            )

            PaymentsMyPayeeFilterTab.BILLERS -> AddPayeeButton(
                text = LocalStringProvider.current.getString(an_2.a(39969), null),
                onClick = onAddPayeeClick
            )

            else -> {}
        }
    }
}

/**
 * For international and local payees, the first value joins the number and bank name around the
 * an_2.a(39972) text. Only the second value differs between the two types. Active payees get
 * ThemeLightGrey and inactive ones the lightest grey.
 */
@NoCoverageGenerated
@Composable
fun SubTitleElementByPayeeItem(payeeItem: Payee) {
    // Any Payee subtype other than the three handled here renders nothing.
    when (payeeItem) {
        is InternationalPayeeItem -> EllipsisFirstValueSingleText(
            modifier = Modifier
                .padding(end = 6.dp, bottom = 10.dp),
            firstValue = "${payeeItem.number}${an_2.a(39972)}${payeeItem.bankName}",
            lastValue = an_2.a(39973),
            color = if (payeeItem.isActive) ThemeColor.Palette.ThemeLightGreyRes.composeColor() else ThemeColor.Palette.ThemeLightGreyLightestRes.composeColor(),
            style = Typography.bodySmall.copy(fontSize = 13.sp)
        )

        is LocalPayeeItem -> EllipsisFirstValueSingleText(
            modifier = Modifier
                .padding(end = 6.dp, bottom = 10.dp),
            firstValue = "${payeeItem.number}${an_2.a(39972)}${payeeItem.bankName}",
            lastValue = an_2.a(39974),
            color = if (payeeItem.isActive) ThemeColor.Palette.ThemeLightGreyRes.composeColor() else ThemeColor.Palette.ThemeLightGreyLightestRes.composeColor(),
            style = Typography.bodySmall.copy(fontSize = 13.sp)
        )

        is BillerPayeeItem -> BillerSubTitleElement(
            modifier = Modifier
                .padding(bottom = 10.dp),
            payeeItem = payeeItem
        )
    }
}
