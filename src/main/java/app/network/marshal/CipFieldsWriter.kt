/*
 * Wraps a CipProfile result. a passes FIELDS[0] and __typename to writer.a, then passes a
 * CipFieldsFragmentWriter over fragments.cipFields to writer.h.
 */
package app.network.marshal

import app.graphql.writers.CipFieldsFragmentWriter
import com.sc.core_network.apollo.GetCipQuery
import apollo.reader.k_2
import apollo.reader.p_2

class CipFieldsWriter(
  @JvmField val fragment: GetCipQuery.CipProfile
) : k_2 {
  override fun a(writer: p_2) {
    writer.a(GetCipQuery.CipProfile.FIELDS[0], fragment.__typename)
    writer.h(CipFieldsFragmentWriter(fragment.fragments.cipFields))
  }
}
