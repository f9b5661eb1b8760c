/*
 * Passes an offer price to a writer following RESPONSE_FIELDS order. Typename, currency,
 * formatted, description and symbol go through a, decimals through b, and display through a. Each
 * index must match the descriptor declared for that value, or values land under the wrong fields.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.GetCustomerOffersQuery
import apollo.reader.k_2
import apollo.reader.p_2

class QuoteMarshaller(private  val data: GetCustomerOffersQuery.Price) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[0], data.typename)
        writer.a(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[1], data.currency)
        writer.a(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[2], data.formatted)
        writer.a(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[3], data.description)
        writer.a(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[4], data.symbol)
        writer.b(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[5], data.decimals)
        writer.a(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[6], data.display)
    }
}
