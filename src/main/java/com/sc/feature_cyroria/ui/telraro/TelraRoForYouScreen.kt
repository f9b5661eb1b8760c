/*
 * Draws a product-mall screen from three LiveData values on a shared view model: load state,
 * selected tab name and category list. A keyed effect sends page analytics whenever the tab or
 * load state changes. The body crossfades between a shimmer placeholder, category chips with the
 * selected category's content, and an error view. A chip tap goes back through onTabSelected into
 * the view model, and rendering the content row clears the view model's offer data and starts a
 * new offer fetch for the selected category.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.callbacks.WealthNavigator
import model.ChipItem
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.shimmer
import app.theme.ThemeColor
import com.sc.analytics.StandardAnalytics
import com.sc.feature_cyroria.domain.entities.TelraRoCategoryEntity
import com.sc.ui.proton.chips.ProtonChipGroup
import com.sc.ui_components.error.InScreenError
import crypto.StringLookup
import kotlinx.coroutines.launch
import unnamed.OperationAnalyticsID

/**
 * The view model comes from viewModel(), so every recomposition reads the same instance and the
 * same LiveData streams within the owning scope.
 */
@Composable
@Preview
fun TelraRoForYouScreen(){
    val telraRoViewModel: TelraRoForYouViewModel = viewModel()
    val telraRoState = telraRoViewModel.telraRoState.observeAsState()
    val selectedTabState = telraRoViewModel.selectedTab.observeAsState()
    val categories  = telraRoViewModel.telraRoCategories.observeAsState()
    // Because the effect is keyed on both observed values, it restarts only when the tab or the
    // load state changes, not on every recomposition.
    LaunchedEffect(selectedTabState.value, telraRoState.value) {
       // The value stays at this fixed lookup string unless the state is SUCCESS and a category
       // list is present, and then it becomes the code of the category whose name matches the
       // selected tab, ignoring case.
       var value=StringLookup._lookup(21654)
        if (telraRoState.value == TelraRoForYouViewModel.TelraRoState.SUCCESS) {
            categories.value?.let {  categories ->
                value = selectedTabState.value?.let {  selectedTab ->
                     categories.find { selectedTab.equals(it.name, ignoreCase = true) }?.code
                }?.toString() ?: value
            }
        }
      // The calls run in a fixed order: store the data value, track the product under the computed
      // value, mark the page as loaded, and finally send the page.
      StandardAnalytics.getInstance().apply {
          setDataValue(StringLookup._lookup(21656), StringLookup._lookup(21655) + value)
          val tag3 = StringLookup._lookup(21657)
          trackProduct(value, tag3, tag3, tag3)
          firePageLoaded()
          sendPage(OperationAnalyticsID.navigation.value)
      }

    }

    Crossfade(targetState = telraRoState.value) { state ->
        Column(modifier = Modifier.fillMaxSize()) {
            // The branch is picked from the state's current value, so a null value before the
            // first emission falls to the error branch.
            when (state) {
                TelraRoForYouViewModel.TelraRoState.LOADING -> {
                    TelraRoViewShimmer()
                }
                TelraRoForYouViewModel.TelraRoState.SUCCESS -> {
                    // On a tap, the tapped category's code (matched by name, ignoring case) is
                    // reported first, then the tab goes to selectCategory, and only after that do
                    // the two special tab names below trigger their extra actions.
                    CategorySelectorTabs(categories.value, selectedTabState, onTabSelected = { category ->
                        StandardAnalytics.getInstance().sendPageWithData(
                            OperationAnalyticsID.DiscoverTopCategoryButton.value,
                            mutableMapOf<String, String?>().apply {
                                categories.value?.let { categories ->
                                    put(
                                        StringLookup._lookup(6029),
                                        categories.find { category.equals(it.name, ignoreCase = true) }?.code
                                    )
                                }
                            } as Map<String, String>)
                        telraRoViewModel.selectCategory(category)
                        when (category) {
                            // This tab name also posts a fixed event string to the view model's
                            // events LiveData.
                            StringLookup._lookup(6030) ->{
                                telraRoViewModel.events.postValue(StringLookup._lookup(6031))
                            }
                            // This tab name opens an external link, which requires the view
                            // model's navigator to hold a WealthNavigator, because the cast fails
                            // otherwise.
                            StringLookup._lookup(6032)->{
                                (telraRoViewModel.navigator.value as WealthNavigator).openExternalLink(StringLookup._lookup(6033),StringLookup._lookup(6032))

                            }
                        }
                    })
                    // When the category list is null, a 200dp-high error view takes the place of
                    // the content row.
                    categories.value?.let { _ ->
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .testTag(StringLookup._lookup(48814))
                        ) {
                            // This lookup matches names exactly, whereas the analytics and tap
                            // lookups above ignore case.
                            val category = categories.value?.find { it.name == selectedTabState.value }
                            // The fixed fallback code is used to pick the placeholder when no
                            // category matches the selected tab.
                            val categoryCode = category?.code?:StringLookup._lookup(48815)
                            // These resets run in an effect keyed on the category code, so the
                            // offers are cleared and fetched again only when the code changes.
                            LaunchedEffect(categoryCode) {
                            telraRoViewModel.customerOffers.value = null
                            // Passing a toList copy means removeAll never iterates the same list
                            // that it is removing from.
                            telraRoViewModel.offerIds.removeAll(telraRoViewModel.offerIds.toList())
                            (telraRoViewModel.repository.discoverPlaceholders)?.
                            firstOrNull { it.title == categoryCode }?.message?.let {op->
                                telraRoViewModel.viewModelScope.launch {
                                    // Launching in viewModelScope lets the fetch outlive this
                                    // composition and ties its cancellation to the view model.
                                    telraRoViewModel.getCustomerOffers(op)
                                }

                            }
                            }
                            // This requires the selected tab name to exactly match a category
                            // name, because the non-null assertion throws otherwise.
                            TelraRoScreen(category!!)
                        }
                    } ?: InScreenError(modifier = Modifier.height(200.dp))
                }
                else -> {
                    // Any state other than LOADING or SUCCESS, including null, shows this padded
                    // error view.
                    InScreenError(modifier = Modifier
                        .padding(10.dp)
                        .testTag(StringLookup._lookup(48813)))
                }
            }
        }
    }

}

