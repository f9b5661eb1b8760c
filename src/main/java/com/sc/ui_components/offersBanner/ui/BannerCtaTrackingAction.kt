/*
 * Click action that first sends a page event for the banner CTA, carrying one data entry built
 * from the banner's position. It then opens the dismiss popup by setting showDismissPopup to true.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.runtime.MutableState
import com.sc.analytics.StandardAnalytics
import crypto.StringLookup
import java.util.LinkedHashMap
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.OperationAnalyticsID

internal class BannerCtaTrackingAction(
    private val analytics: StandardAnalytics,
    private val currentOffset: Int,
    private val showDismissPopup: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        analytics.sendPageWithData(
            OperationAnalyticsID.HomeBannerCTA.value,
            LinkedHashMap<String, String>().apply {
                // The single entry's value is looked-up text joined around currentOffset, so the
                // event records which banner position was used.
                put(
                    StringLookup.lookup(44649),
                    StringLookup.lookup(44647) + currentOffset +
                        StringLookup.lookup(44648),
                )
            },
        )
        // The popup opens only after sendPageWithData returns.
        showDismissPopup.value = true
    }
}
