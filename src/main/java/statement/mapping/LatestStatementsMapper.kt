/*
 * Turns the latest-statements query response into a list of profile statement entities. Missing
 * id, type and type description become empty strings. A date fragment, when present, is wrapped in
 * a statement date entity. convert only delegates to toProfileStatements.
 */
package statement.mapping

import mapping.Converter
import com.welnozo.estatement.GetLatestStatementsQuery
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementDateEntity

object LatestStatementsMapper: Converter<List<ProfileStatementEntity>, GetLatestStatementsQuery.Data> {

    override fun convert(data: GetLatestStatementsQuery.Data): List<ProfileStatementEntity> {
        return toProfileStatements(data)
    }

    fun toProfileStatements(data: GetLatestStatementsQuery.Data):List<ProfileStatementEntity> {
        // A null statements list yields an empty list, and mapNotNull drops null entries, so the
        // result never holds nulls; for example, [a, null, b] gives two entities.
        return data.getLatestStatements ?.mapNotNull { statement ->
            statement?.let {
                // The date value is cast to Number, so a non-numeric value throws a
                // ClassCastException; a missing date fragment leaves statementDate null.
                ProfileStatementEntity(
                    id = it.id ?: "",
                    statementDate = it.statementDate?.fragments?.dateFields?.let { df ->
                        StatementDateEntity(value = df.value as Number, format = df.note)
                    },
                    statementType = it.statementType ?: "",
                    statementTypeDesc = it.statementTypeDesc?:"",
                    accountId = it.accountId,
                    customerId = it.customerId,
                    productType = it.productType,
                    productName = it.productName,
                    currencyCode= it.currencyCode,
                    fileId = it.fileId,
                    formattedFileName = it.formattedFileName,
                    url = it.url,
                    productCode = it.productCode,
                    statementBackPage = it.statementBackPage?.filterNotNull(),
                    promotionOffers = it.promotionOffers?.filterNotNull(),
                    importantNotice = it.importantNotice?.filterNotNull()
                )
            }
        }?: emptyList()

    }

}
