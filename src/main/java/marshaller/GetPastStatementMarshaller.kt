/*
 * Writes one account of GetPastStatementsQuery back: its typename and five strings at
 * GetPastStatement.RESPONSE_FIELDS 0 to 5, then its subscription settings (typename, the two
 * flags and the statement preference, whose fields go through the StatementPreference fragment's
 * StatementPreferenceMarshaller), the order in which the query's DataParser reads them.
 */
package marshaller

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.welnozo.estatement.GetPastStatementsQuery.AccountSubscriptionSettings
import com.welnozo.estatement.GetPastStatementsQuery.GetPastStatement
import com.welnozo.estatement.GetPastStatementsQuery.StatementPreference
import statement.preference.StatementPreferenceMarshaller

class GetPastStatementMarshaller(val data: GetPastStatement) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetPastStatement.RESPONSE_FIELDS[0], data.__typename)
        writer.writeString(GetPastStatement.RESPONSE_FIELDS[1], data.accountId)
        writer.writeString(GetPastStatement.RESPONSE_FIELDS[2], data.productName)
        writer.writeString(GetPastStatement.RESPONSE_FIELDS[3], data.productType)
        writer.writeString(GetPastStatement.RESPONSE_FIELDS[4], data.statementType)
        writer.writeString(GetPastStatement.RESPONSE_FIELDS[5], data.currencyCode)
        writer.writeObject(GetPastStatement.RESPONSE_FIELDS[6], data.accountSubscriptionSettings?.let { settings ->
            ResponseFieldMarshaller { w ->
                w.writeString(AccountSubscriptionSettings.RESPONSE_FIELDS[0], settings.__typename)
                w.writeBoolean(AccountSubscriptionSettings.RESPONSE_FIELDS[1], settings.firstTimeRegisteration)
                w.writeBoolean(AccountSubscriptionSettings.RESPONSE_FIELDS[2], settings.iseAdviceEnable)
                w.writeObject(AccountSubscriptionSettings.RESPONSE_FIELDS[3], ResponseFieldMarshaller { p ->
                    p.writeString(StatementPreference.RESPONSE_FIELDS[0], settings.statementPreference.__typename)
                    p.writeFragment(StatementPreferenceMarshaller(settings.statementPreference.fragments.statementPreference))
                })
            }
        })
    }
}
