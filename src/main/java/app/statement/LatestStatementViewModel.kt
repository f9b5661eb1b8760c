/*
 * Supplies the statement request and download URL hooks for the latest-statements screen, passing
 * all its dependencies to BaseLatestStatementViewModel.
 */
package app.statement

import app.ui.callbacks.StatementPreferenceListener
import sdk.LanguageHolder
import app.usecase.GetStatementPDFUseCase
import com.apollographql.apollo3.api.Optional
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
        // "Latest". EADVICE entries get subtype "advice" and all others "statement". The url fills
        // both summaryID and statementID. bank is empty for HK and "KONG" elsewhere, and an unset
        // country throws IllegalStateException.
        return StatementRequestVO(
            Optional.present("0"),
            statement = Optional.present(
                StatementVO(
                    categoryCode = Optional.present(entity.productType!!),
                    accountNumber = Optional.present(entity.accountId!!),
                    summaryDate = Optional.present(
                        entity.statementDate?.value?.let {
                            // The raw date value is reformatted through StatementDateEntity before
                            // it is sent.
                            StatementDateEntity(
                                it
                            ).formatDateToyyyyMMddTHHmmssSSSZ()
                        }!!
                    ),
                    productCode = Optional.present(entity.productCode ?: "Latest"),
                    statementSubType = Optional.present(if (entity.statementType == "EADVICE") "advice" else "statement"),
                    summaryID = Optional.present(entity.url!!),
                    bank = Optional.present(
                        if ((LanguageHolder.country
                                ?: throw IllegalStateException("SDK not initialized, Country must be set!")) == Country.HK
                        ) "" else "KONG"
                    ),
                    statementID = Optional.present(entity.url!!)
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
