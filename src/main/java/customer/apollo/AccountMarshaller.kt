/*
 * Writes an Account object as five strings: typename, accountId, accountName, status and type.
 * Each goes to the matching Account.FIELDS index, so that array's order must stay aligned with
 * these calls.
 */
package customer.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_profile.apollo.ProfileOperations.Account
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountMarshaller(private val data: Account) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Account.FIELDS[0], data.typename)
        writer.writeString(Account.FIELDS[1], data.accountId)
        writer.writeString(Account.FIELDS[2], data.accountName)
        writer.writeString(Account.FIELDS[3], data.status)
        writer.writeString(Account.FIELDS[4], data.type)
    }
}
