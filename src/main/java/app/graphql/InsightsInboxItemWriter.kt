/*
 * Writes one InsightsStatusQuery.InsightsStatus as typename, count and enabled, in the order of
 * RESPONSE_FIELDS, using matching string, int and boolean writes.
 */
package app.graphql

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_insights.apollo.InsightsStatusQuery

class InsightsInboxItemWriter(private val item:InsightsStatusQuery.InsightsStatus) :
    FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = InsightsStatusQuery.InsightsStatus.RESPONSE_FIELDS
        writer.writeString(fields[0],item.typename )
        writer.writeInt(fields[1], item.count)
        writer.writeBoolean(fields[2], item.enabled)
    }
}
