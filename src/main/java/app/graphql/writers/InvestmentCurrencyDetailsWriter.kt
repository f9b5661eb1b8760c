/*
 * Writes an InvestmentCurrencyDetails value: first its typename, then each of its two optional
 * variant fragments, each wrapped in its own marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetails
import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetailsMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentCurrencyDetailsWriter (
  val details: InvestmentCurrencyDetails
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(InvestmentCurrencyDetails.fields.get(0), details.typename)
    val asCurrencyDetails = details.asCurrencyDetails
    // If asCurrencyDetails is null, the let returns null and writeFragment gets null, not a
    // marshaller. The asNgWealthError branch below works the same way.
    writer.writeFragment(asCurrencyDetails?.let { InvestmentCurrencyDetailsMarshaller(it) })
    val asNgWealthError = details.asNgWealthError
    writer.writeFragment(asNgWealthError?.let { InvestmentCurrencyMarshaller(it)})
  }
}
