/*
 * Builds a BranchInfo from BranchInfo.FIELDS entries 0 to 2 in constructor order; a null typename
 * throws NullPointerException through !!, while name and code may be null.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object BranchInfoReader : Function1<ResponseReader, GetPayeesQuery.BranchInfo> {
    override fun invoke(p1: ResponseReader): GetPayeesQuery.BranchInfo = p1.run {
        GetPayeesQuery.BranchInfo(p1.readString(GetPayeesQuery.BranchInfo.FIELDS[0])!!,p1.readString(GetPayeesQuery.BranchInfo.FIELDS[1]),p1.readString(GetPayeesQuery.BranchInfo.FIELDS[2]))
    }
}
