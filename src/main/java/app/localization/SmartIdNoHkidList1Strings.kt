/*
 * Resolves the title and subtitle of the first no-HKID list entry on the smart ID card screen,
 * each from LocalTranslations.current during composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object SmartIdNoHkidList1Strings {
    val smartIdNoHkidList1Title: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.noHKID.list.label1.title", null)

    /**
     * Differs from the title key only in its last segment, subTitle.
     */
    val smartIdNoHkidList1Subtitle: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.noHKID.list.label1.subTitle", null)
}
