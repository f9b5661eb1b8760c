/*
 * Fills a lazy list for one pager page, turning every product into a ShowSelectedProductList row
 * that gets the category code and view model. When the page's header equals HKSubCategory.All's
 * value, the page is wrapped with static links. A leading item shows CreditCardStaticLink for the
 * CARDS category, and a trailing item shows MortgageStaticLink for MTGE.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.sc.feature_cyroria.domain.entities.DiscoveryProductEntity
import com.sc.feature_cyroria.domain.entities.ProductCategoryEntity

internal class PageListContent(
    private val pageHeaders: List<String>,
    private val pageIndex: Int,
    private val productList: List<DiscoveryProductEntity>,
    private val selectedCategoryData: ProductCategoryEntity?,
    private val productListViewModel: ProductListViewModel
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        // Throws if pageIndex is outside pageHeaders. The item is added even for other categories,
        // where it renders nothing.
        if (pageHeaders.get(
                pageIndex
            ) == HKSubCategory.All.value
        ) {
            scope.item {
                if (selectedCategoryData?.code == HKCategoryType.CARDS.value) {
                    CreditCardStaticLink()
                }
            }
        }
        // Copies the product list so the rows iterate this snapshot.
        val list = ArrayList(productList)
        val entity = selectedCategoryData
        val model = productListViewModel
        scope.itemsIndexed(list) { _, item ->
            ShowSelectedProductList(
                entity?.code,
                item,
                model
            )
        }
        if (pageHeaders.get(
                pageIndex
            ) == HKSubCategory.All.value
        ) {
            scope.item {
                if (selectedCategoryData?.code == HKCategoryType.MTGE.value) {
                    MortgageStaticLink()
                }
            }
        }
    }
}
