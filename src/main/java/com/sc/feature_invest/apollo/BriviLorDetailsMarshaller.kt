/*
 * Writes an BriviLorDetails through a writer, one field at a time, in the same order as
 * BriviLorDetails.fields. Each scalar, object and list uses the writer call suited to it.
 */
package com.sc.feature_invest.apollo

import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.BriviLorDetails
import marshal.PowerAccountMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

class BriviLorDetailsMarshaller(private val data: BriviLorDetails) : k_2 {
    override fun a(writer: p_2) {
        val fields = BriviLorDetails.fields
        writer.a(fields[0], data.typename)
        writer.a(fields[1], data.name)
        // Owner goes through PowerAccountMarshaller. The three lists below are passed as they are,
        // null included, each with its own singleton item writer.
        writer.c(fields[2], PowerAccountMarshaller(data.owner))
        writer.g(fields[3], data.accounts, `GetBriviLorDetailsQuery$GetBriviLorDetails$marshaller$1$1`.INSTANCE)
        writer.g(fields[4], data.holdings, `GetBriviLorDetailsQuery$GetBriviLorDetails$marshaller$1$2`.INSTANCE)
        writer.g(fields[5], data.transactions, `GetBriviLorDetailsQuery$GetBriviLorDetails$marshaller$1$3`.INSTANCE)
    }
}
