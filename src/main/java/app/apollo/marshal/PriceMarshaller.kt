/*
 * Passes an offer label to a writer as three values in RESPONSE_FIELDS order: typename, value and
 * text, each through a.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.GetCustomerOffersQuery
import apollo.reader.k_2
import apollo.reader.p_2

class PriceMarshaller(private val data: GetCustomerOffersQuery.Label) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(GetCustomerOffersQuery.Label.RESPONSE_FIELDS[0], data.typename)
        writer.a(GetCustomerOffersQuery.Label.RESPONSE_FIELDS[1], data.value)
        writer.a(GetCustomerOffersQuery.Label.RESPONSE_FIELDS[2], data.text)
    }
}
