/*
 * Serves DisplayItem fields from the feature item info and primaryUrl in AppConfig2, reading them
 * on each access.
 */
package config

import app.localization.AppConfig2
import app.session2.SessionManager
import display.DisplayItem

class FeatureConfigProvider(
    private val configService: AppConfig2,
    private val authProvider: SessionManager,
) : DisplayItem {
    override val label get() = configService.features.featureItem.itemInfo.label
    override val iconRes get() = configService.features.featureItem.itemInfo.iconRes
    /**
     * A null or non-numeric countryCode yields 120; "44" gives 44, while "GB" throws
     * NumberFormatException and gives 120.
     */
    override val colorRes get() = try {
        configService.countryCode?.toInt() ?: 120
    } catch (e: Exception) {
        120
    }
    override val subtitle get() = configService.primaryUrl.subtitle
    override val key get() = configService.features.featureItem.itemInfo.key
}
