/*
 * Texts of the spend analysis' new-to-bank screen, each the translation of the key read off its
 * name.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations

object InsightsStrings {
    val analyze_spend_btn_text: String
        @Composable get() = LocalTranslations.current.resolve("insights.spendAnalysis.analyzeSpendButton", null)
}
