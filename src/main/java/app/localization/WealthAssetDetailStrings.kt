/*
 * Resolves wealth lending asset detail texts from LocalTranslations.current: a fixed total-value
 * title and two texts that fill a placeholder with a date string the caller supplies.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object WealthAssetDetailStrings {

    val totalValueTitle: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "wealthLending.assetDetail.totleValueTitle", null)

    /**
     * The map key effectDate names the placeholder, and the date is passed through unformatted, so
     * the caller formats it.
     */
    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getLtvEffectDate(effectDate: String): String {
        return LocalTranslations.current.resolve(
            key = "wealthLending.assetDetail.ltvEffectDate",
            mapOf("effectDate" to effectDate)
        )
    }

    /**
     * Follows the same pattern, with the placeholder named date.
     */
    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getDataAsOfDate(date: String): String {
        return LocalTranslations.current.resolve(
            key = "wealthLending.assetDetail.dataAsOfDate",
            mapOf("date" to date)
        )
    }
}
