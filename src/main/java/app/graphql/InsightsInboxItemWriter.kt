/*
 * Writes one InsightsStatusQuery.InsightsStatus as typename, count and enabled, in the order of
 * RESPONSE_FIELDS, using matching string, int and boolean writes.
 */
package app.graphql

import com.sc.feature_insights.apollo.InsightsStatusQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InsightsInboxItemWriter(private val item:InsightsStatusQuery.InsightsStatus) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = InsightsStatusQuery.InsightsStatus.RESPONSE_FIELDS
        writer.writeString(fields[0],item.__typename )
        writer.writeInt(fields[1], item.count)
        writer.writeBoolean(fields[2], item.enabled)
    }
}
