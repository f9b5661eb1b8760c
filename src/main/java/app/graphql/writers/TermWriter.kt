/*
 * Writes dashboard settings as its typename under responseFields[0], followed by the nested data
 * fragment, which writes its own fields into the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.DashboardData
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TermWriter(
    private val fragment: DashboardData.Settings2
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DashboardData.Settings2.responseFields[0], fragment.typename)

        val data = fragment.fragments.data
        FragmentWriter.write(data, data, writer)
    }
}
