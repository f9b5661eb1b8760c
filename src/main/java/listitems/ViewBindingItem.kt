/*
 * A grouped-list row built on a view binding: the subclass names its layout through layoutId and
 * makes and fills the binding itself.
 */
package listitems

import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem

abstract class ViewBindingItem : BindableItem<ViewBinding>() {
    abstract val layoutId: Int

    override fun getLayout(): Int = layoutId
}
