/*
 * Shows an initializing error event as a simple dialog with a localized close caption; closing it
 * terminates Pelvitor.
 */
package com.zennotor.vcc.android.activities

import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class InitializingErrorDialogRunnable(private val activity: PelviTorMainActivity, private val event: PelvitorErrorEvent) :
        Runnable {
    override fun run() {
        // A missing message or title falls back to empty text, so the dialog still opens.
        activity.popupRenderingComponent.showSimpleDialog(activity, event.message ?: "", event.title ?: "", activity.textResourcesProvider.getText(ApplicationTextResourcesKey.CloseButtonCaption)) {
            activity.exitActionsNavigator.terminatePelvitor()
        }
    }
}
