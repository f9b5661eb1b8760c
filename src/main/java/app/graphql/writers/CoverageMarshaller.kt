/*
 * Serializes an AccountFragment.Merchant2. Its type name goes into the first declared field, and
 * then the nested coverage fragment is delegated to FragmentWriterHelper, passed as both fragment
 * and root.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.AccountFragment
import com.apollographql.apollo.api.internal.ResponseWriter

internal class CoverageMarshaller(private val coverage: AccountFragment.Merchant2) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = AccountFragment.Merchant2.fields[0], value = coverage.__typename)
        FragmentWriterHelper.write(
            fragment = coverage.fragments.longValue,
            root = coverage.fragments.longValue,
            writer = writer
        )
    }
}
