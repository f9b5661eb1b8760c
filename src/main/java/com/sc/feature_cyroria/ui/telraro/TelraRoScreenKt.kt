/*
 * Renders one product mall category as a vertically scrolling column with an optional strip of
 * hero banner offers, the category title, a grid of sub-categories and the first category feature
 * card. State comes from TelraRoForYouViewModel, which is asked to load data once, exposes the
 * banner offers as LiveData, and keeps the set of banner names whose impressions were already
 * sent, so recompositions neither reload nor resend. A sub-category click always sends an
 * analytics event first. It then opens an external link, opens a deeplink, pushes a product list
 * with the category in a Bundle, or only updates the view model's page data, depending on the
 * code, the name and the category type.
 */
package com.sc.feature_cyroria.ui.telraro

import android.os.Bundle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.sc.analytics.StandardAnalytics
import com.sc.feature_cyroria.domain.entities.TelraRoCategoryEntity
import com.sc.feature_cyroria.domain.entities.ProductSubCategoryEntity
import com.sc.feature_offers.discovery.ui.DiscoveryBannerView
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_utils.extensions.visibleItemIndices

import app.localization.EnvironmentUrls
import java.util.Locale

import strings.StringDecryptor

import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

import app.i18n.Translator

import typography.AppTypography

import unnamed.OperationAnalyticsID

