package webview

import android.content.Context
import android.view.View
import android.webkit.WebView

/**
 * WebView Holder.
 * @param T View.
 */
abstract class WebViewHolder<T : View> {

    /**
     * Whether the WebView item should be reused.
     *
     * @return Boolean
     */
    open fun shouldReuse(): Boolean = false

    /**
     * Creates a new instance of the WebView
     *
     * @param context Context
     * @return WebView
     */
    abstract fun createWebView(context: Context): WebView

    /**
     * Binds the view.
     *
     * @param view View
     * @param onClick Click callback.
     */
    abstract fun bindView(view: T, onClick: () -> Unit)
}
