/*
 * Pairs a nullable key with a required OverviewValueEntity, and toString wraps both in
 * StringLookup fragments.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class InvestOverviewDetail(
    val key:String?,
    val value:OverviewValueEntity

){
    override fun toString(): String {
        return StringLookup.get(37459) + key + StringLookup.get(37460) + value + StringLookup.get(37461)
    }
}
