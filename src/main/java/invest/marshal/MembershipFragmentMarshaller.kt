package invest.marshal

import app.graphql.writers.CurrencyDetailsWriter2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery

/** Writes one account of the invest power details: its typename, then its currency fragment. */
class MembershipFragmentMarshaller(private val data: GetBriviLorDetailsQuery.Account2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetBriviLorDetailsQuery.Account2.fields[0], data.typename)
        writer.writeFragment(CurrencyDetailsWriter2(data.fragments.fragment))
    }
}
