/*
 * Immutable holder of strings that describe one multi-currency debit card account, plus an
 * optional list of key-value arguments, which may contain null entries, for its balance title.
 */
package account.multicurrency

import com.sc.core_model.entities.KeyValue
import java.util.ArrayList

data class MultiCurrencyDebitCardData(
    val displayName: String,
    val productName: String,
    val displayAccountNumber: String,
    val displayBalanceTitleArgs: ArrayList<KeyValue?>?,
    val displayBalanceTitle: String,
    val currencyCode: String,
    val amountWithoutCurrencyCodeAndSigns: String,
    val accountNumber: String,
    val urlTemplate: String
)
