/*
 * Tracks the download of a PDF statement for a screen. A private suspend routine saves web content
 * under a folder name taken from the app config, passes LOADED to _downloadState through k, then
 * opens the PDF. Any exception instead leads to ERROR. Observers read downloadState, which starts
 * as null.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.sc.analytics.StandardAnalytics
import com.sc.feature_profile.utils.WebContentDownloader
import app.localization.AppConfig2
import org.koin.core.component.inject
import app.pdf2.PdfOpener
import java.io.File

/**
 * The class keeps a Context in a field, which this annotation exempts from the StaticFieldLeak
 * lint check.
 */
@SuppressLint("StaticFieldLeak")
class ManageStatementViewModel(
    val context: Context,
    private val fileOpener: PdfOpener,
    val featureConfig: AppConfig2,
    private val pdfFileSaver: WebContentDownloader
) : BaseManageStatementViewModel() {

    // Internal mutable state
    private val _downloadState = MutableLiveData<PdfDownloadState?>(null)

    // Public state
    val downloadState: MutableLiveData<PdfDownloadState?> = _downloadState

    /**
     * Resolved through Koin's lazy inject, so the lookup happens on first access.
     */
    val analytics: StandardAnalytics by inject()

    suspend fun downloadPdfToInternalStorage(
        downloadPath: File?,
        file: File,
        fileName: String
    ) {
        try {

            // If downloadPath or its absolute path is null, saving is skipped, but LOADED is still
            // passed and the file is still opened.
            downloadPath?.absolutePath?.let {
                pdfFileSaver.downloadAndSaveContentToStorage(
                    it,
                    fileName,
                    featureConfig.features.estatement.storage.folderName,
                )
            }
            _downloadState.value = PdfDownloadState.LOADED
            // Opens file, not downloadPath, and runs only if saving and the LOADED call threw
            // nothing.
            fileOpener.openPdf(file.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception thrown while opening arrives here after LOADED was already passed, so
            // ERROR follows it.
            _downloadState.value = PdfDownloadState.ERROR
        }
    }


}
