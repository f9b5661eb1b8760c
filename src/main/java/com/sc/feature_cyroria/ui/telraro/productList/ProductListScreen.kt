/*
 * Shows the product list for one product-mall category: a top bar, then a row of tabs over a
 * horizontal pager with one page per sub-category. ProductListScreen builds the upper-case page
 * headers from the category's sub-categories and finds the page that matches the chosen
 * sub-category name. It then passes both to SwappableViewPagerComposable. The tab row and the
 * pager share one pager state, so tapping a tab scrolls the pager and swiping moves the selected
 * tab. Each page filters the category's products by its header's sub-category code and draws them
 * with the item composable picked by the category code, sending taps to the view model.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.sc.analytics.StandardAnalytics
import com.sc.core_navigation.appbar.AppBarItemType
import com.sc.feature_cyroria.domain.entities.AccountProductEntity
import com.sc.feature_cyroria.domain.entities.CardProductEntity
import com.sc.feature_cyroria.domain.entities.GenericProductEntity
import com.sc.feature_cyroria.domain.entities.LoanProductEntity
import com.sc.feature_cyroria.domain.entities.TelraRoCategoryEntity
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.topbar.CustomTopBar
import com.sc.ui.proton.topbar.RowTitle
import com.sc.ui.proton.topbar.TopBarIconButton
import crypto.StringLookup
import dimens.ProtonDimens
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import theme.ProtonTheme
import unnamed.OperationAnalytics
import unnamed.OperationAnalyticsID

/**
 * Entry composable for the list. The view model comes from Koin unless a caller passes one, and
 * its navigator and app-bar handlers serve the top bar buttons.
 */
@Composable
fun ProductListScreen(
    selectedCategoryData: TelraRoCategoryEntity,
    selectedSubCategoryName: String,
    productListViewModel: ProductListViewModel = getViewModel()
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
    ) {
        // Back records the analytics event first and then asks the view model's navigator to go
        // back. Search and the bell reach the view model as app-bar item types.
        TopBarComposable(
            onBackButtonPressed = {
                OperationAnalytics.track(OperationAnalyticsID.BackButtonCategoryList)
                productListViewModel.navigationActions.popBackStack()
            },
            onSearchButtonPressed = { productListViewModel.onAppBarItemClick(AppBarItemType.SEARCH) },
            onNotificationBellButtonPressed = {
                productListViewModel.onAppBarItemClick(
                    AppBarItemType.NOTIFICATIONS
                )
            },
            topBarTitle = selectedCategoryData.name
        )
        // Page headers in upper case; the sub-category with the matching code goes first
        val subCategoryNameFallBack = ArrayList<String>()
        // A null sub-category list leaves the headers empty, so the pager then has no pages. Each
        // match is inserted at index 0, so if several sub-categories match, the last one found
        // ends up first.
        selectedCategoryData.subCategories?.forEach {
            if (it.code.equals(StringLookup.get(30568), true)) {
                subCategoryNameFallBack.add(0, it.name.uppercase())
            } else {
                subCategoryNameFallBack.add(it.name.uppercase())
            }
        }
        // Both sides are upper-cased, so a selectedSubCategoryName of "Savings" finds the header
        // "SAVINGS" whatever casing it arrives in.
        var landingPosition =
            subCategoryNameFallBack.indexOf(selectedSubCategoryName.uppercase()).coerceAtLeast(0)

        SwappableViewPagerComposable(subCategoryNameFallBack, landingPosition,
            selectedCategoryData,
            productListViewModel)
    }
}

