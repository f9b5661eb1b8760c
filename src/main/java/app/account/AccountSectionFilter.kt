/*
 * Contract that narrows a list of AccountSection items to a returned list.
 */
package app.account

import com.sc.core_model.entities.AccountSection

interface AccountSectionFilter {
    fun filterAccountSections(items: List<AccountSection>): List<AccountSection>
}
