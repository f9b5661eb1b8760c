/*
 * Renders the product category list screen: an app bar, a row of category chips, and a pager with
 * one page per sub-category header in which each product is drawn by a category-specific item
 * composable. ProductSolutionsListScreen owns the pager state and reads and writes the selected
 * category through ProductListViewModel; chip taps go through CategorySelectorTabs back to the
 * view model and reset the pager to page 0. SwappableViewPagerComposable shares that PagerState
 * with its tab row, so tab taps and swipes stay in step. Two standalone link blocks send an
 * analytics event on tap and then either select a category in the view model or open a URL in a
 * Custom Tab.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chips.TabItem
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_config.LocalStringResolver
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_cyroria.domain.entities.AccountProductEntity
import com.sc.feature_cyroria.domain.entities.CardProductEntity
import com.sc.feature_cyroria.domain.entities.DiscoveryProductEntity
import com.sc.feature_cyroria.domain.entities.GenericProductEntity
import com.sc.feature_cyroria.domain.entities.LoanProductEntity
import com.sc.feature_cyroria.domain.entities.ProductCategoryEntity
import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import com.sc.feature_cyroria.domain.entities.ProductSubCategoryUdpEntity
import com.sc.feature_cyroria.ui.telraro.CustomScrollableTabRow
import com.sc.feature_smartappbar.ui.AppBarAction
import com.sc.ui.proton.chips.protonChipGroup
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.topbar.CustomTopBar
import com.sc.ui_components.LocalTranslator
import com.sc.ui_utils.extensions.testTagAndContentDescription
import dimens.ProtonDimens
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import strings.englishString
import strings.localizedString
import app.theme.ThemeColor
import typography.ProtonTypography
import unnamed.OperationAnalyticsID
import unnamed.trackOperation

/**
 * Builds one TabItem per category, in list order, and marks a tab as selected only when its type
 * equals selectedTabType exactly. The chip group's index argument is ignored and only its string
 * is forwarded; the caller matches that string against category names, not types.
 */
@Composable
fun CategorySelectorTabs(
    productCategoryList: List<ProductCategoryEntity>,
    selectedTabType: String,
    onTabSelected: (String) -> Unit = {}
) {
    val listTabsItem = productCategoryList.map {
        TabItem(
            title = it.name,
            selected = if (it.type == selectedTabType) true else false,
            icon = it.icon
        )
    }
    // The row is fixed at 54dp high, so the chip group has to fit that height.
    Row(
        modifier = Modifier
            .height(54.dp)
            .background(ThemeColor.Palette.Background.color())
            .testTag(an_2.a(41455))
    ) {
        protonChipGroup(
            listTabsItem,
            false,
            FontWeight.Medium,
            selectedColor = ThemeColor.Palette.ChipSelected.color(),
            unSelectedColor = ThemeColor.Palette.TextSecondary.color(),
            textSelectedColor = ThemeColor.Palette.ChipSelectedText.color(),
            border = BorderStroke(1.dp, ThemeColor.Palette.Outline.color()),
        ) { index, tabType ->
            onTabSelected(tabType)
        }
    }
}

/**
 * A titled card whose tap sends an analytics event and then asks the view model's navigation
 * actions to select a category. It needs a StandardAnalytics from Koin and a ProductListViewModel
 * from koinViewModel in scope.
 */
