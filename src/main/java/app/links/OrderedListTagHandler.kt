/*
 * Numbers the lines of an HTML ordered list when Html.fromHtml reports the closing ol tag. It
 * rewrites the output buffer as numbered lines and indents wrapped lines so they line up after the
 * number.
 */
package app.links

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.widget.TextView
import org.xml.sax.XMLReader
import kotlin.math.roundToInt

class OrderedListTagHandler(val textView: TextView?) : Html.TagHandler {
    override fun handleTag(
        opening: Boolean,
        tag: String?,
        output: Editable?,
        xmlReader: XMLReader?
    ) {
        val tv = textView
        // Only the closing tag is handled, because the list items are already in the buffer by
        // then; a null TextView turns every tag into a no-op.
        if (tv != null && tag == "ol" && !opening && output != null) {
            val lines = output.lines().withIndex()
            var text = ""
            // The number comes from the position among all lines, blank ones included, so ["a",
            // "", "b"] becomes "1. a" and "3. b".
            for ((index, line) in lines)
                if (line != "")
                    text += "${index + 1}. $line\n"

            // The whole buffer is replaced, not only the text that belongs to the list.
            output.replace(0, output.length, text)

            // 14sp converted to pixels
            val margin = (tv.context.resources.displayMetrics.scaledDensity * 14f).roundToInt()
            // The first line of each paragraph gets no indent, and its wrapped continuation lines
            // are indented by margin.
            val span = LeadingMarginSpan.Standard(0, margin)
            output.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
