/*
 * A LinkMovementMethod that routes link taps to its own handler. replaceLinkSpan swaps a URLSpan
 * for a clickable span that builds a NativeLink and calls onLinkClicked, which opens the URL in a
 * Custom Tab. onTouchEvent finds the span under a finger lift and calls it directly.
 * removeTitleParam strips title query parameters from a URI.
 */
package app.dialog2

import android.content.Context
import android.net.Uri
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

open class NativeLinkMovementMethod(
    val title: String,
    val textView: TextView,
    val context: Context,
) : LinkMovementMethod() {

    fun replaceLinkSpan(builder: SpannableStringBuilder, title: String?, span: URLSpan, url: String) {
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        val flags = builder.getSpanFlags(span)
        val nativeLink = NativeLink(title, url)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                onLinkClicked(nativeLink)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link colour set by the base class but drops the underline.
                ds.isUnderlineText = false
            }
        }
        // The new span reuses the old range and flags. Removing the URLSpan first leaves only the
        // clickable span to answer taps there.
        builder.removeSpan(span)
        builder.setSpan(clickable, start, end, flags)
    }

    // Opens the link in a custom tab; mailto:// and tel:// links get their scheme fixed first
    open fun onLinkClicked(nativeLink: NativeLink) {
        if (nativeLink.url.startsWith("mailto://")) {
            val uri = Uri.parse(nativeLink.url.replace("mailto://", "mailto:"))
            CustomTabsIntent.Builder().build().launchUrl(context, uri)
        } else if (nativeLink.url.startsWith("tel://")) {
            val uri = Uri.parse(nativeLink.url.replace("tel://", "tel:"))
            CustomTabsIntent.Builder().build().launchUrl(context, uri)
        } else {
            val uri = Uri.parse(nativeLink.url)
            CustomTabsIntent.Builder().build().launchUrl(context, uri)
        }
    }

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent,
    ): Boolean {
        // Only a finger lift can trigger a link; every other action keeps the base class
        // behaviour.
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)

        var x = event.x.toInt()
        var y = event.y.toInt()

        // Converts touch coordinates into layout coordinates by removing the padding and then
        // adding the scroll offset.
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        // An empty range returns the spans touching that offset, and only the first one is
        // clicked.
        val link = buffer.getSpans(off, off, ClickableSpan::class.java)

        if (link.isNotEmpty()) {
            link[0].onClick(widget)
        }
        // The lift is consumed even when no link lies under it.
        return true
    }

    companion object {
        fun removeTitleParam(uri: Uri): Uri {
            val query = uri.queryParameterNames
            val builder = uri.buildUpon().clearQuery()
            // Each remaining name is added once with its first value, so ?title=A&id=1&id=2
            // becomes ?id=1.
            query.filterNot { it == "title" }
                .forEach {
                    builder.appendQueryParameter(it, uri.getQueryParameter(it))
                }
            return builder.build()
        }
    }
}
