/*
 * A TextView that shows a sentence in which one substring is a tappable link, and a tap opens the
 * ExternalLinkHelper warning dialog for the URL. DialogManager is injected through Koin, so Koin
 * must be started before setLinkString runs. setLinkString finds the link text, styles the whole
 * string, places a CallbackClickableSpan on the match and sets the result.
 */
package com.sc.ui_components.externallink

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sc.ui_components.dialog.DialogManager
import app.links.CallbackClickableSpan
import app.links.SafeLinkMovementMethod
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExternalLinkTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), KoinComponent {

  private val dialogViewModel: DialogManager by inject()

  fun setLinkString(text: String, linkText: String, url: String) {
    // Without a link movement method, taps would never reach the clickable span.
    movementMethod = SafeLinkMovementMethod()
    linksClickable = true
    // The span's string argument is ignored, and the dialog always uses the url passed to
    // setLinkString.
    val linkSpanCallback: (String) -> Unit = { _ ->
      ExternalLinkHelper.showExternalLinkDialog(context, url, dialogViewModel)
    }
    val start = text.indexOf(linkText)
    val end = start.plus(linkText.length)
    // Example: for text "Read more here" and linkText "here", start is 10 and end is 14. When
    // linkText is missing (start -1), the plain text is used instead.
    val spannedString = if (text.isNotEmpty() && start >= 0 && end > 0) {
      val spannable = SpannableString(text)
      // The size, colour and style spans cover the full text, while the link span below covers
      // only the match.
      spannable.setSpan(RelativeSizeSpan(0.86f), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannable.setSpan(ForegroundColorSpan(Color.BLACK), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannable.setSpan(StyleSpan(Typeface.NORMAL), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      val linkClickableSpan = CallbackClickableSpan(linkSpanCallback, url)
      val linkSpans = spannable.getSpans(start, end, String::class.java)
      spannable.removeSpan(linkSpans)
      spannable.setSpan(linkClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannable
    } else text
    // Without a match, the text is shown without a link.
    setText(spannedString)
  }
}
