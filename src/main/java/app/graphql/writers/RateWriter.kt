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
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(LoanFragment.Collateral.fields[0], fragment.__typename)

        AmountMarshalling.writeFragment(fragment.fragments.amount, fragment.fragments.amount, writer)
    }
}
