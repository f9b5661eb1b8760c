/*
 * Wraps a marketing preference update in a parcelable request whose one field is an
 * UpdatePreferenceRequest carrying a new-customer flag and preference entities. Both toString
 * methods place their fields between fixed strings fetched by numeric id.
 */
package com.sc.feature_profile.domain.entities

import android.os.Parcelable
import com.sc.core_model.entities.MarketingPreferenceEntity
import com.sc.core_utils.NoCoverageGenerated
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@NoCoverageGenerated
@Parcelize
data class UpdateRequest(val updatePreferenceRequest: UpdatePreferenceRequest) : Parcelable {
    override fun toString(): String {
        return StringLookup.lookup(26126) + updatePreferenceRequest + StringLookup.lookup(26127)
    }

    @Parcelize
    data class UpdatePreferenceRequest(
        val newCustomer: Boolean = true,
        val customerPreferencesRequest: List<MarketingPreferenceEntity> = emptyList()
    ) : Parcelable {
        override fun toString(): String {
            return StringLookup.lookup(14490) + newCustomer + StringLookup.lookup(14491) +
                customerPreferencesRequest + StringLookup.lookup(14492)
        }
    }
}
