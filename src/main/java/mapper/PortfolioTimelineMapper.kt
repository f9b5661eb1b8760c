/*
 * Builds a timeline model from a timeline query. The cursor is copied, each edge is mapped by
 * TransactionMapper, and each node becomes an insight entity.
 */
package mapper

import com.sc.core_model.entities.timeline.model.TransactionInsightEntity
import com.sc.feature_portfolio.apollo.TimelineQuery
import app.timeline2.TimelineModel
import app.session3.Converter2

object PortfolioTimelineMapper : Converter2<TimelineModel, TimelineQuery.Timeline> {

    fun toPortfolioTimeline(timeline: TimelineQuery.Timeline): TimelineModel {

        return TimelineModel(
            cursor = timeline.cursor,
            transactions = timeline.edges.map { TransactionMapper.toTransaction(it) },
            transactionInsights = timeline.nodes.map {
                // The arguments label, iban, bic, code and logo fill the constructor's parameters
                // in that order.
                TransactionInsightEntity(
                    it.label,
                    it.iban,
                    it.bic,
                    it.code,
                    it.logo
                )
            }
        )
    }
}
