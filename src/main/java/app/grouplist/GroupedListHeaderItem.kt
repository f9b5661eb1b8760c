/*
 * Section header row that binds a title, with optional upper-casing, and an optional subtitle with
 * its icon. createBinding looks up the three child views itself and reports the first one it
 * cannot find, and bindViews then fills them from the constructor values.
 */
package app.grouplist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem
import com.sc.ui_components.R
import com.sc.ui_components.R.id as ViewIds
import ui.binding.StatusRowBinding

/**
 * Header of a grouped list section.
 *
 * The [allCaps] param controls whether the label is uppercased.
 *
 * When [subtitle] is set, the sub-header text and its icon are shown.
 */
class GroupedListHeaderItem(
  val title: String,
  val allCaps: Boolean,
  val subtitle: String?
) : ViewBindingItem<StatusRowBinding>() {

  /**
   * Short form for title-only headers, with allCaps defaulting to true and no subtitle.
   */
  constructor(title: String, allCaps: Boolean = true) : this(title, allCaps, null)

  override fun getLayout() = R.layout.grouped_list_header_item

  override fun bind(viewBinding: StatusRowBinding, position: Int) {
    viewBinding.firstText.text = title
    viewBinding.firstText.isAllCaps = allCaps

    // Visibility depends only on null, so an empty subtitle still shows the icon and an empty text
    // line.
    viewBinding.iconView.visibility = if (subtitle != null) View.VISIBLE else View.GONE
    viewBinding.secondText.visibility = if (subtitle != null) View.VISIBLE else View.GONE
    // Assigned even when null, which clears any text left from an earlier bind.
    viewBinding.secondText.text = subtitle
  }

  override fun initializeViewBinding(view: View): StatusRowBinding {
    // Id of the view looked up last, reported if it is missing
    var missingId = ViewIds.headerTitle
    // Lookups run in the order title, subtitle, icon. The first id that is not found stays in
    // missingId and ends up in the exception.
    val titleView = ViewBindings.findChildViewById<TextView>(view, missingId)
    if (titleView != null) {
      missingId = ViewIds.subHeaderTitle
      val subtitleView = ViewBindings.findChildViewById<TextView>(view, missingId)
      if (subtitleView != null) {
        missingId = ViewIds.subHeaderTitleIcon
        val subtitleIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (subtitleIcon != null) {
          // The root must be a ConstraintLayout, or this cast throws ClassCastException.
          return StatusRowBinding(view as ConstraintLayout, titleView, subtitleView, subtitleIcon)
        }
      }
    }
    // getResourceName returns the full "package:type/entry" form, which names the exact layout id
    // that is missing.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
