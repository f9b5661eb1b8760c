/*
 * Builds a custom ConstraintLayout view around an inflated portfolio picker layout, binding its
 * chevron, container and title views. The constructor first inflates and attaches the layout and
 * checks each child in turn, throwing if one is missing. Only then does it read the tint and title
 * from XML attributes, so setTint and setTitle always find binding set. Callers can later change
 * the title or hide the chevron.
 */
package com.sc.ui_components.portfoliopicker

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.FramedItemBinding
import com.sc.ui_components.R
import crypto.StringLookup
import androidx.viewbinding.ViewBindings

public class PortfolioPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    @JvmField
    public var binding: FramedItemBinding

    init {
        // The layout is inflated with attachToRoot false and added by hand, so the returned view
        // is the layout root itself, which is later cast to FrameLayout.
        val inflated: View = LayoutInflater.from(context).inflate(R.layout.portfolio_picker_view, this, false)
        addView(inflated)
        val chevronId: Int = R.id.portfolioPickerChevronImageView
        val portfolioPickerChevronImageView: AppCompatImageView? =
            ViewBindings.findChildViewById<View>(inflated, chevronId) as AppCompatImageView?
        if (portfolioPickerChevronImageView == null) {
            // A layout without this child fails at construction. The message is a looked-up prefix
            // followed by the resource name of the missing id.
            throw NullPointerException(StringLookup.get(35852) + inflated.resources.getResourceName(chevronId))
        } else {
            val linearLayoutId: Int = R.id.portfolioPickerConstraintLayout
            val portfolioPickerConstraintLayout: LinearLayout? =
                ViewBindings.findChildViewById<View>(inflated, linearLayoutId) as LinearLayout?
            if (portfolioPickerConstraintLayout == null) {
                throw NullPointerException(StringLookup.get(35852) + inflated.resources.getResourceName(linearLayoutId))
            } else {
                val labelId: Int = R.id.portfolioPickerTitleTextView
                val portfolioPickerTitleTextView: TextView? =
                    ViewBindings.findChildViewById<View>(inflated, labelId) as TextView?
                if (portfolioPickerTitleTextView == null) {
                    throw NullPointerException(StringLookup.get(35852) + inflated.resources.getResourceName(labelId))
                } else {
                    binding =
                        FramedItemBinding(
                            inflated as FrameLayout,
                            portfolioPickerChevronImageView,
                            portfolioPickerConstraintLayout,
                            portfolioPickerTitleTextView)
                    // Reads attributes with the given default style attribute and no default style
                    // resource. The TypedArray is recycled only after both values are read.
                    val attributes: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PortfolioPickerView,
                        defStyleAttr, 0)
                    val tint: Int = attributes.getColor(R.styleable.PortfolioPickerView_viewTint, 0)
                    // 0 is the default passed above, so an absent attribute and a fully
                    // transparent colour are treated alike and leave the layout's own colours in
                    // place.
                    if (tint != 0) {
                        setTint(tint)
                    }
                    val title: String? = attributes.getString(R.styleable.PortfolioPickerView_portfolioTitle)
                    if (title != null) {
                        setTitle(title)
                    }
                    attributes.recycle()
                }
            }
        }
    }

    private fun setTint(tint: Int) {
        binding.bodyLayout.backgroundTintList = ColorStateList.valueOf(tint)
        binding.labelText.setTextColor(tint)
        binding.iconView.imageTintList = ColorStateList.valueOf(tint)
    }

    public fun setTitle(title: String) {
        binding.labelText.text = title
    }

    public fun showArrow(show: Boolean) {
        // GONE removes the chevron from layout entirely, rather than only hiding it.
        binding.iconView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
