/*
 * Loads past statements for one year and downloads single statement PDFs, publishing results
 * through LiveData. getPastStatements fetches year groups and uses only the first group. It sorts
 * that group's years newest first and narrows its statements to one year, then posts Loading,
 * Empty, Loaded or Error to uiState. downloadStatement reopens a saved copy or fetches the PDF
 * through a subclass-built request, then posts COMPLETE or FAILED to downloadState.
 */
package com.welnozo.estatement.ui.profile.estatement.past.histories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.core_network.apollo.type.StatementRequestVO
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import com.welnozo.estatement.StatementPDFQuery
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.navigation.StatementInnerNavigationActions
import com.welnozo.estatement.ui.profile.estatement.StatementDownloadManager
import sdk.LanguageHolder
import app.ui.callbacks.StatementPreferenceListener
import statements.StatementItem
import kotlinx.coroutines.launch
import estatement.advices.StatementListCallbacks
import state.StatementHistoriesState as StatementHistoriesUiState
import app.network.response.ApiResult
import pdf.GetStatementPDFUseCase as StatementPdfUseCase
import app.domain.statement.StatementsUseCase
import app.common.DownloadFiles as DownloadFileHelper

/**
 * Subclasses supply the two abstract hooks, and all network calls run in viewModelScope, so they
 * are cancelled when the ViewModel is cleared.
 */
