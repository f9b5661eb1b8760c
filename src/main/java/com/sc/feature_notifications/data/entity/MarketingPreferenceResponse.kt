/*
 * Parcelable holder for an optional list of marketing preference entities, defaulting to null
 * rather than an empty list.
 */
package com.sc.feature_notifications.data.entity

import android.os.Parcelable
import com.sc.core_model.entities.MarketingPreferenceEntity
import com.sc.core_utils.NoCoverageGenerated
import kotlinx.parcelize.Parcelize

@NoCoverageGenerated
@Parcelize
data class MarketingPreferenceResponse(
    val customerPreferencesResponse: List<MarketingPreferenceEntity>? = null
) : Parcelable
