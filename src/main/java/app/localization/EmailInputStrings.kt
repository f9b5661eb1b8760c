/*
 * Supplies the contact details email field's label and its invalid-input error text, both resolved
 * from LocalTranslations.current during composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object EmailInputStrings {
    val emailLabel: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.contactDetails.email.input.label", null)

    /**
     * Returns only the message, since this getter does no check on an email value.
     */
    val emailInvalidError: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.contactDetails.email.input.invalid", null)
}
