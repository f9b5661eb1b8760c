/*
 * Returns the first product detail whose key matches exactly and whose country equals countryName
 * ignoring case, or null when none matches.
 */
package analytics.config

import com.sc.analytics.model.ProductCustomDetail

import java.util.Locale

class ProductDetailLookup {
     var productDetails: List<ProductCustomDetail> = emptyList()
     var countryName: String = ""

    fun findProductDetail(key: String): ProductCustomDetail? {
        return productDetails.firstOrNull { detail ->
            key == detail.productKey
                    && detail.countryName.lowercase(Locale.ROOT) == countryName.lowercase(Locale.ROOT)
        }
    }
}
