/*
 * What the marketing-preference confirmation screen shows: the outcome type and translation keys
 * for its texts. MarketingPreferenceMapper.buildConfirmation fills the header, title, subtitle,
 * e-mail, changed items and button texts; the failed state after an update error fills the main
 * button's text, tag and description and the error message.
 */
package app.marketing.confirmation

import app.marketing.preferences.PreferenceItem
import com.sc.feature_profile.ui.profile.marketing_preferences.confirmation.ConfirmationType

data class ConfirmationContent(
    val type: ConfirmationType,
    val title: String? = null,
    val buttonText: String? = null,
    val header: String? = null,
    val subtitle: String? = null,
    val email: String? = null,
    val preferenceItems: List<PreferenceItem> = emptyList(),
    val closeText: String? = null,
    val mainButtonText: String? = null,
    val errorMessage: String? = null,
    val mainButtonTag: String? = null,
    val mainButtonDescription: String? = null,
)
