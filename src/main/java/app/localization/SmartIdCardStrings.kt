/*
 * Supplies the translated texts for the smart ID card onboarding screen, each as a getter that
 * reads LocalTranslations.current and resolves one fixed key with no substitution values. Because
 * the getters are @Composable and read a CompositionLocal, they can only be called during
 * composition, and a caller recomposes when the provided translations change. The nested objects
 * group the texts for the tips, no-HKID and checkbox parts of the screen. They hold no state and
 * are reached through the outer object.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object SmartIdCardStrings {
    val smartIdCardTitle: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.title", null)

    val smartIdCardSubTitle: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.subTitle", null)

    /**
     * Nested groups are addressed as SmartIdCardStrings.SmartIdTips1Strings and so on, and all
     * their keys sit under the same screen prefix.
     */
    object SmartIdTips1Strings {
        val tips1Title: String
            @JvmStatic
            @Composable
            @NoCoverageGenerated
            get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.tips1.title", null)
    }

    object SmartIdNoHkidStrings {
        val noHkidSubTitle: String
            @JvmStatic
            @Composable
            @NoCoverageGenerated
            get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.noHKID.subTitle", null)

        val noHkidTitle1: String
            @JvmStatic
            @Composable
            @NoCoverageGenerated
            get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.noHKID.title1", null)

        val noHkidTitle2: String
            @JvmStatic
            @Composable
            @NoCoverageGenerated
            get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.noHKID.title2", null)

        val noHkidNote: String
            @JvmStatic
            @Composable
            @NoCoverageGenerated
            get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.noHKID.note", null)
    }

    object SmartIdCheckboxStrings {
        val checkboxTitle: String
            @JvmStatic
            @Composable
            @NoCoverageGenerated
            get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.checkbox.title", null)
    }
}
