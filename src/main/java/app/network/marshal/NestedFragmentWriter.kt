/*
 * Wraps a CipInfo result. a passes FIELDS[0] and __typename to writer.a, then passes a
 * CipInfoFieldsWriter over fragments.cipInfoFields to writer.h.
 */
package app.network.marshal

import app.graphql.writers.CipInfoFieldsWriter
import com.sc.core_network.apollo.GetCipQuery
import apollo.reader.k_2
import apollo.reader.p_2

class NestedFragmentWriter(
  @JvmField val fragment: GetCipQuery.CipInfo
) : k_2 {
  override fun a(writer: p_2) {
    writer.a(GetCipQuery.CipInfo.FIELDS[0], fragment.__typename)
    writer.h(CipInfoFieldsWriter(fragment.fragments.cipInfoFields))
  }
}
