/*
 * Writes an Amount fragment into the writer of the object that holds it, through the Amount's own
 * TransactionFieldsMarshaller. The callers pass the fragment twice (holder and fragment).
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.Amount

object AmountMarshalling {
    @JvmStatic
    fun writeFragment(holder: Amount, fragment: Amount, writer: ResponseWriter) {
        writer.writeFragment(TransactionFieldsMarshaller(fragment))
    }
}
