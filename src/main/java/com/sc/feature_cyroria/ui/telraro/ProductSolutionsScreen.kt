/*
 * Builds the product discovery page in Compose. The page has a category grid, an optional
 * full-banking banner and a list of discover sections whose tiles send taps to tabs, deep links, a
 * confirmation sheet or an external viewer. ProductSolutionsScreen hosts the scaffold and passes
 * view-model state to ProductSolutionsContent. ProductSolutionsMallScreen picks the section list
 * from the view model's products state, falling back to the view model's discoverList.
 * DiscoverList draws each enabled section as a ListTitle, which may add a tracked banner carousel,
 * followed by ListContent, which draws one TileItemScreen per visible offer using icons from
 * iconForCategory.
 */
package com.sc.feature_cyroria.ui.telraro

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.view.LayoutInflater
import androidx.compose.ui.viewinterop.AndroidView
import com.sc.analytics.StandardAnalytics
import com.sc.core_config.LocalStringResolver
import com.sc.core_config.domain.entities.Discovers
import com.sc.core_model.entities.OutcomeType
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_utils.ActivityProvider
import com.sc.core_utils.hasContent
import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import com.sc.feature_cyroria.ui.telraro.productList.HKCategoryType
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.feature.enjoyfullbanking.EnjoyFullBankingService
import com.sc.ui_components.image.PageWithBackgroundImage
import com.sc.ui_utils.extensions.testTagAndContentDescription
import com.sc.ui_utils.extensions.visibleItemIndices
import app.localization.VersionNumber
import crypto.StringDecryptor
import app.builder.text2.MgmUdpState
import app.theme.ThemeColor
import app.theme3.Typography
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import app.i18n.Translations
import unnamed.OperationAnalyticsID
import app.shell.DeepLinkHandler
import app.common.AppInfoProvider

/**
 * Draws nothing but the trailing spacer when list is null. Disabled sections are skipped, but the
 * index still counts them, so only the section at position 0 gets no top padding; if that first
 * section is disabled, the next one still gets 35dp on top.
 */
@Composable
private fun DiscoverList(model: ProductSolutionsViewModel, list: List<Discovers>?) {
    list?.let {
        it.forEachIndexed { index, discovers ->
            if (discovers.enabled) {
                Row(modifier = Modifier.padding(
                    start = 15.dp,
                    top = if (index != 0) {
                        35.dp
                    } else {
                        0.dp
                    }
                )) {
                    ListTitle(model, discovers)
                }
                Column(modifier = Modifier.padding(horizontal = 15.dp)) {
                    ListContent(model, discovers)
                }
            }
        }
    }
    // Added after the sections on every call, including a null list, so the scrolling page ends
    // with 150dp of empty space.
    Spacer(modifier = Modifier.height(150.dp))
}


/**
 * Works through the section's offers in order: it first decides whether each offer is visible,
 * then chooses one of four tile behaviours by offer.name. A name that matches none of the four
 * keys draws no tile but still gets the following spacer. The dialog flag is local to this call,
 * so each section has its own sheet.
 */
