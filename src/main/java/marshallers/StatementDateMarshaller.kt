/*
 * Writes the statement date of a past statement (GetPastStatementsByAccountQuery): its typename,
 * then its dateFields fragment through PriceFieldsWriter2, as LatestStatementDateMarshaller does
 * for the latest statements.
 */
package marshallers

import app.graphql.writers.PriceFieldsWriter2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.welnozo.estatement.GetPastStatementsByAccountQuery

class StatementDateMarshaller(val data: GetPastStatementsByAccountQuery.StatementDate) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetPastStatementsByAccountQuery.StatementDate.RESPONSE_FIELDS[0], data.typename)
        writer.writeFragment(PriceFieldsWriter2(data.fragments.dateFields))
    }
}
