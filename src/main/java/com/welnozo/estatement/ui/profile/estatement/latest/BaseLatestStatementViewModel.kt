/*
 * Loads the latest statements into observable state and downloads or opens one statement's PDF.
 * getLatestStatements pushes each value from the use case into latestStatementState.
 * downloadStatementFile first looks for a file already saved under the statement's default file
 * name. Only when there is none does it fetch the PDF, leaving the subclass to build the request
 * and pull the base64 payload out of the response. The outcome goes back to the caller through the
 * listener's onDismiss or onRetry.
 */
package com.welnozo.estatement.ui.profile.estatement.latest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.analytics.StandardAnalytics
import com.sc.core_network.apollo.type.StatementRequestVO
import com.welnozo.estatement.StatementPDFQuery
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.navigation.StatementInnerNavigationActions
import com.welnozo.estatement.ui.profile.estatement.StatementDownloadManager
import com.welnozo.estatement.ui.profile.estatement.use_case.GetLatestStatementsUseCase
import app.common.DownloadFiles
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import pdf.GetStatementPDFUseCase
import app.ui.callbacks.StatementPreferenceListener
import sdk.LanguageHolder
import estatement.advices.StatementListCallbacks

abstract class BaseLatestStatementViewModel(
    private val downloadManager: StatementDownloadManager,
    val innerNavigationActions: StatementInnerNavigationActions,
    private val statementsUseCase: GetLatestStatementsUseCase,
    private val getStatementPDFUseCase: GetStatementPDFUseCase,
    val profileManager: StatementPreferenceListener
) : ViewModel() {

    /**
     * Starts as loading and stays so until getLatestStatements delivers its first value.
     */
    val latestStatementState = MutableLiveData<StatementListState>(StatementListState.LoadingState)

    companion object {
        fun logAnalyticsEvent(analyticsID: String) {
            StandardAnalytics.getInstance().sendPage(analyticsID)
        }
    }

    // Opens an already downloaded copy when there is one, otherwise fetches the PDF first
    fun downloadStatementFile(statement: ProfileStatementEntity, listener: StatementListCallbacks) {
        val fileName = DownloadFiles.defaultFileName(statement.formattedFileName)
        // Throws when LanguageHolder has no context, so the SDK must be set up before any
        // download.
        val context = LanguageHolder.context ?: throw IllegalStateException("SDK not initialized, Context must be set!")
        val foundFile = DownloadFiles.findDownloadedFile(context, fileName)

        if (foundFile != null) {
            downloadManager.openPdf(foundFile)
            listener.onDismiss()
            return
        }

        viewModelScope.launch {
            // A statement without a url ends here and asks the caller for a retry.
            if (statement.url == null) {
                listener.onRetry()
                return@launch
            }
            val result = getStatementPDFUseCase.repository.fetchStatement(buildStatementRequest(statement))
            if (result is ApiResult.SuccessResult) {
                // A null or empty payload asks for a retry. Any other string is saved as base64
                // under fileName, so the next call finds the file on disk and opens it.
                getDownloadUrl(result.data).orEmpty().let {
                    if (it.isEmpty()) listener.onRetry()
                    else {
                        downloadManager.saveBase64ToFile(it, fileName)
                        listener.onDismiss()
                    }
                }
            } else {
                listener.onRetry()
            }
        }
    }

    fun getLatestStatements() {
        viewModelScope.launch {
            // collectLatest drops work on an older emission once a newer one arrives, and each
            // value replaces the whole state.
            statementsUseCase().collectLatest {
                latestStatementState.value = it
            }
        }
    }

    abstract fun getDownloadUrl(it: StatementPDFQuery.GetStatementPDF): String?

    abstract fun buildStatementRequest(statement: ProfileStatementEntity): StatementRequestVO
}
