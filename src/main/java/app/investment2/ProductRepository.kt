/*
 * Fetches one product's details by its id and category.
 */
package app.investment2

interface ProductRepository {
    suspend fun fetchProductDetails(productId: String, category: String): Any?
}