@Composable
fun TelraRoScreen(
  telraRoCategoryData: TelraRoCategoryEntity
){
  val viewModel: TelraRoForYouViewModel = getViewModel()

  // The flag is held in the view model, so the load runs once per view model rather than once per
  // recomposition, and setting it right after the call stops a recomposition that happens before
  // the data arrives from starting a second load.
  if (!viewModel.isTelraRoDataLoaded) {
    viewModel.getTelraRoData()
    viewModel.isTelraRoDataLoaded = true
  }
  // This is null until the LiveData emits, and each new emission recomposes the banner section.
  val offersData by viewModel.customerOffers.observeAsState()
  val injector: Translator = get()

  Column(
    modifier =
    Modifier
      .padding(start = 15.dp, top = 10.dp, end = 15.dp)
      .fillMaxWidth()
      .verticalScroll(rememberScrollState()),
  ) {
    val offers = offersData?.offers
    if (!offers.isNullOrEmpty()) {
      // A lone banner takes the full screen width, while two or more take 75% each so the next one
      // peeks in, for example 300dp each on a 400dp screen.
      val imageWidth =
        if (offers.size == 1) LocalConfiguration.current.screenWidthDp.toFloat()
        else (LocalConfiguration.current.screenWidthDp * 0.75).toFloat()
      val state = rememberLazyListState()
      // derivedStateOf makes this read recompose only when the set of visible indices reported by
      // the extension changes, not on every scroll pixel.
      val closedPageIds by
      remember { derivedStateOf { state.visibleItemIndices } }

      // Report an impression once per banner name for every visible banner with an interaction id
      for (i in closedPageIds) {
        // This drops any visible index that falls outside the current offers list, which can
        // happen when the list shrinks between frames.
        if (offers.isNotEmpty() && i <= offers.lastIndex) {
          // Null offers and offers without feedback are skipped, so they never count as
          // impressions.
          val item = offers[i]?.feedback ?: continue
          if (!item.interactionId.isNullOrEmpty()) {
            // Deduplication is by banner name, so two banners sharing a name produce one
            // impression between them.
            if (!viewModel.impressionSentBannerNames
                .contains(item.name)
            ) {
              viewModel.impressionSentBannerNames.add(item.name)
              viewModel.sendHeroBannerImpressionFeedback(item)
            }
          }
        }
      }
      LazyRow(
        modifier =
        Modifier
          .testTag(
            StringDecryptor.decrypt(23173),
          )
          .size(300.dp),
        state = state,
        horizontalArrangement = Arrangement.spacedBy(15.dp),
      ) {
        // This uses the same one-versus-many rule as imageWidth, here applied as a fraction of the
        // LazyRow's width.
        val fraction = if (offers.size == 1) 1.0f else 0.75f
        itemsIndexed(offers) { index, item ->
          if (item != null) {
            // isProdEnvironment is true when the lowercased environment name equals the prod
            // environment's name.
            DiscoveryBannerView(
              modifier =
              Modifier
                .fillParentMaxWidth(fraction)
                .fillParentMaxHeight()
                .padding(bottom = 15.dp)
                .testTag(StringDecryptor.decrypt(16730)),
              imageWidth,
              index = index,
              offer = item,
              isProdEnvironment =
                viewModel.repository.channel.lowercase(Locale.ROOT) ==
                  EnvironmentUrls.prodUrl.first,
              dismissLabel = LocalTranslations.current.translate(StringDecryptor.decrypt(16732), null),
              showSomethingElse = LocalTranslations.current.translate(StringDecryptor.decrypt(16733), null),
              seeTooOften = LocalTranslations.current.translate(StringDecryptor.decrypt(16734), null),
              notInterested = LocalTranslations.current.translate(StringDecryptor.decrypt(16735), null),
              onHeroBannerCtaClick = viewModel::onHeroBannerCtaClick,
            )
          }
        }
      }
    }

    Row {
      // A null categoryTitle leaves the row empty; otherwise the title is looked up through the
      // Translator and uppercased.
      telraRoCategoryData.categoryTitle?.let {
        Text(
          text = injector.get(telraRoCategoryData.categoryTitle).uppercase(),
          modifier =
          Modifier
            .padding(horizontal = 10.dp, vertical = 10.dp)
            .testTag(
              StringDecryptor.decrypt(23174),
            ),
          style = AppTypography.titleStyle,
        )
      }
    }

    DynamicGridView(
      telraRoCategoryData.subCategories,
      handleSubCategoryNavigation = {
          subCategoryEntity: ProductSubCategoryEntity ->
        StandardAnalytics.getInstance().sendPageWithData(OperationAnalyticsID.DiscoverBottomCategoryButton.value,
          mutableMapOf<String, String?>().apply {
            put(StringDecryptor.decrypt(20839), subCategoryEntity.code)
          } as Map<String, String>
        )

        subCategoryEntity.let { it ->
          if (it.code == StringDecryptor.decrypt(20840)){
            val pageName = StringDecryptor.decrypt(20842)
            viewModel.navigator.value.openExternalLink(StringDecryptor.decrypt(20841), pageName)
            viewModel.analytics.setPageData(pageName)
          } else {

            val name = it.name

            // This check excludes the type check below, so a matching name only opens the
            // deeplink.
            if (name == StringDecryptor.decrypt(20845)){
              viewModel.navigationActions.navigateWithDeepLink(StringDecryptor.decrypt(20846))
            }

            // Categories whose type matches the uppercased constant stay on this screen, and all
            // others navigate away.
            else if (telraRoCategoryData.type != StringDecryptor.decrypt(20847).uppercase()){

              var bundle = Bundle()
              // The whole category entity travels in the Bundle together with the clicked name, so
              // the product list can pick the sub-category itself.
              bundle.putParcelable(StringDecryptor.decrypt(20849), telraRoCategoryData)
              bundle.putString(StringDecryptor.decrypt(20844), name)

              viewModel.analytics.sendPageWithData(OperationAnalyticsID.CategoryListCategoryButton.value,
                mutableMapOf<String, String?>().apply {
                  // The code is looked up again by case-insensitive name, which takes the first
                  // match and yields null when nothing matches.
                  put(StringDecryptor.decrypt(20839), telraRoCategoryData.subCategories.find { name.equals(it.name, true) }?.code)
                } as Map<String, String>
              )

              viewModel.navigationActions.gotoProductList(bundle)
            } else {
              viewModel.analytics.setPageData(name)
            }
          }
        }

      })

    // Only the first feature is shown, and a null or empty list renders no row.
    if (!telraRoCategoryData.productCategoryFeatures.isNullOrEmpty()) {
      Row(
        modifier = Modifier.testTag(StringDecryptor.decrypt(23177)),
      ) {
        ProductFeaturesView(
          telraRoCategoryData.productCategoryFeatures[0],
          viewModel::openRTOBWebView,
        )
      }
    }
  }
}
