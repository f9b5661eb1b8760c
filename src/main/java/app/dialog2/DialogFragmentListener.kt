/*
 * Contract for handing a DialogFragment to whatever keeps track of them.
 */
package app.dialog2

import androidx.fragment.app.DialogFragment

interface DialogFragmentListener {
    fun register(dialogFragment: DialogFragment)
}
