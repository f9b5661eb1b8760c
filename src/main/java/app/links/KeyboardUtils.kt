/*
 * Hides the soft keyboard for the fragment's activity and clears focus from the focused view; it
 * does nothing if the fragment has no activity or no view has focus.
 */
package app.links

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    activity?.let { activity ->
        activity.currentFocus?.let { currentFocusedView ->
            (activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager)?.hideSoftInputFromWindow(
                currentFocusedView.windowToken, 0
            )
            // Clearing focus keeps the field from opening the keyboard again as soon as it regains
            // focus.
            currentFocusedView.clearFocus()
        }
    }
}
