package invest.marshal

import app.graphql.writers.OptionalFieldsWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.PersonalizedInsightsDetails
import com.sc.feature_invest.apollo.PersonalizedInsightsQuery

/**
 * Writes the personalized insight: its typename, then its details fragment, which holds either the
 * insight's texts or the wealth error.
 */
class InsightsDetailsMarshaller(private val data: PersonalizedInsightsQuery.PersonalizedInsight) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PersonalizedInsightsQuery.PersonalizedInsight.fields[0], data.typename)
        val details = data.fragments.personalizedInsightsDetails
        writer.writeFragment(object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(PersonalizedInsightsDetails.fields[0], details.typeName)
                details.asPersonalizedInsights?.let { insight ->
                    val fields = PersonalizedInsightsDetails.AsPersonalizedInsights.fields
                    writer.writeString(fields[0], insight.typeName)
                    writer.writeString(fields[1], insight.primaryText)
                    writer.writeString(fields[2], insight.secondaryText)
                    writer.writeString(fields[3], insight.tertiaryText)
                }
                details.asNgWealthError?.let { error ->
                    writer.writeString(PersonalizedInsightsDetails.AsNgWealthError.fields[0], error.message)
                    writer.writeFragment(OptionalFieldsWriter(error.fragments.ngWealthError))
                }
            }
        })
    }
}
