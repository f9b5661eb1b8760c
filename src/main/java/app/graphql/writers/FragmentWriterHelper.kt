/*
 * Writes a LongValue fragment (DateFields is the same class) into the writer of the object that
 * holds it, through PriceFieldsWriter2, the LongValue writer. The callers pass the fragment twice
 * (holder and fragment), as with AmountMarshalling, under two names, marshal and write.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.LongValue

object FragmentWriterHelper {
    @JvmStatic
    fun marshal(holder: LongValue, fragment: LongValue, writer: ResponseWriter) {
        writer.writeFragment(PriceFieldsWriter2(fragment))
    }

    @JvmStatic
    fun write(root: LongValue, fragment: LongValue, writer: ResponseWriter) {
        marshal(root, fragment, writer)
    }
}
