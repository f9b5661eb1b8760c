/*
 * Lets web content drive an in-app browser through a bridge. handler() stores the callback and a
 * JSON argument array, then dispatches on the handler name: script injection, opening a page,
 * custom tab calls, or showing, hiding and closing the browser dialog. openPage parses an options
 * string into a map and posts a UrlLoadRunnable. showWebPage takes the same kind of map, turns it
 * into flags and builds a full-screen BackPressDialog with an optional toolbar, a WebView and an
 * optional footer. The dialog, WebView and URL field live in shared fields that posted tasks,
 * listeners and a lifecycle observer act on, and file picking goes through startActivityForResult
 * and onActivityResult.
 */
package com.sc.feature_webview.jshandler.in_app_browser

import android.util.Log
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.analytics.AnalyticsLogger
import background.BackgroundTask
import bridge.contract.BridgeResult
import checker.UrlChecker
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.jsbridge.entity.BridgeArgs
import com.sc.feature_webview.jshandler.safari_view_controller.SafariControllerManager
import com.sc.ui.proton.icon.ProtonIcons
import eqwhbtf.an_2
import app.inappbrowser.BackPressDialog
import app.inappbrowser.CloseClickListener
import app.inappbrowser.CloseWebViewTask
import app.inappbrowser.GoBackClickListener
import app.inappbrowser.GoForwardClickListener
import app.inappbrowser.HideDialogTask
import inappbrowser.InAppBrowserChromeClient
import app.inappbrowser.InjectScriptTask
import app.inappbrowser.ShowDialogTask
import app.inappbrowser.UrlBarKeyListener
import app.inappbrowser.UrlLoadRunnable
import com.sc.retail.logger.Logger
import org.json.JSONArray
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale
import java.util.StringTokenizer

@SuppressLint("all")
open class InAppBrowserHandler(@JvmField val bridge: BridgeInterface) : BridgeHandler, KoinComponent {

    companion object {
        /**
         * Option keys whose values openPage keeps as given; every other key is limited to one of
         * two fixed values.
         */
        private val tokenKeys = listOf(
            an_2.a(37291), an_2.a(37292),
            an_2.a(37293), an_2.a(37294), an_2.a(37295)
        )
    }

    val service: UrlChecker by inject()
    val logger: AnalyticsLogger by inject()
    private val safariController: SafariControllerManager by inject()

    /**
     * Set on every handler() call before dispatch. showWebPage reads it when building the WebView
     * clients, so a page can only be built after handler() has run at least once.
     */
    lateinit var callback: CallBackFunction
    /**
     * Exposed as fields because the task and listener objects built in this class receive this
     * handler instance. Each showWebPage call replaces dialog, webView and urlEditText.
     */
    @JvmField var dialog: BackPressDialog? = null
    @JvmField var webView: WebView? = null
    var urlEditText: EditText? = null
    private var hideOnLoad = false
    private var clearCookies = false
    private var clearSessionCookies = false
    private var mediaRequiresGesture = false
    /**
     * Read by the lifecycle observer in init, and only set from options. showWebPage does not
     * reset it, so a value from an earlier page stays in force unless the new options name it
     * again.
     */
    private var keepWebViewActive = false
    /**
     * The pending WebView file chooser callback. It is held from onShowFileChooser until
     * onActivityResult answers it, or until a newer request cancels it.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Rebuilt from the action JSON on every handler() call. openPage reads indexes 0 to 2 from it.
     */
    protected lateinit var args: BridgeArgs

    /**
     * Toolbar options
     */
    private var showTopBar = true
    /**
     * These toolbar and footer settings keep their values across showWebPage calls. Only the ones
     * listed under the default values there are reset for each page.
     */
    private var hideNavButtons = false
    private var buttonColor = an_2.a(37297)
    private var hideUrlField = false
    private var showFooter = false
    private var footerColor = an_2.a(37297)
    private var builtInZoomControls = true
    private var backNavigation = true
    private var useWideViewPort = true
    private var title = an_2.a(37297)
    private var titleColor = an_2.a(37297)
    /**
     * Parsed from an option with Color.parseColor, which throws IllegalArgumentException on a
     * string it cannot read.
     */
    private var backgroundColor: Int = Color.LTGRAY

