/*
 * Wraps a CipRecord result. After __typename, a hands writer.h a CipFieldsWriter for profile and
 * then a NestedFragmentWriter for info, in that order.
 */
package app.network.marshal

import com.sc.core_network.apollo.GetCipQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ListFragmentWriter(
    @JvmField val fragment: GetCipQuery.CipRecord,
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetCipQuery.CipRecord.FIELDS[0], fragment.typeName)
        // A missing profile or info still reaches writer.h, as null.
        writer.writeFragment(fragment.profile?.let { CipFieldsWriter(it) })
        writer.writeFragment(fragment.info?.let { NestedFragmentWriter(it) })
    }
}
