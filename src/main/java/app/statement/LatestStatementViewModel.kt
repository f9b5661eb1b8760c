/*
 * Supplies the statement request and download URL hooks for the latest-statements screen, passing
 * all its dependencies to BaseLatestStatementViewModel.
 */
package app.statement

import app.ui.callbacks.StatementPreferenceListener
import sdk.LanguageHolder
import pdf.GetStatementPDFUseCase
import com.apollographql.apollo.api.Input
import com.sc.core_network.apollo.type.StatementRequestVO
import com.sc.core_network.apollo.type.StatementVO
import com.sc.core_starter.i18n.Country
import com.welnozo.estatement.StatementPDFQuery
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementDateEntity
import com.welnozo.estatement.navigation.StatementInnerNavigationActions
import com.welnozo.estatement.ui.profile.estatement.StatementDownloadManager
import com.welnozo.estatement.ui.profile.estatement.latest.BaseLatestStatementViewModel
import com.welnozo.estatement.ui.profile.estatement.use_case.GetLatestStatementsUseCase

class LatestStatementViewModel(
    downloadManager: StatementDownloadManager,
    innerNavigationActions: StatementInnerNavigationActions,
    statementsUseCase: GetLatestStatementsUseCase,
    getStatementPDFUseCase: GetStatementPDFUseCase,
    profileManager: StatementPreferenceListener
) :
    BaseLatestStatementViewModel(
        downloadManager,
        innerNavigationActions,
        statementsUseCase,
        getStatementPDFUseCase,
        profileManager
    ) {

    override fun buildStatementRequest(entity: ProfileStatementEntity): StatementRequestVO {
        // Builds the request straight from the entity, and a null productType, accountId,
        // statement date value or url throws at the !! assertions. A missing productCode becomes
        // "Latest". EADVICE entries get type "advice" and all others "statement". The url fills
        // both url and statementID. bank is empty for HK and "KONG" elsewhere, and an unset
        // country throws IllegalStateException.
        return StatementRequestVO(
            Input.optional("0"),
            estatement = Input.optional(
                StatementVO(
                    productType = Input.optional(entity.productType!!),
                    accountNumber = Input.optional(entity.accountId!!),
                    statementDate = Input.optional(
                        entity.statementDate?.value?.let {
                            // The raw date value is reformatted through StatementDateEntity before
                            // it is sent.
                            StatementDateEntity(
                                it
                            ).formatDateToyyyyMMddTHHmmssSSSZ()
                        }!!
                    ),
                    productCode = Input.optional(entity.productCode ?: "Latest"),
                    statementType = Input.optional(if (entity.statementType == "EADVICE") "advice" else "statement"),
                    url = Input.optional(entity.url!!),
                    bank = Input.optional(
                        if ((LanguageHolder.country
                                ?: throw IllegalStateException("SDK not initialized, Country must be set!")) == Country.HK
                        ) "" else "KONG"
                    ),
                    statementID = Input.optional(entity.url!!)
                )
            )
        )
    }

    /**
     * The download URL is the pdf field of the query result, and it is null when that field is
     * null.
     */
    override fun getDownloadUrl(estatementPdf: StatementPDFQuery.GetStatementPDF): String? {
        return estatementPdf.pdf
    }
}
