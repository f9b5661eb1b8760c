/*
 * Declares the contract for a tag-keyed dialog coordinator. Callers show DialogConfig entries with
 * an Int result callback and dismiss or cancel them by tag or by DialogLevel. They also attach the
 * full-screen error page (FullScreenErrorData) that getFullScreenError publishes, and pause or
 * resume display. DialogHelpers wraps two common calls.
 */
package com.sc.ui_components.dialog

import androidx.lifecycle.MutableLiveData
import dialog.FullScreenErrorData
import dialog.DialogConfig
import strings.StringLookup

interface DialogManager {

    /**
     * The callback is the channel through which the caller later receives the dialog's Int result.
     */
    fun show(config: DialogConfig, callback: (Int) -> Unit)
    fun cancelById(tag: String?)
    fun dismissById(tag: String)
    fun isShowing(tag: String): Boolean
    fun notifyDismissed(tag: String)
    fun attachHost(host: FullScreenErrorData)
    fun getFullScreenError(): MutableLiveData<FullScreenErrorData>
    fun dismissHighLevel()
    fun dismissUpTo(level: DialogLevel)
    /**
     * onDialogResult defaults to a no-op, so a level config can be registered without a result
     * handler; a null config is allowed.
     */
    fun setLevelDialog(level: DialogLevel, config: DialogConfig?, onDialogResult: (Int) -> Unit = {})
    fun reset()
    fun getCurrentDialog(): FullScreenErrorData?
    fun onPause()
    fun onResume()
    fun isPaused(): Boolean
    fun setCurrentLevel(level: DialogLevel?)

    /** Shows [config] with an empty result callback. */
    fun showWithDefaultCallback(config: DialogConfig) = show(config) {}

    /** Shows [config] with no result handler (the account nickname screen's error dialogs). */
    fun showDialog(config: DialogConfig) = showWithDefaultCallback(config)

    class DialogHelpers {
        companion object {

            /**
             * Shows [config] through [dialogManager] with an empty result callback.
             */

            fun showWithDefaultCallback(dialogManager: DialogManager, config: DialogConfig) = dialogManager.show(
                config
            ) {
            }

            /**
             * Reports the close tag to [dialogManager] as dismissed.
             */

            fun notifyClosed(dialogManager: DialogManager) = dialogManager.notifyDismissed(StringLookup.get(25381))
        }
    }

    companion object
}
