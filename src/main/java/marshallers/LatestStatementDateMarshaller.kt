/*
 * Writes a latest statement's StatementDate: its typename with FIELDS[0], then its LongValue
 * dateFields fragment through PriceFieldsWriter2 (the LongValue writer), as
 * CustomerProfileMarshaller writes a LastLogin.
 */
package marshallers

import app.graphql.writers.PriceFieldsWriter2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.welnozo.estatement.GetLatestStatementsQuery

class LatestStatementDateMarshaller(val data: GetLatestStatementsQuery.StatementDate) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetLatestStatementsQuery.StatementDate.FIELDS[0], data.__typename)
        writer.writeFragment(PriceFieldsWriter2(data.fragments.dateFields))
    }
}
