/*
 * Mutable header holder for one enabledFunctions string, defaulting to a StringLookup entry.
 */
package com.sc.core_model.entities.bsoi.header

import crypto.StringLookup

data class FunctionContext(
    var enabledFunctions: String? = StringLookup.lookup(16888)
) {
    /**
     * Wraps enabledFunctions between two lookup fragments.
     */
    override fun toString() = StringLookup.lookup(16889) + enabledFunctions + StringLookup.lookup(16890)
}
