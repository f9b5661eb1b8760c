/*
 * Carries the policy coverage, the chosen add-ons and the child count. Its toString interleaves
 * looked-up text pieces with each field, and null fields appear as null.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class MyPolicyDetailsEntity(
    val coverage: String?,
    val selectedAddOns: List<String>?,
    val numberOfChildren: Int?
) {
    override fun toString(): String {
        return StringLookup.lookup(10969) +
                coverage + StringLookup.lookup(10970) +
                selectedAddOns + StringLookup.lookup(10971) +
                numberOfChildren +
                StringLookup.lookup(10972)
    }
}
