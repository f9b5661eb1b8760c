/*
 * List item that draws nothing itself and only reserves a fixed amount of vertical space, set in
 * pixels by the constructor argument.
 */
package app.grouplist

import android.view.View
import android.widget.LinearLayout
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem
import com.sc.ui_components.R
import ui.binding.DualPanelBinding

/**
 * Empty item whose layout is given a fixed height in pixels.
 */
class DummyHeightItem(val height: Int) : ViewBindingItem<DualPanelBinding>() {

  override fun getLayout() = R.layout.dummy_layout_with_height

  override fun bind(viewBinding: DualPanelBinding, position: Int) {
    viewBinding.leftPanel.layoutParams.height = height
  }

  override fun initializeViewBinding(view: View): DualPanelBinding {
    val layout = view as LinearLayout
    // The same LinearLayout is passed in both slots, so leftPanel is the root, and bind
    // sizes the whole item.
    return DualPanelBinding(layout, layout)
  }
}
