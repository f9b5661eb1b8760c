/*
 * Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding, which no
 * registry serves here): what every generated *Binding class implements, its root view, and the
 * child-view lookup they use.
 */
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}

/** The lookup generated bindings use for their child views. */
object ViewBindings {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = rootView.findViewById(id)
}
