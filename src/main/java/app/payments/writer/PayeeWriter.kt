/*
 * Feeds the typename, name and code of a GetPayeesQuery BranchInfo to a p_2 writer, paired with
 * BranchInfo.FIELDS at indices 0 to 2.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetPayeesQuery.BranchInfo
import apollo.reader.k_2
import apollo.reader.p_2

class PayeeWriter(@JvmField val data: BranchInfo) : k_2 {

    override fun a(writer: p_2) {
        writer.a(BranchInfo.FIELDS[0], data.typename)
        writer.a(BranchInfo.FIELDS[1], data.name)
        writer.a(BranchInfo.FIELDS[2], data.code)
    }
}
