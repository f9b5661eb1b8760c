/*
 * Grouped list row that keeps a typed value alongside its display fields and paints a drawable
 * behind the row content after the base binding has run.
 */
package app.grouplist

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.sc.ui_components.R
import ui.binding.ProfileHeaderBinding

/**
 * Grouped list item that carries a value and draws an optional background drawable.
 */
class BackgroundListItem<out T : Any>(
  value: T,
  title: String,
  subtitle: String? = null,
  @DrawableRes iconRes: Int? = null,
  link: String? = null,
  highlighted: Boolean = false,
  @DrawableRes arrowRes: Int? = null,
  val backgroundRes: Int? = R.drawable.group_list_item_background
) : GroupedListItem(title, subtitle, iconRes, link, false, highlighted, arrowRes) {
  /**
   * Read by whoever handles the row, since nothing here displays it.
   */
  val data: T = value

  /** The row's link, which the row's handler opens (shown as the row's detail). */
  val link: String? = link

  override fun bind(viewBinding: ProfileHeaderBinding, position: Int) {
    super.bind(viewBinding, position)
    // Runs after super so that it applies on top of the base binding. Because the default is a
    // real drawable, a caller has to pass null explicitly to keep the content layout's current
    // background.
    backgroundRes?.let { viewBinding.contentLayout.background = ContextCompat.getDrawable(viewBinding.rootLayout.context, it) }
  }
}
