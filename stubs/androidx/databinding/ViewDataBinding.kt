/*
 * Stand-in for androidx.databinding.ViewDataBinding (data binding is not served by any registry):
 * the base of the hand-kept data bindings, a ViewBinding over the root view it was built on.
 */
package androidx.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class ViewDataBinding protected constructor(
    bindingComponent: Any?,
    override val root: View,
    localFieldCount: Int
) : ViewBinding
