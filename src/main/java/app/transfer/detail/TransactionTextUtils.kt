/*
 * Shared text helpers for the transaction rows: a locale-formatted display date and a translation
 * lookup.
 */
package app.transfer.detail

import app.i18n.Translations
import com.sc.core_model.entities.DateEntity
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.feature_payments.dashboard.domain.TransferDetails

object TransactionTextUtils {
    /**
     * Scheduled transfers show their schedule start date; any other transfer builds the DateEntity
     * from its transferId.
     */
    fun formatDate(transactionHistory: TransferDetails): String =
        if (transactionHistory.recurrence is TransactionRecurrence.Schedule) {
            // The explicit cast is required because recurrence is an interface property, which
            // Kotlin cannot smart-cast after the is check.
            DateEntity((transactionHistory.recurrence as TransactionRecurrence.Schedule).startDate).formatDateBasedOnLocale()
        } else {
            DateEntity(transactionHistory.transferId).formatDateBasedOnLocale()
        }

    /**
     * Passes null and an empty map as the other two arguments, so no values are substituted into
     * the text.
     */
    fun translate(trKey: String) = Translations.translateInScope(trKey, null, emptyMap())
}
