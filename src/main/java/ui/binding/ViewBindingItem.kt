/*
 * A list item that inflates its layout and fills it through a ViewBinding: the item gives its
 * layout id, makes the binding from the inflated view, and binds it at a position
 * (HeroOfferItem).
 */
package ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class ViewBindingItem {
    abstract fun getLayoutId(): Int
    abstract fun createViewBinding(view: View): ViewBinding
    abstract fun bind(viewBinding: ViewBinding, position: Int)
}
