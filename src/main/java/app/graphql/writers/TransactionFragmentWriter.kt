/*
 * Writes a PortfolioSummaryFields.PortfolioOwner: its ownerCode into slot 0, then its profile's
 * accountDetails, which it hands to ReferenceFieldsFragmentWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PortfolioSummaryFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionFragmentWriter (
  val fragment: PortfolioSummaryFields.PortfolioOwner
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(PortfolioSummaryFields.PortfolioOwner.FIELDS.get(0), fragment.ownerCode)
    val profile = fragment.profile
    // Unlike the other reference writers, this one takes its nested value from
    // profile.accountDetails, not from a fragment.fragment chain.
    val fund = profile.accountDetails
    ReferenceFieldsFragmentWriter.writeFragment(fund, fund, writer)
  }
}
