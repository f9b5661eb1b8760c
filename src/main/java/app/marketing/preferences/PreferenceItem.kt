/*
 * Holds one channel's loaded choice, the user's editable choice, and identifiers copied from its
 * stored record.
 */
package app.marketing.preferences

import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.ui.profile.marketing_preferences.common.PreferenceType

@NoCoverageGenerated
data class PreferenceItem(
    val type: PreferenceType,
    val preferred: Boolean,
    var selectedPreferred: Boolean,
    val icmCustomerId: String,
    val referenceId: String,
) {
    /**
     * Unselected, empty-id default used for defaultItems.
     */
    constructor(type: PreferenceType) : this(type, false, false, "", "")
}
