/*
 * Passes an offer brand to a writer: the typename goes under the first field, then an
 * ImageSetMarshaller built from the brand's fragment goes through h with no field.
 */
package app.apollo.marshal

import app.graphql.writers.ImageSetMarshaller
import com.sc.feature_portfolio.apollo.GetCustomerOffersQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TimeSeriesMarshaller(private val data: GetCustomerOffersQuery.Images) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetCustomerOffersQuery.Images.RESPONSE_FIELDS[0], data.__typename)
        writer.writeFragment(ImageSetMarshaller(data.fragments.fragment))
    }
}
