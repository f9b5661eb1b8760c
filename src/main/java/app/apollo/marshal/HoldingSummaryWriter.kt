/*
 * Writes a Secondarycta into a ResponseWriter, putting its typename under the first response field and
 * then handing its nested fragment to CtaLinkWriter.
 */
package app.apollo.marshal

import app.graphql.writers.CtaLinkWriter
import com.sc.feature_portfolio.apollo.GetCustomerOffersQuery.Secondarycta
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingSummaryWriter(val data: Secondarycta) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Secondarycta.RESPONSE_FIELDS[0], data.__typename)
        data.fragments.fragment.apply {
            writer.writeFragment(CtaLinkWriter(this))
        }
    }
}