abstract class BaseStatementHistoriesViewModel(
    protected val downloadManager: StatementDownloadManager,
    protected val statementsUseCase: StatementsUseCase,
    val innerNavigationActions: StatementInnerNavigationActions,
    protected val getStatementPDFUseCase: StatementPdfUseCase,
    val profileManager: StatementPreferenceListener
) : ViewModel() {
    /**
     * Starts as Loading so observers show progress before the first fetch returns.
     */
    val uiState = MutableLiveData<StatementHistoriesUiState>(StatementHistoriesUiState.Loading)

    var hasMore = false
    var yearGroups: List<StatementItem> = listOf()
    var statements: List<ProfileStatementEntity> = listOf()
    /**
     * Kept across calls: when a response carries an empty year list, the years from the previous
     * successful response are reused.
     */
    private var years: List<Int> = listOf()
    /**
     * Raised before each network download and lowered when the PDF call returns.
     */
    var activeDownloads = 0
    /**
     * Each value carries the listener of the item that asked, so the observer can report the
     * outcome back to that item.
     */
    val downloadState = MutableLiveData<FileDownloadState>()

    /**
     * Builds the PDF request for one statement; called only when the statement has a url and no
     * saved copy exists.
     */
    abstract fun buildStatementRequest(statement: ProfileStatementEntity): StatementRequestVO

    /**
     * Picks the string to save from the PDF response; an empty string posts FAILED, and a
     * non-empty one is written to the file.
     */
    abstract fun resolveFilePath(pdf: StatementPDFQuery.GetStatementPDF): String?

    fun downloadStatement(statement: ProfileStatementEntity, listener: StatementListCallbacks) {
        // The same name is used to look for a saved copy and to save a new one, so a second
        // request reopens the file instead of downloading again.
        val fileName = DownloadFileHelper.defaultFileName(statement.formattedFileName)
        // Throws when no context has been set in LanguageHolder, before any state is posted.
        val context = LanguageHolder.context ?: throw IllegalStateException("SDK not initialized, Context must be set!")
        val existingFile = DownloadFileHelper.findDownloadedFile(context, fileName)

        // A saved copy skips the network call and reports COMPLETE at once.
        if (existingFile != null) {
            downloadManager.openPdf(existingFile)
            downloadState.value = FileDownloadState(listener, FileDownloadState.Status.COMPLETE)
            return
        }

        if (statement.url == null) {
            downloadState.value = FileDownloadState(listener, FileDownloadState.Status.FAILED)
            return
        }

        activeDownloads++

        viewModelScope.launch {
            // Only statements with a url are fetched.
            statement.url?.let {
                val statementRequest = buildStatementRequest(statement)
                val result = getStatementPDFUseCase.repository.fetchStatement(statementRequest)

                // Any result other than SuccessResult, loading included, counts as a failure.
                if (result is ApiResult.SuccessResult) {
                    activeDownloads--
                    val filePath = resolveFilePath(result.data)
                    filePath.orEmpty().let {
                        if (it.isEmpty()) {
                            downloadState.value = FileDownloadState(listener, FileDownloadState.Status.FAILED)
                        } else {
                            // The resolved string is handed to saveBase64ToFile together with the
                            // local file name.
                            downloadManager.saveBase64ToFile(it, fileName)
                            downloadState.value = FileDownloadState(listener, FileDownloadState.Status.COMPLETE)
                        }
                    }
                } else {
                    // Records the download error for tracking before FAILED is posted.
                    TrackGenericPopupErrorUtils.trackEStatementsDownloadError()
                    activeDownloads--
                    downloadState.value = FileDownloadState(listener, FileDownloadState.Status.FAILED)
                }
            }
        }
    }

    fun getPastStatements(
        type: String,
        year: Int,
        accountId: String,
        currencyCode: String,
        productType: String,
        accountNumber: String?,
        productCode: String,
    ) {
        viewModelScope.launch {
            val result = statementsUseCase.binderSdk.getPastStatementsByAccount(
                statementType = type,
                accountId = accountId,
                statementMonthYear = year,
                // EDOC products are requested without a currency code
                currencyCode = if (productType == "EDOC") "" else currencyCode,
                productCode = productCode,
                accountNumber = accountNumber,
            )
            // Only the first year group of a successful response is read below.
            when {
                result is ApiResult.LoadingResult -> uiState.value = StatementHistoriesUiState.Loading
                result is ApiResult.SuccessResult -> {
                    // check pagination has more data
                    yearGroups = result.data
                    if (yearGroups.isNotEmpty()) {
                        // A missing pagination object counts as no more data.
                        hasMore = yearGroups[0].pagination?.hasMore == true

                        // add the first group's statements to statements list
                        yearGroups[0].statements?.forEach {
                            // Appends to the list kept from earlier calls, so it grows with each
                            // successful fetch.
                            statements += it
                        }

                        // take years from api response when it has any
                        if (yearGroups[0].years?.isNotEmpty() == true) {
                            years = yearGroups[0].years!!
                        }
                        // The comparator swaps its arguments, so years sort newest first, e.g.
                        // [2021, 2023, 2022] becomes [2023, 2022, 2021]; index 0 is then the
                        // latest year used as the fallback below.
                        years = years
                            .sortedWith { b, a -> compareValues(a, b) }
                        // Writes the sorted list back so the posted group shows the same order.
                        yearGroups[0].years = years
                    }

                    var tempStatementList = listOf<ProfileStatementEntity>()
                    var selectedYear = year

                    if (yearGroups.isNotEmpty()) {
                        yearGroups[0].years?.let {
                            // fall back to the latest year when the requested one is not available
                            if (it.isNotEmpty() && !it.contains(selectedYear)) {
                                // For example, a request for 2020 with years [2023, 2022] selects
                                // 2023.
                                selectedYear = it[0]!!
                            }
                        }

                        yearGroups[0].statements?.forEach {
                            // Compares as text, so a statement matches only when its date's year
                            // string equals the selected year, e.g. "2023".
                            if (selectedYear.toString() == it.statementDate?.year) {
                                tempStatementList += it
                            }
                        }

                        // The group now holds only the selected year's statements, and the list is
                        // never null.
                        yearGroups[0].statements = tempStatementList
                    }

                    when {
                        yearGroups.isEmpty() -> {
                            uiState.value = StatementHistoriesUiState.Empty
                        }

                        // After the assignment above, this case means no statement matched the
                        // selected year.
                        yearGroups[0].statements.isNullOrEmpty() -> {
                            val groupYears = yearGroups[0].years
                            if (groupYears != null) {
                                // Years are still selectable, so the group is posted as Loaded
                                // with no statements rather than as Empty.
                                if (groupYears.isNotEmpty()) {
                                    yearGroups[0].statements = tempStatementList
                                    uiState.value = StatementHistoriesUiState.Loaded(yearGroups)
                                } else {
                                    uiState.value = StatementHistoriesUiState.Empty
                                }
                            } else {
                                uiState.value = StatementHistoriesUiState.Empty
                            }
                        }

                        else -> {
                            uiState.value = StatementHistoriesUiState.Loaded(yearGroups)
                        }
                    }

                }
                // Partial results are treated the same as errors.
                result is ApiResult.ErrorResult || result is ApiResult.PartialResult -> uiState.value = StatementHistoriesUiState.Error
            }
        }
    }
}
