/*
 * Answers fetchProductDetails by passing productId and category, in that order, to
 * AccountUpdater.submitUpdate and returning its result unchanged.
 */
package app.repository3

import app.accounts.AccountUpdater
import app.investment2.ProductRepository

class ProductRepositoryImpl(val remoteDataSource: AccountUpdater) :
    ProductRepository {

  override suspend fun fetchProductDetails(
    productId: String,
    category: String
  ) = remoteDataSource.submitUpdate(productId, category)
}
