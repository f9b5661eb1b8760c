/*
 * Maps a statement preference from the past-statements query to the same preference entity used
 * for the by-account query, applying the same defaults. Here the fields sit in a fragment.
 */
package statement.mapping

import mapping.Converter
import com.sc.core_model.entities.StatementPreferenceEntity
import com.welnozo.estatement.GetPastStatementsQuery

object PastStatementPreferenceMapper:
    Converter<StatementPreferenceEntity, GetPastStatementsQuery.StatementPreference> {

    override fun convert(data: GetPastStatementsQuery.StatementPreference): StatementPreferenceEntity {
       return toPreference(data)
    }

    fun toPreference(data: GetPastStatementsQuery.StatementPreference): StatementPreferenceEntity{
        // Every field is read from the fragment, not from the preference object itself. Missing
        // strings fall back to empty and missing flags to false. accountId and accountCode stay nullable.
        val statementPreference = data.fragments.statementPreference
        return StatementPreferenceEntity(
            id = statementPreference.id ?: "",
            paperStatementIndicator = statementPreference.paperStatementEnabled ?: false,
            electronicStatementIndicator = statementPreference.electronicStatementEnabled ?: false,
            accountNumber = statementPreference.accountNumber ?: "",
            productName = statementPreference.productName,
            currencyCode = statementPreference.currencyCode ?: "",
            statementTypeDesc = statementPreference.statementTypeDesc ?: "",
            deliveryTypeDescription = statementPreference.deliveryTypeDescription ?: "",
            statementType = statementPreference.statementType ?: "",
            isESaver = statementPreference.eSaverEnabled ?: false,
            accountId = statementPreference.accountId,
            accountCode = statementPreference.accountCode
        )
    }

}
