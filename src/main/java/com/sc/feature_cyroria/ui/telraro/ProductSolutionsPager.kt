/*
 * The product solutions pager: one page per category of the catalogue, each listing the catalogue's
 * products of that category (matched by category code) with their title and description. Tapping a
 * product reports its title through callBack. The page position lives in the view model's
 * pagerState, so it survives recomposition.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import app.theme3.Typography

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ProductSolutionsPager(
    viewModel: ProductSolutionsViewModel,
    rootCategory: ProductCategoryUdpEntity,
    pagerState: PagerState,
    callBack: (String) -> Unit
) {
    HorizontalPager(count = rootCategory.categories.size, state = pagerState) { page ->
        val category = rootCategory.categories[page]
        Column(modifier = Modifier.fillMaxWidth()) {
            rootCategory.products.filter { it.productCategory == category.code }.forEach { product ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { callBack(product.title.orEmpty()) }
                        .padding(15.dp)
                ) {
                    Text(text = product.title.orEmpty(), style = Typography.bodySmallBold)
                    Text(text = product.description.orEmpty(), style = Typography.bodySmall)
                }
            }
        }
    }
}