@Composable
fun TelraRoViewShimmer() {
    val modifier =   Modifier.fillMaxWidth().padding(15.dp).testTag(StringLookup._lookup(782))
    Column(modifier = modifier) {
        Row {
            repeat(4) {
                // Padding comes before height, so each chip slot is 32dp tall but the placeholder
                // covers only the inner 20dp.
                val modifier=  Modifier
                    .padding(bottom = 12.dp)
                Box(modifier = modifier
                    .height(20.dp)
                    .width(80.dp)
                    .placeholder(
                        visible = true,
                        color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
                        shape = RoundedCornerShape(5.dp),
                        highlight = PlaceholderHighlight.shimmer(highlightColor = ThemeColor.ResourceColor.WhiteRes.composeColor())
                    ))
                // Four iterations give four 80dp bars with a 20dp gap after each bar, 400dp in
                // total.
                Spacer(modifier = Modifier.width(20.dp))
            }
        }
        // Here height comes before padding, so the placeholder fills 240dp of the 250dp box, and
        // the lower block works the same way, 110dp of 120dp.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .padding(bottom = 10.dp)
            .placeholder(
                visible = true,
                color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
                shape = RoundedCornerShape(6.dp),
                highlight = PlaceholderHighlight.shimmer(highlightColor = ThemeColor.ResourceColor.WhiteRes.composeColor())
            ))
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .padding(bottom = 10.dp)
            .placeholder(
                visible = true,
                color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
                shape = RoundedCornerShape(6.dp),
                highlight = PlaceholderHighlight.shimmer(highlightColor = ThemeColor.ResourceColor.WhiteRes.composeColor())
            ))
    }

}
/**
 * Categories are split into two chip groups separated by a divider: the top group holds only the
 * names equal to one fixed lookup string, and the bottom group holds all the other names.
 */
@Composable
fun CategorySelectorTabs(productCategoryEntityList: List<TelraRoCategoryEntity>?, selectedTabState: State<String?>, onTabSelected: (String) -> Unit = {} ) {
    // The remembered title is overwritten from selectedTabState on every composition, so the
    // parent's value always wins, and a null selected tab makes the assertion throw.
    var selectedTabTitle = remember { mutableStateOf( StringLookup._lookup(780)) }
    with(selectedTabTitle){
        value = selectedTabState.value!!    }
    // For example, if the names are [X, B, C] and X equals the lookup string, topChips is [X] and
    // bottomChips is [B, C], with a chip flagged selected only when its name equals the current
    // title.
    val topChips = productCategoryEntityList?.filter {
        it.name ==  StringLookup._lookup(780)
    }?.map { ChipItem(it.name, it.name == selectedTabTitle.value, it.icon) } ?: listOf()
    val bottomChips = productCategoryEntityList?.filter {
        it.name !=  StringLookup._lookup(780)
    }?.map {
        ChipItem(it.name, it.name == selectedTabTitle.value, it.icon)
    } ?: listOf()
    val tag = Modifier.height(50.dp).testTag(StringLookup._lookup(781))
    Row(modifier = tag) {
        // A tap updates the local title at once for immediate chip highlighting, then reports the
        // title to the parent.
        ProtonChipGroup(list = topChips) { _, title ->
            selectedTabTitle.value = title
            onTabSelected(title)
        }

        // The divider is a 1dp vertical line, inset 16dp at the top and 12dp at the bottom of the
        // 50dp row.
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .padding(top = 16.dp, bottom = 12.dp)
                .width(1.dp),
            color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor()
        )

        ProtonChipGroup(list = bottomChips) { _, title ->
            selectedTabTitle.value = title
            onTabSelected(title)
        }
    }
}
