/*
 * Wraps a keys request as attributes with a looked-up default type.
 */
package com.sc.binding.entity

import crypto.StringLookup

data class AnonymousKeysRequestData(
    val attributes: AnonymousKeysRequest,
    val type: String = StringLookup.get(40000)
)
