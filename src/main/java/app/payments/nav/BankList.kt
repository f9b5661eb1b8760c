package app.payments.nav

import com.sc.feature_payments.domain.entities.Bank

/**
 * The full bank list and its filtered counterpart.
 */
data class BankList(
    val full: List<Bank> = emptyList(),
    val filtered: List<Bank> = emptyList()
)
