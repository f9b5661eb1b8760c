/*
 * Reader lambdas that build GetAccountsStatusQuery's status types from a response reader.
 * accountsStatusReader hands blockedReader and closedReader to r.d for its two nested records;
 * each lambda reads its type's FIELDS by position.
 */
package com.sc.feature_insights.apollo

import com.sc.feature_insights.apollo.GetAccountsStatusQuery.AccountsStatus
import com.sc.feature_insights.apollo.GetAccountsStatusQuery.StatusDetails
import com.sc.feature_insights.apollo.GetAccountsStatusQuery.StatusSummary
import apollo.reader.l_2

/**
 * blockedReader is read when this lambda runs, not when it is created, so its later declaration is
 * already set.
 */
internal val accountsStatusReader = { r: l_2 ->
    val fields = AccountsStatus.FIELDS
    AccountsStatus(
        __typeName     = r.f(fields[0])!!,
        blocked        = r.d(fields[1], blockedReader)!!,
        closed         = r.d(fields[2], closedReader)!!
    )
}

/**
 * Here status and total are asserted non-null, while incrementality may stay null.
 */
internal val blockedReader = { r: l_2 ->
    val fields = StatusDetails.FIELDS
    StatusDetails(
        status   = r.f(fields[0])!!,
        total    = r.h(fields[1])!!,
        incrementality = r.f(fields[2])
    )
}

internal val closedReader = { r: l_2 ->
    val fields = StatusSummary.FIELDS
    StatusSummary(
        status   = r.f(fields[0])!!,
        total    = r.h(fields[1])!!,
        incrementality = r.f(fields[2])
    )
}
