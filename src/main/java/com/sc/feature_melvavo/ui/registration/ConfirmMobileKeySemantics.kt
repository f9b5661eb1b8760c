/*
 * Passes the string looked up by key 20536, together with the given r_2, to q_2.e.
 */
package com.sc.feature_melvavo.ui.registration

import strings.StringLookup
import v1.q_2
import v1.r_2

internal object ConfirmMobileKeySemantics : (r_2) -> Unit {
    override fun invoke(it: r_2) {
        q_2.e(it, StringLookup.lookup(20536))
    }
}
