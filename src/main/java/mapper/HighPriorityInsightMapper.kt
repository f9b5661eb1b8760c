/*
 * Converts a high priority insight from the query into an entity. The network insight type is
 * translated to the model enum, and title, body, subtitle and call-to-action label are copied
 * unchanged.
 */
package mapper

import com.sc.core_model.entities.timeline.model.HighPriorityInsightEntity
import com.sc.core_model.entities.timeline.model.HighPriorityInsightType
import com.sc.core_network.apollo.type.InsightType
import com.sc.feature_portfolio.apollo.GetHighPriorityInsightQuery as FeatureHighPriorityInsightQuery
import app.session3.Converter2

object HighPriorityInsightMapper:
    Converter2<HighPriorityInsightEntity,
            FeatureHighPriorityInsightQuery.HighPriorityInsight> {

    override fun convert(highPriorityInsight: FeatureHighPriorityInsightQuery.HighPriorityInsight): HighPriorityInsightEntity {

        // The when has no else branch, so it must cover every InsightType value. A new network
        // value stops compilation until a mapping is added here.
        val highPriorityInsightType = when (highPriorityInsight.insightType) {

            InsightType.WEALTH -> HighPriorityInsightType.WEALTH

            InsightType.CASA -> HighPriorityInsightType.CASA

            InsightType.CC -> HighPriorityInsightType.CC

            InsightType.GENERIC -> HighPriorityInsightType.GENERIC

            // UNKNOWN__ is the network enum's value for server values it does not recognise, and
            // it lands in the model's UNKNOWN.
            InsightType.UNKNOWN__ -> HighPriorityInsightType.UNKNOWN
        }

        return HighPriorityInsightEntity(
            type = highPriorityInsightType,
            title = highPriorityInsight.title,
            description = highPriorityInsight.body,
            subtitle = highPriorityInsight.subtitle,
            ctaLabel = highPriorityInsight.ctaLabel
        )
    }
}
