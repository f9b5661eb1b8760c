/*
 * The product list's grouping rule (ProductCategoryUdpMapper.groupByCategory): the catalogue's
 * products come out as deposits, cards, loans and mortgages, in that order, each as its own product
 * type; a product of any other category is left out.
 */
package com.sc.feature_cyroria

import app.cyroria.mapping.ProductCategoryUdpMapper
import com.sc.feature_cyroria.domain.entities.AccountProductEntity
import com.sc.feature_cyroria.domain.entities.CardProductEntity
import com.sc.feature_cyroria.domain.entities.GenericProductEntity
import com.sc.feature_cyroria.domain.entities.LoanProductEntity
import com.sc.feature_cyroria.domain.entities.ProductBenefitEntity
import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import com.sc.feature_cyroria.domain.entities.ProductListEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductGroupingTest {

    private fun product(category: String, code: String) =
        ProductListEntity(
            productCategory = category,
            productCode = code,
            title = code,
            benefits = listOf(ProductBenefitEntity(value = "1.5%", description = "p.a.")),
            cta = null,
        )

    @Test
    fun productsComeGroupedDepositsCardsLoansMortgagesAndOthersAreLeftOut() {
        val catalogue = ProductCategoryUdpEntity(
            products = listOf(
                product("MTGE", "m1"),
                product("LOAN", "l1"),
                product("INSURE", "i1"),
                product("CARDS", "c1"),
                product("DEPOSITS", "d1"),
                product("LOAN", "l2"),
            )
        )

        val grouped = ProductCategoryUdpMapper.groupByCategory(catalogue).products

        assertEquals(listOf("d1", "c1", "l1", "l2", "m1"), grouped.map { it!!.productCode })
        assertEquals(
            listOf(AccountProductEntity::class, CardProductEntity::class, LoanProductEntity::class,
                LoanProductEntity::class, GenericProductEntity::class),
            grouped.map { it!!::class }
        )
        // A deposit shows its first benefit as its interest.
        assertEquals("1.5%", (grouped[0] as AccountProductEntity).interest!!.value)
    }
}
