/*
 * Compares two account sections by their index in SectionOrdering.defaultOrder, giving cards,
 * loans, accounts, youth accounts, investments, MPFs; unlisted ids get -1 and sort first.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.AccountSection
import java.util.Comparator

class SectionOrderComparator<T>: Comparator<AccountSection> {

    override fun compare(
        o1: AccountSection,
        o2: AccountSection
    ): Int {
        return SectionOrdering.defaultOrder.indexOf(
            element = o1.sectionId
        ).compareTo(
            SectionOrdering.defaultOrder.indexOf(
                element = o2.sectionId
            )
        )
    }
}
