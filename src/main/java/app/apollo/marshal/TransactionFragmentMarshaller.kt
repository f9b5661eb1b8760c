/*
 * Passes card private details to a writer: the typename goes under the first field, then a
 * CardPrivateDetailMarshaller built from the fragment goes through h with no field descriptor.
 */
package app.apollo.marshal

import app.graphql.writers.CardPrivateDetailMarshaller
import com.sc.feature_portfolio.apollo.CardPrivateDetailsQuery
import apollo.reader.k_2
import apollo.reader.p_2

class TransactionFragmentMarshaller(private val data: CardPrivateDetailsQuery.CardPrivateDetails) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(CardPrivateDetailsQuery.CardPrivateDetails.FIELDS[0], data.typename)
        writer.h(CardPrivateDetailMarshaller(data.fragments.fragment))
    }
}
