/*
 * The fee of an international transfer (remittance) and who pays it, as
 * TransactionsRepositoryImpl builds it from a history record's chargeAmount and paidBy.
 */
package com.sc.feature_payments.domain.entities

import java.io.Serializable

data class RemittanceFee(
    val amount: Money,
    val paidBy: PaidBy
) : Serializable {
    enum class PaidBy { Me, Payee, Unknown }
}
