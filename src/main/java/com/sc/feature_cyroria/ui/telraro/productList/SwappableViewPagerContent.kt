/*
 * Renders one pager page of the product list. It finds the subcategory whose name matches this
 * page's header and keeps only products in the selected category and that subcategory. It shows
 * them as a spaced LazyColumn of DiscoveryProductBlockView rows. The constructor data is shared by
 * every page, so only the page index changes which subset appears.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sc.feature_cyroria.domain.entities.DiscoveryProductEntity
import com.sc.feature_cyroria.domain.entities.ProductCategoryEntity

import pager.scroll.PagerScrollInfo

class SwappableViewPagerContent(
    private val productListViewModel: ProductListViewModel,
    private val productListData: List<DiscoveryProductEntity>,
    private val selectedCategoryData: ProductCategoryEntity?,
    private val pageHeaders: List<String>,
) {

    @Composable
    fun invoke(scrollInfo: PagerScrollInfo, page: Int) {
        // The header is matched ignoring case, and page must be a valid index into pageHeaders or
        // the lookup throws. If the category data is null or no name matches, selectedCategory is
        // null and the filter below compares subCategory against null.
        val selectedCategory = selectedCategoryData?.subCategories?.find { t ->
            t.name.equals(pageHeaders[page], ignoreCase = true)
        }?.code
        val list = productListData.filter {
            it.category == selectedCategoryData?.type
        }.filter {
            // The All code skips the subcategory check, so every product of the category stays.
            if (selectedCategory == HKSubCategory.All.code)
                return@filter true
            it.subCategory == selectedCategory
        }
        // The list state is remembered, so the scroll position survives recomposition.
        val state: LazyListState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp, 22.dp, 0.dp, 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            state = state
        ) {
            // Items are keyed by product id, and LazyColumn throws on duplicate keys, so ids must
            // be unique within the filtered list.
            pageHeaders.let { _ ->
                itemsIndexed(
                    list,
                    key = { _, item ->
                        item.id
                    }
                ) { index, item ->
                    DiscoveryProductBlockView(
                        index,
                        item, selectedCategoryData, productListViewModel,
                    )
                }
            }
        }
    }
}
