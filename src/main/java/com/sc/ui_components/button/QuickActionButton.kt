/*
 * A ConstraintLayout view that shows an image together with a text label. Every constructor calls
 * init, which inflates and attaches the layout, finds both child views, builds the binding and
 * then applies the text and image source from XML attributes. Setting text updates the label and
 * also the icon's content description.
 */
package com.sc.ui_components.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sc.ui_components.R
import com.sc.ui_resources.R as ResourcesR
import crypto.StringLookup
import ui.binding.ImageLabelBinding

/**
 * A view that shows an image button with a text label.
 */
class QuickActionButton : ConstraintLayout {

    /**
     * This stays null until init finds both children; the binding getter throws if it is read
     * before then.
     */
    private var _binding: ImageLabelBinding? = null

    private val binding: ImageLabelBinding
        get() = _binding!!

    /**
     * The initializer writes the field without running the setter, so init later pushes the XML
     * value to the views through the setter.
     */
    var text: String? = StringLookup.a(6313)
        set(value) {
            field = value
            binding.labelText.text = value
            binding.iconView.contentDescription = value
        }

    constructor(context: Context) : super(context) {
        this.init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.init(attrs)
    }

    private fun setSrc(resourceId: Int?) {
        resourceId?.let { binding.iconView.setImageResource(it) }
    }

    fun init(attrs: AttributeSet?) {
        val inflater = this.context.getSystemService(StringLookup.a(6320)) as LayoutInflater
        // The layout is inflated with attachToRoot false and then added explicitly through
        // addView.
        val view = inflater.inflate(R.layout.quick_action_button, this, false).also(this::addView)

        var viewId = R.id.button
        val iconView = ViewBindings.findChildViewById<ImageView>(view, viewId)
        if (iconView != null) {
            viewId = R.id.textLabel
            val labelText = ViewBindings.findChildViewById<TextView>(view, viewId)
            if (labelText != null) {
                this._binding = ImageLabelBinding(view as ConstraintLayout, iconView, labelText)
                // attrs is null when the single-argument constructor is used.
                val availableAttrs = this.context.theme.obtainStyledAttributes(attrs, ResourcesR.styleable.QuickActionButton, 0, 0)
                availableAttrs.run {
                    try {
                        this@QuickActionButton.text = getString(ResourcesR.styleable.QuickActionButton_text)
                        this@QuickActionButton.setSrc(getResourceId(ResourcesR.styleable.QuickActionButton_src, 0))
                    } finally {
                        // Recycling in finally releases the TypedArray even if reading an
                        // attribute throws.
                        recycle()
                    }
                }
                // Returning here skips the missing-view error below.
                return
            }
        }
        // A required child view is missing from the inflated layout.
        val resourceName = view.resources.getResourceName(viewId)
        // viewId holds the id of the lookup that failed, for example R.id.button when the image
        // view is absent.
        throw NullPointerException(StringLookup.a(6322) + resourceName)
    }

    fun setImageButtonClickListener(callback: () -> Unit) {
        // The safe call makes this a no-op if init never built the binding.
        _binding?.iconView?.setOnClickListener { callback() }
    }
}
