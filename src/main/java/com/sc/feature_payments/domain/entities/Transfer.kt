/*
 * The transfer as the payments domain names it. Its callers use only its State: the domain state
 * that TransactionsRepositoryImpl.toTransferState gives a history record and the dashboard filters by.
 */
package com.sc.feature_payments.domain.entities

interface Transfer {
    enum class State {
        UN_SUBMITTED,
        SUBMITTED,
        PROCESSING,
        SCHEDULED,
        SUCCESSFUL,
        FAILED,
        REJECTED,
        COMPLETED,
        DELETED
    }
}
