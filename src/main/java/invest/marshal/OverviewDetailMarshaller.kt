package invest.marshal

import app.graphql.writers.InvestOverviewDetailMarshaller2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery

/** Writes one transaction of the invest power details: its typename, then its overview fragment. */
class OverviewDetailMarshaller(private val data: GetBriviLorDetailsQuery.PowerTransaction) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetBriviLorDetailsQuery.PowerTransaction.fields[0], data.typename)
        writer.writeFragment(InvestOverviewDetailMarshaller2(data.fragments.overviewDetail))
    }
}
