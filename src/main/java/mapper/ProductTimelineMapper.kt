/*
 * Converts a product details timeline into an entity. Each point becomes a transaction through
 * TransactionMapper2, built with this mapper's productType. Each item becomes a transaction
 * insight from its date and open, high, low and close values.
 */
package mapper

import com.sc.core_model.entities.ProductTimelineEntity
import com.sc.core_model.entities.timeline.model.TransactionInsightEntity
import com.sc.feature_portfolio.apollo.ProductDetailsQuery
import app.session3.Converter2

class ProductTimelineMapper(private val productType: String) :
    Converter2<ProductTimelineEntity, ProductDetailsQuery.Timeline> {

    override fun convert(timeline: ProductDetailsQuery.Timeline): ProductTimelineEntity {
        return ProductTimelineEntity(
            transactions = timeline.points.map {
                // A fresh TransactionMapper2 is created for every point, all with the same
                // productType.
                TransactionMapper2(productType).convert(it)
            },
            transactionInsights = timeline.items.map {
                // The arguments are positional, so their order must match
                // TransactionInsightEntity's constructor parameters.
                TransactionInsightEntity(
                    it.date,
                    it.open,
                    it.high,
                    it.low,
                    it.close
                )
            }
        )
    }
}
