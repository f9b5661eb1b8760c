/*
 * Passes an offer brand to a writer: the typename goes under the first field, then an
 * ImageSetMarshaller built from the brand's fragment goes through h with no field.
 */
package app.apollo.marshal

import app.graphql.writers.ImageSetMarshaller
import com.sc.feature_portfolio.apollo.GetCustomerOffersQuery
import apollo.reader.k_2
import apollo.reader.p_2

class TimeSeriesMarshaller(private val data: GetCustomerOffersQuery.Brand) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(GetCustomerOffersQuery.Brand.RESPONSE_FIELDS[0], data.typename)
        writer.h(ImageSetMarshaller(data.fragments.fragment))
    }
}
