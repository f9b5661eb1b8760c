/*
 * The order of the holdings sections: the investments-first flag picks the rank list, and an
 * empty youth-accounts section goes to the end.
 */
package com.sc.feature_portfolio.holdings

import com.sc.core_model.entities.ProductAccountSection
import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.ui.SectionOrdering
import org.junit.Assert.assertEquals
import org.junit.Test

class SectionOrderingTest {

    private fun sections(vararg ids: ProductSection) =
        ids.map { ProductAccountSection(sectionId = it, products = emptyList()) }

    @Test
    fun investmentsFirstPutsInvestmentsBeforeAccountsAndCards() {
        val sorted = SectionOrdering.sortAccountSections(
            sections(ProductSection.CARDS, ProductSection.ACCOUNTS, ProductSection.INVESTMENTS),
            investmentsFirst = true,
        )

        assertEquals(
            listOf(ProductSection.INVESTMENTS, ProductSection.ACCOUNTS, ProductSection.CARDS),
            sorted.map { it.sectionId },
        )
    }

    @Test
    fun accountsFirstMovesAnEmptyYouthSectionToTheEnd() {
        val sorted = SectionOrdering.sortAccountSections(
            sections(ProductSection.LOANS, ProductSection.YOUTHACCOUNTS, ProductSection.CARDS, ProductSection.ACCOUNTS),
            investmentsFirst = false,
        )

        assertEquals(
            listOf(ProductSection.ACCOUNTS, ProductSection.CARDS, ProductSection.LOANS, ProductSection.YOUTHACCOUNTS),
            sorted.map { it.sectionId },
        )
    }
}
