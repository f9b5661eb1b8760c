/*
 * Builds a full-screen Compose view for a product list and picks one of two screens from a flag on
 * the injected AppConfig2. When the flag is set, it reads a TelraRoCategoryEntity and a
 * sub-category name from the fragment arguments, sends screen, data and product analytics, and
 * then shows ProductListScreen. Otherwise it reads a ProductCategoryUdpEntity, a category type and
 * a sub-category index, and shows ProductSolutionsListScreen without analytics. Both branches wrap
 * their screen in the same theme and insets provider.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import com.sc.feature_cyroria.domain.entities.TelraRoCategoryEntity
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import app.localization.AppConfig2
import org.koin.android.ext.android.inject
import strings.StringLookup
import unnamed.OperationAnalyticsID

class ProductListFragment : AuthenticationRequiredFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = FragmentInsetsComposeView(requireContext())
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // featureFlagsLazy is resolved on first access here, so Koin must already provide an
        // AppConfig2 when the view is created.
        if (featureFlagsLazy.value.isUpdateRequired) {
            // The arguments must hold both the category and the name under these keys, because a
            // missing bundle or value throws here.
            val categoryData =
                arguments?.getParcelable<TelraRoCategoryEntity>(StringLookup.resolve(5227))!!
            val selectedSubCategoryName = arguments?.getString(StringLookup.resolve(5226))!!
            // The calls keep this order: the screen is tracked and the category code is set before
            // the product record, the page-loaded event and the page send.
            StandardAnalytics.getInstance().apply {
                trackScreen(AppKey.CyroRiaCategoryList.value)
                setDataValue(StringLookup.resolve(5228), categoryData.code)
                // The same value fills the remaining three product fields
                val trackValue = StringLookup.resolve(5229)
                trackProduct(categoryData.code, trackValue, trackValue, trackValue)
                firePageLoaded()
                sendPage(OperationAnalyticsID.navigation.value)
            }
            view.setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(false) {
                        ProductListScreen(
                            categoryData,
                            selectedSubCategoryName,
                        )
                    }
                }
            }
        } else {
            val categoryData = arguments?.getParcelable<ProductCategoryUdpEntity>(
                StringLookup.resolve(5227)
            )!!
            val selectedCategoryType =
                arguments?.getString(StringLookup.resolve(5226))!!
            // getInt returns 0 for a missing key, and a null bundle also gives 0 through the
            // elvis, so the first sub-category is selected by default.
            val selectedSubCategoryIndex = arguments?.getInt(StringLookup.resolve(5230)) ?: 0

            view.setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(false) {
                        ProductSolutionsListScreen(
                            categoryData,
                            selectedCategoryType,
                            selectedSubCategoryIndex
                        )
                    }
                }
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    val featureFlagsLazy: Lazy<AppConfig2> = inject()
}
