/*
 * Handles taps on links in a TextView and opens each link according to its scheme. replaceUrlSpan
 * swaps a URLSpan for a ClickableSpan whose onClick chooses the action: it reports a numeric id
 * when the dialog mode is CustomLink, otherwise it opens the URL in a Custom Tab. On ACTION_UP,
 * onTouchEvent turns the touch point into a text offset and calls the first ClickableSpan found
 * there. Phone links also send an analytics page event.
 */
package app.links

import android.content.Context
import android.net.Uri
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import com.sc.analytics.StandardAnalytics
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.RdcUiDialogFragment.LinkSpanHandler
import unnamed.OperationAnalyticsID

open class CustomLinkMovementMethod(
    private val linkText: String,
    private val textView: TextView,
    private val context: Context
) : LinkMovementMethod() {

    companion object {
        private const val TITLE_PARAM = "title"
        private const val CUSTOM_LINK_TEXT_KEY = "customLinkText"

        /**
         * Rebuilds the query without the "title" key and keeps the order of the other keys;
         * "a?x=1&title=T" becomes "a?x=1". queryParameterNames is a set, so a repeated key keeps
         * only its first value.
         */
        fun Uri.removeTitleParam(): Uri {
            val params = queryParameterNames
            val builder = buildUpon().clearQuery()

            params.toMutableList().apply {
                if (contains(TITLE_PARAM)) remove(TITLE_PARAM)
            }.forEach {
                builder.appendQueryParameter(it, getQueryParameter(it))
            }

            return builder.build()
        }

        /**
         * Sends analytics only for URLs that start with "tel:", and records the URL with every
         * "tel:" removed.
         */
        private fun trackContactNumberLink(url: String) {
            if (url.startsWith("tel:")) {
                StandardAnalytics.getInstance().sendPageWithData(
                    operation = OperationAnalyticsID.ContactNumberLinkCTA.value,
                    customParams = mutableMapOf<String, String>().apply {
                        put(CUSTOM_LINK_TEXT_KEY, url.replace("tel:", ""))
                    }
                )
            }
        }
    }

    /**
     * The replacement span takes the old span's start, end and flags. The title is stored in
     * NativeLink, but onClick reads only the URL.
     */
    fun replaceUrlSpan(
        stringBuilder: SpannableStringBuilder,
        dirtyTitleText: String?,
        span: URLSpan,
        url: String
    ) {
        val spanStart = stringBuilder.getSpanStart(span)
        val spanEnd = stringBuilder.getSpanEnd(span)
        val spanFlags = stringBuilder.getSpanFlags(span)
        val nativeLink = NativeLink(
            dirtyTitleText,
            url
        )

        val newSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The dialog's subclass supplies the arguments and the listener
                val handler = this@CustomLinkMovementMethod as LinkSpanHandler
                // A missing mode or an unknown enum name both give null, and null falls through to
                // the URL branches.
                val mode = handler.bundle.let {
                    it.getString("mode")?.let { modeName ->
                        try {
                            DialogMode.valueOf(modeName)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                }

                if (mode == DialogMode.CustomLink) {
                    // In CustomLink mode the URL must be a plain integer; otherwise toInt throws
                    // NumberFormatException.
                    handler.listener.onCustomLinkClick(nativeLink.url.toInt())
                } else if (nativeLink.url.startsWith("mailto://")) {
                    val url = nativeLink.url.replace("mailto://", "mailto:")
                    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
                } else if (nativeLink.url.startsWith("tel://")) {
                    val url = nativeLink.url.replace("tel://", "tel:")
                    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
                    trackContactNumberLink(url)
                } else {
                    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(nativeLink.url))
                    trackContactNumberLink(nativeLink.url)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // The old span is removed first, so the range ends up with only one link span.
        stringBuilder.removeSpan(span)
        stringBuilder.setSpan(newSpan, spanStart, spanEnd, spanFlags)
    }

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        val eventAction = event.action
        // Only ACTION_UP starts a click, and every other action goes to the default handling.
        if (eventAction != MotionEvent.ACTION_UP) return super.onTouchEvent(
            widget,
            buffer,
            event
        )

        val x = event.x.toInt()
        val y = event.y.toInt()
        var widgetX = x
        var widgetY = y
        // Takes away padding and adds scroll so the touch point is in layout coordinates before
        // the line and offset are looked up.
        widgetX -= widget.totalPaddingLeft
        widgetY -= widget.totalPaddingTop

        widgetX += widget.scrollX
        widgetY += widget.scrollY

        val layout: Layout = widget.layout
        val line = layout.getLineForVertical(widgetY)
        val off = layout.getOffsetForHorizontal(
            line,
            widgetX.toFloat()
        )

        // Only the first span at the offset is clicked, even if several overlap.
        val link = buffer.getSpans(off, off, ClickableSpan::class.java)
        if (link.isNotEmpty()) {
            link[0].onClick(widget)
        }

        // Returns true for every ACTION_UP, even when no link was hit.
        return true
    }
}
