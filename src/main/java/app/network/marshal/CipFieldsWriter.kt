/*
 * Wraps a CipProfile result. a passes FIELDS[0] and __typename to writer.a, then passes a
 * CipFieldsFragmentWriter over fragments.cipFields to writer.h.
 */
package app.network.marshal

import app.graphql.writers.CipFieldsWriter as CipFieldsFragmentWriter
import com.sc.core_network.apollo.GetCipQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CipFieldsWriter(
  @JvmField val fragment: GetCipQuery.CipProfile
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(GetCipQuery.CipProfile.FIELDS[0], fragment.typeName)
    writer.writeFragment(CipFieldsFragmentWriter(fragment.fragments.cipFields))
  }
}
