/*
 * Adapts the base statement-history view model to this app by supplying two overrides. One builds
 * the GraphQL statement request from a ProfileStatementEntity. The other takes the file path
 * straight from the PDF query result. Everything else, including the download manager and
 * navigation, is passed unchanged to the base class.
 */
package app.ui.statement

import pdf.GetStatementPDFUseCase
import app.domain.statement.StatementsUseCase
import sdk.LanguageHolder
import app.ui.callbacks.StatementPreferenceListener
import com.sc.core_network.apollo.type.StatementRequestVO
import com.sc.core_network.apollo.type.StatementVO
import com.sc.core_starter.i18n.Country
import com.welnozo.estatement.StatementPDFQuery
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementDateEntity
import com.welnozo.estatement.navigation.StatementInnerNavigationActions
import com.welnozo.estatement.ui.profile.estatement.StatementDownloadManager
import com.welnozo.estatement.ui.profile.estatement.past.histories.BaseStatementHistoriesViewModel
import com.apollographql.apollo.api.Input

class StatementHistoriesViewModel(
    downloadManager: StatementDownloadManager,
    statementsUseCase: StatementsUseCase,
    innerNavigationActions: StatementInnerNavigationActions,
    getStatementPDFUseCase: GetStatementPDFUseCase,
    profileManager: StatementPreferenceListener
) : BaseStatementHistoriesViewModel(
    downloadManager,
    statementsUseCase,
    innerNavigationActions,
    getStatementPDFUseCase,
    profileManager
) {

    /**
     * productType, accountId, the statement date and url are asserted non-null with !!, so a
     * statement missing any of them throws NullPointerException here. The date is reformatted
     * through StatementDateEntity. A missing country throws IllegalStateException.
     */
    override fun buildStatementRequest(statement: ProfileStatementEntity): StatementRequestVO {
        return StatementRequestVO(
            Input.optional("0"),
            Input.optional(
                StatementVO(
                    productType = Input.optional(statement.productType!!),

                    accountNumber = Input.optional(statement.accountId!!),

                    statementDate = Input.optional(
                        statement.statementDate?.value?.let {
                            StatementDateEntity(it).formatDateToyyyyMMddTHHmmssSSSZ()
                        }!!
                    ),

                    productCode = Input.optional(statement.productCode ?: "Latest"),

                    statementType = Input.optional(
                        when (statement.statementType) {
                            "EADVICE" -> "advice"
                            else -> "statement"
                        }
                    ),
                    statementID = Input.optional(statement.url!!),
                    bank = Input.optional(
                        when (LanguageHolder.country ?: throw IllegalStateException("SDK not initialized, Country must be set!")) {
                            // The country picks the region value: HK sends an empty string and all
                            // other countries send "KONG".
                            Country.HK -> ""
                            else -> "KONG"
                        }
                    ),
                    url = Input.optional(statement.url!!)
                )
            )
        )
    }

    /**
     * Returns the query's pdf field as is, so a null pdf becomes a null path.
     */
    override fun resolveFilePath(statementPdf: StatementPDFQuery.GetStatementPDF): String? {
        return statementPdf.pdf
    }
}
