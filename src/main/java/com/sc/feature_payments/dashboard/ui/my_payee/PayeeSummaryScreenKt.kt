/*
 * Shows a payee summary panel picked from a PayeesState: a loading indicator, the payee list with
 * an add-payee button, an empty message, or an error screen. PayeeSummaryScreen picks the branch.
 * The list branch maps PayeeEntity values to Payee items through PayeeMapper and fills per-item
 * icon, title and subtitle slots. Both the list and empty branches send the add-payee action
 * through onAddPayeeClick, which records an analytics event and then opens a dialog or navigates,
 * depending on the selected tab. Visible height and scroll offset arrive as lambdas, so they are
 * read only where they are used.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.PayeeCode
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.common.ui.ErrorTransactionScreen
import com.sc.feature_payments.common.ui.ProtonIconElement
import com.sc.feature_payments.dashboard.ui.TransactionsLoadingComponent
import com.sc.feature_payments.domain.entities.PayeeEntity
import eqwhbtf.an_2
import app.core.locals.CoreConfigLocals.LocalCoreConfig
import app.payee.toPayeeItems
import payee3.BillerPayeeItem
import payee3.BeltaTroItem
import payee3.InternationalPayeeItem
import payee3.PayNowPayeeItem
import payee3.Payee
import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID

@Composable
@NoCoverageGenerated
fun IconElementByPayeeItem(payeeItem: Payee) {
    // International, PayNow, Cards and Biller items each carry a protonIcon and all get the same
    // padded icon. Any other Payee subtype falls back to payeeNameIcon, which is built from the
    // item's name.
    when (payeeItem) {
        is InternationalPayeeItem -> ProtonIconElement(
            modifier = Modifier.padding(10.dp),
            icon = payeeItem.protonIcon
        )
        is PayNowPayeeItem -> ProtonIconElement(
            modifier = Modifier.padding(10.dp),
            icon = payeeItem.protonIcon
        )
        is BeltaTroItem -> ProtonIconElement(
            modifier = Modifier.padding(10.dp),
            icon = payeeItem.protonIcon
        )
        is BillerPayeeItem -> ProtonIconElement(
            modifier = Modifier.padding(10.dp),
            icon = payeeItem.protonIcon
        )
        else -> PayeeNameIcon(
            Modifier.padding(10.dp),
            payeeItem.name
        )
    }
}

@Composable
@NoCoverageGenerated
private fun PayeeItems(
    selectedTab: PaymentsMyPayeeFilterTab = PaymentsMyPayeeFilterTab.ALL,
    items: List<PayeeEntity>,
    onPayeeItemClick: (PayeeEntity) -> Unit,
    onDetailButtonClick: ((PayeeEntity) -> Unit)? = null,
    onAddPayeeClick: () -> Unit
) {
    Column {
        // Arguments are positional. The list takes weight 1, so it fills the column and the
        // add-payee button stays below it. The third argument is a lambda that always returns
        // false.
        PayeesElement(
            Modifier.weight(1f),
            items.toPayeeItems().filterIsInstance<Payee>(),
            { false },
            { payeeItem: Payee ->
                val entity = items.firstOrNull { it.id == payeeItem.id }
                // Clicks arrive as mapped Payee items, so the entity is found again by matching
                // id. The first match wins, and a click whose id matches no entity is dropped
                // without any callback.
                if (entity != null) onPayeeItemClick(entity)
            },
            onDetailButtonClick?.let { onDetailClick ->
                { payeeItem: Payee ->
                    val entity = items.firstOrNull { it.id == payeeItem.id }
                    // This handler is built only when onDetailButtonClick is non-null. A null
                    // caller callback passes null on, so the list gets no detail action.
                    if (entity != null) onDetailClick(entity)
                }
            },
            { payeeItem -> IconElementByPayeeItem(payeeItem) },
            { payeeItem -> TitleElementByPayeeItem(payeeItem) },
            { payeeItem -> SubTitleElementByPayeeItem(payeeItem) }
        )
        DashboardAddPayeeButton(selectedTab, onAddPayeeClick)
    }
}

@Composable
@NoCoverageGenerated
private fun PayeeSummaryEmpty(
    theVisibleAreaHeightProvider: () -> Dp,
    offsetProvider: () -> Float,
    selectedTab: PaymentsMyPayeeFilterTab,
    errorText: String = LocalTranslations.current.getString(an_2.a(47431), null),
    onAddPayeeClick: () -> Unit
) {
    val sixtyDp = 60.dp
    // The 60dp limit is converted to pixels with the current density so it can be compared with
    // the float offset. At density 3 it becomes 180px.
    val threshold = with(LocalDensity.current) { sixtyDp.toPx() }
    // The add-payee button is shown only while the scroll offset stays within the threshold
    val showExpandedButton by remember {
        // Reading offsetProvider inside derivedStateOf means this composable reacts only when the
        // boolean flips, not on every scroll change. At density 3, an offset of 180 keeps the
        // button and 181 hides it.
        derivedStateOf { offsetProvider() <= threshold }
    }
    // The outer column takes its height from theVisibleAreaHeightProvider. The weighted inner
    // column takes the leftover space and centres the message, which pushes the button to the
    // bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(theVisibleAreaHeightProvider())
    ) {
        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.Center
        ) {
            ErrorTransactionScreen(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = sixtyDp),
                errorText
            )
        }
        if (showExpandedButton) {
            DashboardAddPayeeButton(selectedTab, onAddPayeeClick)
        }
    }
}

@Composable
@NoCoverageGenerated
private fun PayeeSummaryError(height: Dp = 0.dp) {
    // Height defaults to 0dp. PayeeSummaryScreen passes the current visible-area height instead.
    ErrorTransactionScreen(
        Modifier.height(height),
        LocalCoreConfig.current.getString(an_2.a(47432), null),
        generalError = true
    )
}

@Composable
@NoCoverageGenerated
fun PayeeSummaryScreen(
    theVisibleAreaHeightProvider: () -> Dp = { 0.dp },
    offsetProvider: () -> Float = { 0f },
    myPayeeState: PayeesState?,
    selectedTab: PaymentsMyPayeeFilterTab,
    toggleDialogState: (Boolean) -> Unit,
    onPayeeItemClick: (PayeeEntity) -> Unit,
    onDetailButtonClick: ((PayeeEntity) -> Unit)? = null,
    navigateToAddPayee: (String) -> Unit
) {
    // A null state, or any state not listed here, draws nothing.
    when (myPayeeState) {
        is PayeesState.Loading -> TransactionsLoadingComponent()
        is PayeesState.Loaded -> PayeeItems(
            selectedTab = selectedTab,
            items = myPayeeState.payees,
            onPayeeItemClick = onPayeeItemClick,
            onDetailButtonClick = onDetailButtonClick,
            onAddPayeeClick = remember(selectedTab, toggleDialogState, navigateToAddPayee) {
                { onAddPayeeClick(selectedTab, toggleDialogState, navigateToAddPayee) }
            }
        )
        is PayeesState.Empty -> {
            // The INTERNATIONAL tab has its own empty text, and every other tab shares one.
            val emptyText = if (selectedTab == PaymentsMyPayeeFilterTab.INTERNATIONAL) {
                LocalTranslations.current.getString(an_2.a(47437), null)
            } else {
                LocalTranslations.current.getString(an_2.a(47438), null)
            }
            // As in the Success branch, the click lambda is remembered and keyed on the tab and
            // both callbacks. The same instance is reused until one of them changes.
            PayeeSummaryEmpty(
                theVisibleAreaHeightProvider = theVisibleAreaHeightProvider,
                offsetProvider = offsetProvider,
                selectedTab = selectedTab,
                errorText = emptyText,
                onAddPayeeClick = remember(selectedTab, toggleDialogState, navigateToAddPayee) {
                    { onAddPayeeClick(selectedTab, toggleDialogState, navigateToAddPayee) }
                }
            )
        }
        is PayeesState.Error -> PayeeSummaryError(theVisibleAreaHeightProvider())
        else -> Unit
    }
}

@Composable
@NoCoverageGenerated
fun TitleElementByPayeeItem(payeeItem: Payee) {
    CommonPayeeItemTitleElement(payeeItem)
}

private fun onAddPayeeClick(
    tab: PaymentsMyPayeeFilterTab,
    toggleDialogState: (Boolean) -> Unit,
    navigateToAddPayee: (String) -> Unit
) {
    // The analytics event is recorded for every tab, including tabs that match no branch below.
    OperationAnalyticsID.AddPayeeCTA.trackOperationFields()
    when (tab) {
        // ALL, RECENT and FAVORITE open the dialog by passing true. Typed tabs navigate with the
        // enum constant's name as a string; for example, PAYNOW sends "PXPAYEE".
        PaymentsMyPayeeFilterTab.ALL,
        PaymentsMyPayeeFilterTab.RECENT,
        PaymentsMyPayeeFilterTab.FAVORITE -> toggleDialogState.invoke(true)
        PaymentsMyPayeeFilterTab.PAYNOW -> navigateToAddPayee.invoke(PayeeCode.PXPAYEE.name)
        PaymentsMyPayeeFilterTab.LOCAL -> navigateToAddPayee.invoke(PayeeCode.IBPAYEE.name)
        PaymentsMyPayeeFilterTab.INTERNATIONAL -> navigateToAddPayee.invoke(PayeeCode.TTPAYEE.name)
        PaymentsMyPayeeFilterTab.CARDS -> navigateToAddPayee.invoke(PayeeCode.CARDPAYEE.name)
        PaymentsMyPayeeFilterTab.BILLERS -> navigateToAddPayee.invoke(PayeeCode.DALNOTO.name)
        else -> Unit
    }
}
