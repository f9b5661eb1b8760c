/*
 * The chat screen's interactor (PelvitorChatInteractor): the messages, plus the buttons of the
 * screen (back, exit, files, photo, surveys) and the session's chat mode.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.interactor

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

interface ChatInteractor : ChatMessagesInteractor {
    fun backClicked()
    fun cancelSurvey(surveyId: String)
    fun exitClicked()
    fun fileClicked(file: PelviTorFile)
    val chatMode: SessionProvider.SessionMode
    fun isUploadAvailable(): Boolean
    fun openExchangedFiles(option: ShowExchangedFiles)
    fun openSurvey(surveyId: String)
    fun pickFileFromStorage()
    fun takePhoto()
}
