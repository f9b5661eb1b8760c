/*
 * Collects registered dialog fragments in one companion-level list shared by every instance, and
 * appends duplicates again.
 */
package app.dialog2

import androidx.fragment.app.DialogFragment

class DialogFragmentRegistry : DialogFragmentListener {
    companion object {
        val dialogFragments = ArrayList<DialogFragment>()
    }

    override fun register(dialogFragment: DialogFragment) {
        dialogFragments.add(dialogFragment)
    }
}
