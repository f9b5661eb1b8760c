/*
 * Adapts AccountSectionErrorFragment.fromReader to the reader-function shape that
 * AccountSectionReader hands to reader.a.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.AccountSectionErrorFragment
import com.apollographql.apollo.api.internal.ResponseReader

internal val AccountSectionErrorFragmentReader: (ResponseReader) -> AccountSectionErrorFragment = { reader ->
    AccountSectionErrorFragment(reader)
}
