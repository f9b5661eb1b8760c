/*
 * Wraps CustomerProfileFragment.fromReader as a function object, so ProfileDataReader can pass it
 * wherever a reader function is expected.
 */
package com.sc.feature_authentication.apollo

import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import apollo.reader.l_2

object CustomerProfileFragmentReader: (l_2) -> CustomerProfileFragment {
    override fun invoke(reader: l_2): CustomerProfileFragment {
        return CustomerProfileFragment.fromReader(reader)
    }
}
