/*
 * Loads one product off the main thread, adds an extra query parameter to its URL, and publishes
 * the outcome through LiveData. Observers watch productLiveData and productUrlLiveData for success
 * and viewStateLiveData for failure.
 */
package com.sc.feature_cyroria.ui.telraro

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.Products
import com.sc.core_utils.hasContent
import com.sc.feature_cyroria.domain.usecases.GetProductsWithoutLoginUseCase
import com.sc.feature_cyroria.util.appendQueryParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProductDetailViewModel : ViewModel(), KoinComponent {

    private val getProductsUseCase by inject<GetProductsWithoutLoginUseCase>()
    val productLiveData = MutableLiveData<Products.Product?>()
    val productUrlLiveData = MutableLiveData<String?>()
    val viewStateLiveData = MutableLiveData<ViewState?>()

    fun getProduct(productStr: String, productCategory: String, productCode: String, param: String) {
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
            productLiveData.value = product?.copy(productUrl = Uri.parse(product.productUrl)
                .appendQueryParam(param)
                .toString()
                .let { Uri.decode(it) })
            // A null product sets FAILED, the only value viewStateLiveData is ever given.
            // productUrlLiveData is set only when the URL is non-null.
            if (productLiveData.value == null) {
                viewStateLiveData.value = ViewState.FAILED
            } else
                productLiveData.value?.productUrl?.let { url ->
                    productUrlLiveData.value = url
                }
        }
    }

    enum class ViewState {
        FAILED
    }
}
