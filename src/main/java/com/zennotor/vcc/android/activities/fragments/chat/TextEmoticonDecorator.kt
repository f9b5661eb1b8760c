/*
 * Turns emoticon text into inline images in a Spannable. A map from compiled pattern to drawable
 * is filled once, when the object is first used. getSmiledText scans that map and puts an
 * ImageSpan over each emoticon's characters. A second map rewrites angle-bracket tags such as
 * <medal> into the colon forms that the pattern map recognises, so the output of
 * convertEmoticonTags can then go through getSmiledText. Both maps are written only in init and
 * are only read afterwards.
 */
package com.zennotor.vcc.android.activities.fragments.chat

import android.content.Context
import android.text.Spannable
import android.text.style.ImageSpan
import com.zennotor.vcc.R
import java.util.regex.Matcher
import java.util.regex.Pattern

object TextEmoticonDecorator {

    private val spannableFactory = Spannable.Factory.getInstance()
    /**
     * HashMap iteration order is unspecified, so addSmiles has to give the same result whatever
     * order the patterns are tried in.
     */
    private val emoticons = HashMap<Pattern, Int>()
    /**
     * Maps each literal tag to its colon form, and the keys are replaced as plain text, not as
     * regexes.
     */
    private val emoticonTags = HashMap<String, String>()

    /**
     * Pattern.quote makes every character literal, so ')', '(', '|' and '*' in the smileys match
     * as themselves, not as regex syntax; matching stays case-sensitive.
     */
    private fun addPattern(map: MutableMap<Pattern, Int>, smile: String, resource: Int) {
        var pattern = Pattern.compile(Pattern.quote(smile))
        map[pattern] = resource
    }

    /**
     * Takes smile as a raw regex, for the one emoticon that needs surrounding context a literal
     * cannot express.
     */
    private fun addRegexPattern(map: MutableMap<Pattern, Int>, smile: String, resource: Int) {
        map[Pattern.compile(smile)] = resource
    }

