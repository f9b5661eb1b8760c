/*
 * Writes an account history wrapper: the typename goes under FIELDS[0], then the wrapped history
 * item goes through CurrencyDetailsWriter, the same delegate RecentWrapperWriter uses for recent
 * items.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HistoryWrapperWriter(@JvmField val fragment: AccountFragment2.History): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.History.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(CurrencyDetailsWriter(fragment.history.historyItem))
    }
}
