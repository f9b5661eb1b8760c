/*
 * Gives the payments dashboard fixed defaults: a background color read from theme attributes,
 * three quick actions, and four payee filter tabs, each list kept in declared order.
 */
package payments.dashboard

import androidx.compose.runtime.Composable
import app.theme.ThemeColor.ThemeAttrColor
import com.sc.core_model.entities.QuickActions
import com.sc.feature_payments.dashboard.ui.my_payee.PaymentsMyPayeeFilterTab

internal object PaymentsDashboardDefaults {

    @get:Composable
    val dashboardColor get() = ThemeAttrColor.Global.BackgroundColorAttr.composeColor()

    /** The payee list sits on the dashboard's background. */
    @Composable
    fun payeeListBackground() = dashboardColor

    val quickActions = listOf<QuickActions>(
        QuickActions.ScanPay, QuickActions.AddMoney, QuickActions.ELaisee
    )

    val payeeFilterTabs = listOf(
        PaymentsMyPayeeFilterTab.ALL, PaymentsMyPayeeFilterTab.LOCAL,
        PaymentsMyPayeeFilterTab.INTERNATIONAL, PaymentsMyPayeeFilterTab.BILLERS
    )
}
