package app.transfer.history

import com.sc.feature_payments.dashboard.domain.TransferDetails

/**
 * Sealed: all implementers sit in this package and module, so when can be exhaustive.
 */
sealed interface TransferHistoryEntry:TransferDetails {
}
