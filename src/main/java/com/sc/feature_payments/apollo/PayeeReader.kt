/*
 * Builds one GetPayeeList from a response reader. It reads GetPayeeList.FIELDS entries 0 through
 * 32 in order and passes each straight into the matching constructor parameter. Strings and
 * booleans are read directly, tags go through PayeeTagReader, branchInfo goes through
 * BranchInfoReader, and the two enum fields are converted from their raw text.
 */
package com.sc.feature_payments.apollo

import com.sc.core_network.apollo.type.CardType
import com.sc.core_network.apollo.type.PayeeTag
import com.sc.core_network.apollo.type.ProxyType
import com.apollographql.apollo.api.internal.ResponseReader

internal object PayeeReader : Function1<ResponseReader, GetPayeesQuery.GetPayeeList> {
    override fun invoke(p1: ResponseReader): GetPayeesQuery.GetPayeeList = p1.run {
        // typename and id use !!, so a null from either throws NullPointerException. For
        // proxyType, null stays null and a raw value that matches no constant's rawValue becomes
        // ProxyType.UNKNOWN__ instead of failing. cardType is passed to CardType.safeValueOf only
        // when the string is non-null.
        GetPayeesQuery.GetPayeeList(readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[0])!!,readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[1])!!,readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[2]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[3]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[4]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[5]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[6]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[7]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[8]),this.readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[9])?.let { ProxyType.values().find { v -> v.rawValue == it } ?: ProxyType.UNKNOWN__ },readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[10]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[11]),readBoolean(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[12]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[13]),readList<PayeeTag>(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[14], PayeeTagReader),this.readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[15])?.let { CardType.safeValueOf( it) },readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[16]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[17]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[18]),readBoolean(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[19]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[20]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[21]),readObject<GetPayeesQuery.BranchInfo>(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[22], BranchInfoReader),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[23]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[24]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[25]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[26]),readBoolean(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[27]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[28]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[29]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[30]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[31]),readString(GetPayeesQuery.GetPayeeList.RESPONSE_FIELDS[32])
        )
    }
}
