/*
 * Orders account sections by a fixed rank list that the investmentsFirst flag selects, then moves
 * an empty youth accounts section to the end. Each comparison uses the position of the section id
 * in the rank list. An id missing from the list gets index -1, so it sorts ahead of every ranked
 * section.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.ProductSection

object SectionOrdering {

    val defaultOrder = listOf(
        ProductSection.CARDS,
        ProductSection.LOANS,
        ProductSection.ACCOUNTS,
        ProductSection.YOUTHACCOUNTS,
        ProductSection.INVESTMENTS,
        ProductSection.MPFS
    )

    private val accountsFirstOrder = listOf(
        ProductSection.ACCOUNTS,
        ProductSection.YOUTHACCOUNTS,
        ProductSection.CARDS,
        ProductSection.INVESTMENTS,
        ProductSection.LOANS,
        ProductSection.MPFS
    )

    private val investmentsFirstOrder = listOf(
        ProductSection.INVESTMENTS,
        ProductSection.ACCOUNTS,
        ProductSection.YOUTHACCOUNTS,
        ProductSection.CARDS,
        ProductSection.LOANS,
        ProductSection.MPFS
    )

    /**
     * Sorts section list according to sort order (investments first or accounts first)
     * and then moves youth accounts with no products to the end.
     */
    fun sortAccountSections(
        sections: List<AccountSection>,
        investmentsFirst: Boolean,
    ): List<AccountSection> {
        val sortOrder = if (investmentsFirst) investmentsFirstOrder else accountsFirstOrder
        // sortedWith is stable, so sections with equal rank keep their input order.
        return sections
            .sortedWith { section1, section2 ->
                sortOrder.compare(
                    id1 = section1.sectionId,
                    id2 = section2.sectionId
                )
            }.moveEmptyYouthAccountToEnd()
    }

    /**
     * Moves the youth accounts section to the end of the list when it has no products.
     */
    fun List<AccountSection>.moveEmptyYouthAccountToEnd(): List<AccountSection> {
        val youthAccountsSection = firstOrNull {
            it.sectionId == ProductSection.YOUTHACCOUNTS
        } ?: return this
        val hasAtLeastOneAccount = youthAccountsSection.products.isNotEmpty()
        if (hasAtLeastOneAccount) {
            return this
        }
        val currentList = toMutableList()
        // remove drops the first element equal to the found section and add appends it, so
        // [ACCOUNTS, YOUTHACCOUNTS(empty), CARDS] becomes [ACCOUNTS, CARDS, YOUTHACCOUNTS].
        currentList.remove(youthAccountsSection)
        currentList.add(youthAccountsSection)
        return currentList
    }

    private fun List<ProductSection>.compare(id1: ProductSection?, id2: ProductSection?): Int {
        // A null or unlisted id gives -1. For example, in accountsFirstOrder null against CARDS
        // compares -1 with 2, so the null-id section goes first.
        return indexOf(id1).compareTo(indexOf(id2))
    }
}
