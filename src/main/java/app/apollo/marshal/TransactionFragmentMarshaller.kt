/*
 * Passes card private details to a writer: the typename goes under the first field, then a
 * CardPrivateDetailMarshaller built from the fragment goes through h with no field descriptor.
 */
package app.apollo.marshal

import app.graphql.writers.CardPrivateDetailMarshaller
import com.sc.feature_portfolio.apollo.CardPrivateDetailsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionFragmentMarshaller(private val data: CardPrivateDetailsQuery.CardPrivateDetails) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardPrivateDetailsQuery.CardPrivateDetails.`$responseFields`[0], data.__typename)
        writer.writeFragment(CardPrivateDetailMarshaller(data.fragments.fragment))
    }
}
