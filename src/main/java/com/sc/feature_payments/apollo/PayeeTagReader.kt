/*
 * Turns each tag item's raw string into the PayeeTag whose rawValue matches, falling back to
 * PayeeTag.UNKNOWN__; a null item throws NullPointerException through !!.
 */
package com.sc.feature_payments.apollo

import com.sc.core_network.apollo.type.PayeeTag
import com.apollographql.apollo.api.internal.ResponseReader

internal object PayeeTagReader : Function1<ResponseReader.ListItemReader, PayeeTag> {
    override fun invoke(p1: ResponseReader.ListItemReader): PayeeTag = p1.run {
        readString()!!.let { ps -> PayeeTag.values().find { v -> v.rawValue == ps } ?: PayeeTag.UNKNOWN__ }
    }
}
