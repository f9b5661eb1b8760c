/*
 * Groups spend-analysis translation accessors in nested objects, so callers reach the budget text,
 * the no-transaction title and its content text by nesting path. Each getter reads the
 * composition-local translations and passes no parameters, so it works only inside composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object SpendAnalysisStrings {
    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getText(): String =
        LocalTranslations.current.resolve("insights.spendAnalysis.budget", null)

    object SpendAnalysisNoTransaction {
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        fun getText(): String =
            LocalTranslations.current.resolve("insights.spendAnalysis.noTransaction.title", null)

        object SpendAnalysisNoTransactionContent {
            @JvmStatic
            @Composable
            @NoCoverageGenerated
            fun getText(): String =
                LocalTranslations.current.resolve("insights.spendAnalysis.noTransaction.content.click", null)
        }
    }
}
