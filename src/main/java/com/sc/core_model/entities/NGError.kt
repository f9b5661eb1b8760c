/*
 * Pairs an error code with a message key. Its toString joins both between looked-up text pieces.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class NGError(
    val errorCode: String?,
    val errorMsgKey: String?
) {
    override fun toString(): String {
        return StringLookup.lookup(17561) + errorCode + StringLookup.lookup(17562) + errorMsgKey + StringLookup.lookup(17563)
    }
}
