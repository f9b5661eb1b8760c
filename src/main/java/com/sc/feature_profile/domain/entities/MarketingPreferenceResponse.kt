/*
 * Parcelable wrapper around an optional list of marketing preference entities.
 */
package com.sc.feature_profile.domain.entities

import android.os.Parcelable
import com.sc.core_model.entities.MarketingPreferenceEntity
import com.sc.core_utils.NoCoverageGenerated
import kotlinx.parcelize.Parcelize

/**
 * A null default keeps a missing list apart from an empty one.
 */
@NoCoverageGenerated
@Parcelize
data class MarketingPreferenceResponse(
    val customerPreferencesResponse: List<MarketingPreferenceEntity>? = null
) : Parcelable
