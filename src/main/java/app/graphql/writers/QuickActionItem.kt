/*
 * Writes an Amount fragment (AmountFields) into the writer of the object that holds it, through
 * TransactionFieldsMarshaller, the Amount writer. The callers pass the fragment twice (holder and
 * fragment), as with AmountMarshalling.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.AmountFields

object QuickActionItem {
    @JvmStatic
    fun writeAmountFields(holder: AmountFields, fragment: AmountFields, writer: ResponseWriter) {
        AmountMarshalling.writeFragment(holder, fragment, writer)
    }
}