@Composable
fun CreditCardStaticLink() {
    val context = LocalContext.current
    val standardAnalytics = get<StandardAnalytics>()
    val productListViewModel = koinViewModel<ProductListViewModel>()
    Column(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 10.dp)
    ) {
        Text(
            LocalTranslator.current.translate(an_2.a(41458), null),
            modifier = Modifier.testTag(an_2.a(41457)),
            color = ThemeColor.Content.Primary.color(),
            style = ProtonTypography.bodySmallBold
        )
        Spacer(modifier = Modifier.height(10.dp))

        // Only the top two corners are rounded (6dp), unlike the fully rounded cards in
        // MortgageStaticLink.
        Column(
            modifier = Modifier
                .border(1.dp, ThemeColor.Palette.Outline.color(), RoundedCornerShape(6.dp, 6.dp, 0.dp, 0.dp))
                .background(ThemeColor.Palette.Background.color())
                .testTag(an_2.a(41459))
                .clickable {
                    // The same key feeds both calls below: the analytics map gets its English form
                    // and the category selection gets its localized form, so the event value does
                    // not change with the app language.
                    val linkKey = an_2.a(7530)
                    standardAnalytics.sendPageWithData(
                        OperationAnalyticsID.CategoriesStaticLinksCTA.value,
                        mutableMapOf<String, String?>().apply {
                            put(an_2.a(7531), englishString(linkKey))
                        }
                    )
                    // Runs after the analytics call in the same click, so the event is sent before
                    // navigation begins.
                    productListViewModel.selectCategory(localizedString(linkKey))
                }
        ) {
            Row {
                // Weight 0.8 with fill true makes the title take all width the icon leaves; long
                // titles are cut to one line with an ellipsis.
                Text(
                    LocalTranslator.current.translate(an_2.a(41460), null),
                    modifier = Modifier
                        .testTag(an_2.a(41461))
                        .padding(start = 15.dp, top = 15.dp, bottom = 15.dp)
                        .weight(0.8f, true),
                    color = ThemeColor.Content.Primary.color(),
                    lineHeight = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ProtonTypography.bodySmallBold
                )
                ProtonIcon(
                    ProtonIcons.ArrowSquareUpRight,
                    Modifier
                        .padding(top = 13.dp, end = 13.dp)
                        .testTag(an_2.a(41463)),
                    ThemeColor.Content.Icon,
                    24.dp
                )
            }
        }
    }
}

/**
 * Two stacked link cards, each with a title, an external-link icon and a two-line description. A
 * tap sends an analytics event keyed by that card's own strings, then parses a localized URL and
 * opens it in a Custom Tab using the composition's Context.
 */
