/*
 * Writes an BriviLorDetails through a writer, one field at a time, in the same order as
 * BriviLorDetails.fields. Each scalar, object and list uses the writer call suited to it.
 */
package com.sc.feature_invest.apollo

import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.BriviLorDetails
import marshal.PowerAccountMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BriviLorDetailsMarshaller(private val data: BriviLorDetails) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = BriviLorDetails.fields
        writer.writeString(fields[0], data.typename)
        writer.writeString(fields[1], data.name)
        // Owner goes through PowerAccountMarshaller. The three lists below are passed as they are,
        // null included, each with its own singleton item writer.
        writer.writeObject(fields[2], PowerAccountMarshaller(data.owner))
        writer.writeList(fields[3], data.accounts, CurrencyDetailsWriter)
        writer.writeList(fields[4], data.holdings, OverdraftAccountsWriter)
        writer.writeList(fields[5], data.transactions, OverviewWriter)
    }
}