    init {
        // Ties the WebView to the host fragment's lifecycle. Pause and resume reach the WebView
        // only when keepWebViewActive is set, and destroying the fragment always closes the
        // browser.
        bridge.hostFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> if (keepWebViewActive) webView?.onResume()
                Lifecycle.Event.ON_PAUSE -> if (keepWebViewActive) webView?.onPause()
                Lifecycle.Event.ON_DESTROY -> dismissDialog()
                else -> {}
            }
        })
    }

    /**
     * Closing is posted to the UI thread because the dialog and WebView are views and may only be
     * touched there. This makes the method callable from the bridge thread.
     */
    fun dismissDialog() {
        bridge.activity.runOnUiThread(CloseWebViewTask(this@InAppBrowserHandler))
    }

    /**
     * Arguments are read as a URL at index 0 (getString throws JSONException if it is absent), an
     * optional target at 1 and an optional options string at 2.
     */
    @Throws(JSONException::class)
    open fun openPage() {

        // Get URL from args
        val url = args.getString(0)

        // Get Target
        var target = args.optString(1)
        // An empty target falls back to a fixed default.
        if (target.isEmpty())
            target = an_2.a(37298)

        // Get Options
        val optionsString = args.optString(2)
        // featureMap stays null when the options string is empty or equals an_2.a(37300) ignoring
        // case, so "no options" reaches UrlLoadRunnable as null rather than as an empty map.
        var featureMap: HashMap<String, String>? = null
        if (!(optionsString.isEmpty() || optionsString.lowercase(Locale.ROOT) == an_2.a(37300))) {
            featureMap = HashMap()
            // The options string is split into pairs on one delimiter, then each pair into key and
            // value on a second delimiter.
            val pairTokens = StringTokenizer(optionsString, an_2.a(37301))
            while (pairTokens.hasMoreElements()) {
                val pairToken = StringTokenizer(pairTokens.nextToken(), an_2.a(37302))
                // A pair with fewer than two tokens is dropped. Tokens after the second are
                // ignored, and a repeated key keeps the last value.
                if (pairToken.countTokens() > 1) {
                    val key: String = pairToken.nextToken()
                    var value: String = pairToken.nextToken()
                    // For a key outside tokenKeys, any value other than an_2.a(37303) or
                    // an_2.a(37304) is replaced by an_2.a(37303). Values for tokenKeys pass
                    // through unchanged.
                    if (!tokenKeys.contains(key) && value != an_2.a(37303) && value != an_2.a(37304))
                        value = an_2.a(37303)
                    featureMap[key] = value
                }
            }
        }
        // The WebView must be created on the UI thread, so the load is handed to the activity's
        // main thread together with the parsed map.
        bridge.activity.runOnUiThread(UrlLoadRunnable(target, url, this@InAppBrowserHandler, featureMap))
    }

    /**
     * Executes JS with or without response.
     */
    internal fun evaluateJs(js: String?, callbackFormat: String?) {
        if (webView != null) {
            val injectJs = callbackFormat?.let {
                // JSONArray is used only to escape js. For js = a"b the array text is ["a\"b"],
                // and stripping the first and last character leaves the quoted literal "a\"b",
                // which fills the single placeholder of callbackFormat.
                val forArray = JSONArray()
                forArray.put(js)
                val arrayAsString = forArray.toString()
                val parsedJson = arrayAsString.substring(1, arrayAsString.length - 1)
                String.format(callbackFormat, parsedJson)
            } ?: js
            bridge.activity.runOnUiThread(InjectScriptTask(this@InAppBrowserHandler, injectJs))
        } else {
            // With no WebView open, nothing is injected. The only effect is a screen name set on
            // the analytics logger.
            logger.setScreenName(an_2.a(37311))
        }
    }

    /**
     * Uses BackgroundTask to Run JS on a separate thread.
     */
    internal fun runOnThreadPool(js: String?): String {
        // Returns a fixed string once the task has been queued on the bridge thread pool. If
        // execute throws, the exception is logged and its toString() is returned instead, so
        // callers get a result string rather than an exception.
        return try {
            bridge.threadPool.execute(BackgroundTask(1, js, this))
            an_2.a(37312)
        } catch (e: Exception) {
            logger.logException(e)
            Logger.d(an_2.a(37313) + js + an_2.a(37314) + e)
            e.toString()
        }
    }

    /**
     * Displays a new browser with the specified URL.
     *
     * @param url the url to load.
     * @param jsonObject any options that have been sent in with the request
     */
    fun showWebPage(url: String, jsonObject: HashMap<String, String>?) {

        // Default values
        showTopBar = true
        builtInZoomControls = true
        hideOnLoad = false
        mediaRequiresGesture = false
        clearCookies = false
        clearSessionCookies = false
        hideNavButtons = false
        hideUrlField = false
        title = an_2.a(37297)

        /* Toolbar-related DOM elements */

        // Toolbar layout
        var toolbar: RelativeLayout
        var containerParams: RelativeLayout.LayoutParams
        var footerToolbar: RelativeLayout
        var layoutParams: RelativeLayout.LayoutParams
        var container: LinearLayout
        var main: ViewGroup

        /* Back/Forward buttons */

        // Go Back button
        var back: ImageButton
        var backLayoutParams: RelativeLayout.LayoutParams

        // Go Forward button
        var forward: ImageButton
        var forwardLayoutParams: RelativeLayout.LayoutParams

        // Each option compares its value against the same fixed string, an_2.a(37316), to become
        // true. Any other present value makes it false, and an absent key leaves the default.
        jsonObject?.apply {
            this[an_2.a(37315)]?.run {
                showTopBar = this == an_2.a(37316)
            }
            // The navigation and URL field options are read only when the top bar is shown.
            // Otherwise they keep their reset value false.
            if (showTopBar) {
                val hideNavigation = get(an_2.a(37317))
                val hideUrl = get(an_2.a(37318))
                hideNavigation?.run { hideNavButtons = this == an_2.a(37316) }
                hideUrl?.run { hideUrlField = this == an_2.a(37316) }
            }
            get(an_2.a(37319))?.let {
                builtInZoomControls = it == an_2.a(37316)
            }
            get(an_2.a(37320))?.run {
                hideOnLoad = this == an_2.a(37316)
            }
            // Unlike the other flags, backNavigation is always assigned when options exist: true
            // if the key is absent, otherwise the comparison result. With null options it keeps
            // its previous value.
            backNavigation = this[an_2.a(37321)]?.let { it == an_2.a(37316) } ?: true
            get(an_2.a(37322))?.run {
                mediaRequiresGesture = this == an_2.a(37316)
            }
            get(an_2.a(37323))?.run {
                clearCookies = this == an_2.a(37316)
            } ?: get(an_2.a(37324))?.run {
                clearSessionCookies = this == an_2.a(37316)
            }
            get(an_2.a(37325))?.run {
                keepWebViewActive = this == an_2.a(37316)
            }
            get(an_2.a(37326))?.run {
                useWideViewPort = this == an_2.a(37316)
            }
            get(an_2.a(37327))?.run {
                title = this
            }
            get(an_2.a(37328))?.run {
                titleColor = this
            }

            // Set toolbar color
            get(an_2.a(37329))?.apply {
                // Parsed here, off the UI thread, so a bad color string throws before any dialog
                // is built.
                backgroundColor = Color.parseColor(this)
            }

            // Set button color
            get(an_2.a(37330))?.apply {
                buttonColor = this
            }

            // Footer
            get(an_2.a(37331))?.run {
                showFooter = this == an_2.a(37316)
            }
            get(an_2.a(37332))?.run {
                footerColor = this
            }
        }

        /**
         * HELPER METHODS
         */

        fun dpToPx(dp: Int): Int {
            // Converts using the activity's display density and truncates. For example, 44 dp at
            // density 2.75 gives 121.0 and so 121 px, and at density 1.5 it gives 66 px.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), bridge.activity.resources.displayMetrics).toInt()
        }

        // Builds the right-aligned view for the top bar or the footer: a text label when title
        // differs from an_2.a(24590), otherwise a close icon. Either way a click closes the
        // browser. It is called once per bar, so each bar gets its own view and layout params.
        fun createBarView(viewId: Int): View {
            val barView: View
            if (title != an_2.a(24590)) {
                barView = TextView(bridge.activity).apply {
                    text = title
                    textSize = 20f
                    // The title color is optional. When it matches the sentinel, the platform's
                    // default text color or icon tint stays.
                    if (titleColor != an_2.a(24590)) {
                        setTextColor(Color.parseColor(titleColor))
                    }
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(dpToPx(10), 0, dpToPx(10), 0)
                }
            } else {
                barView = ImageButton(bridge.activity).apply {
                    val closeIcon: Drawable? =
                        ResourcesCompat.getDrawable(bridge.context.resources, ProtonIcons.CloseSolid.id, null)
                    if (titleColor != an_2.a(24590)) {
                        setColorFilter(Color.parseColor(titleColor))
                    }
                    setImageDrawable(closeIcon)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    adjustViewBounds
                }
            }

            (RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    barView.layoutParams = this
                }

            barView.apply {
                background = null
                contentDescription = an_2.a(24591)
                // The id lets other views be positioned relative to this one. The URL field uses
                // id 5 to end where the top bar's view begins.
                id = viewId
                setOnClickListener(CloseClickListener(this@InAppBrowserHandler))
            }
            return barView
        }

        // All view work happens on the UI thread. Options were already parsed into fields above,
        // so the block only reads them.
        bridge.activity.runOnUiThread {
            // Any browser already open is dismissed before a new dialog replaces the field, so
            // only one browser dialog is kept at a time.
            dialog?.dismiss()
            // On back press: go back in the page history when allowed, otherwise close the browser
            dialog = BackPressDialog(bridge.activity, {
                // Going back is chosen only when backNavigation is set and the WebView has
                // history. Otherwise the back press closes the whole browser.
                if (backNavigation && (webView?.canGoBack() == true)) {
                    if (webView?.canGoBack() != null && webView?.canGoBack()!!) {
                        webView?.goBack()
                    }
                } else {
                    dismissDialog()
                }
            })
            dialog?.window?.attributes?.windowAnimations = android.R.style.Animation_Dialog
            // A window feature has to be requested before the dialog receives its content view,
            // which happens further down with setContentView.
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(true)

            // Main container layout
            main = LinearLayout(bridge.activity)
            // main and container are the same vertical LinearLayout. Children are stacked as the
            // toolbar first, when shown, then the WebView area.
            container = main as LinearLayout
            container.orientation = LinearLayout.VERTICAL

            // Toolbar layout
            toolbar = RelativeLayout(bridge.activity)
            toolbar.setBackgroundColor(backgroundColor)
            toolbar.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(44))
            toolbar.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2))
            toolbar.setHorizontalGravity(Gravity.START)
            toolbar.setVerticalGravity(Gravity.TOP)

            // Action Button Container layout
            val actionButtonContainer = RelativeLayout(bridge.activity)
            actionButtonContainer.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            actionButtonContainer.setHorizontalGravity(Gravity.START)
            actionButtonContainer.setVerticalGravity(Gravity.CENTER_VERTICAL)
            // View ids used for relative layout inside the toolbar: 1 action container, 2 back, 3
            // forward, 4 URL field, 5 top bar view, 6 WebView, 7 footer view.
            actionButtonContainer.id = 1

            // Back button
            back = ImageButton(bridge.activity)
            backLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            backLayoutParams.addRule(RelativeLayout.ALIGN_LEFT)
            back.layoutParams = backLayoutParams
            back.contentDescription = an_2.a(24592)
            val backResId = 2
            back.id = backResId

            val backIcon: Drawable? =
                ResourcesCompat.getDrawable(bridge.context.resources, ProtonIcons.CaretLeft.id, null)
            // The two nav buttons are tinted only when buttonColor differs from the sentinel
            // string.
            if (buttonColor != an_2.a(24593)) {
                back.setColorFilter(Color.parseColor(buttonColor))
            }
            back.background = null
            back.setImageDrawable(backIcon)
            back.scaleType = ImageView.ScaleType.FIT_CENTER
            back.setPadding(0, dpToPx(10), 0, dpToPx(10))
            // TODO: Make it dynamic So that there's no magic numbers there.
            back.adjustViewBounds
            back.setOnClickListener(GoBackClickListener(this@InAppBrowserHandler))

            // Forward button
            forward = ImageButton(bridge.activity)
            forwardLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Forward sits to the right of the back button, found through backResId.
            forwardLayoutParams.addRule(RelativeLayout.RIGHT_OF, backResId)
            forward.layoutParams = forwardLayoutParams
            forward.contentDescription = an_2.a(24594)
            forward.id = 3
            val forwardIcon: Drawable? =
                ResourcesCompat.getDrawable(bridge.context.resources, ProtonIcons.CaretRight.id, null)
            if (buttonColor != an_2.a(24593)) {
                forward.setColorFilter(Color.parseColor(buttonColor))
            }
            forward.background = null
            forward.setImageDrawable(forwardIcon)
            forward.scaleType = ImageView.ScaleType.FIT_CENTER
            forward.setPadding(0, dpToPx(10), 0, dpToPx(10))
            // TODO: Make it dynamic So that there's no magic numbers there.
            forward.adjustViewBounds
            forward.setOnClickListener(GoForwardClickListener(this@InAppBrowserHandler))

            // Edit Text Box
            urlEditText = EditText(bridge.activity)
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            // The URL field stretches between the action button container (id 1) and the top bar's
            // view (id 5), filling whatever width is left.
            layoutParams.addRule(RelativeLayout.RIGHT_OF, 1)
            layoutParams.addRule(RelativeLayout.LEFT_OF, 5)
            urlEditText?.layoutParams = layoutParams
            val editTextId = 4
            urlEditText?.id = editTextId
            urlEditText?.isSingleLine = true
            urlEditText?.setText(url)
            urlEditText?.inputType = InputType.TYPE_TEXT_VARIATION_URI
            urlEditText?.imeOptions = EditorInfo.IME_ACTION_GO
            urlEditText?.inputType = InputType.TYPE_NULL // Will not except user input
            urlEditText?.setOnKeyListener(UrlBarKeyListener(this@InAppBrowserHandler))

            // The right-aligned view is added to the toolbar first. The nav buttons and URL field
            // are added later and placed relative to it by id.
            toolbar.addView(createBarView(5))

            // Footer toolbar layout
            footerToolbar = RelativeLayout(bridge.activity)
            // When footerColor matches the sentinel, the footer falls back to light gray, the same
            // default the toolbar uses.
            footerToolbar.setBackgroundColor(if (footerColor != an_2.a(24593)) Color.parseColor(footerColor) else Color.LTGRAY)
            containerParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(44))

            // -1 is the value RelativeLayout uses for "true" in a rule, pinning the footer to the
            // bottom of its parent.
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
            footerToolbar.layoutParams = containerParams
            if (title !== an_2.a(24593)) {
                val padding = dpToPx(8)
                footerToolbar.setPadding(padding, padding, padding, padding)
            }

            // Footer toolbar layout
            footerToolbar.setHorizontalGravity(Gravity.START)
            footerToolbar.setVerticalGravity(Gravity.BOTTOM)

            footerToolbar.addView(createBarView(7))

            // WebView
            webView = WebView(bridge.context)
            webView?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            webView?.id = 6
            if (webView != null) {
                // Both clients get the current callback. The web client also gets the URL field,
                // which was assigned just above and so is non-null here.
                webView?.webChromeClient = FileChooserClient(callback)
            }
            if (webView != null) {
                webView?.webViewClient = InAppBrowserWebClient(bridge, urlEditText!!, callback)
            }
            webView?.let {
                it.settings?.also { settings ->
                    settings.javaScriptEnabled = true
                    settings.javaScriptCanOpenWindowsAutomatically = true
                    settings.builtInZoomControls = builtInZoomControls
                    settings.pluginState = WebSettings.PluginState.ON
                    settings.mediaPlaybackRequiresUserGesture = mediaRequiresGesture
                    // The database setting comes from the host activity's launch intent extras,
                    // not from the page options. It defaults to true when the extra or the extras
                    // bundle is missing.
                    val databaseRequired = bridge.activity.intent.extras?.getBoolean(an_2.a(24596), true) ?: true //By default EnableDatabase would be true
                    if (databaseRequired) {
                        settings.databasePath = bridge.activity.applicationContext.getDir(an_2.a(24597), Context.MODE_PRIVATE).path
                        settings.databaseEnabled = true
                    }
                    settings.domStorageEnabled = true
                }
            }

            // Handle cookie clearing
            // TODO: Find a solution for this deprecated function, CookieManager.removeAllCookie() and CookieManager.removeSessionCookie() are deprecated.
            if (clearCookies) {
                CookieManager.getInstance().removeAllCookie()
            } else if (clearSessionCookies) {
                CookieManager.getInstance().removeSessionCookie()
            }
            // Third-party cookies are accepted for this WebView whatever the clearing options are.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            webView?.loadUrl(url)
            webView?.id = 6
            webView?.settings?.loadWithOverviewMode = true
            webView?.settings?.useWideViewPort = useWideViewPort
            webView?.requestFocus()
            webView?.requestFocusFromTouch()

            // Add the back and forward buttons to our action button container layout
            actionButtonContainer.addView(back)
            actionButtonContainer.addView(forward)

            // The action container and URL field are built even when hidden, because the web
            // client and listeners use urlEditText. They are just left out of the toolbar.
            if (!hideNavButtons)
                toolbar.addView(actionButtonContainer)
            if (!hideUrlField)
                toolbar.addView(urlEditText)

            // Don't add the toolbar if its been disabled
            if (showTopBar) {
                // Add our toolbar to our main view/layout
                container.addView(toolbar)
            }

            // Add our webview to our main view/layout
            val webViewContainer = RelativeLayout(bridge.activity).apply {
                addView(webView as View?)
            }
            main.addView(webViewContainer)

            // The footer is added inside the WebView's container and aligned to its bottom, so it
            // overlays the lower part of the page rather than sitting below it.
            if (showFooter) {
                webViewContainer.addView(footerToolbar)
            }

            val lp = WindowManager.LayoutParams()
            // The window's current attributes are copied and widened to full screen, then applied
            // after show().
            lp.copyFrom(dialog?.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT

            dialog?.setContentView(container)

            // Show dialog
            dialog?.show()
            dialog?.window?.attributes = lp

            // Hide dialog so it isn't open when app is brought into view.
            if (hideOnLoad) {
                // With hideOnLoad, the dialog is still created and shown, then hidden at once, so
                // the page loads in the background and ShowDialogTask can reveal it later.
                dialog?.hide()
            }
        }
    }

    @Throws(JSONException::class)
    final override fun handler(handlerName: String, action: String, callBackFunction: CallBackFunction) {
        callback = callBackFunction
        val callBack: String?
        args = BridgeArgs(JSONArray(action))
        when (handlerName) {
            an_2.a(37337) -> {
                // In the script branches, args.getBoolean(1) chooses between a format that carries
                // the callback id, so the result can be routed back, and a fixed format that
                // carries no id.
                callBack = if (args.getBoolean(1)) {
                    String.format(an_2.a(37338), callback.id())
                } else {
                    an_2.a(37339)
                }
                evaluateJs(args.getString(0), callBack)
            }
            an_2.a(37346) -> {
                callBack = if (args.getBoolean(1)) {
                    String.format(an_2.a(37347), callback.id())
                } else {
                    an_2.a(37348)
                }
                evaluateJs(args.getString(0), callBack)
            }
            an_2.a(37340) -> {
                callBack = if (args.getBoolean(1)) {
                    // This branch puts the handler's hashCode into the format instead of the
                    // callback id. When no result is wanted it passes null, so the script is
                    // injected raw.
                    String.format(an_2.a(37341), hashCode().toString())
                } else {
                    null
                }
                evaluateJs(args.getString(0), callBack)
            }
            an_2.a(37349) -> {
                callBack = if (args.getBoolean(1)) {
                    String.format(an_2.a(37350), callback.id())
                } else {
                    an_2.a(37351)
                }
                evaluateJs(args.getString(0), callBack)
            }
            an_2.a(37344) -> {
                openPage()
            }
            an_2.a(37354) -> {
                safariController.show(args.getString(0))
            }
            an_2.a(37352) -> {
                val activity = bridge.activity
                safariController.tabServiceHelper.bindCustomTabService(activity)
            }
            an_2.a(37343) -> {
                // success() is sent right after posting the task, before the UI thread has shown
                // or hidden the dialog.
                bridge.activity.runOnUiThread(ShowDialogTask(this@InAppBrowserHandler))
                callBackFunction.success()
            }
            an_2.a(37345) -> {
                bridge.activity.runOnUiThread(HideDialogTask(this@InAppBrowserHandler))
                callBackFunction.success()
            }
            an_2.a(37342) -> {
                dismissDialog()
            }
        }
    }

    /**
     * Inner, so it can store the pending callback in the handler's fileChooserCallback and start
     * the picker through the bridge.
     */
    inner class FileChooserClient(callback: CallBackFunction) : InAppBrowserChromeClient(callback) {
        override fun onShowFileChooser(
            webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams,
        ): Boolean {
            Log.d(an_2.a(43601), an_2.a(43600))
            // A request that is still waiting is answered with null, which cancels it, before the
            // new callback takes its place.
            if (fileChooserCallback != null) {
                fileChooserCallback?.onReceiveValue(null)
            }
            fileChooserCallback = filePathCallback
            val intent = Intent(an_2.a(43602))
            intent.addCategory(an_2.a(43603))
            intent.type = an_2.a(43604)
            // Request code 0x02 is the one onActivityResult matches. Returning true tells the
            // WebView the callback will be answered later.
            bridge.startActivityForResult(this@InAppBrowserHandler, Intent.createChooser(intent, an_2.a(43605)), 0x02)
            return true
        }
    }

    final override fun onActivityResult(result: BridgeResult<ActivityResult>) {
        val requestCode = result.requestCode
        val resultCode = result.result.resultCode
        val data = result.result.data
        Logger.d(an_2.a(37356))
        // Only the file chooser request code is handled.
        if (requestCode == 0x02) {
            if (fileChooserCallback != null) {
                // parseResult turns the result code and intent into the picked URIs, or null for a
                // cancelled pick. The field is cleared afterwards so each callback is answered
                // once.
                fileChooserCallback?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                )
                fileChooserCallback = null
            }
        }
    }

    final override fun onSaveInstanceState(): Bundle? {
        // No browser state is saved, so nothing is restored and a recreated host starts without a
        // browser open.
        return null
    }

    final override fun restoreInstanceState(savedInstanceState: Bundle) {}

    final override fun onRequestPermissionsResult(result: BridgeResult<Map<String, Boolean>>) {}

    /**
     * On each finished page load it dismisses the handler's dialog, if any, and clears the field
     * so a later dismissal does not act on the old dialog.
     */
    class PageFinishedClient(private val handler: InAppBrowserHandler) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            if (handler.dialog != null) {
                handler.dialog?.dismiss()
                handler.dialog = null
            }
        }
    }
}
