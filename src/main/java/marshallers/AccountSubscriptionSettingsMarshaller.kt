/*
 * Writes the subscription block of a past statement (GetPastStatementsByAccountQuery): typename and
 * the two flags, then its statement preference, whose 23 values go at StatementPreference's
 * RESPONSE_FIELDS indices 0 to 22, the order in which the query's mapper reads them.
 */
package marshallers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.welnozo.estatement.GetPastStatementsByAccountQuery.AccountSubscriptionSettings
import com.welnozo.estatement.GetPastStatementsByAccountQuery.StatementPreference

class AccountSubscriptionSettingsMarshaller(val data: AccountSubscriptionSettings) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountSubscriptionSettings.RESPONSE_FIELDS[0], data.typename)
        writer.writeBoolean(AccountSubscriptionSettings.RESPONSE_FIELDS[1], data.firstTimeRegisteration)
        writer.writeBoolean(AccountSubscriptionSettings.RESPONSE_FIELDS[2], data.iseAdviceEnable)
        val p = data.statementPreference
        writer.writeObject(AccountSubscriptionSettings.RESPONSE_FIELDS[3], ResponseFieldMarshaller { w ->
            val f = StatementPreference.RESPONSE_FIELDS
            w.writeString(f[0], p.typename)
            w.writeString(f[1], p.id)
            w.writeString(f[2], p.accountNumber)
            w.writeString(f[3], p.accountIndex)
            w.writeString(f[4], p.paperStatementIndicator)
            w.writeBoolean(f[5], p.electronicStatementIndicator)
            w.writeString(f[6], p.accountId)
            w.writeString(f[7], p.accountName)
            w.writeBoolean(f[8], p.paperStatementEnabled)
            w.writeBoolean(f[9], p.electronicStatementEnabled)
            w.writeString(f[10], p.currencyCode)
            w.writeString(f[11], p.productName)
            w.writeString(f[12], p.deliveryTypeDescription)
            w.writeString(f[13], p.statementTypeDesc)
            w.writeBoolean(f[14], p.isESaver)
            w.writeBoolean(f[15], p.isPaperAlerts)
            w.writeBoolean(f[16], p.onlineFlag)
            w.writeBoolean(f[17], p.isEmailAlerts)
            w.writeString(f[18], p.accountCode)
            w.writeString(f[19], p.statementType)
            w.writeBoolean(f[20], p.jointAccountFlag)
            w.writeString(f[21], p.receiptNumber)
            w.writeString(f[22], p.emailAddress)
        })
    }
}
