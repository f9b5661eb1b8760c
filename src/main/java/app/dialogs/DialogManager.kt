/*
 * Contract for tracking dialog fragments and dismissing them together.
 */
package app.dialogs

import androidx.fragment.app.DialogFragment

interface DialogManager {

    fun register(dialogFragment: DialogFragment)

    fun dismiss()
}
