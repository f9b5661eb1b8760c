/*
 * Writes an Amount fragment (DisplayBalanceFields is the same class) into the writer of the object
 * that holds it. The callers pass the fragment twice (holder and fragment) under two names, write
 * and marshal; both hand it to AmountMarshalling, the Amount writer.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.Amount

object FragmentWriter {
    @JvmStatic
    fun write(holder: Amount, fragment: Amount, writer: ResponseWriter) {
        AmountMarshalling.writeFragment(holder, fragment, writer)
    }

    @JvmStatic
    fun marshal(holder: Amount, fragment: Amount, writer: ResponseWriter) {
        AmountMarshalling.writeFragment(holder, fragment, writer)
    }
}
