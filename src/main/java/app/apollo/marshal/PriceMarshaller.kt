/*
 * Passes an offer label to a writer as three values in RESPONSE_FIELDS order: typename, value and
 * text, each through a.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.GetCustomerOffersQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PriceMarshaller(private val data: GetCustomerOffersQuery.Label) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetCustomerOffersQuery.Label.RESPONSE_FIELDS[0], data.__typename)
        writer.writeString(GetCustomerOffersQuery.Label.RESPONSE_FIELDS[1], data.value)
        writer.writeString(GetCustomerOffersQuery.Label.RESPONSE_FIELDS[2], data.text)
    }
}
