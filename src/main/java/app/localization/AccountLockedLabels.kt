/*
 * Builds the account-locked dialog text from a translation that takes one value, filled by the
 * contactCustomerService argument.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for the account-locked dialog content.
 *
 * Key: `accountLockedDialog.label.content`
 * Its `contactCustomerService` placeholder is filled with the argument of [content].
 */
internal object AccountLockedLabels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun content(contactCustomerService: String): String {
        val translations = LocalTranslations.current
        // The map key must match the placeholder name in the translation, and the argument is
        // passed as given, with no trimming or checks.
        return translations.resolve(
            key = "accountLockedDialog.label.content",
            params = mapOf("contactCustomerService" to contactCustomerService),
        )
    }
}
