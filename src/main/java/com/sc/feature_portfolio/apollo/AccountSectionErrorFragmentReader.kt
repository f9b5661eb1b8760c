/*
 * Adapts AccountSectionErrorFragment.fromReader to the reader-function shape that
 * AccountSectionReader hands to reader.a.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.AccountSectionErrorFragment

internal val AccountSectionErrorFragmentReader: (q7.l_2) -> AccountSectionErrorFragment = { reader ->
    AccountSectionErrorFragment.fromReader(reader)
}
