/*
 * Routes in-app navigation for the payments feature by wrapping a NavigationDispatcher in one
 * PaymentsNavigator and handing that navigator to two groups of actions. Every method builds a
 * navigate block that the navigator runs against a receiver exposing popBackStack, navigate and
 * context, so no method here holds a controller directly. Dashboard actions reach most screens
 * through deep-link objects turned into NavDirections with that context, and reach payee screens
 * through generated dashboard directions. Add-payee actions use directions declared on the
 * add-bill and add-local payee screens. Both groups and the back-stack helpers share the same
 * navigator, so they all drive one dispatcher.
 */
package com.sc.feature_payments.navigation

import androidx.navigation.ActionOnlyNavDirections
import app.payee5.AddDalnoToFragmentDirections
import com.sc.feature_payments.R
import com.sc.feature_payments.add_payee.bill.SelectionType
import com.sc.feature_payments.add_payee.bill.data.SelectionItem
import com.sc.feature_payments.domain.entities.Bank
import payments.dashboard.PaymentsDashboardFragmentDirections
import app.navigation.NavigationDispatcher
import app.payments.nav.AddLocalPayeeFragmentDirections
import payments.navigation.AddMoneyDeepLink
import payments.navigation.AlipayTransferDeepLink
import payments.navigation.ClickToPayDeepLink
import payments.navigation.DailyLimitMaintenanceDeepLink
import payments.navigation.ELaiseeDeepLink
import payments.navigation.InternationalTransferDeepLink
import payments.navigation.LocalTransferDeepLink
import payments.navigation.OctopusTransferDeepLink
import payments.navigation.OwnTransferDeepLink
import payments.navigation.PayBillDeepLink
import payments.navigation.PayCreditCardDeepLink
import payments.navigation.PaymentsActions
import payments.navigation.PaymentsNavigation
import navigation.PaymentsNavigator
import payments.navigation.QrCashDeepLink
import payments.navigation.ScPayDeepLink
import payments.navigation.ScPaySettingDeepLink
import payments.navigation.ScanQrDeepLink
import payments.navigation.ViewPendingEddaDeepLink

class PaymentsInnerNavigationActions(navigationDispatcher: NavigationDispatcher) {

    /**
     * Built once per instance, and the lazy action groups below receive this same object, so all
     * navigation from this class goes through one dispatcher.
     */
    private val navigator = PaymentsNavigator(navigationDispatcher)

    /**
     * Created on first access and reused afterwards, so repeated reads return the same action
     * group and the same navigator.
     */
    val dashboardActions by lazy { PaymentsDashboardActions(navigator) }
    val addPayeeActions by lazy { AddPayeeActions(navigator) }

    fun popBackStack() {
        navigator.navigate { popBackStack() }
    }

    /**
     * Pops entries until the destination with popUpToId is on top. inclusive = false leaves that
     * destination in place, and saveState = false drops the state of the popped entries instead of
     * keeping it for later restoration.
     */
    fun popBackStackWithPopUpToId(popUpToId: Int) {
        navigator.navigate {
            popBackStack(popUpToId, inclusive = false, saveState = false)
        }
    }