/**
 * Draws the tabs and the pager. landingPosition is the page to open on. The same pageHeaders list
 * sets both the tab count and the page count, so a tab index and a page index always refer to the
 * same sub-category.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SwappableViewPagerComposable(
    pageHeaders: List<String>,
    landingPosition: Int = 0,
    selectedCategoryData: TelraRoCategoryEntity,
    productListViewModel: ProductListViewModel
) {
    // The scope is tied to this composable and is needed because scrollToPage is a suspend
    // function, while tab clicks run outside any coroutine.
    val scope = rememberCoroutineScope()
    BoxWithConstraints(Modifier.fillMaxSize().testTag(StringLookup.get(30572))) {
        val pagerState = rememberPagerState()

        // Jumps to the landing page only once for this view model
        if (!productListViewModel.isRefreshing) {
            // Keyed on Unit, the effect launches once when it enters composition and jumps to the
            // page without animation.
            LaunchedEffect(Unit) {
                pagerState.scrollToPage(landingPosition)
            }
            // The flag is stored in the view model, not in remembered state, so it stays set
            // across recompositions for as long as that view model lives. It is set during
            // composition, right after the effect is placed.
            productListViewModel.isRefreshing = true
        }
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The selected tab reads pagerState.currentPage, so swiping the pager recomposes the
            // row with the new tab, and the same state drives the indicator offset.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                backgroundColor = ProtonTheme.colors.backgroundNorm,
                indicator = {
                    TabRowDefaults.Indicator(
                        modifier = Modifier.pagerTabIndicatorOffset(pagerState, it)
                    )
                }
            ) {
                // Headers are upper-case but sub-category names may not be, so the click finds the
                // code with a case-insensitive match. A header with no match sends a null code in
                // the analytics map. This lookup needs subCategories to be non-null.
                pageHeaders.forEachIndexed { index, tab ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        modifier = Modifier.size(44.dp),
                        onClick = {
                            StandardAnalytics.getInstance().trackEvent(
                                OperationAnalyticsID.CategoryListCategoryButton.value,
                                mutableMapOf(
                                    StringLookup.get(16082) to selectedCategoryData.subCategories!!
                                        .firstOrNull { pageHeaders[index].equals(it.name, true) }?.code
                                )
                            )
                            scope.launch {
                                // Jumps straight to the tapped page without animating through the
                                // pages in between.
                                pagerState.scrollToPage(index)
                            }
                        }
                    ) {
                        Text(
                            text = tab,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 0.6.sp
                        )
                    }
                }
            }
            // One page per header. Each page builds its own LazyColumn with its own remembered
            // list state.
            HorizontalPager(
                count = pageHeaders.size,
                state = pagerState,
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.Top,
            ) { page ->
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(top = 15.dp, bottom = 10.dp),
                    state = rememberLazyListState(),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    val allProducts = selectedCategoryData.products
                    // Same case-insensitive lookup as the tab click, turning the upper-case header
                    // back into a code. For example, the header "SAVINGS" finds the sub-category
                    // named "Savings" and takes its code.
                    val code = selectedCategoryData.subCategories!!
                        .firstOrNull { it.name.equals(pageHeaders[page], true) }?.code
                    // One sub-category code stands for all products of the category
                    val products = ArrayList(
                        if (code == StringLookup.get(16646)) {
                            allProducts ?: emptyList()
                        } else {
                            // Any other code keeps only the products whose subCategory equals it.
                            // A null product list gives an empty page in both branches.
                            allProducts?.filter { it.subCategory == code } ?: emptyList()
                        }
                    )
                    // The renderer is chosen by the category's code, not by each product. The cast
                    // expects every product in the category to be of that entity type, and an
                    // unmatched category code draws nothing for each item.
                    itemsIndexed(products) { _, product ->
                        when (selectedCategoryData.code) {
                            StringLookup.get(35019) -> CardItemProductComposable(product as CardProductEntity) {
                                productListViewModel.openProductDetail(product)
                            }
                            StringLookup.get(35017) -> AccountItemProductComposable(product as AccountProductEntity) {
                                productListViewModel.openProductDetail(product)
                            }
                            StringLookup.get(35015) -> LoanItemProductComposable(product as LoanProductEntity) {
                                productListViewModel.openProductDetail(product)
                            }
                            StringLookup.get(35013) -> MortgageItemProductComposable(product as GenericProductEntity) {
                                productListViewModel.openProductDetail(product)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}

/**
 * Top bar with a back arrow, a search icon and an optional title. The defaults let the preview
 * render it with no arguments, and a null title draws no title row.
 */
@Composable
@Preview(name = "TopBar")
fun TopBarComposable(
    onBackButtonPressed: () -> Unit = {},
    onSearchButtonPressed: () -> Unit = {},
    onNotificationBellButtonPressed: () -> Unit = {},
    topBarTitle: String? = StringLookup.get(30573),
) {
    CustomTopBar(
        backgroundColor = ProtonTheme.colors.backgroundSecondary,
        modifier = Modifier.fillMaxWidth(1f).testTag(StringLookup.get(30574)),
        navigationIcon = {
            TopBarIconButton(
                click = onBackButtonPressed,
                icons = ProtonIcons.ArrowLeftOverride,
                size = ProtonDimens.iconSize.value,
                modifier = Modifier,
            )
        },
        actions = {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                // Provided at high content alpha, so the search icon draws at full opacity rather
                // than at the inherited alpha.
                TopBarIconButton(
                    click = onSearchButtonPressed,
                    icons = ProtonIcons.Search,
                    size = ProtonDimens.iconSize.value,
                )
            }
        },
        title = {
            topBarTitle?.let {
                RowTitle(title = it)
            }
        }
    )
}
