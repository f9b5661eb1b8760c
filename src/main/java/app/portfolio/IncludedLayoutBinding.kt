/*
 * View binding of the layout that the account details and card bindings include: it holds the
 * included layout's root view.
 */
package app.portfolio

import android.view.View
import androidx.viewbinding.ViewBinding

class IncludedLayoutBinding private constructor(override val root: View) : ViewBinding {
    companion object {
        @JvmStatic
        fun bind(view: View): IncludedLayoutBinding = IncludedLayoutBinding(view)
    }
}
