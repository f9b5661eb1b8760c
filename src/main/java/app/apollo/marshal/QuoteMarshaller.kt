/*
 * Passes an offer price to a writer following RESPONSE_FIELDS order. Typename, currency,
 * formatted, description and symbol go through a, decimals through b, and display through a. Each
 * index must match the descriptor declared for that value, or values land under the wrong fields.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.GetCustomerOffersQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class QuoteMarshaller(private  val data: GetCustomerOffersQuery.Price) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[0], data.__typename)
        writer.writeString(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[1], data.currency)
        writer.writeString(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[2], data.formatted)
        writer.writeString(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[3], data.description)
        writer.writeString(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[4], data.symbol)
        writer.writeInt(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[5], data.decimals)
        writer.writeString(GetCustomerOffersQuery.Price.RESPONSE_FIELDS[6], data.display)
    }
}
