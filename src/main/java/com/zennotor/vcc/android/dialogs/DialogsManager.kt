/*
 * Keeps lifecycle bookkeeping for dialogs so they are shown or dismissed at the right activity
 * events. Dialogs marked active belong to the latest created activity. onActivityCreated moves
 * them to a to-close list. onActivityDestroyed dismisses that list and the display queue, and
 * dismisses the active list only when the destroyed activity is the current one. Queued dialogs
 * are shown on resume. onActivityCreated must run before onActivityDestroyed, because
 * currentActivity is lateinit.
 */
package com.zennotor.vcc.android.dialogs

import android.app.Activity
import android.app.Dialog
import javax.inject.Inject
import timber.log.Timber
import com.di.LibuiScope

@LibuiScope
class DialogsManager @Inject constructor() {

  private var activeDialogs: MutableList<Dialog> = mutableListOf()
  private val dialogsToClose: MutableList<Dialog> = mutableListOf()
  private val dialogsToDisplay: MutableList<Dialog> = mutableListOf()
  private lateinit var currentActivity: String

  var isCriticalDialogDisplayed: Boolean = false

  fun addActiveDialog(element: Dialog) {
    if (!activeDialogs.contains(element)) {
      activeDialogs.add(element)
    }
  }

  fun removeActiveDialog(dialog: Dialog) {
    activeDialogs.remove(dialog)
    dialogsToClose.remove(dialog)
  }

  fun addDialogToDisplay(dialog: Dialog) {
    dialogsToDisplay.add(dialog)
  }

  fun removeDialogToDisplay(dialog: Dialog) {
    dialogsToDisplay.remove(dialog)
  }

  fun onActivityCreated(activity: Activity) {
    dialogsToClose.addAll(activeDialogs)
    activeDialogs = mutableListOf()

    currentActivity = activity.localClassName
  }

  fun onActivityResumed() {
    val dialogs = dialogsToDisplay
    // The queue is reversed in place, so the last queued dialog is shown first, and it is then
    // emptied.
    dialogs.reverse()
    dialogs.forEach(Dialog::show)
    dialogs.clear()
  }

  fun onActivityDestroyed(activity: Activity) {
    dismissAllAndClear(dialogsToClose)
    dismissAllAndClear(dialogsToDisplay)

    if (activity.localClassName == currentActivity) {
      dismissAllAndClear(activeDialogs)
    }
  }

  private fun dismissAllAndClear(dialogs: MutableList<Dialog>) {
    for (dialog in dialogs) {
      // Listeners are cleared before dismissing so the dismissal does not run their callbacks.
      dialog.setOnShowListener(null)
      dialog.setOnDismissListener(null)

      try {
        dialog.dismiss()
      } catch (e: IllegalArgumentException) {
        Timber.d(e, "dismissAllAndClear: containing view for dialog $dialog not found")
      }
    }
    dialogs.clear()
  }
}
