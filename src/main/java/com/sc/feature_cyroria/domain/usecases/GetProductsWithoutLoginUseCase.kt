/*
 * Looks up single catalogue products by code, or by name and optional category. Both lookups read
 * the in-memory cache, fetch the catalogue through getProducts on a miss, then map the first
 * matching entity to Products.Product.
 */
package com.sc.feature_cyroria.domain.usecases

import com.sc.core_model.entities.Products
import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import com.sc.feature_cyroria.domain.entities.ProductListEntity
import eqwhbtf.an_2
import app.i18n.translate
import kotlin.LazyThreadSafetyMode
import app.network.response.ApiResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A use case which caches the product catalogue and converts
 * [ProductListEntity] to [Products.Product]
 */

class GetProductsWithoutLoginUseCase : KoinComponent {

    /**
     * Resolved from Koin on first access; synchronized mode makes that first resolution thread
     * safe.
     */
    private val catalogueUseCase: GetProductCatalogueUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    // Cache product list
    private var cachedProducts: List<ProductListEntity>? = null

    /**
     * A null receiver gives null; every missing field, including both cta fields, gets the same
     * an_2.a(47517) fallback value.
     */
    private fun ProductListEntity?.toProduct(): Products.Product? {
        this ?: return null
        return Products.Product(
            cta = Products.Cta(
                title = cta?.title ?: an_2.a(47517),
                url = cta?.url ?: an_2.a(47517),
            ),
            product = product ?: an_2.a(47517),
            productCode = productCode ?: an_2.a(47517),
            productUrl = productUrl ?: an_2.a(47517),
            productCategory = productCategory ?: an_2.a(47517),
            productSubCategory = productSubCategory ?: an_2.a(47517)
        )
    }

    suspend fun getProductBy(productCode: String): Products.Product? {
        // return products based on product code
        val products = cachedProducts ?: getProducts()
        // Returns the first entity with an equal code; no match and a failed load both give null.
        return products?.find { it.productCode == productCode }?.toProduct()
    }

    suspend fun getProductByProduct(product: String, category: String?): Products.Product? {
        //return products based on product and, if given, product category
        val products = cachedProducts ?: getProducts()
        return products?.find {
            // A null or empty category matches any entity category, so ("X", "") acts as a
            // name-only lookup.
            it.product == product &&
                (category.isNullOrEmpty() || category == it.productCategory)
        }?.toProduct()
    }

    /**
     * Only a success result fills the cache; any other result returns null and leaves the cache
     * empty, so the next lookup fetches again.
     */
    private suspend fun getProducts(): List<ProductListEntity>? {
        val mfpLangCode = translate(an_2.a(47521))
        val res = catalogueUseCase(mfpLangCode)
        return when (res) {
            is ApiResult.SuccessResult<*> -> {
                val data = (res.data as ProductCategoryUdpEntity).products
                cachedProducts = data
                data
            }
            else -> null
        }
    }
}
