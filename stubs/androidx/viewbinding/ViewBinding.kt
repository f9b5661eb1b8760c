/*
 * Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding, which no
 * registry serves here): what every generated *Binding class implements, its root view.
 */
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
