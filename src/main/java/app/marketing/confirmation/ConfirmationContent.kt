/*
 * What MarketingPreferenceMapper.buildConfirmation puts on the confirmation screen: the outcome
 * type, translation keys for its texts (header, title, subtitle, main and close buttons), the
 * e-mail address when one is shown, and the changed preference items.
 */
package app.marketing.confirmation

import app.marketing.preferences.PreferenceItem
import com.sc.feature_profile.ui.profile.marketing_preferences.confirmation.ConfirmationType

data class ConfirmationContent(
    val type: ConfirmationType,
    val title: String,
    val buttonText: String,
    val header: String? = null,
    val subtitle: String? = null,
    val email: String? = null,
    val preferenceItems: List<PreferenceItem> = emptyList(),
    val closeText: String? = null,
)
