/*
 * Adapts the base statement-history view model to this app by supplying two overrides. One builds
 * the GraphQL statement request from a ProfileStatementEntity. The other takes the file path
 * straight from the PDF query result. Everything else, including the download manager and
 * navigation, is passed unchanged to the base class.
 */
package app.ui.statement

import app.domain.statement.GetStatementPDFUseCase
import app.domain.statement.StatementsUseCase
import app.sdk.LanguageHolder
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
import o7.h_2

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
            h_2.a_2.a("0"),
            h_2.a_2.a(
                StatementVO(
                    productType = h_2.a_2.a(statement.productType!!),

                    accountId = h_2.a_2.a(statement.accountId!!),

                    date = h_2.a_2.a(
                        statement.statementDate?.value?.let {
                            StatementDateEntity(it).formatDateToyyyyMMddTHHmmssSSSZ()
                        }!!
                    ),

                    productCode = h_2.a_2.a(statement.productCode ?: "Latest"),

                    type = h_2.a_2.a(
                        when (statement.statementType) {
                            "EADVICE" -> "advice"
                            else -> "statement"
                        }
                    ),
                    urlPattern = h_2.a_2.a(statement.url!!),
                    region = h_2.a_2.a(
                        when (LanguageHolder.country ?: throw IllegalStateException("SDK not initialized, Country must be set!")) {
                            // The country picks the region value: HK sends an empty string and all
                            // other countries send "KONG".
                            Country.HK -> ""
                            else -> "KONG"
                        }
                    ),
                    url = h_2.a_2.a(statement.url!!)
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
