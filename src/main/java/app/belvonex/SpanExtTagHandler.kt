/*
 * Turns custom spanExt tags met by Html.fromHtml into Android text spans, built from an inline
 * style string of name:value pairs. Each handleTag call first reads the current element's
 * attribute values out of the XML reader by reflection and adds them to styles. Openings and
 * closings of spanExt then record character offsets into starts and ends. On a closing tag, the
 * i-th style string is applied to the range from starts[i] to ends[i], and all three lists are
 * then cleared for the next group.
 */
package app.belvonex

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan

import androidx.compose.ui.text.font.FontWeight

import com.sc.ui_components.offersBanner.utils.FontWeightStyleSpan

import java.lang.reflect.Field

import org.xml.sax.XMLReader

class SpanExtTagHandler : Html.TagHandler {
    /**
     * Start offsets in output, one per spanExt opening, paired by index with ends and styles.
     */
    private val starts = ArrayList<Int>()
    private val ends = ArrayList<Int>()
    /**
     * Raw attribute values captured by handleTag, each expected to hold semicolon-separated
     * name:value pairs.
     */
    private val styles = ArrayList<String>()
    private val textColors: ColorStateList? = null

    /**
     * Fallback colour for a range when a colour value fails to parse: a TextAppearanceSpan
     * carrying textColors when it is set, otherwise a ForegroundColorSpan with a fixed colour.
     */
    private fun applyDefaultColor(start: Int, end: Int, output: Editable) {
        if (textColors != null) {
            output.setSpan(TextAppearanceSpan(null, Typeface.NORMAL, 0, textColors, null), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            output.setSpan(ForegroundColorSpan(-0xd4d4d5), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, reader: XMLReader?) {
        // Collect the attribute values of the current element through the parser's internal fields
        try
        {
            // This runs on every callback, opening or closing and for any tag, so styles also
            // collects attribute values of elements that are not spanExt. A missing field or a
            // type mismatch ends up in the catch below and stops collection for that call.
            val theNewElementField = reader?.javaClass?.getDeclaredField("theNewElement")
            theNewElementField?.isAccessible = true
            val theNewElement = theNewElementField?.get(reader)
            val theAttsField = theNewElement?.javaClass?.getDeclaredField("theAtts")
            theAttsField?.isAccessible = true
            val theAtts = theAttsField?.get(theNewElement)
            val dataField = theAtts?.javaClass?.getDeclaredField("data")
            dataField?.isAccessible = true
            if (dataField?.get(theAtts) != null) {
                // Attributes are stored flat, five slots per attribute, and the slot at offset 4
                // of each is taken as the value; with len 2 the values come from indices 4 and 9.
                val data = dataField?.get(theAtts) as Array<String>
                val lengthField = theAtts!!.javaClass.getDeclaredField("length")
                lengthField.isAccessible = true
                val len = lengthField.get(theAtts) as Int
                for (i in 0 until len) {
                    styles.add(data[i * 5 + 4])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (tag.equals("spanExt", true)) {
            if (opening) {
                if (output != null) {
                    starts.add(output.length)
                    // A second or later opening with text already present also closes the previous
                    // range at the same offset: spanExt ab spanExt cd /spanExt gives starts [0, 2]
                    // and ends [2, 4].
                    if (starts.size > 1 && output.length > 0) ends.add(output.length)
                }
            } else {
                // Closing tag
                if (output != null) {
                    ends.add(output.length)
                    for (i in styles.indices) {
                        // Styles that lack a start or an end at the same index are skipped rather
                        // than indexed out of range.
                        if (i < starts.size && i < ends.size) {
                            val start = starts[i]
                            val end = ends[i]
                            // The string color: red; font-size: 14px yields color mapped to red
                            // and font-size mapped to 14px; pieces that do not split into exactly
                            // a name and a value are dropped.
                            val styleVals = styles[i].split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val spanStyles: MutableMap<String, String> = LinkedHashMap()
                            for (styleVal in styleVals) {
                                val splitVal = styleVal.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                if (splitVal.size == 2) {
                                    spanStyles[splitVal[0].trim { it <= ' ' }] = splitVal[1].trim { it <= ' ' }
                                }
                            }
                            val color = spanStyles["color"] ?: ""
                            var fontSize = spanStyles["font-size"] ?: ""
                            val fontWeight = spanStyles["font-weight"]
                            val textDecoration = spanStyles["text-decoration"]
                            val backgroundColor = spanStyles["background-color"] ?: ""

                            if (!TextUtils.isEmpty(fontWeight)) {
                                // Named weights map to Typeface styles or to FontWeightStyleSpan,
                                // and a numeric string such as 600 is passed through as an int.
                                // Anything else gives null, so no span is set.
                                val fontspan = when {
                                    "italic".equals(fontWeight!!, true) -> StyleSpan(Typeface.ITALIC)
                                    "bold".equals(fontWeight, true) -> StyleSpan(Typeface.BOLD)
                                    "extraBold".equals(fontWeight, true) -> FontWeightStyleSpan(FontWeight.ExtraBold.weight)
                                    else -> fontWeight.toIntOrNull()?.let { FontWeightStyleSpan(it) }
                                }
                                fontspan?.let { output.setSpan(it, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                            }

                            // Strips a px suffix, so 14px becomes 14; a value in other units is
                            // left whole and then fails the integer parse below.
                            if (!TextUtils.isEmpty(fontSize)) fontSize = fontSize.split("px".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]

                            if (!TextUtils.isEmpty(color)) {
                                // A leading @ names a colour resource in the system android
                                // package instead of a literal colour.
                                if (color.startsWith("@", false)) {
                                    val res = Resources.getSystem()
                                    val colorRef = color.substring(1)
                                    val resId = res.getIdentifier(colorRef, "color", "android")
                                    if (resId != 0) // If the getIdentifier wasn't found, the resId will equal 0.
                                        output.setSpan(ForegroundColorSpan(res.getColor(resId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                } else {
                                    try {
                                        // Color.parseColor accepts #RRGGBB, #AARRGGBB and some
                                        // colour names. An unparseable string throws, which is
                                        // caught here to fall back to the default colour.
                                        output.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        applyDefaultColor(start, end, output)
                                    }
                                }
                            }

                            if (!TextUtils.isEmpty(fontSize)) {
                                // The value 16 is kept when the size text is not an integer, for
                                // example 1.5em. With a single argument, AbsoluteSizeSpan treats
                                // the size as pixels.
                                var size = 16
                                try {
                                    size = fontSize.toInt()
                                } catch (e: Exception) {
                                }
                                output.setSpan(AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }

                            if (!TextUtils.isEmpty(textDecoration)) {
                                var textDecorationSpan: CharacterStyle? = null
                                // Only underline and line-through are recognised, ignoring case;
                                // any other value sets no span.
                                if ("underline".equals(textDecoration!!, true))
                                    textDecorationSpan = UnderlineSpan()
                                else if ("line-through".equals(textDecoration, true))
                                    textDecorationSpan = StrikethroughSpan()

                                if (textDecorationSpan != null) output.setSpan(textDecorationSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }

                            // Resolved the same way as color, but set as a background span; a
                            // parse failure sets a transparent background and leaves the text
                            // colour alone.
                            if (!TextUtils.isEmpty(backgroundColor)) {
                                if (backgroundColor.startsWith("@", false)) {
                                    val res = Resources.getSystem()
                                    val colorRef = backgroundColor.substring(1)
                                    val resId = res.getIdentifier(colorRef, "color", "android")
                                    if (resId != 0) // If the getIdentifier wasn't found, the resId will equal 0.
                                        output.setSpan(BackgroundColorSpan(res.getColor(resId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                } else {
                                    try {
                                        output.setSpan(BackgroundColorSpan(Color.parseColor(backgroundColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        output.setSpan(BackgroundColorSpan(Color.TRANSPARENT), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                }
                            }
                        }
                    }
                }

                // Clearing after each closing spanExt makes the next group index from zero;
                // otherwise later ranges would pair with stale starts, ends and styles.
                styles.clear()
                starts.clear()
                ends.clear()
            }
        }
    }
}
