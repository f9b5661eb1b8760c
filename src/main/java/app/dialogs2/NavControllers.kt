/*
 * Finds a fragment's NavController by climbing its parent chain, then trying the fragment's view,
 * then trying a dialog's window.
 */
package app.dialogs2

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

fun Fragment.findNavController(): NavController {
    var parentFragment: Fragment? = this
    while (parentFragment != null) {
        if (parentFragment is NavHostFragment) {
            return parentFragment.navController
        }
        // A NavHostFragment set as the primary navigation fragment in this fragment's manager also
        // counts, even when it is not an ancestor.
        val primaryNavFragment = parentFragment.parentFragmentManager.primaryNavigationFragment
        if (primaryNavFragment is NavHostFragment) {
            return primaryNavFragment.navController
        }
        parentFragment = parentFragment.parentFragment
    }

    // Fall back to the NavController attached to the fragment's view hierarchy
    view?.let { view ->
        return Navigation.findNavController(view)
    }
    // A dialog fragment may have no fragment view, so the decor view of its dialog window is
    // searched instead; if that is missing too, it throws.
    val decorView = (this as? DialogFragment)?.dialog?.window?.decorView
        ?: throw IllegalStateException("Fragment $this does not have a NavController set")
    return Navigation.findNavController(decorView)
}
