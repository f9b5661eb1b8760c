/*
 * Groups translated texts shared across screens: general alert and oops wording, error messages,
 * an OTP-limit message and common button labels. Each function reads LocalTranslations.current, so
 * all must be called during composition, and each passes a fixed key with a null argument map. The
 * nested objects only namespace the lookups and hold no state, so callers reach them as
 * CommonStrings.CommonErrors and the like.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import kotlin.jvm.JvmStatic

object CommonStrings {
    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun alertText(): String = LocalTranslations.current.resolve(key = "common.alert", params = null)

    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun oopsText(): String = LocalTranslations.current.resolve(key = "common.oops", params = null)

    /**
     * Error texts, each a block-bodied function returning the resolved string; all three keys
     * share the common.error prefix and are looked up independently of one another.
     */
    object CommonErrors {

        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun unableToProcess(): String {
            return LocalTranslations.current.resolve(
                key = "common.error.unableToProcess",
                params = null
            )
        }

        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun errorMessageTitle(): String {
            return LocalTranslations.current.resolve(
                key = "common.error.messageTitle",
                params = null
            )
        }

        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun errorMessageBody(): String {
            return LocalTranslations.current.resolve(
                key = "common.error.messageBody",
                params = null
            )
        }

    }
    /**
     * The trailing 1 in this key is part of the key string itself, not an argument, so no count or
     * value is substituted by this call.
     */
    object OtpStrings {
        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun otpExceededMessage(): String =
            LocalTranslations.current.resolve(
                key = "common.otp.exceededMessage1",
                params = null
            )
    }
    /**
     * Button labels; each is a separate lookup under common.button, so changing one key never
     * affects the others.
     */
    object CommonButtons {
        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun okButton(): String = LocalTranslations.current.resolve(key = "common.button.ok", params = null)

        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun closeButton(): String = LocalTranslations.current.resolve(key = "common.button.close", params = null)

        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun deleteButton(): String = LocalTranslations.current.resolve(key = "common.button.delete", params = null)
        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun cancelButton(): String = LocalTranslations.current.resolve(key = "common.button.cancel", params = null)
        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun resetButton(): String = LocalTranslations.current.resolve(key = "common.button.reset", params = null)
        /**
         * Continue and try-again wrap their lookups onto a second line but resolve exactly as the
         * labels above do.
         */
        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun continueButton(): String =
            LocalTranslations.current.resolve(key = "common.button.continue", params = null)
        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun tryAgainButton(): String =
            LocalTranslations.current.resolve(key = "common.button.tryAgain", params = null)
        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun reviewButton(): String = LocalTranslations.current.resolve(key = "common.button.review", params = null)
    }
}
