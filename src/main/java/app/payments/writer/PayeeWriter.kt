/*
 * Feeds the typename, name and code of a GetPayeesQuery BranchInfo to a p_2 writer, paired with
 * BranchInfo.FIELDS at indices 0 to 2.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetPayeesQuery.BranchInfo
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PayeeWriter(@JvmField val data: BranchInfo) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(BranchInfo.FIELDS[0], data.typename)
        writer.writeString(BranchInfo.FIELDS[1], data.name)
        writer.writeString(BranchInfo.FIELDS[2], data.code)
    }
}
