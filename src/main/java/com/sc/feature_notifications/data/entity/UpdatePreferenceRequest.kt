/*
 * Parcelable request that nests a body under one field; the body carries a new-customer flag and
 * the marketing preference entities to send.
 */
package com.sc.feature_notifications.data.entity

import android.os.Parcelable
import com.sc.core_model.entities.MarketingPreferenceEntity
import com.sc.core_utils.NoCoverageGenerated
import kotlinx.parcelize.Parcelize

@NoCoverageGenerated
@Parcelize
data class UpdatePreferenceRequest(
    val updatePreferenceRequest: UpdatePreferenceBody
) : Parcelable {
    /**
     * When built without arguments, the body marks the customer as new and sends an empty
     * preference list.
     */
    @Parcelize
    data class UpdatePreferenceBody(
        val newCustomer: Boolean = true,
        val customerPreferencesRequest: List<MarketingPreferenceEntity> = listOf()
    ) : Parcelable
}
