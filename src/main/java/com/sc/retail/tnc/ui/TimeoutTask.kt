/*
 * Posts Timeout to the view model's state, then cancels its timer.
 */
package com.sc.retail.tnc.ui

import java.util.TimerTask

class TimeoutTask(private val model : TnCWebviewDialogViewModel) : TimerTask() {
    override fun run() {
        model.state.postValue(WebviewState.Timeout)
        model.timer?.cancel()
    }
}
