/*
 * Account actions: the PayNow registration, limit management, transfer (daily) limit and SC Pay
 * settings journeys, and opening or closing a whole CasaAccountEntity.
 */
package app.ui.callbacks

import com.sc.core_model.entities.CasaAccountEntity

interface AccountActionListener {
    fun goToPayNowRegistration()
    fun onAccountOpened(account: CasaAccountEntity)
    fun goToLimitManagement()
    fun onAccountClosed(account: CasaAccountEntity)
    fun goToTransferLimit()
    fun goToSCPaySetting()
}