    /**
     * Implements the shared PaymentsActions routes with deep links and adds dashboard-only routes.
     * navigationActions is the navigator kept by PaymentsNavigation, since the constructor
     * parameter is not a property in this class.
     */
    class PaymentsDashboardActions(navigationActions: PaymentsNavigator) :
        PaymentsNavigation(navigationActions), PaymentsActions {
        override fun goToSCPaySetting() {
            navigationActions.navigate { navigate(ScPaySettingDeepLink.toRequest(context)) }
        }

        override fun goToDailyLimitMaintenance() {
            navigationActions.navigate { navigate(DailyLimitMaintenanceDeepLink.toRequest(context)) }
        }

        override fun goToViewPendingEdda() {
            navigationActions.navigate { navigate(ViewPendingEddaDeepLink.toRequest(context)) }
        }

        /**
         * The payee id is built into the deep link, so each id gives its own NavDirections. Local
         * and international transfer follow the same pattern.
         */
        override fun goToPayOtherBills(payeeId: String) {
            navigationActions.navigate {
                navigate(
                    PayBillDeepLink(payeeId).toRequest(context)
                )
            }
        }

        override fun goToLocalTransfer(payeeId: String) {
            navigationActions.navigate {
                navigate(
                    LocalTransferDeepLink(payeeId).toRequest(context)
                )
            }
        }

        override fun goToClickToPay() {
            navigationActions.navigate { navigate(ClickToPayDeepLink.toRequest(context)) }
        }

        /**
         * Uses the dashboard's generated action rather than a deep link, passing a literal true as
         * the action's only argument. Add bill payee does the same.
         */
        fun goToAddLocalPayee() {
            navigationActions.navigate {
                navigate(
                    PaymentsDashboardFragmentDirections.actionToAddLocalPayee(true)
                )
            }
        }

        fun goToAddDalnoTo() {
            navigationActions.navigate {
                navigate(
                    PaymentsDashboardFragmentDirections.actionToAddDalnoTo(true)
                )
            }
        }

        fun goToPayeeDetails(payeeId: String) {
            navigationActions.navigate {
                navigate(
                    PaymentsDashboardFragmentDirections.actionToPayeeDetails(payeeId)
                )
            }
        }

        fun goToSCPayFPS() {
            navigationActions.navigate { navigate(ScPayDeepLink.toRequest(context)) }
        }

        fun goToQRCash() {
            navigationActions.navigate { navigate(QrCashDeepLink.toRequest(context)) }
        }

        fun goToPaySCCreditCard() {
            navigationActions.navigate { navigate(PayCreditCardDeepLink.toRequest(context)) }
        }

        fun topUpAliPayAccount() {
            navigationActions.navigate { navigate(AlipayTransferDeepLink.toRequest(context)) }
        }

        fun topUpOctopusAccount() {
            navigationActions.navigate {
                navigate(
                    OctopusTransferDeepLink.toRequest(
                        context
                    )
                )
            }
        }

        /**
         * Unlike the other parameterless deep links, OwnTransferDeepLink is constructed here, so a
         * fresh instance is built on every call.
         */
        fun goToBetweenMyAccountsTransfer() {
            navigationActions.navigate { navigate(OwnTransferDeepLink().toRequest(context)) }
        }

        fun goToELaisee() {
            navigationActions.navigate { navigate(ELaiseeDeepLink.toRequest(context)) }
        }

        fun goToAddMoney() {
            navigationActions.navigate { navigate(AddMoneyDeepLink.toRequest(context)) }
        }

        fun goToInternationalTransfer(payeeId: String) {
            navigationActions.navigate {
                navigate(
                    InternationalTransferDeepLink(payeeId).toRequest(context)
                )
            }
        }

        fun goToScanAndPay() {
            navigationActions.navigate { navigate(ScanQrDeepLink.toRequest(context)) }
        }
    }

    /**
     * Its routes are actions declared on the add-bill and add-local payee screens. With a standard
     * NavController, each action resolves only while its own source screen is the current
     * destination.
     */
    class AddPayeeActions(navigationActions: PaymentsNavigator) :
        PaymentsNavigation(navigationActions) {

        /**
         * Both the selection type and the optional current item travel as action arguments. A null
         * selectedItem is passed through unchanged.
         */
        fun goToAddBillerSelectionPage(selectionType: SelectionType, selectedItem: SelectionItem?) {
            navigationActions.navigate {
                navigate(
                    AddDalnoToFragmentDirections.actionAddDalnoToFragmentToAddBillerSelectionFragment(
                        selectionType,
                        selectedItem
                    )
                )
            }
        }

        /**
         * ActionOnlyNavDirections carries only the action id, so the notes screen receives no
         * arguments.
         */
        fun goToAddBillerImportantNotesPage() {
            navigationActions.navigate { navigate(ActionOnlyNavDirections(R.id.action_addDalnoToFragment_to_addBillerImportantNotesFragment)) }
        }

        /**
         * The nullable bank is passed through as the only argument of the select-bank action.
         */
        fun goToSelectBank(selectedBank: Bank?) {
            navigationActions.navigate {
                val action =
                    AddLocalPayeeFragmentDirections.actionAddLocalPayeeFragmentToSelectPayeeBankFragment(
                        selectedBank
                    )
                navigate(action)
            }
        }

        fun goToAddLocalImportantNotesPage() {
            navigationActions.navigate { navigate(ActionOnlyNavDirections(R.id.action_addLocalPayeeFragment_to_addLocalImportantNotesFragment)) }
        }
    }
}
