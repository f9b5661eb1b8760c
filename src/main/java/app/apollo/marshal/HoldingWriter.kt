/*
 * Writes a Primarycta back into a ResponseWriter, putting its typename under the first response
 * field and then delegating its nested fragment to CtaLinkWriter.
 */
package app.apollo.marshal

import app.graphql.writers.CtaLinkWriter
import com.sc.feature_portfolio.apollo.GetCustomerOffersQuery.Primarycta
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingWriter(val data: Primarycta) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Primarycta.RESPONSE_FIELDS[0], data.__typename)
        data.fragments.fragment.apply {
            writer.writeFragment(CtaLinkWriter(this))
        }
    }
}
