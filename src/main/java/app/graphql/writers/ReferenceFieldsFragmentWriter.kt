/*
 * Writes an Amount fragment (DisplayBalanceFields) into the writer of the object that holds it,
 * through AmountMarshalling; the callers (the portfolio owner, security and budget reference
 * writers) pass the fragment twice, as with FragmentWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.Amount

object ReferenceFieldsFragmentWriter {
    @JvmStatic
    fun writeFragment(holder: Amount, fragment: Amount, writer: ResponseWriter) {
        AmountMarshalling.writeFragment(holder, fragment, writer)
    }
}
