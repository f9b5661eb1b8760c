/*
 * Maps a statement preference from the past-statements-by-account response to a preference entity;
 * PastStatementsMapper calls toPreference when it builds subscription settings.
 */
package statement.mapping

import mapping.Converter
import com.sc.core_model.entities.StatementPreferenceEntity
import com.welnozo.estatement.GetPastStatementsByAccountQuery

object PastAccountPreferenceMapper:
    Converter<StatementPreferenceEntity, GetPastStatementsByAccountQuery.StatementPreference> {

    override fun convert(data: GetPastStatementsByAccountQuery.StatementPreference): StatementPreferenceEntity {
       return toPreference(data)
    }

    /**
     * Missing strings become empty and missing flags become false, so these fields are never null.
     * productName, accountId and accountCode are copied as given; the entity's two indicators take
     * the response's paperStatementEnabled and electronicStatementEnabled flags.
     */
    fun toPreference(data: GetPastStatementsByAccountQuery.StatementPreference): StatementPreferenceEntity{
        return StatementPreferenceEntity(
            id = data.id ?: "",
            paperStatementIndicator = data.paperStatementEnabled ?: false,
            electronicStatementIndicator = data.electronicStatementEnabled ?: false,
            accountNumber = data.accountNumber ?: "",
            productName = data.productName,
            currencyCode = data.currencyCode ?: "",
            statementTypeDesc = data.statementTypeDesc ?: "",
            deliveryTypeDescription = data.deliveryTypeDescription ?: "",
            statementType = data.statementType ?: "",
            isESaver = data.isESaver ?: false,
            accountId = data.accountId,
            accountCode = data.accountCode
        )
    }

}
