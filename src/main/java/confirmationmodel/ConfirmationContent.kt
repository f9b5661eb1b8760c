/*
 * What the marketing-preference confirmation card shows (PreferenceConfimationScreen reads it): the
 * outcome type, a title, a message, a subtitle shown as given, a note, the changed items, the
 * description under the screen's title and the main button's text. Each text but the subtitle is a
 * translation key.
 */
package confirmationmodel

import app.marketing.preferences.PreferenceItem
import com.sc.feature_profile.ui.profile.marketing_preferences.confirmation.ConfirmationType

data class ConfirmationContent(
    val type: ConfirmationType,
    val title: String? = null,
    val message: String = "",
    val subtitle: String? = null,
    val note: String? = null,
    val items: List<PreferenceItem>? = null,
    val description: String = "",
    val buttonText: String? = null,
) {
    /**
     * The content the app builds (MarketingPreferenceMapper.buildConfirmation, the failed state),
     * joined by meaning: the card's title is the built header ("one more step"), its message the
     * built title, its subtitle (shown as given) the e-mail, its note the built subtitle, its items
     * the changed preferences; the description under the screen's title is the failed state's error
     * message, and the button's text the built button text, or the failed state's main button text.
     */
    constructor(content: app.marketing.confirmation.ConfirmationContent) : this(
        type = content.type,
        title = content.header,
        message = content.title.orEmpty(),
        subtitle = content.email,
        note = content.subtitle,
        items = content.preferenceItems,
        description = content.errorMessage.orEmpty(),
        buttonText = content.buttonText ?: content.mainButtonText,
    )
}
