/*
 * Turns an EventLogList payload into an EventLogListEntity by copying each field across by name.
 * The static map does the work, and convert only forwards to it, so code with no mapper instance,
 * such as the logout mapper, can reuse the same copy.
 */
package eventlog

import app.eventlog.EventLogListEntity
import app.session3.Converter2
import com.sc.core_authentication.authProviders.bsoi.data.payload.EventLogList

class EventLogListMapper : Converter2<EventLogListEntity, EventLogList> {
    companion object {
        fun map(e: EventLogList): EventLogListEntity {
            return e.run {
                // Every field keeps its name.
                EventLogListEntity(
                    transactionCategory = transactionCategory,
                    fromAccountName = fromAccountName,
                    transactionId = transactionId,
                    transactionStatusCode = transactionStatusCode,
                    customerEBID = customerEBID,
                    transactionType = transactionType,
                    amount = amount,
                    transactionDate = transactionDate,
                    fromAccountNumber = fromAccountNumber,
                    toAccountNumber = toAccountNumber,
                    currencyCode = currencyCode,
                    transactionStatus = transactionStatus,
                    eventLogId = eventLogId,
                    sessionId = sessionId,
                )
            }
        }

    }

    override fun convert(from: EventLogList): EventLogListEntity = map(from)
}
