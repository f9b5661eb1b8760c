/*
 * Handles the product list screen's user actions. Category picks either leave the screen (INVEST
 * through a deep link, INSURE through the insurance service) or are passed to selectedCategory.
 * App bar clicks go to appBarActions. Opening a product packs its fields into a Bundle, sends an
 * analytics page event, and then navigates to the details screen.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.cyroria.mapping.ProductCategoryUdpMapper
import callbacks2.ProgressListener
import com.sc.analytics.StandardAnalytics
import com.sc.core_navigation.appbar.AppBarItemType
import com.sc.feature_cyroria.domain.entities.DiscoveryProductEntity
import com.sc.feature_cyroria.domain.entities.ProductCallToActionEntity
import com.sc.feature_cyroria.domain.usecases.GetProductCatalogueUseCase
import com.sc.feature_cyroria.navigation.TelraRoInnerNavigationActions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.callbacks.WealthNavigator as InsuranceService
import strings.StringLookup
import unnamed.OperationAnalyticsID

class ProductListViewModel(
    private val productCatalogueUseCase: GetProductCatalogueUseCase,
    val navigationActions: TelraRoInnerNavigationActions,
    private val appBarActions: ProgressListener
) : ViewModel(), KoinComponent {

    /**
     * Koin's inject() gives a Lazy, so InsuranceService is resolved only on the first .value read,
     * which happens only when INSURE is chosen.
     */
    private val lazyInsuranceService: Lazy<InsuranceService> = inject()

    /**
     * Starts at the All category, so the list begins unfiltered.
     */
    val selectedCategory = MutableLiveData(HKCategoryType.All.value)
    var isRefreshing = false

    /** The catalogue's grouping by category, which the product solutions list reads. */
    val productCategoryMapper = ProductCategoryUdpMapper

    fun selectCategory(category: String) {
        // INVEST and INSURE never reach selectedCategory, so the current selection stays the same
        // when either of them is picked.
        if (category == HKCategoryType.INVEST.value) {
            navigationActions.navigateWithDeepLink(StringLookup.lookup(30202))
        } else if (category == HKCategoryType.INSURE.value) {
            lazyInsuranceService.value.openExternalLink(
                StringLookup.lookup(30203),
                StringLookup.lookup(30204)
            )
        } else {
            selectedCategory.value = category
        }
    }

    /**
     * Only PROFILE, SEARCH and NOTIFICATIONS do anything; every other item type is ignored.
     */
    fun onAppBarItemClick(type: AppBarItemType) {
        when (type) {
            AppBarItemType.PROFILE -> appBarActions.onComplete()
            AppBarItemType.SEARCH -> appBarActions.onCancel()
            AppBarItemType.NOTIFICATIONS -> appBarActions.onProgress(0)
            else -> {}
        }
    }

    /**
     * The analytics event is sent before navigation, so it is recorded even if the details screen
     * fails to open.
     */
    fun openProductDetail(productEntity: DiscoveryProductEntity) {
        val key = StringLookup.lookup(30205)
        val args_productEntity = Bundle()
        args_productEntity.putString(StringLookup.lookup(30206), productEntity.url)
        args_productEntity.putString(StringLookup.lookup(30207), productEntity.category)
        args_productEntity.putString(StringLookup.lookup(30208), productEntity.subCategory)
        args_productEntity.putString(StringLookup.lookup(30209), productEntity.name)
        args_productEntity.putString(StringLookup.lookup(30210), productEntity.productCode)
        args_productEntity.putString(key, productEntity.product)
        // The 30211 key is always filled, with an empty list when the product has no
        // call-to-action items.
        when {
            productEntity.callToAction.isNotEmpty() -> args_productEntity.putParcelableArrayList(
                StringLookup.lookup(30211),
                productEntity.callToAction as ArrayList<ProductCallToActionEntity>
            )
            else -> args_productEntity.putParcelableArrayList(
                StringLookup.lookup(30211),
                ArrayList<ProductCallToActionEntity>()
            )
        }
        val standardAnalytics = StandardAnalytics.getInstance()
        val key2 = OperationAnalyticsID.DiscoverProductButton.value
        val payload = mutableMapOf<String, String>()
        // The name is trimmed and lower-cased before replacement and lookup, so "  Card " and
        // "card" find the same detail entry.
        val filterStringProductName = productEntity.name.trim().lowercase()
        // Fall back to the entity's own name when no custom analytics detail is configured
        val productName = standardAnalytics.analytics.productDetailLookup.findProductDetail(
            filterStringProductName.replace(
                StringLookup.lookup(30215),
                StringLookup.lookup(30216),
                false
            )
        )?.productName ?: productEntity.name
        // The payload holds exactly one entry, the resolved product name.
        payload.put(StringLookup.lookup(30217), productName)
        standardAnalytics.sendPageWithData(key2, payload)
        navigationActions.gotoProductDetails(args_productEntity)
    }

}
