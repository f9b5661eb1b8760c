/*
 * Renders the product solutions screen body from a loading, success or error state. Compose calls
 * invoke with the scaffold padding. On success, it maps the optional incoming product category to
 * an HK category value and asks the view model to select it along with the sub-category index. It
 * then shows the pager, whose button clicks report back to the view model. A missing category
 * tree, or any other state, shows an inline error.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalStringResolver
import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import com.sc.feature_cyroria.ui.telraro.ProductSolutionsViewModel.ProductSolutionsState
import com.sc.feature_cyroria.ui.telraro.productList.HKCategoryType
import com.sc.ui_components.error.InScreenError
import crypto.StringLookup

/**
 * Both State fields are read inside invoke, so a change to either triggers recomposition.
 * productCategory and subProductCategoryIndex stay fixed for the lifetime of the instance.
 */
internal class ProductSolutionsStateContent(
    private val state: State<ProductSolutionsState?>,
    private val productSolutionsCategories: State<ProductCategoryUdpEntity?>,
    private val productCategory: String?,
    private val viewModel: ProductSolutionsViewModel,
    private val subProductCategoryIndex: Int,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // LOADING and SUCCESS get their own branches; every other state value falls to the
            // error branch.
            when (state.value) {
                ProductSolutionsState.LOADING -> {
                    ProductSolutionsViewShimmer()
                }

                ProductSolutionsState.SUCCESS -> {
                    // A null category tree in the SUCCESS state falls through the elvis to a
                    // fixed-height inline error instead of the pager.
                    productSolutionsCategories.value?.let { categories ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag(StringLookup.get(27105))
                        ) {
                            // Map the incoming product category to its HK category value
                            val defaultCategory = StringLookup.get(27106)
                            // Branches are tested top to bottom and the first match wins. A null
                            // productCategory skips the when entirely and takes the default
                            // through the elvis below.
                            val hkcategory: String = productCategory?.let {
                                when {
                                    it.startsWith(StringLookup.get(27107), false) -> {
                                        HKCategoryType.DEPOSITS.value
                                    }

                                    // These two branches use exact, case-sensitive string
                                    // equality.
                                    it == StringLookup.get(27108) -> {
                                        HKCategoryType.CARDS.value
                                    }

                                    it == StringLookup.get(27109) -> {
                                        HKCategoryType.LOAN.value
                                    }

                                    else -> {
                                        defaultCategory
                                    }
                                }
                            } ?: defaultCategory

                            // Selection is skipped when the resolved string is empty. The call
                            // sits in composition, so it runs again each time this row recomposes.
                            if (hkcategory.isNotEmpty())
                                viewModel.selectCategory(
                                    rootCategory = categories,
                                    category = hkcategory,
                                    selectCategoryIndex = subProductCategoryIndex
                                )

                            // The pager reads its page position from the view model's pagerState.
                            // Each find-out-more click passes its argument, converted to a string
                            // by the template, to the view model's click event.
                            ProductSolutionsPager(
                                viewModel = viewModel,
                                rootCategory = categories,
                                pagerState = viewModel.pagerState,
                                callBack = {
                                    viewModel.btnProductFindOutMoreClickEvent(
                                        "$it"
                                    )
                                }
                            )
                        }
                    } ?: InScreenError(
                        modifier = Modifier
                            .height(200.dp)
                            .testTag(StringLookup.get(27103)),
                        message = LocalStringResolver.current.getString(StringLookup.get(27104), null),
                    )
                }

                else -> {
                    // Uses the same message and test tag as the null-tree case, but with padding
                    // instead of a fixed height.
                    InScreenError(
                        modifier = Modifier
                            .padding(10.dp)
                            .testTag(StringLookup.get(27103)),
                        message = LocalStringResolver.current.getString(StringLookup.get(27104), null),
                    )
                }
            }
        }
    }
}
