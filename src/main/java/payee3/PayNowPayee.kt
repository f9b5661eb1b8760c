/*
 * Adds a PayNow proxy type to the common payee contract.
 */
package payee3

import com.sc.feature_payments.domain.entities.account.PayNowPayeeAccount

interface PayNowPayee : Payee {
    val proxyType: PayNowPayeeAccount.ProxyType
}
