package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import kotlin.jvm.JvmStatic

object PhoneInputStrings {

    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun phoneTitle(): String =
        LocalTranslations.current.resolve(
            "unifiedOnboarding.contactDetails.phone.input.title",
            null
        )

    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun phoneLabel(): String =
        LocalTranslations.current.resolve(
            "unifiedOnboarding.contactDetails.phone.input.label",
            null
        )

    /**
     * Must be called during composition, since it reads LocalTranslations.current; the text
     * follows whichever translations are provided there.
     */
    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun invalidPhoneMessage(): String =
        LocalTranslations.current.resolve(
            "unifiedOnboarding.contactDetails.phone.input.invalid",
            null
        )
}
