/*
 * Passes the string looked up by key 47410 to q_2.e, together with the given r_2.
 */
package com.sc.feature_melvavo.ui.registration

import strings.StringLookup
import v1.q_2
import v1.r_2

internal object MobileKeySetUpSemantics : (r_2) -> Unit {
    override fun invoke(it: r_2) {
        q_2.e(it, StringLookup.lookup(47410))
    }
}
