/*
 * Writes a LongValue fragment (DateFields) into the writer of the object that holds it, through
 * PriceFieldsWriter2, the LongValue writer; the callers (DateWithDashFieldsWriter, the ItemAllFields
 * writers) pass the fragment twice, as with FragmentWriterHelper.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.LongValue

object LongValueFragmentWriter {
    @JvmStatic
    fun writeFragment(holder: LongValue, fragment: LongValue, writer: ResponseWriter) {
        FragmentWriterHelper.marshal(holder, fragment, writer)
    }
}