@Composable
fun MortgageStaticLink() {
    val context = LocalContext.current
    val standardAnalytics = get<StandardAnalytics>()
    Column(
        modifier = Modifier.padding(start = 15.dp, top = 30.dp, end = 15.dp, bottom = 10.dp),
    ) {
        Text(
            LocalTranslator.current.translate(an_2.a(41468), null),
            modifier = Modifier.testTag(an_2.a(41467)),
            color = ThemeColor.Content.Primary.color(),
            style = ProtonTypography.bodyMedium
        )
        Spacer(modifier = Modifier.height(10.dp))

        Column(
            modifier = Modifier
                .border(1.dp, ThemeColor.Palette.Outline.color(), RoundedCornerShape(6.dp))
                .background(ThemeColor.Palette.Background.color())
                .testTag(an_2.a(41469))
                .clickable {
                    standardAnalytics.sendPageWithData(
                        OperationAnalyticsID.CategoriesStaticLinksCTA.value,
                        mutableMapOf<String, String?>().apply {
                            put(an_2.a(32986), englishString(an_2.a(32985)))
                        }
                    )
                    // The URL comes from localizedString, so each language can point to a
                    // different page; Uri.parse does not validate it.
                    val uri = Uri.parse(localizedString(an_2.a(32987)))
                    CustomTabsIntent.Builder().build().launchUrl(context, uri)
                }
        ) {
            Row {
                Text(
                    LocalTranslator.current.translate(an_2.a(41470), null),
                    modifier = Modifier
                        .testTag(an_2.a(41471))
                        .padding(start = 15.dp, top = 15.dp)
                        .weight(0.8f, true),
                    color = ThemeColor.Content.Primary.color(),
                    lineHeight = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ProtonTypography.bodyMedium
                )
                ProtonIcon(
                    ProtonIcons.ArrowSquareUpRight,
                    Modifier
                        .padding(top = 13.dp, end = 13.dp)
                        .testTag(an_2.a(41472)),
                    ThemeColor.Content.Icon,
                    24.dp
                )
            }
            Row {
                Text(
                    LocalTranslator.current.translate(an_2.a(41473), null),
                    modifier = Modifier
                        .testTag(an_2.a(41474))
                        .padding(start = 15.dp, top = 4.dp, bottom = 15.dp)
                        .weight(0.8f, true),
                    color = ThemeColor.Palette.TextSecondary.color(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ProtonTypography.bodySmallBold
                )
                // The fixed 39dp spacer keeps the description clear of the area below the 24dp
                // icon and its padding in the title row above.
                Spacer(modifier = Modifier.width(39.dp))
            }
        }
        Spacer(modifier = Modifier.height(10.dp))

        // Same layout and click flow as the card above, with its own analytics key, URL key and
        // texts.
        Column(
            modifier = Modifier
                .border(1.dp, ThemeColor.Palette.Outline.color(), RoundedCornerShape(6.dp))
                .background(ThemeColor.Palette.Background.color())
                .clickable {
                    standardAnalytics.sendPageWithData(
                        OperationAnalyticsID.CategoriesStaticLinksCTA.value,
                        mutableMapOf<String, String?>().apply {
                            put(an_2.a(32968), englishString(an_2.a(32967)))
                        }
                    )
                    val uri = Uri.parse(localizedString(an_2.a(32969)))
                    CustomTabsIntent.Builder().build().launchUrl(context, uri)
                }
        ) {
            Row {
                Text(
                    LocalTranslator.current.translate(an_2.a(41475), null),
                    modifier = Modifier
                        .testTag(an_2.a(41476))
                        .padding(start = 15.dp, top = 15.dp)
                        .weight(0.8f, true),
                    color = ThemeColor.Content.Primary.color(),
                    lineHeight = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ProtonTypography.bodyMedium
                )
                ProtonIcon(
                    ProtonIcons.ArrowSquareUpRight,
                    Modifier.padding(top = 13.dp, end = 13.dp),
                    ThemeColor.Content.Icon,
                    24.dp
                )
            }
            Row {
                Text(
                    LocalTranslator.current.translate(an_2.a(41477), null),
                    modifier = Modifier
                        .testTag(an_2.a(41478))
                        .padding(start = 15.dp, top = 4.dp, bottom = 15.dp)
                        .weight(0.8f, true),
                    color = ThemeColor.Palette.TextSecondary.color(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ProtonTypography.bodySmallBold
                )
                Spacer(modifier = Modifier.width(39.dp))
            }
        }
    }
}

/**
 * Overlays two rows in one full-width Box: the module's app bar actions pinned top-end, and the
 * back button plus title pinned bottom-start.
 */
@Composable
fun ProductListAppBar(
    backButtonCallback: () -> Unit, title: String,
    moduleName: ModuleName
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColor.Palette.Background.color())
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .testTag(an_2.a(41482))
        ) {
            AppBarAction(moduleName = moduleName)
        }

        // The 19dp top padding moves the back and title row down so it does not cover the actions
        // row, which shares the same Box.
        Row(
            modifier = Modifier
                .padding(top = 19.dp)
                .align(Alignment.BottomStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomTopBar(
                backButtonCallback,
                ProtonIcons.ArrowLeftOverride,
                ProtonDimens.topBarIconSize,
                Modifier.testTagAndContentDescription(an_2.a(41484)),
                ThemeColor.Palette.TopBarContent
            )
            // The title stays on one line and ends with an ellipsis when it is too long.
            Text(
                title,
                modifier = Modifier.testTag(an_2.a(41485)),
                color = ThemeColor.Palette.TopBarContent.color(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ProtonTypography.titleSmall.copy(fontWeight = FontWeight.Medium)
            )
        }
    }
}

/**
 * Wires the whole screen. selectedSubCategoryIndex is used only as the pager's first page;
 * afterwards the pager position comes from pagerState and is reset to 0 on every category change.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ProductSolutionsListScreen(
    productCategoryData: ProductCategoryUdpEntity,
    selectedCategoryType: String,
    selectedSubCategoryIndex: Int = 0,
    productListViewModel: ProductListViewModel = koinViewModel(),
) {
    // Observing the LiveData makes the screen recompose whenever the view model's selected
    // category changes.
    val tabSelectionState = productListViewModel.selectedCategory.observeAsState()
    val standardAnalytics = get<StandardAnalytics>()
    val pagerState = rememberPagerState(initialPage = selectedSubCategoryIndex)
    val coroutineScope = rememberCoroutineScope()
    // While the view model still holds HKCategoryType.All.value, the category passed in is pushed
    // into it. This check runs on every recomposition, and once a real category is set the
    // condition no longer matches.
    if (tabSelectionState.value == HKCategoryType.All.value) {
        productListViewModel.selectCategory(selectedCategoryType)
    }
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The back callback records the analytics operation before asking navigation to go back.
        ProductListAppBar(
            backButtonCallback = {
                trackOperation(OperationAnalyticsID.BackButtonCategoryList)
                productListViewModel.navigationActions.popBackStack()
            },
            title = LocalStringResolver.current.resolve(an_2.a(41489), null),
            moduleName = ModuleName.Holdings,
        )
        // Keyed on selectedCategoryType, so this block runs on first composition and again
        // whenever the caller passes a different category, not on chip taps. It sends nothing if
        // the observed category is still null at that moment.
        LaunchedEffect(selectedCategoryType) {
            tabSelectionState.value?.let {
                standardAnalytics.trackScreen(
                    AppKey.CyroRiaCategoryList.value
                )
                val update = an_2.a(30559)
                standardAnalytics.trackProduct(
                    it, update, update, update
                )
                standardAnalytics.firePageLoaded()
                standardAnalytics.sendPage(OperationAnalyticsID.navigation.value)
            }
        }

        // The string template turns a null observed value into the text null, so no chip shows as
        // selected unless a category type equals that text.
        CategorySelectorTabs(
            productCategoryData.categories,
            selectedTabType = "${tabSelectionState.value}",
        ) { categoryName ->
            val categoryCode = productCategoryData.categories.firstOrNull {
                it.name.equals(categoryName, ignoreCase = true)
            }?.code
            standardAnalytics.sendPageWithData(
                OperationAnalyticsID.CategoryListCategoryButton.value,
                mutableMapOf<String, String?>().apply {
                    put(an_2.a(30587), categoryCode)
                }
            )
            // Categories coded INVEST or INSURE still send the button event above but skip the
            // screen and product tracking below.
            if (categoryCode != HKCategoryType.INVEST.value && categoryCode != HKCategoryType.INSURE.value) {
                standardAnalytics.trackScreen(
                    AppKey.CyroRiaCategoryList.value
                )
                val update = an_2.a(30588)
                standardAnalytics.trackProduct(
                    standardAnalytics.resolveCategory(categoryCode.toString()),
                    update,
                    update,
                    update
                )
                standardAnalytics.firePageLoaded()
                standardAnalytics.sendPage(OperationAnalyticsID.navigation.value)
            }
            // The category is looked up again, this time by exact name, to get its type. The view
            // model is updated first, then the pager scrolls to page 0 so the new category opens
            // on its first sub-category tab.
            productCategoryData.categories.first { it.name == categoryName }
                .let {
                    productListViewModel.selectCategory(it.type)
                    coroutineScope.launch { pagerState.animateScrollToPage(0) }
                }
        }
        Spacer(
            modifier = Modifier.fillMaxWidth()
                .height(1.dp)
                .background(ThemeColor.Palette.Divider.color())
        )

        // Chooses the category whose sub-categories fill the pager. If the view model still holds
        // HKCategoryType.All.value, the DEPOSITS category is used; otherwise the type must equal
        // the selected value. No match gives null.
        val selectedCategoryData = productCategoryData.categories.firstOrNull {
            when (productListViewModel.selectedCategory.value) {
                HKCategoryType.All.value -> it.type == HKCategoryType.DEPOSITS.value
                else -> it.type == productListViewModel.selectedCategory.value
            }
        }
        // The sub-category list always starts with an "All" entry
        val updatedList: ArrayList<ProductSubCategoryUdpEntity> = arrayListOf()
        updatedList.add(
            0,
            ProductSubCategoryUdpEntity(
                an_2.a(41490),
                an_2.a(41491),
                an_2.a(41491),
                an_2.a(41492),
            )
        )
        // The selected category's own sub-categories follow the leading entry in their original
        // order; nothing is added if the category or its list is null.
        selectedCategoryData?.subCategories?.forEach {
            updatedList.add(it)
        }
        // A copy with the extended list, so the entity from productCategoryData is left unchanged.
        // It is null when no category matched, and the pager then gets a null category code.
        val updatedSubCategories = selectedCategoryData?.copy(subCategories = updatedList)

        // Products come from grouping the whole productCategoryData, then only those whose entity
        // type matches the selected category's code are kept.
        val groupedProduct =
            productListViewModel.productCategoryMapper.groupByCategory(productCategoryData).products.filterNotNull()
                .filter { product ->
                    when (selectedCategoryData?.code) {
                        HKCategoryType.DEPOSITS.value -> product is AccountProductEntity
                        HKCategoryType.CARDS.value -> product is CardProductEntity
                        HKCategoryType.LOAN.value -> product is LoanProductEntity
                        HKCategoryType.MTGE.value -> product is GenericProductEntity
                        else -> true
                    }
                }

        val pageSubHeaders = mutableListOf<String>()
        // Any sub-category whose name equals HKSubCategory.All.value, ignoring case, moves to the
        // front and the rest keep their order. For names [first, S1, allMatch, S2] where allMatch
        // matches, the headers become [allMatch, first, S1, S2]. The header count sets the pager's
        // page count.
        updatedList.forEach { subCategory ->
            if (subCategory.name.equals(
                    HKSubCategory.All.value, ignoreCase = true
                )
            ) {
                pageSubHeaders.add(0, subCategory.name)
            } else {
                pageSubHeaders.add(subCategory.name)
            }
        }
        // indexOf compares case-sensitively, unlike the loop above, and gives -1 when no header
        // equals HKSubCategory.All.value exactly.
        val selectedSubCategory = pageSubHeaders.indexOf(HKSubCategory.All.value)

        // The pager receives the PagerState created on this screen, so the scroll-to-0 on category
        // change above acts on the same pager the user sees.
        SwappableViewPagerComposable(
            pageSubHeaders,
            groupedProduct,
            updatedSubCategories,
            productListViewModel,
            pagerState
        )

    }


}

/**
 * Picks the item composable by category code and casts the product to the entity type that
 * composable expects. A null code, or one outside DEPOSITS, CARDS, LOAN and MTGE, draws nothing.
 * Every branch opens the product's detail through the view model on tap.
 */
@Composable
fun ShowSelectedProductList(
    selectedCategoryCode: String?,
    product: DiscoveryProductEntity,
    productListViewModel: ProductListViewModel
) {
    when (selectedCategoryCode) {
        HKCategoryType.DEPOSITS.value -> AccountItemProductComposable(
            product as AccountProductEntity
        ) {
            productListViewModel.openProductDetail(product)
        }

        HKCategoryType.CARDS.value -> CardItemProductComposable(product as CardProductEntity) {
            productListViewModel.openProductDetail(product)
        }

        HKCategoryType.LOAN.value -> LoanItemProductComposable(product as LoanProductEntity) {
            productListViewModel.openProductDetail(product)
        }

        // Mortgage products are handled as GenericProductEntity, not a dedicated mortgage entity.
        HKCategoryType.MTGE.value -> MortgageItemProductComposable(product as GenericProductEntity) {
            productListViewModel.openProductDetail(product)
        }
    }
}

/**
 * Pairs a scrollable tab row with a HorizontalPager through one shared PagerState. The tab row
 * highlights pagerState.currentPage, and a tab tap animates the pager to that index. The page
 * count equals pageHeaders.size.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SwappableViewPagerComposable(
    pageHeaders: List<String>,
    productListData: List<DiscoveryProductEntity>,
    selectedCategoryData: ProductCategoryEntity?,
    productListViewModel: ProductListViewModel,
    pagerState: PagerState
) {
    // Tab taps come from a click callback, not from a coroutine, so this composition-bound scope
    // is needed to run the suspending animateScrollToPage; the scroll stops if the composable
    // leaves composition.
    val scope = rememberCoroutineScope()
    val standardAnalytics = get<StandardAnalytics>()
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .testTag(an_2.a(41501))
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .testTag(an_2.a(41757)),
        ) {

            // The last positional argument is the current page, so the highlight follows swipes as
            // well as taps.
            CustomScrollableTabRow(
                cornerRadii = 40,
                highlightColor = ThemeColor.Palette.TabHighlight.color(),
                textPadding = 14.sp,
                pageHeaders = pageHeaders,
                pagerState.currentPage,
            ) {
                scope.launch {
                    pagerState.animateScrollToPage(it)
                }
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .background(ThemeColor.Palette.TabHighlight.color())
            )
            // The pager's height is set by fillMaxHeight, and page content is aligned to the top
            // rather than centered.
            HorizontalPager(
                count = pageHeaders.size,
                modifier = Modifier
                    .fillMaxHeight()
                    .background(ThemeColor.Palette.PagerBackground.color())
                    .border(1.dp, ThemeColor.Palette.Divider.color()),
                state = pagerState,
                verticalAlignment = Alignment.Top
            ) { page ->
                Column {
                    // Each page walks the whole productListData and passes the category code to
                    // ShowSelectedProductList, which decides how each product is drawn.
                    productListData.forEach { product ->
                        ShowSelectedProductList(selectedCategoryData?.code, product, productListViewModel)
                    }
                }
            }
        }
    }
}