@Composable
fun ListContent(model: ProductSolutionsViewModel, discovers: Discovers) {
    val analytics = get<StandardAnalytics>()
    val appInfo = get<AppInfoProvider>()
    val deeplinkDispatcher = get<DeepLinkHandler>()
    val provider = get<ActivityProvider>()
    // Kept across recompositions by remember. Only the second tile type sets it, and every dialog
    // callback clears it, so the sheet closes however it is left.
    var r360DialogShow by remember { mutableStateOf(false) }

    discovers.offers.forEachIndexed { index, offer ->
        // With a version set on the offer, it is shown once the installed app version reaches it
        val isVisible = if (offer.terms.isNullOrEmpty()) {
            offer.enabled
        } else {
            // When terms is non-empty, offer.enabled is ignored completely and the result rests
            // only on VersionNumber's ordering of the installed version against terms.
            VersionNumber(appInfo.getVersionName(LocalContext.current)) >= VersionNumber(offer.terms ?: StringDecryptor.decrypt(16278))
        }
        if (isVisible) {
            when (offer.title) {
                // This tile records the click first, so analytics is sent even when no activity is
                // available. The deeplink prefix picks tab navigation by the offer's description;
                // a contained marker sends it to openUri; any other link goes to setEnabledState
                // with false.
                StringDecryptor.decrypt(16280) -> {
                    TileItemScreen(
                        iconForCategory(offer.imageUrl, false),
                        tileTitle = LocalTranslations.current.translate(offer.description, null),
                        iconForCategory(offer.service, true),
                        link = null,
                        onClick = {
                            offer.code?.let {
                                trackMiddleTileClick(analytics, it)
                            }
                            val currentActivity = provider.currentActivity ?: return@TileItemScreen
                            val deeplink = offer.linkUrl

                            when {
                                deeplink.startsWith(StringDecryptor.decrypt(48794), false) -> {
                                    model.navigateToTab(offer.description)
                                }
                                deeplink.contains(StringDecryptor.decrypt(48796), false) -> {
                                    deeplinkDispatcher.openUri(Uri.parse(deeplink), currentActivity)
                                }
                                else -> {
                                    deeplinkDispatcher.setEnabledState(false, deeplink, currentActivity)
                                }
                            }
                        }
                    )
                }
                // This tile does not navigate on tap; it opens the confirmation sheet, and the tab
                // is chosen only if the user confirms.
                StringDecryptor.decrypt(16281) -> {
                    TileItemScreen(
                        iconForCategory(offer.imageUrl, false),
                        tileTitle = LocalTranslations.current.translate(offer.description, null),
                        iconForCategory(offer.service, true),
                        link = null,
                        onClick = {
                            offer.code?.let { trackMiddleTileClick(analytics, it) }
                            r360DialogShow = true
                        }
                    )
                }
                // Passes the offer's deeplink straight to model.selectTab as a tab identifier.
                StringDecryptor.decrypt(16282) -> {
                    TileItemScreen(
                        iconForCategory(offer.imageUrl, false),
                        tileTitle = LocalTranslations.current.translate(offer.description, null),
                        iconForCategory(offer.service, true),
                        link = null,
                        onClick = {
                            offer.code?.let { trackMiddleTileClick(analytics, it) }
                            model.selectTab(offer.linkUrl)
                        }
                    )
                }
                // Only this type gives the tile a link. TileItemScreen then runs the tracking
                // lambda and afterwards starts an ACTION_VIEW activity for the built link.
                StringDecryptor.decrypt(16279) -> {
                    TileItemScreen(
                        iconForCategory(offer.imageUrl, false),
                        tileTitle = LocalTranslations.current.translate(offer.description, null),
                        iconForCategory(offer.service, true),
                        link = Translations.translate(offer.linkUrl),
                        onClick = {
                            offer.code?.let { trackMiddleTileClick(analytics, it) }
                        }
                    )
                }
            }

            // Compares against the full offer list, not the visible ones. With three offers where
            // the third is hidden, tiles 0 and 1 are both followed by a 10dp spacer.
            if (index != discovers.offers.size - 1) {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }

    if (r360DialogShow) {
        // Read here, in composable scope, because stringResource cannot be called from the
        // onConfirm lambda. The lambda captures the resolved value instead.
        val r360DeepLink = stringResource(com.sc.feature_webview.R.string.deeplink_r360_webview)
        ProtonBottomSheetDialog(
            modifier = Modifier.testTagAndContentDescription(StringDecryptor.decrypt(16283)),
            title = LocalTranslations.current.translate(StringDecryptor.decrypt(16284), null),
            messageStyle = Typography.bodyMedium,
            icon = ProtonIcons.WarningCircle,
            mode = DialogMode.Info,
            primaryButtonText = LocalTranslations.current.translate(StringDecryptor.decrypt(16285), null),
            secondaryButtonText = LocalTranslations.current.translate(StringDecryptor.decrypt(16286), null),
            onDismiss = {
                r360DialogShow = false
            },
            onPrimaryButtonClick = {
                r360DialogShow = false
                model.selectTab(r360DeepLink)
            },
            onSecondaryButtonClick = {
                r360DialogShow = false
            }
        )
    }
}

/**
 * Always shows the translated section name. The banner carousel from model.banners is added only
 * for sections whose label matches one key, and only when the observed list is non-null and
 * non-empty.
 */
@Composable
fun ListTitle(
    model: ProductSolutionsViewModel,
    discovers: Discovers
) {

    val banners = model.banners.observeAsState()

    Column(modifier = Modifier.fillMaxWidth()) {

        Row(modifier = Modifier.padding(bottom = 10.dp)) {

            Text(
                modifier = Modifier.testTag(StringDecryptor.decrypt(16289)),
                text = LocalTranslations.current.translate(discovers.name, null),
                color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                style = Typography.bodyLarge
            )
        }

        if (discovers.label == StringDecryptor.decrypt(16290)) {
            banners.value?.let { items ->
                if (items.isNotEmpty()) {
                    // On a 400dp-wide screen, a single banner gets 400dp, while two or more each
                    // get 300dp so the next banner shows at the edge. The same 1 or 0.75 ratio is
                    // passed below as widthRatio.
                    val photoWidth: Float =
                        if (items.size == 1) {
                            LocalConfiguration.current.screenWidthDp.toFloat()
                        } else {
                            (LocalConfiguration.current.screenWidthDp * 0.75).toFloat()
                        }

                    val listState = rememberLazyListState()
                    // derivedStateOf reads listState, so the indices are worked out again whenever
                    // scrolling changes what visibleItemIndices returns.
                    val fullyVisibleIndices by remember { derivedStateOf { listState.visibleItemIndices } }
                    // Runs when the visible indices or the banners change and sends a view event
                    // and an impression once for each index not yet tracked for this list. The
                    // bound check keeps items[it] inside the banners list.
                    val trackedIndices = remember(items) { mutableSetOf<Int>() }
                    LaunchedEffect(fullyVisibleIndices, items) {
                    fullyVisibleIndices.forEach {
                        if (it <= items.lastIndex && trackedIndices.add(it)) {
                            // A null banner entry skips the view event, but trackImpression is
                            // still called with null feedback.
                            items[it]?.let { banner ->
                                StandardAnalytics.trackWithDefaults(
                                    StandardAnalytics.getInstance(),
                                    it,
                                    OperationAnalyticsID.DiscoverBannerView.value,
                                    banner,
                                    StringDecryptor.decrypt(16291)
                                )
                            }
                            model.trackImpression(
                                items[it]?.feedback,
                                OutcomeType.IMPRESSION
                            )
                        }
                    }
                    }

                    LazyRow(
                        modifier = Modifier.testTag(StringDecryptor.decrypt(16292)),
                        state = listState,
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        content = {
                            val widthRatio = if (items.size == 1) {
                                1f
                            } else {
                                0.75f
                            }
                            itemsIndexed(items) { index, _ ->
                                OffersItemContent(items, items, widthRatio, model, photoWidth)(this, index)
                            }
                        }
                    )
                }
            }
        }
    }
}


/**
 * Shows a translated heading above the category grid. On selection, a category analytics event is
 * always sent before routing by code: the insure code also sends an insurance-start event and
 * calls navigateInsurance, the invest code selects a tab through the router, and every other code
 * opens selectCategory at sub-index 0.
 */
@Composable
private fun ProductSolutions(
    entity: ProductCategoryUdpEntity,
    model: ProductSolutionsViewModel,
) {
    Column {
        Row(
            modifier = Modifier.padding(start = 5.dp, bottom = 5.dp),
        ) {
            Text(
                modifier = Modifier.testTag(StringDecryptor.decrypt(16293)),
                text = LocalTranslations.current.translate(StringDecryptor.decrypt(16294), null),
                color = ThemeColor.ResourceColor.WhiteLightRes.composeColor(),
                letterSpacing = 0.3.sp,
                lineHeight = 24.sp,
                style = Typography.displayLarge
            )
        }

        DynamicProductGridView(
            discoverProduct = entity,
            handleCategoryNavigation = { categoriesEntity, categoryEntity ->
                val analytics = StandardAnalytics.getInstance()
                analytics.sendPageWithData(
                    OperationAnalyticsID.DiscoverBottomCategoryButton.value,
                    LinkedHashMap<String, String>().apply {
                        put(
                            StringDecryptor.decrypt(34655),
                            analytics.resolveCategory(categoryEntity.type)
                        )
                    }
                )

                when (categoryEntity.code) {
                    HKCategoryType.INSURE.value -> {
                        StandardAnalytics.getInstance()
                            .sendPage(OperationAnalyticsID.AppsFlyerInsuranceStart.value)
                        model.navigateInsurance(
                            StringDecryptor.decrypt(34656),
                            StringDecryptor.decrypt(34657)
                        )
                    }

                    HKCategoryType.INVEST.value -> {
                        model.selectTab(StringDecryptor.decrypt(34658))
                    }

                    else -> model.selectCategory(categoriesEntity, categoryEntity.type, 0)
                }
            },
        )
    }
}

/**
 * The whole page sits in one vertically scrolling column. The grid and banner share 10dp
 * horizontal padding, the banner box adds 5dp more, and the discover list applies its own 15dp
 * padding.
 */
@Composable
fun ProductSolutionsMallScreen(
    model: ProductSolutionsViewModel,
    entity: ProductCategoryUdpEntity,
    isShowEnjoyFullBanking : Boolean,
    navigateToFullBanking: () -> Unit
) {
    val scrollState = rememberScrollState()
    val state = model.products.observeAsState()

    Column(
        modifier = Modifier.verticalScroll(scrollState)
    ) {
        Column(modifier = Modifier.padding(horizontal = 10.dp)) {
            ProductSolutions(entity, model)

            Spacer(modifier = Modifier.height(30.dp))

            // enjoy full banking banner in the product reference category grid
            Box (modifier=Modifier.padding(horizontal = 5.dp)){
                // The flag is decided by the caller; when it is false, the box stays empty and
                // adds no height.
                if (isShowEnjoyFullBanking ){
                    // show enjoy full banking banner
                    EnjoyFullBankingService(
                        fullBanking = navigateToFullBanking
                    )
                    Spacer(modifier = Modifier.height(40.dp))
                }
            }
        }

        // Idle, and Loaded with null entities, both fall back to model.discoverList. Loaded with a
        // disabled remote discover also uses the default list, while an enabled one uses its own
        // list. If the chosen list is null, nothing is drawn, not even DiscoverList's trailing
        // spacer. States other than Idle and Loaded show only the grid and banner.
        when (val st = state.value) {
            is MgmUdpState.Idle -> {
                DiscoverList(model, model.discoverList)
            }

            is MgmUdpState.Loaded -> {
                val mgmUdpEntities = st.mgmUdpEntities
                if (mgmUdpEntities == null) {
                    DiscoverList(model, model.discoverList)
                } else {
                    val discover = mgmUdpEntities.discover
                    val defaultDiscoverList = model.discoverList
                    val remoteDiscoverList = if (discover.enabled) discover.discovers else defaultDiscoverList

                    remoteDiscoverList?.let { list ->
                        DiscoverList(model, list)
                    }
                }
            }

            else -> {}
        }
    }
}

/**
 * Gets the view model from Koin and observes its state and categories, then places the content in
 * a Scaffold with a transparent background so the page image shows through. productCategory and
 * subProductCategoryIndex are passed to ProductSolutionsContent unchanged, and the bottom bar is
 * driven by tabNavigationViewModel.
 */
@Composable
fun ProductSolutionsScreen(
    productCategory: String? = null,
    tabNavigationViewModel: TabNavigationViewModel,
    subProductCategoryIndex: Int = 0,
) {
    val model = koinViewModel<ProductSolutionsViewModel>()
    val state = model.state.observeAsState()
    val productSolutionsCategories = model.categories.observeAsState()
    PageWithBackgroundImage {
        Scaffold(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxSize()
                .clipToBounds()
                .testTag(StringDecryptor.decrypt(20916)),
            topBar = {},
            bottomBar = {
                ProductSolutionsBottomBarContent(tabNavigationViewModel, 0)()
            },
            backgroundColor = Color.Transparent
        ) { paddingValues ->
            ProductSolutionsStateContent(
                state,
                productSolutionsCategories,
                productCategory,
                model,
                subProductCategoryIndex
            )(paddingValues)
        }
    }
}

/**
 * Loading placeholder: a heading styled like the real one, resolved through LocalStringResolver,
 * above an XML shimmer layout inflated through AndroidViewBinding.
 */
@Composable
fun ProductSolutionsViewShimmer() {
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
    ) {

        Text(
            modifier = Modifier.testTag(StringDecryptor.decrypt(16299)),
            text = LocalStringResolver.current.translate(
                StringDecryptor.decrypt(16300),
                null
            ),
            color = ThemeColor.ResourceColor.WhiteLightRes.composeColor(),
            letterSpacing = 0.3.sp,
            lineHeight = 24.sp,
            style = Typography.displayLarge
        )

        Spacer(modifier = Modifier.height(10.dp))
        AndroidView(factory = { ProductSolutionsViewShimmerInflater(LayoutInflater.from(it), null, false).root })

    }
}

/**
 * Draws a fixed 48dp card with a leading icon, a title and a trailing accent icon; the whole row
 * is clickable. A tap runs onClick first and only then, when link is non-null, starts an
 * ACTION_VIEW intent. Uri.parse does not check the string, and startActivity throws
 * ActivityNotFoundException if no app handles the intent.
 */
@Composable
fun TileItemScreen(
    firstIcon: ProtonIcons,
    tileTitle: String,
    endIcon: ProtonIcons,
    link : String? = null,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        shape = RoundedCornerShape(6),
        border = BorderStroke(1.dp, ThemeColor.Palette.Border.composeColor()),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColor.ResourceColor.WhiteLightRes.composeColor())
                .clickable {
                    onClick()
                    link?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                }
                .testTag(StringDecryptor.decrypt(24788)),
            verticalAlignment = Alignment.CenterVertically
        ) {

            ProtonIcon(
                firstIcon,
                modifier = Modifier.padding(start = 13.dp),
                size = 24.dp,
                contentDescription = StringDecryptor.decrypt(24789))

            Spacer(modifier = Modifier.width(15.dp))

            Text(
                modifier = Modifier.weight(1f),
                text = tileTitle,
                color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                style = Typography.bodyLarge
            )

            ProtonIcon(
                endIcon,
                modifier = Modifier.padding(end = 13.dp),
                color = ThemeColor.Component.Accent,
                size = 24.dp,
                contentDescription = StringDecryptor.decrypt(24790)
            )
        }
    }
}

