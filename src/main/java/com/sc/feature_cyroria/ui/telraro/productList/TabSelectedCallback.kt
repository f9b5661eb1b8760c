/*
 * Handles a tab index by launching a coroutine on the supplied scope. The coroutine passes the
 * index to the pager state's g with zero offset. After that call returns, it sends one analytics
 * page event whose single data point is the code of the subcategory matching the tab.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import com.google.accompanist.pager.PagerState
import com.sc.analytics.StandardAnalytics
import com.sc.feature_cyroria.domain.entities.ProductCategoryEntity
import crypto.StringLookup
import kotlinx.coroutines.launch
import qd0.h0_2
import unnamed.OperationAnalyticsID

internal class TabSelectedCallback(
    private val scope: h0_2,
    private val pagerState: PagerState,
    private val standardAnalytics: StandardAnalytics,
    private val selectedCategoryData: ProductCategoryEntity?,
    private val pageHeaders: List<String>
) : (Int) -> Unit {
    override fun invoke(tabIndex: Int) {
        scope.launch {
            pagerState.g(
                page = tabIndex,
                pageOffset = 0f
            )
            standardAnalytics.sendPage(
                operationAnalyticsId = OperationAnalyticsID.CategoryListSubCategoryButton.value,
                dataPoints = mutableMapOf(
                    StringLookup.lookup(15266) to selectedCategoryData?.subCategories?.find {
                        // The subcategory name is matched to the tab's header ignoring case.
                        // Indexing throws if tabIndex lies beyond pageHeaders, and a missing
                        // category, subcategory or code leaves the value null.
                        it.name.equals(pageHeaders[tabIndex], true)
                    }
                        ?.code?.let {
                            // This comparison is case-sensitive, unlike the name match above, so
                            // only an exact match is swapped for the other looked-up string.
                            if (it.equals(
                                    StringLookup.lookup(15264),
                                    false
                                )
                            ) StringLookup.lookup(15265) else it
                        }
                )
            )
        }
    }
}
