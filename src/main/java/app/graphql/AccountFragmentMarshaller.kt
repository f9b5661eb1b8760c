/*
 * Writes a merchant node: first its typename, then its embedded fragment, which it hands to
 * FragmentWriteHelper.
 */
package app.graphql

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseFieldWriter
import com.sc.feature_insights.apollo.TransactionInsightsQuery
import marshalling.FragmentWriteHelper

class AccountFragmentMarshaller(val merchantNode: TransactionInsightsQuery.MerchantNode) :
    FragmentMarshaller {
    override fun marshal(writer: ResponseFieldWriter) {
        // The typename goes first, as FIELDS[0], before any of the fragment's fields are written.
        writer.writeString(TransactionInsightsQuery.MerchantNode.FIELDS[0],merchantNode.typename)
        merchantNode.fragments.fragment.let { fragment ->
            FragmentWriteHelper.writeFragment(fragment,fragment,writer)
        }
    }

}