/**
 * Sends nothing unless hasContent accepts str. Otherwise it sends a one-entry map
 * whose value is Translations.translate of the offer code, not the raw code.
 */
fun trackMiddleTileClick(analytics: StandardAnalytics, str: String?) {
    if (str.hasContent()) {
        analytics.sendPageWithData(
            OperationAnalyticsID.MiddleTileItemCTA.value,
            LinkedHashMap<String, String>().apply {
                put(StringDecryptor.decrypt(16306), Translations.translate(str))
            }
        )
    }
}


/**
 * Maps a key to an icon. ListContent passes offer.label for the leading slot and offer.service for
 * the trailing one, and two keys share IcRefers2. An unmatched key falls back by slot: with
 * isTrail true it becomes ArrowSquareUpRight, otherwise CirclesFourColoured.
 */
@Suppress("CyclomaticComplexMethod")
fun iconForCategory(key: String, isTrail: Boolean): ProtonIcons {
    return when (key) {
        StringDecryptor.decrypt(16308) -> ProtonIcons.CcOffers
        StringDecryptor.decrypt(16309) -> ProtonIcons.ProductGba
        StringDecryptor.decrypt(16310) -> ProtonIcons.ProductPlans
        StringDecryptor.decrypt(16311) -> ProtonIcons.IcRefers2
        StringDecryptor.decrypt(16312) -> ProtonIcons.ArrowSquareUpRight
        StringDecryptor.decrypt(16313) -> ProtonIcons.CirclesFourColoured
        StringDecryptor.decrypt(16314) -> ProtonIcons.R360RewardsColorful
        StringDecryptor.decrypt(16315) -> ProtonIcons.IcRefers2
        else -> if (isTrail) {
            ProtonIcons.ArrowSquareUpRight
        } else {
            ProtonIcons.CirclesFourColoured
        }
    }
}
