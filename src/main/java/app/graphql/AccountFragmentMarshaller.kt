/*
 * Writes a merchant node: first its typename, then its embedded fragment, which it hands to
 * FragmentWriteHelper.
 */
package app.graphql

import com.sc.feature_insights.apollo.TransactionInsightsQuery
import app.graphql.writers.FragmentWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountFragmentMarshaller(val merchantNode: TransactionInsightsQuery.MerchantNode) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        // The typename goes first, as FIELDS[0], before any of the fragment's fields are written.
        writer.writeString(TransactionInsightsQuery.MerchantNode.FIELDS[0],merchantNode.typename)
        merchantNode.fragments.fragment.let { fragment ->
            FragmentWriter.write(fragment,fragment,writer)
        }
    }

}
