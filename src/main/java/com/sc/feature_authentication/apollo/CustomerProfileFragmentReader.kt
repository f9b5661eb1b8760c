/*
 * Wraps CustomerProfileFragment.fromReader as a function object, so ProfileDataReader can pass it
 * wherever a reader function is expected.
 */
package com.sc.feature_authentication.apollo

import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import com.apollographql.apollo.api.internal.ResponseReader

object CustomerProfileFragmentReader: (ResponseReader) -> CustomerProfileFragment {
    override fun invoke(reader: ResponseReader): CustomerProfileFragment {
        return CustomerProfileFragment(reader)
    }
}
