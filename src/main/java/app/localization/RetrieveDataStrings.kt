/*
 * Supplies the title for a data-retrieval error, resolved from the current translations by key,
 * with the argument map passed positionally as null.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import kotlin.jvm.JvmStatic

object RetrieveDataStrings {
    @NoCoverageGenerated
    @JvmStatic
    @Composable
    fun retrieveDataTitle(): String =
        LocalTranslations.current.resolve(key = "common.error.retrieve.data.title", null)

}
