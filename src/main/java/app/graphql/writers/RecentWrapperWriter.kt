/*
 * Writes a recent-items wrapper: the typename goes under FIELDS[0], then the recentItem goes
 * through CurrencyDetailsWriter, mirroring how HistoryWrapperWriter handles history items.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.AccountFragment2

class RecentWrapperWriter(@JvmField val fragment: AccountFragment2.RecentWrapper): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.RecentWrapper.FIELDS[0], fragment.typename)
        writer.writeFragment(CurrencyDetailsWriter(fragment.recent.recentItem))
    }
}
