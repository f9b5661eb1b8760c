/*
 * Groups the shared localized labels used across screens: general error words, button captions and
 * error message texts. Each getter looks up a fixed key in LocalTranslations.current and passes no
 * substitution parameters. It therefore reads the translations provided to the current composition
 * and can be called only from composable code. The nested objects only split the button keys and
 * the error-message keys into their own namespaces.
 */
package ui.text

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

object CommonText {
    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun oops(): String {
        return LocalTranslations.current.translate("common.oops", null)
    }

    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun error(): String {
        return LocalTranslations.current.translate("common.error", null)
    }

    /**
     * Button captions, all read from keys under common.button.
     */
    object CommonButtonText {
        @Composable
        @NoCoverageGenerated
        @JvmStatic
        fun tryAgain(): String {
            return LocalTranslations.current.translate("common.button.tryAgain", null)
        }

        @Composable
        @NoCoverageGenerated
        @JvmStatic
        fun continueButton(): String {
            return LocalTranslations.current.translate("common.button.continue", null)
        }

        @Composable
        @NoCoverageGenerated
        @JvmStatic
        fun done(): String {
            return LocalTranslations.current.translate("common.button.done", null)
        }

        @Composable
        @NoCoverageGenerated
        @JvmStatic
        fun close(): String {
            return LocalTranslations.current.translate("common.button.close", null)
        }

        @Composable
        @NoCoverageGenerated
        @JvmStatic
        fun cancel(): String {
            return LocalTranslations.current.translate("common.button.cancel", null)
        }

        @Composable
        @NoCoverageGenerated
        @JvmStatic
        fun ok(): String {
            return LocalTranslations.current.translate("common.button.ok", null)
        }

        @Composable
        @NoCoverageGenerated
        @JvmStatic
        fun confirm(): String {
            return LocalTranslations.current.translate("common.button.confirm", null)
        }

        @Composable
        @NoCoverageGenerated
        @JvmStatic
        fun backToLogin(): String {
            return LocalTranslations.current.translate("common.button.backToLogin", null)
        }
    }

    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun contactCustomerService(): String {
        return LocalTranslations.current.translate("common.contactCustomerService", null)
    }

    /**
     * Error message title and body, kept under the common.error prefix next to the top-level
     * error() key.
     */
    object CommonErrorText {
        @Composable
        @NoCoverageGenerated
        @JvmStatic
        fun messageTitle(): String {
            return LocalTranslations.current.translate("common.error.messageTitle", null)
        }

        @Composable
        @NoCoverageGenerated
        @JvmStatic
        fun messageBody(): String {
            return LocalTranslations.current.translate("common.error.messageBody", null)
        }
    }
}
