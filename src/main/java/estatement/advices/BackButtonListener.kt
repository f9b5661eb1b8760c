/*
 * The statement screens' back button: a click goes to the host activity's back dispatcher, so the
 * screen's own back handling (analytics, receiver teardown, navigation) runs as for a back press.
 */
package estatement.advices

import android.view.View
import androidx.fragment.app.Fragment

class BackButtonListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
