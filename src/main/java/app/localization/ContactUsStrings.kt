/*
 * Supplies translated contact-us text to Compose screens. Each getter reads
 * LocalTranslations.current and resolves one fixed dotted key, and the nested objects follow the
 * key path.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object ContactUsStrings {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getErrorFetchingData(): String =
        LocalTranslations.current.resolve("zalroVia.contactUs.errorFetchingData", null)

    object C2ChatStrings {

        @JvmStatic
        @Composable
        @NoCoverageGenerated
        fun getConnectingText(): String =
            LocalTranslations.current.resolve("zalroVia.contactUs.C2Chat.connecting", null)

    }

    object FailAfterThreeTimesStrings {
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        fun getFailAfterThreeTimesTitle(): String =
            LocalTranslations.current.resolve("zalroVia.contactUs.failAfterThreeTimes.title", null)
    }

}
