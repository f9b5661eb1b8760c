/*
 * An Html.TagHandler that acts on a closing ol tag. It rewrites the whole text built so far as
 * numbered lines and indents wrapped lines by a density-scaled margin. Opening tags and all other
 * tags are ignored.
 */
package app.dialog2

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.TextView
import org.xml.sax.XMLReader
import kotlin.math.roundToInt

class OrderedListTagHandler(textView: TextView?) : Html.TagHandler {

    private val textView: View?

    init {
        this.textView = textView
    }

    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        if (tag == "ol" && !opening) {
            if (output == null) return

            // Without a view there is no density to use, so the text stays unnumbered.
            val view = textView ?: return
            var orderedNumber = 0
            var formattedString = ""

            // Blank lines still use up a number, so the lines a, empty, b become 1. a and 3. b.
            output.lines().forEach { line ->
                orderedNumber++
                if (line == "") return@forEach
                formattedString = "$formattedString$orderedNumber. $line\n"
            }

            output.replace(0, output.length, formattedString)

            val fontSize = 14
            val scaledDensity = view.context.resources.displayMetrics.scaledDensity
            // At a scaledDensity of 2.0: 14 × 2.0 = 28 pixels.
            val leadingMargin = (fontSize * scaledDensity).roundToInt()

            // Each numbered line is its own paragraph. Its first line starts flush, and its
            // wrapped lines are indented by leadingMargin.
            output.setSpan(LeadingMarginSpan.Standard(0, leadingMargin), 0, formattedString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
