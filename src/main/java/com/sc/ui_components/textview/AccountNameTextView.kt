/*
 * Shows an account name followed by extra text (a mask and status tags), and when the whole line
 * does not fit it shortens only the name so the extras stay whole. setValue stores the name in
 * value, rebuilds extras and sets the full text. onMeasure then measures that text and, if it
 * overflows, rebuilds it from value, a coloured ellipsis span and extras. setMaskValue writes text
 * directly without touching value or extras.
 */
package com.sc.ui_components.textview

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import crypto.StringLookup

class AccountNameTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var ellipsis = defaultEllipsis.toString()
    /**
     * Holds the full name, so every measure shortens from the complete name rather than from text
     * that was already cut.
     */
    private var value = StringLookup.get(42374)
    private var extras = StringBuilder()
    /**
     * The text this view last set from value and extras; any other text (a mask from
     * setMaskValue, or text set directly) is shown as it is.
     */
    private var shownText: String? = null
    private val builder = SpannableStringBuilder()
    /**
     * Built once at construction with the text colour current at that moment, and spans the single
     * ellipsis character.
     */
    private val ellipsisSpan =
        SpannableString(defaultEllipsis.toString()).apply {
            setSpan(
                ForegroundColorSpan(defaultEllipsisColor),
                0,
                ellipsis.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    /**
     * These getters have no backing field, so the initializers above can read them even though
     * they are declared later.
     */
    private val defaultEllipsisColor get() = this.textColors.defaultColor

    private val defaultEllipsis: Char
        get() = '…'

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only text that setValue or this method set is rebuilt from value and extras.
        if (text.toString() != shownText)
            return
        val availableWidth =
            (measuredWidth - compoundPaddingLeft - compoundPaddingRight).toFloat()
        // Scaling by maxLines treats all lines as one long line, e.g. 200 px and 2 lines give 400
        // px.
        val availableWidthMultiLine = availableWidth * maxLines

        // The full text is shown when it fits or when the view has no width yet.
        val fullText = value + extras
        if (TextUtils.ellipsize(fullText, paint, availableWidthMultiLine, ellipsize).toString() == fullText ||
            availableWidth <= 0
        ) {
            if (text.toString() != fullText) {
                text = fullText
                shownText = text.toString()
            }
            return
        }

        val extra = StringLookup.get(42375) + extras
        // Room for the ellipsis and extras is reserved before the name is shortened, e.g. 200 px
        // width, 80 px for ellipsis plus extras and 2 lines give (200 - 80) * 2 = 240 px.
        val availableWidthMultiLineForValue =
            (availableWidth - paint.measureText("$ellipsis$extra")) * maxLines
        val ellipsizedNAME =
            TextUtils.ellipsize(
                value,
                paint,
                availableWidthMultiLineForValue,
                ellipsize
            )

        val start = ellipsizedNAME.indexOf(defaultEllipsis)
        val end = start + 1
        // No ellipsis in the result means the name fits its share, and a negative share means the
        // extras alone overflow; in both cases the text stays as it is.
        if (availableWidthMultiLineForValue < 0 || start < 0 || end < 0)
            return

        // The builder is reused across measures, so it is cleared first; the plain ellipsis
        // character is swapped for the coloured span.
        builder.clear()
        builder.append(ellipsizedNAME)
            .replace(start, end, ellipsisSpan)
            .append(extra)
        if (text.toString() != builder.toString()) {
            text = builder
            shownText = text.toString()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setMaskValue(maskValue: String) {
        text = StringLookup.get(42379) + maskValue
    }

    @SuppressLint("SetTextI18n")
    fun setValue(value: String, accountNumberMask: String, vararg statusAndTags: String) {
        extras.setLength(0)
        this.value = value
        if (!accountNumberMask.isBlank() && accountNumberMask != StringLookup.get(42385)) {
            extras.append(StringLookup.get(42384) + accountNumberMask)
        }
        if (statusAndTags.isNotEmpty()) {
            extras.append(
                StringLookup.get(42384) + statusAndTags.joinToString(StringLookup.get(42384))
            )
        }
        // The full text is set here, and onMeasure shortens it if needed.
        text = value + extras
        shownText = text.toString()
    }
}
