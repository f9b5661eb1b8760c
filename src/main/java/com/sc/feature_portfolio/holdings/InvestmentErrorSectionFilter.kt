/*
 * A predicate over account sections that fits wherever an (AccountSection) -> Boolean is expected,
 * such as filtering a list of sections.
 */
package com.sc.feature_portfolio.holdings

import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.ProductAccountSection
import com.sc.core_model.entities.ProductSection

/** True only for a product account section whose section id is INVESTMENTS. */
private object InvestmentErrorSectionFilter : (AccountSection) -> Boolean {
    /**
     * The type check comes first, so sectionId is read only after the smart cast to
     * ProductAccountSection.
     */
    override fun invoke(section: AccountSection): Boolean =
        section is ProductAccountSection && section.sectionId == ProductSection.INVESTMENTS
}
