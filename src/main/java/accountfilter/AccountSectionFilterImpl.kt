/*
 * The wealth feature's account section filter (baseWealthModule binds it; the holdings use cases
 * filter their portfolio's sections through it). No file tells which sections it drops, so every
 * section is kept, in its order.
 */
package accountfilter

import app.account.AccountSectionFilter
import com.sc.core_model.entities.AccountSection

class AccountSectionFilterImpl : AccountSectionFilter {
    override fun filterAccountSections(items: List<AccountSection>): List<AccountSection> = items
}
