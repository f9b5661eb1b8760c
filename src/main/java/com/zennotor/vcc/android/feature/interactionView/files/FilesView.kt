/*
 * The exchanged-files screen (NewDemoFilesDialog): it shows the files, opens one, updates one as
 * its transfer moves on, and scrolls back to the top for a new file.
 */
package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

interface FilesView : MvpView<BaseFilesViewState> {
    fun openFile(file: PelviTorFile)
    fun updateFile(updatedFile: PelviTorFile)
    fun scrollToBegin(waitForNewFile: Boolean)
}
