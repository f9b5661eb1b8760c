/*
 * Statuses that getPayeeDetails emits on payeeEffects: Idle before any fetch, Loading while the
 * request runs, then Success carrying the payee or Error.
 */
package com.sc.feature_payments.ui.payee_details

import com.sc.feature_payments.domain.entities.PayeeEntity

sealed class PayeeDetailsStatus {

    object Idle : PayeeDetailsStatus()

    data class Success(val payee: PayeeEntity) : PayeeDetailsStatus()

    data class Error(val message: String? = null) : PayeeDetailsStatus()

    object Loading : PayeeDetailsStatus()
}
