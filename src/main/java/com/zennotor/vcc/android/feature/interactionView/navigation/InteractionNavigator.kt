/*
 * Defines navigation inside the interaction screen: opening files, the exchanged-files list, photo
 * capture and the storage picker, switching screens and clearing popups, chat and chat surveys,
 * and the OLP process, whose start can first be confirmed through askIfStartOlpProcess.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation

import io.reactivex.Single
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

interface InteractionNavigator {

    fun getMainInteractionScreenType(): ScreenType

    fun openFile(file: PelviTorFile)

    /**
     * dismissCallback defaults to a no-op, so callers may leave it out.
     */
    fun openExchangedFiles(option: ShowExchangedFiles, dismissCallback: () -> Unit = {})

    fun openTakePhotoView()

    fun openFileFromStoragePicker()

    fun goToScreen(screen: ScreenType)

    fun clearPopups()

    fun closeUpgradeView()

    fun hideInteractionScreen()

    fun showInteractionScreen()

    fun openChat()

    fun getVisibleScreenType(): ScreenType

    fun askIfStartOlpProcess(): Single<Boolean>

    fun startOlpProcess()

    fun showOlpStartError()

    fun closeOlpProcess()

    fun openChatSurvey(surveyId: String)
}
