package marshal

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery

/** Writes the owner of the invest power details: its typename, then its money fragment. */
class PowerAccountMarshaller(private val data: GetBriviLorDetailsQuery.PowerAccount) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetBriviLorDetailsQuery.PowerAccount.fields[0], data.typename)
        writer.writeFragment(data.fragments.powerAccount.marshaller())
    }
}
