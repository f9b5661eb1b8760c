/*
 * Writes loan collateral as its typename followed by the nested amount fragment, which writes its
 * own fields into the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.LoanFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class RateWriter(private val fragment: LoanFragment.Collateral) :
    ResponseFieldMarshaller {
    override fun writeTo(writer: ResponseWriter) {
        writer.writeString(LoanFragment.Collateral.FIELDS[0], fragment.typename)

        fragment.fragment.amount.write(fragment.fragment.amount, writer)
    }
}
