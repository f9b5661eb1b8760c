/*
 * Immutable value for one asset product, with equality and copying generated from its four fields.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class AssetProduct(
    val id:String,
    val type:String,
    val displayName:String,
    val displayBalance: MoneyEntity
){
    /**
     * Labels come from StringLookup; displayBalance renders through MoneyEntity's own toString.
     */
    override fun toString(): String {

        return StringLookup.get(22594) +
                id + StringLookup.get(22595) +
                type + StringLookup.get(22596) +
                displayName + StringLookup.get(22597) +
                displayBalance +
                StringLookup.get(22598)
    }
}