    /**
     * Applies every pattern to the whole text and, for each match, checks the ImageSpans already
     * overlapping it. Spans lying wholly inside the match are removed and replaced by one span
     * covering the full match, while any span reaching outside the match blocks it. Returns true
     * if at least one span was set.
     */
    private fun addSmiles(context: Context, spannable: Spannable): Boolean {
        var added = false
        for (entry in emoticons.entries) {
            val pattern: Pattern = entry.key
            val resId: Int = entry.value
            val matcher: Matcher = pattern.matcher(spannable)
            while (matcher.find()) {
                var set = true
                // A longer emoticon wins over a shorter one it contains, in either order. On
                // ':slonce:', if ':s' ran first, its span 0..2 lies inside 0..8 and is removed. If
                // ':slonce:' ran first, the ':s' match 0..2 meets span 0..8, which ends past 2, so
                // it is skipped.
                for (span in spannable.getSpans(matcher.start(), matcher.end(), ImageSpan::class.java)) {
                    if (spannable.getSpanStart(span) >= matcher.start()
                        && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span)
                    } else {
                        set = false
                        break
                    }
                }
                if (set) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the emoticon
                    // outside the image span.
                    spannable.setSpan(
                        ImageSpan(context, resId),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    added = true
                }
            }
        }
        return added
    }


    @JvmStatic
    fun convertEmoticonTags(text: String): String {
        var retval = text
        for (entry in emoticonTags.entries) {
            retval = retval.replace(entry.key, entry.value, false)
        }
        return retval
    }

    @JvmStatic
    fun getSmiledText(context: Context, text: CharSequence): Spannable {
        val spannable = spannableFactory.newSpannable(text)
        addSmiles(context, spannable)
        return spannable
    }

    /**
     * Runs after the property initialisers above, because an object's properties and init blocks
     * are initialised in textual order, so both maps already exist when they are filled here.
     * Several spellings map to one drawable so that every form renders the same image.
     */
    init {
        addPattern(emoticons, ":)", R.drawable.smiley)
        addPattern(emoticons, ":-)", R.drawable.smiley)

        addPattern(emoticons, ";-)", R.drawable.smiley_wink)
        addPattern(emoticons, ";)", R.drawable.smiley_wink)

        addPattern(emoticons, ":-(", R.drawable.sad)
        addPattern(emoticons, ":(", R.drawable.sad)

        addPattern(emoticons, ":|", R.drawable.alien)
        addPattern(emoticons, ":-|", R.drawable.alien)

        addPattern(emoticons, ":->", R.drawable.happy)
        addPattern(emoticons, ":>", R.drawable.happy)
        addPattern(emoticons, ";>", R.drawable.happy)
        addPattern(emoticons, ":-]", R.drawable.happy)
        addPattern(emoticons, ":]", R.drawable.happy)
        addPattern(emoticons, ":-D", R.drawable.happy)
        addPattern(emoticons, ":D", R.drawable.happy)
        addPattern(emoticons, ";D", R.drawable.happy)
        addPattern(emoticons, ":-P", R.drawable.happy)
        addPattern(emoticons, ":p", R.drawable.happy)
        addPattern(emoticons, ";p", R.drawable.happy)

        addPattern(emoticons, ":-*", R.drawable.love)
        addPattern(emoticons, ":*", R.drawable.love)
        addPattern(emoticons, ";*", R.drawable.love)

        addPattern(emoticons, ":-o", R.drawable.suprised)
        addPattern(emoticons, ":o", R.drawable.suprised)

        addPattern(emoticons, ":-/", R.drawable.angry)
        addRegexPattern(emoticons, "(?!://):/", R.drawable.angry)

        addPattern(emoticons, "<3", R.drawable.heart)

        addPattern(emoticons, ":-s", R.drawable.crying)
        addPattern(emoticons, ":s", R.drawable.crying)

        /*Own emoticons*/
        addPattern(emoticons, ":filizanka:", R.drawable.cup)
        // The escaped-character spelling of the same name maps to the same cup drawable.
        addPattern(emoticons, ":fili\u017canka:", R.drawable.cup)

        addPattern(emoticons, ":lisc:", R.drawable.leaf)
        addPattern(emoticons, ":li\u015bc:", R.drawable.leaf)
        addPattern(emoticons, ":lis\u0107:", R.drawable.leaf)
        addPattern(emoticons, ":li\u015b\u0107:", R.drawable.leaf)

        addPattern(emoticons, ":kwiaty:", R.drawable.flowers)

        addPattern(emoticons, ":medal:", R.drawable.medal)

        addPattern(emoticons, ":slonce:", R.drawable.sun)
        addPattern(emoticons, ":s\u0142once:", R.drawable.sun)
        addPattern(emoticons, ":slo\u0144ce:", R.drawable.sun)
        addPattern(emoticons, ":s\u0142o\u0144ce:", R.drawable.sun)

        addPattern(emoticons, ":slub:", R.drawable.wedding)
        addPattern(emoticons, ":\u015blub:", R.drawable.wedding)

        addPattern(emoticons, ":choinka:", R.drawable.christmas_tree)

        addPattern(emoticons, ":szampan:", R.drawable.champagne)

        addPattern(emoticons, ":urodziny:", R.drawable.birthday)

        addPattern(emoticons, ":pisanka:", R.drawable.easter_egg)

        addPattern(emoticons, ":biedronka:", R.drawable.ladybug)

        addPattern(emoticons, ":zima:", R.drawable.winter)

        /*Tags*/
        emoticonTags["<filizanka>"] = ":filizanka:"
        // Every tag's colon form is also registered as a pattern above, so each converted tag has
        // an image to turn into.
        emoticonTags["<fili\u017canka>"] = ":fili\u017canka:"

        emoticonTags["<lisc>"] = ":lisc:"
        emoticonTags["<li\u015bc>"] = ":li\u015bc:"
        emoticonTags["<lis\u0107>"] = ":lis\u0107:"
        emoticonTags["<li\u015b\u0107>"] = ":li\u015b\u0107:"

        emoticonTags["<kwiaty>"] = ":kwiaty:"

        emoticonTags["<medal>"] = ":medal:"

        emoticonTags["<slonce>"] = ":slonce:"
        emoticonTags["<s\u0142once>"] = ":s\u0142once:"
        emoticonTags["<slo\u0144ce>"] = ":slo\u0144ce:"
        emoticonTags["<s\u0142o\u0144ce>"] = ":s\u0142o\u0144ce:"

        emoticonTags["<slub>"] = ":slub:"
        emoticonTags["<\u015blub>"] = ":\u015blub:"

        emoticonTags["<choinka>"] = ":choinka:"

        emoticonTags["<szampan>"] = ":szampan:"

        emoticonTags["<urodziny>"] = ":urodziny:"

        emoticonTags["<pisanka>"] = ":pisanka:"

        emoticonTags["<biedronka>"] = ":biedronka:"

        emoticonTags["<zima>"] = ":zima:"
    }
}
