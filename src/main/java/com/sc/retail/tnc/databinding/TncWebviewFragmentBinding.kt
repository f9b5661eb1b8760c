/*
 * View binding of R.layout.tnc_webview_fragment, written out by hand since the data-binding
 * generator is not part of the build: the web view, the four buttons, the button holder and the
 * included header bar (close icon and title), each found by its id.
 */
package com.sc.retail.tnc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.sc.retail.tnc.R

class TncWebviewFragmentBinding(
    val root: View,
    val tncHeader: Header,
    val tncWebViewShow: WebView,
    val buttonHolder: View,
    val acceptBtn: Button,
    val secondaryBtn: Button,
    val backBtn: Button,
    val closeBtn: Button
) {
    class Header(val root: View, val closeIcon: ImageView, val titleText: TextView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TncWebviewFragmentBinding =
            bind(inflater.inflate(R.layout.tnc_webview_fragment, parent, attachToParent))

        fun bind(view: View): TncWebviewFragmentBinding {
            val header = view.required<View>(R.id.tncHeader)
            return TncWebviewFragmentBinding(
                view,
                Header(
                    header,
                    header.required(com.sc.ui_components.R.id.headerCloseBtn),
                    header.required(com.sc.ui_components.R.id.headerTitle)
                ),
                view.required(R.id.tnc_webView_show),
                view.required(R.id.button_holder),
                view.required(R.id.accept_btn),
                view.required(R.id.secondaryBtn),
                view.required(R.id.backBtn),
                view.required(R.id.closeBtn)
            )
        }

        private fun <T : View> View.required(id: Int): T = findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
