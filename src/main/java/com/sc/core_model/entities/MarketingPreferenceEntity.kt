/*
 * Immutable parcelable record linking a reference ID and customer ID to one marketing question and
 * its chosen preference.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import com.sc.core_utils.NoCoverageGenerated
import kotlinx.parcelize.Parcelize

@NoCoverageGenerated
@Parcelize
data class MarketingPreferenceEntity(
    val referenceId: String,
    val questionId: MarketPreferenceQuestionId,
    val icmCustomerId: String,
    val preference: Preference,
) : Parcelable
