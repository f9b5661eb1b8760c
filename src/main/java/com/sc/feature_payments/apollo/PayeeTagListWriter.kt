/*
 * Writes each tag's rawValue as a string item, the reverse of PayeeTagReader, so a tag read as
 * UNKNOWN__ does not carry back its original text. A null tag passes null to writeString, and a
 * null list writes nothing.
 */
package com.sc.feature_payments.apollo

import com.sc.core_network.apollo.type.PayeeTag
import com.apollographql.apollo.api.internal.ResponseWriter

internal object PayeeTagListWriter : Function2<List<PayeeTag?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(p1: List<PayeeTag?>?, p2: ResponseWriter.ListItemWriter): Unit = p2.run {
        p1?.forEach {
            writeString(it?.let { it.rawValue })
        }
    }
}
