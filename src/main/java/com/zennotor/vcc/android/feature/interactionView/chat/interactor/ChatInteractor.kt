/*
 * The chat screen's interactor (PelvitorChatInteractor): the messages, plus the buttons of the
 * screen (back, exit, files, photo, surveys), the session's chat mode, and the customer's file
 * upload requests (it registers itself with FilesManager for them).
 */
package com.zennotor.vcc.android.feature.interactionView.chat.interactor

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

interface ChatInteractor : ChatMessagesInteractor, FilesManager.FileRequestChangedListener {
    fun backClicked()
    fun cancelSurvey(surveyId: String)
    fun exitClicked()
    fun fileClicked(file: PelviTorFile)
    val chatMode: SessionProvider.SessionMode
    fun isUploadAvailable(): Boolean
    fun openExchangedFiles(showExchangedFiles: ShowExchangedFiles)
    fun openSurvey(surveyId: String)
    fun pickFileFromStorage()
    fun setConsultantNameAndTitle()
    fun showConsultantInfo()
    fun takePhoto()
}
