/*
 * Gives the contact details heading title, resolved by key from LocalTranslations.current during
 * composition, with a null substitution map.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object ContactDetailsHeadStrings {
    val contactHeadTitle: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.contactDetails.head.title", null)
}
