/*
 * Gives the fourth no-HKID list entry's title, read from LocalTranslations.current during
 * composition, and the four list objects differ only in label number.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object SmartIdNoHkidList4Strings {
    val smartIdNoHkidList4Title: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.noHKID.list.label4.title", null)
}
