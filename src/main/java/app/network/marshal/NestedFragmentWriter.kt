/*
 * Wraps a CipInfo result. a passes FIELDS[0] and __typename to writer.a, then passes a
 * CipInfoFieldsWriter over fragments.cipInfoFields to writer.h.
 */
package app.network.marshal

import app.graphql.writers.CipInfoFieldsWriter
import com.sc.core_network.apollo.GetCipQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class NestedFragmentWriter(
  @JvmField val fragment: GetCipQuery.CipInfo
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(GetCipQuery.CipInfo.FIELDS[0], fragment.typeName)
    writer.writeFragment(CipInfoFieldsWriter(fragment.fragments.infoFields))
  }
}
