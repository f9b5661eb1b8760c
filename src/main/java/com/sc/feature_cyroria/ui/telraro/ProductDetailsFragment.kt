/*
 * Shows one product's details in an authenticated fragment and reports the view to analytics.
 * onCreateView picks a source from the fragment arguments. With a product id, it stores the id on
 * the view model and tracks at once. Otherwise it asks the view model to fetch by nid or code
 * prefix, and each time productDetails emits a non-null value it copies the product fields into
 * the arguments bundle before tracking. trackProductDetails reads only from arguments, so it must
 * run after any values it needs are written there. The Compose content hands the id, one shared
 * web view, a close callback, the arguments and the view model to ProductDetailScreen.
 */
package com.sc.feature_cyroria.ui.telraro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_utils.hasContent
import com.sc.feature_cyroria.domain.entities.ProductCallToActionEntity
import com.sc.feature_webview.ui.MultiPurposeWebView
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import crypto.StringLookup
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID

class ProductDetailsFragment : AuthenticationRequiredFragment() {
    val viewModel: ProductDetailViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val productId: String? = arguments?.getString(StringLookup.get(11686))
        val codePrefix: String? = arguments?.getString(StringLookup.get(11687))
        val nid: String? = arguments?.getString(StringLookup.get(11688))
        val trackCode: String? = arguments?.getString(StringLookup.get(11689))
        // The match is case-sensitive because ignoreCase is false, and every occurrence of the
        // first looked-up string in trackCode is replaced. A null trackCode gives a fixed
        // looked-up fallback instead.
        val format = if (trackCode != null) {
            trackCode.replace(StringLookup.get(11690), StringLookup.get(11691), false)
        } else {
            StringLookup.get(11692)
        }

        // If productId has content, this branch wins even when codePrefix or nid are also set. If
        // none of the three has content, nothing is loaded or tracked here.
        if (hasContent(productId)) {
            viewModel.productId.value = productId
            trackProductDetails()
        } else if (hasContent(codePrefix) || hasContent(nid)) {
            viewModel.getProduct(nid, arguments?.getString(StringLookup.get(11693)), codePrefix, format)
            // Once the product is loaded, its details are copied into the arguments before tracking
            viewModel.productDetails.observe(viewLifecycleOwner) { productDetails ->
                if (productDetails != null) {
                    arguments?.putString(StringLookup.get(30808), productDetails.productUrl)
                    arguments?.putString(StringLookup.get(30809), productDetails.productCategory)
                    arguments?.putString(
                        StringLookup.get(30810),
                        productDetails.productSubCategory
                    )
                    arguments?.putString(StringLookup.get(30811), productDetails.product)
                    arguments?.putString(StringLookup.get(30812), productDetails.productCode)
                    // Stores a one-element list built from the product's single cta title and url.
                    arguments?.putParcelableArrayList(
                        StringLookup.get(30813),
                        arrayListOf(
                            ProductCallToActionEntity(
                                title = productDetails.cta.title,
                                url = productDetails.cta.url
                            )
                        )
                    )
                    trackProductDetails()
                }
            }
        }

        val multiPurposeWebView = MultiPurposeWebView(requireContext())
        return FragmentInsetsComposeView(requireContext()).also { composeView ->
            composeView.setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        // This is read when the content composes and is trimmed. A null productId
                        // falls back to a looked-up default.
                        val trackUrl = viewModel.productId.value?.trim() ?: StringLookup.get(26139)
                        ProductDetailScreen(
                            trackUrl,
                            multiPurposeWebView,
                            {
                                // The close callback logs the operation first, then pops this
                                // destination from the nav back stack.
                                OperationAnalyticsID.CloseButtonProductDetails.trackOperationFields()
                                composeView.findNavController().navigateUp()
                            },
                            arguments,
                            this@ProductDetailsFragment,
                            viewModel
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends a screen view named from the arguments, then product attributes. Any missing argument
     * becomes defaultValue, and one title key supplies both the screen name and the product field.
     */
    fun trackProductDetails() {
        val dataExtractor = StandardAnalytics.getInstance()
        val appKey = AppKey.CyroRiaProductInformation.value
        val titleKey = StringLookup.get(11695)
        val defaultValue = StringLookup.get(11696)
        dataExtractor.analytics.openPage(
            appKey,
            arguments?.getString(titleKey) ?: defaultValue
        )

        val categoryState = arguments?.getString(StringLookup.get(11698)) ?: defaultValue
        val subCategory = arguments?.getString(StringLookup.get(11699)) ?: defaultValue
        val product: String = arguments?.getString(titleKey) ?: defaultValue
        val promotionType = arguments?.getString(StringLookup.get(11700)) ?: defaultValue
        dataExtractor.trackProduct(categoryState, subCategory, product, promotionType)
        // The page is marked loaded before the navigation operation is sent.
        dataExtractor.firePageLoaded()
        dataExtractor.sendPage(OperationAnalyticsID.navigation.value)
    }

    companion object
}
