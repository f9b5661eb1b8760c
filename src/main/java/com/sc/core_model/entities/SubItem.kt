/*
 * Wraps one nullable SecretItem, and its toString nests the item's own text form.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class SubItem(
    val secretItem: SecretItem?
) {
    override fun toString(): String = "${StringLookup.lookup(1006)}$secretItem${StringLookup.lookup(1007)}"
}
