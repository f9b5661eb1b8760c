/*
 * Wraps a Check3FA result. a passes responseFields[0] and __typename to writer.a, then passes a
 * Check3FAFragmentWriter over check3FAFragment to writer.h.
 */
package app.network.marshal

import app.graphql.writers.MoneyWriter
import com.sc.core_network.apollo.Check3FAQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ApolloFragmentWriter(
  @JvmField val fragment: Check3FAQuery.Check3FA
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(Check3FAQuery.Check3FA.responseFields[0], fragment.__typename)
    writer.writeFragment(MoneyWriter(fragment.fragments.threeFAResponse))
  }
}
