/*
 * Loads one product off the main thread, adds an extra query parameter to its URL, and publishes
 * the outcome through LiveData. Observers watch productDetails and productUrlLiveData for success;
 * viewState (Compose state) is FAILED when no product was found, and the detail screen moves it
 * through LOADING and SUCCESS while its web page loads. The apply actions come from
 * ProductApplyViewModel.
 */
package com.sc.feature_cyroria.ui.telraro

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.Products
import com.sc.core_utils.hasContent
import com.sc.feature_cyroria.domain.usecases.GetProductsWithoutLoginUseCase
import com.sc.feature_cyroria.navigation.ExternalNavigator
import com.sc.feature_cyroria.util.appendQueryParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class ProductDetailViewModel : ProductApplyViewModel() {

    private val getProductsUseCase by inject<GetProductsWithoutLoginUseCase>()
    val externalNavigator by inject<ExternalNavigator>()
    /** The product id the detail page was opened with. */
    val productId = MutableLiveData<String?>()
    val productDetails = MutableLiveData<Products.Product?>()
    val productUrlLiveData = MutableLiveData<String?>()
    val viewState = mutableStateOf<ViewState?>(null)

    fun getProduct(productStr: String?, productCategory: String?, productCode: String?, param: String?) {
        viewModelScope.launch {
            val product = withContext(Dispatchers.IO) {
                when {
                    // productStr takes priority over productCode: when both have content, only
                    // getProductByProduct runs, and when neither has content the product is null.
                    productStr.hasContent() -> getProductsUseCase.getProductByProduct(productStr, productCategory)
                    productCode.hasContent() -> getProductsUseCase.getProductBy(productCode)
                    else -> null
                }
            }
            // The rebuilt URL is decoded after the parameter is appended, so escaped characters in
            // the query reach observers unescaped.
            productDetails.value = product?.copy(productUrl = Uri.parse(product.productUrl)
                .appendQueryParam(param)
                .toString()
                .let { Uri.decode(it) })
            // A null product sets FAILED. productUrlLiveData is set only when the URL is non-null.
            if (productDetails.value == null) {
                viewState.value = ViewState.FAILED
            } else
                productDetails.value?.productUrl?.let { url ->
                    productUrlLiveData.value = url
                }
        }
    }

    enum class ViewState {
        LOADING,
        SUCCESS,
        FAILED
    }
}
