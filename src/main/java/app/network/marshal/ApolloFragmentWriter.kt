/*
 * Wraps a Check3FA result. a passes responseFields[0] and __typename to writer.a, then passes a
 * Check3FAFragmentWriter over check3FAFragment to writer.h.
 */
package app.network.marshal

import app.graphql.writers.Check3FAFragmentWriter
import com.sc.core_network.apollo.Check3FAQuery
import apollo.reader.k_2
import apollo.reader.p_2

class ApolloFragmentWriter(
  @JvmField val fragment: Check3FAQuery.Check3FA
) : k_2 {
  override fun a(writer: p_2) {
    writer.a(Check3FAQuery.Check3FA.responseFields[0], fragment.__typename)
    writer.h(Check3FAFragmentWriter(fragment.fragments.check3FAFragment))
  }
}
