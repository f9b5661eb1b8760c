/*
 * Wraps a CipRecord result. After __typename, a hands writer.h a CipFieldsWriter for profile and
 * then a NestedFragmentWriter for info, in that order.
 */
package app.network.marshal

import com.sc.core_network.apollo.GetCipQuery
import apollo.reader.k_2
import apollo.reader.p_2

class ListFragmentWriter(
    @JvmField val fragment: GetCipQuery.CipRecord,
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(GetCipQuery.CipRecord.FIELDS[0], fragment.__typename)
        // A missing profile or info still reaches writer.h, as null.
        writer.h(fragment.profile?.let { CipFieldsWriter(it) })
        writer.h(fragment.info?.let { NestedFragmentWriter(it) })
    }
}
