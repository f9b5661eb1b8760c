package invest.marshal

import app.graphql.writers.LinkWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery

/** Writes one holding of the invest power details: its typename, then its overdraft fragment. */
class PlanFragmentMarshaller(private val data: GetBriviLorDetailsQuery.PowerDetail) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetBriviLorDetailsQuery.PowerDetail.fields[0], data.typename)
        writer.writeFragment(LinkWriter(data.fragments.powerDetail))
    }
}
