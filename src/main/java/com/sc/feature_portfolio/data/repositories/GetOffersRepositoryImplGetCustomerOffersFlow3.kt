/*
 * Emits into the collector the value that dataOrNull extracts from offersApi.submitFeedback, which
 * is called with the offer id currently held in the shared ref.
 */
package com.sc.feature_portfolio.data.repositories

import app.network.response.dataOrNull
import com.sc.core_model.entities.OffersEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OffersEntity?>.getCustomerOffersFlow3(
    repository: OffersRepositoryImpl,
    offerId: Ref.ObjectRef<String>,
    templateMerge: Boolean,
    icmProfileId: String,
) {
    emit(
        repository.offersApi.submitFeedback(offerId.element, icmProfileId, templateMerge).dataOrNull(),
    )
}
