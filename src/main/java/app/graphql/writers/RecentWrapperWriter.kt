/*
 * Writes a recent-items wrapper: the typename goes under FIELDS[0], then the recentItem goes
 * through CurrencyDetailsWriter, mirroring how HistoryWrapperWriter handles history items.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class RecentWrapperWriter(@JvmField val fragment: AccountFragment2.RecentActivity): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.RecentActivity.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(CurrencyDetailsWriter(fragment.recent.recentItem))
    }
}
