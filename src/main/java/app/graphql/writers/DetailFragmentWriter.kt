/*
 * The static helper the portfolio marshallers call to write a wrapper's LongValue fragment
 * (DetailFragmentWriter.write(fragment, fragment, writer)); declared nowhere, it does what
 * FragmentWriterHelper.marshal does for the same arguments.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.LongValue

object DetailFragmentWriter {
    @JvmStatic
    fun write(holder: LongValue, fragment: LongValue, writer: ResponseWriter) {
        FragmentWriterHelper.marshal(holder, fragment, writer)
    }
}
