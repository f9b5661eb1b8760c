/*
 * A hint bar that inflates the hint_panel layout into itself and colours its text and background
 * from the fast-customization style config; setHint only sets the text.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.view.HintBarView
import com.zennotor.vcc.shared.configuration.IStyleProvider
import app.olp.components.LibuiComponent

class DemoHintBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : HintBarView(context, attrs, defStyleAttr) {

    private val hintTextView: TextView by bindView(R.id.hint)
    private val backgroundView: View by bindView(R.id.background)
    @Inject
    lateinit var styleProvider: IStyleProvider


    init {
        (InjectionContext.getUiComponent() as LibuiComponent).inject(this)

        inflate(context, R.layout.hint_panel, this)

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // makes construction of the view fail.
        hintTextView.setTextColor(Color.parseColor(styleProvider.fastCustomizationConfig.clientHintFontColor))

        val hintBkgColor = Color.parseColor(styleProvider.fastCustomizationConfig.clientHintBackgroundColor)
        // mutate() gives this view its own drawable state, so the filter does not change other
        // users of the background resource. SRC mode paints the drawable in the solid colour.
        val drawable = backgroundView.background.mutate()
        drawable.setColorFilter(hintBkgColor, PorterDuff.Mode.SRC)
        backgroundView.setOnTouchListener(this)
    }


    override fun setHint(hint: String) {
        hintTextView.setText(hint)
    }

}
