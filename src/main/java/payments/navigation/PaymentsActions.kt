/*
 * Written from its callers (no file declared it): the payment journeys the dashboard opens (the
 * dashboard's navigation actions and its view model implement it). A bill payment or a local
 * transfer opened without a payee takes the default, no payee.
 */
package payments.navigation

interface PaymentsActions {
    fun goToSCPaySetting()

    fun goToDailyLimitMaintenance()

    fun goToViewPendingEdda()

    fun goToPayOtherBills(payeeId: String = "")

    fun goToLocalTransfer(payeeId: String = "")

    fun goToClickToPay()
}
