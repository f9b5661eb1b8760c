/*
 * Wraps the typed View.startActionMode overload that needs API 23.
 */
package pay.transfer.ui

import android.view.ActionMode
import android.view.View
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

object ActionModeHelper {

    @DoNotInline
    @RequiresApi(23)
    fun startActionMode(
        view: View,
        actionModeCallback: ActionMode.Callback,
        type: Int,
    ): ActionMode {
        return view.startActionMode(actionModeCallback, type)
    }
}
