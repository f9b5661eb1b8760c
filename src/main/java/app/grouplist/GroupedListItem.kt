/*
 * Grouped list row with a title, optional subtitle, optional leading icon and optional trailing
 * arrow. It can be shown in a greyed, non-selectable highlighted state. createBinding resolves
 * four child views by id and fails on the first that is missing. bindViews styles them from the
 * constructor fields. equals and hashCode cover all seven fields, so identical rows compare equal.
 */
package app.grouplist

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem
import app.theme.ThemeColor.ThemeAttrColor
import com.sc.ui.proton.R
import com.sc.ui_components.R.id as ViewIds
import com.sc.ui_utils.extensions.hide
import ui.binding.ProfileHeaderBinding

/**
 * An item in the grouped list: a title row with an optional subtitle, icon and arrow.
 */
open class GroupedListItem(
  val title: String,
  val subtitle: String?,
  @DrawableRes val iconRes: Int?,
  val detail: String?,
  val singleLine: Boolean,
  val highlighted: Boolean,
  @DrawableRes val arrowRes: Int?
) : ViewBindingItem<ProfileHeaderBinding>() {

  constructor(
    title: String,
    detail: String? = null,
    @DrawableRes arrowRes: Int? = if (detail == null) R.drawable.caret_right else null
  ) : this(title, null, null, detail, false, false, arrowRes)

  /**
   * A row of given height in pixels (the statement details' link rows): title, the link it stands
   * for, and its trailing icon.
   */
  constructor(
    title: String,
    detail: String?,
    @DrawableRes arrowRes: Int?,
    rowHeight: Int
  ) : this(title, null, null, detail, false, false, arrowRes) {
    this.rowHeight = rowHeight
  }

  private var rowHeight: Int? = null

  final override fun getLayout() = com.sc.ui_components.R.layout.grouped_list_item

  /**
   * Highlighted rows are the only ones that cannot be selected.
   */
  final fun isSelectable(): Boolean = !highlighted
  override fun bind(viewBinding: ProfileHeaderBinding, position: Int) {
    if (highlighted) {
      // One theme grey resolved from the row's context is applied to both icons and both texts.
      val color = ThemeAttrColor.GlobalColorGreyLightestAttr.resolveColorInt(viewBinding.rootLayout.context)

      viewBinding.secondIcon.setColorFilter(color)
      viewBinding.secondText.setTextColor(color)
      viewBinding.firstText.setTextColor(color)
      viewBinding.firstIcon.setColorFilter(color)
    }
    // The title is bound to secondText and the subtitle to firstText. In the same way, firstIcon
    // holds the arrow and secondIcon holds the leading icon.
    viewBinding.secondText.text = title
    // Only single-line rows are truncated with a trailing ellipsis. Other rows keep the layout's
    // own line settings.
    if (singleLine) {
      viewBinding.secondText.maxLines = 1
      viewBinding.secondText.ellipsize = TextUtils.TruncateAt.END
    }
    // setPadding takes raw pixels, so this 15 is not scaled by screen density. The same holds for
    // the 17 margins below.
    viewBinding.secondText.setPadding(0, 15, 0, 15)

    val params = viewBinding.firstIcon.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, 17, 17, 17)
    // The params are assigned back so the view picks up the changed margins.
    viewBinding.firstIcon.layoutParams = params
    if (arrowRes == null) {
      viewBinding.firstIcon.hide()
    } else {
      viewBinding.firstIcon.setImageResource(arrowRes)
      viewBinding.firstIcon.visibility = View.VISIBLE
    }
    // Skipped when null. The visibility line that follows then hides the icon view.
    iconRes?.let { viewBinding.secondIcon.setImageResource(it) }
    // Hide the icon when no resource was passed
    viewBinding.secondIcon.visibility = if (iconRes == null) View.GONE else View.VISIBLE
    // Uses a blank check, unlike the header item: "" or "  " hides the subtitle even though its
    // text is still set.
    viewBinding.firstText.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
    viewBinding.firstText.text = subtitle
    rowHeight?.let { viewBinding.rootLayout.minHeight = it }
  }

  final override fun initializeViewBinding(view: View): ProfileHeaderBinding {
    val rootLayout = view as ConstraintLayout
    // Id of the view looked up last, reported if it is missing
    var missingId = ViewIds.groupedListItemArrowImageView
    // Views are looked up as arrow, icon, subtitle, then title. Whichever is missing first is the
    // one reported.
    val arrowImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
    if (arrowImageView != null) {
      missingId = ViewIds.groupedListItemIconImageView
      val iconImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
      if (iconImageView != null) {
        missingId = ViewIds.groupedListItemSubtitle
        val subtitleView = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
        if (subtitleView != null) {
          missingId = ViewIds.groupedListItemTitle
          val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
          if (titleView != null) {
            return ProfileHeaderBinding(rootLayout, rootLayout, arrowImageView, iconImageView, subtitleView, titleView)
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  /**
   * Being final, equals applies unchanged to every subclass, so extra subclass fields take no part
   * in it.
   */
  final override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing runtime classes means a BackgroundListItem never equals a plain GroupedListItem
    // with the same fields.
    if (javaClass != other?.javaClass) return false

    other as GroupedListItem

    if (title != other.title) return false
    if (subtitle != other.subtitle) return false
    if (iconRes != other.iconRes) return false
    if (detail != other.detail) return false
    if (singleLine != other.singleLine) return false
    if (highlighted != other.highlighted) return false
    if (arrowRes != other.arrowRes) return false

    return true
  }

  /**
   * Folds the same seven fields with the usual 31 multiplier. A null resource or string counts as
   * 0, and equals still separates it from a real 0 id.
   */
  final override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    result = 31 * result + (iconRes ?: 0)
    result = 31 * result + (detail?.hashCode() ?: 0)
    result = 31 * result + singleLine.hashCode()
    result = 31 * result + highlighted.hashCode()
    result = 31 * result + (arrowRes ?: 0)
    return result
  }
}
