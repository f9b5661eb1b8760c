/*
 * The state of a saved payee: active, or waiting for its activation or termination to complete
 * (toPayeeStatus reads the record's codes "PA" and "PT" as the two pending states).
 */
package com.sc.feature_payments.ui.pay_and_transfer.data

enum class PayeeStatus { ACTIVE, PENDING_ACTIVATION, PENDING_TERMINATION }
