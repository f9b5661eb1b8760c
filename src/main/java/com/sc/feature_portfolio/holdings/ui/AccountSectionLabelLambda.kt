/*
 * Returns one fixed looked-up label for any account section and ignores the section passed in.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.AccountSection
import crypto.StringLookup

internal class AccountSectionLabelLambda : Function1<AccountSection, String> {

    override fun invoke(it: AccountSection): String {
        return StringLookup.lookup(10299)
    }
}
