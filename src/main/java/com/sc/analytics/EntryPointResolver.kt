/*
 * Maps free-text input to an analytics quick-link entry point. It lower-cases the input, tests it
 * for looked-up substrings, and fills the matching AnalyticsEntryPointsInfo template with a
 * normalised campaign key appended.
 */
package com.sc.analytics

import com.sc.analytics.model.AnalyticsEntryPointsInfo
import crypto.StringLookup
import java.util.Locale

object EntryPointResolver {

    /**
     * Picks the quick-link entry point that matches [input] and appends the normalised [campaign] key.
     * Returns the default value when nothing matches.
     */
    @JvmStatic
    fun resolveEntryPoint(input: String, campaign: String?): String {
        // Starts as the looked-up default, which is returned unchanged when no substring test
        // matches.
        var entryPoint = StringLookup.get(7951)
        // A null campaign falls back to that same default value, so a matched template is still
        // filled.
        val campaignKey = campaign?.trim()?.lowercase(Locale.ROOT)?.replace(StringLookup.get(7952), StringLookup.get(7953)) ?: entryPoint
        val inputLower = input.lowercase(Locale.ROOT)
        // The tests run in order and the first match wins, so input holding several keys resolves
        // to the home-borrow link.
        if (inputLower.contains(StringLookup.get(7954))) {
            entryPoint = AnalyticsEntryPointsInfo.HK_DAC_HOME_BORROW_QUICK_LINK.value + campaignKey
        } else if (inputLower.contains(StringLookup.get(7955))
            || inputLower.contains(StringLookup.get(7956))
            || inputLower.contains(StringLookup.get(7957))
        ) {
            entryPoint = AnalyticsEntryPointsInfo.HK_WEALTH_QUICK_LINK.value + campaignKey
        } else {
            if (inputLower.contains(StringLookup.get(7958))) {
                entryPoint = AnalyticsEntryPointsInfo.HK_IC2_HOME_SPLIT_YOUR_BILLS_QUICK_LINK.value + campaignKey
            }
        }
        return entryPoint
    }
}
