/*
 * Splits a ProductCategoryUdpEntity's products by category value and converts each group with the
 * matching mapper into one combined ProductListMap.
 */
package app.cyroria.mapping

import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import com.sc.feature_cyroria.ui.telraro.productList.HKCategoryType
import app.cyroria.ProductListMapEntity
import app.session3.Converter2

object ProductCategoryUdpMapper : Converter2<ProductListMapEntity, ProductCategoryUdpEntity> {

    override fun convert(source: ProductCategoryUdpEntity) = groupByCategory(source)
    // Deposits, cards, loans and mortgages, in that order
    fun groupByCategory(e: ProductCategoryUdpEntity): ProductListMapEntity {
        // Each filter makes its own pass over the products. A product whose category matches none
        // of the four values is left out, so products [loan, deposit, other] give the deposit
        // entry first, then the loan entry.
        return ProductListMapEntity(
            e.products.filter { it.productCategory ==  HKCategoryType.DEPOSITS.value}.map { AccountProductMapper().convert(it) } +
            e.products.filter { it.productCategory ==  HKCategoryType.CARDS.value}.map { CardProductMapper().convert(it) } +
            e.products.filter { it.productCategory ==  HKCategoryType.LOAN.value}.map { LoanProductListMapper.toLoanProductEntity(it) } +
            e.products.filter { it.productCategory ==  HKCategoryType.MTGE.value}.map { GenericProductMapper().convert(it) }
        )
    }
}
