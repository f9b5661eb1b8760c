/*
 * Marks transfer-history entries as TransferDetails without adding any members of its own.
 */
package app.transfer.history

import com.sc.feature_payments.dashboard.domain.TransferDetails

interface TransferHistoryItemBase : TransferDetails
