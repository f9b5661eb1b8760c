/*
 * Reader lambdas that build GetAccountsStatusQuery's status types from a response reader.
 * accountsStatusReader hands blockedReader and closedReader to r.d for its two nested records;
 * each lambda reads its type's FIELDS by position.
 */
package com.sc.feature_insights.apollo

import com.sc.feature_insights.apollo.GetAccountsStatusQuery.AccountsStatus
import com.sc.feature_insights.apollo.GetAccountsStatusQuery.StatusDetails
import com.sc.feature_insights.apollo.GetAccountsStatusQuery.StatusSummary
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * blockedReader is read when this lambda runs, not when it is created, so its later declaration is
 * already set.
 */
internal val accountsStatusReader = { r: ResponseReader ->
    val fields = AccountsStatus.FIELDS
    AccountsStatus(
        __typeName     = r.readString(fields[0])!!,
        blocked        = r.readObject(fields[1], blockedReader)!!,
        closed         = r.readObject(fields[2], closedReader)!!
    )
}

/**
 * Here status and total are asserted non-null, while incrementality may stay null.
 */
internal val blockedReader = { r: ResponseReader ->
    val fields = StatusDetails.FIELDS
    StatusDetails(
        status   = r.readString(fields[0])!!,
        total    = r.readInt(fields[1])!!,
        incrementality = r.readString(fields[2])
    )
}

internal val closedReader = { r: ResponseReader ->
    val fields = StatusSummary.FIELDS
    StatusSummary(
        status   = r.readString(fields[0])!!,
        total    = r.readInt(fields[1])!!,
        incrementality = r.readString(fields[2])
    )
}
