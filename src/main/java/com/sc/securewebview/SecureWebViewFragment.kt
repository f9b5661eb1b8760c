/*
 * Shows a web page inside a navigation fragment and manages the life of its web view.
 * onViewCreated builds a config from the arguments and wires up the views, cookies, back handling,
 * the injected file-chooser bridge and the WebView clients, then loads the configured URL. The
 * toolbar button, the system back dispatcher and the web view's own callback all end in
 * handleBackNavigation. That method either steps back in web history or leaves the destination.
 * The webView and loadingView fields are set only in onViewCreated, so onSaveInstanceState and
 * onDestroy check them before use. Subclasses can hook page starts, URL loading and the handler
 * list.
 */
package com.sc.securewebview

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.sc.securewebview.dialog.DialogObserver
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.util.SecureWebViewManager
import crypto.StringLookup
import app.filechooser.AddJavascriptEntity
import app.filechooser.AdditionalDynamicHandlerEntity
import app.filechooser.FileChooserCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.webbridge2.BackPressCallback
import app.webbridge2.FragmentClickListener
import app.webbridge2.SecureWebViewFragmentArgs
import app.webbridge2.SecureWebViewModel

@SuppressLint("all")
open class SecureWebViewFragment : Fragment(), BackNavigationHandler {
    private val secureWebViewModel by viewModel<SecureWebViewModel>()
    lateinit var webView: SecureWebView
        private set
    private lateinit var webbar: View
    private lateinit var webbarTitle: TextView
    lateinit var loadingView: LottieAnimationView
        private set
    private lateinit var config: SecureWebViewFragmentArgs
    /**
     * Registered on the activity lifecycle in onAttach and removed in onDestroy, so it outlives
     * the fragment's view but not the fragment.
     */
    private val dialogObserver = DialogObserver()
    /**
     * Koin resolves this on the first access to value, which happens in onViewCreated or when a
     * file chooser opens.
     */
    private val jsBridgeLazy: Lazy<FileChooserCallback> = inject()

    /**
     * Reads the manager's list when invoked, not when the fragment is built, so later changes to
     * the manager are picked up by the web view.
     */
    private val additionalDynamicHandlerListCallback: (BridgeInterface) -> List<AdditionalDynamicHandlerEntity>? =
        { bi -> SecureWebViewManager.additionalDynamicHandlerList.invoke(bi) }

    private val addedJavascriptListCallback: (BridgeInterface) -> List<AddJavascriptEntity>? =
        { bi -> SecureWebViewManager.addedJavascriptList.invoke(bi) }

    /**
     * Subclasses can override this to give the web view a different handler list; by default it
     * delegates to the manager.
     */
    open val additionalHandlerCallback: (BridgeInterface) -> List<AdditionalDynamicHandlerEntity>?
        get() = additionalDynamicHandlerListCallback

    // Handle back navigation
    final override fun handleBackNavigation(url: String? , goBack : Boolean?) {
        // With goBack true, web history is tried first; with no history, control falls through to
        // leaving the destination.
        if (goBack == true && webView.canGoBack()) {
            webView.goBack()
            return
        }

        // Portrait is forced before leaving so the previous screen or activity does not inherit a
        // rotated orientation.
        activity?.let {
            if (it.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // When this is the only entry on the back stack there is nothing to pop, so the whole
        // activity finishes instead.
        if (findNavController().previousBackStackEntry == null) {
            activity?.finish()
        } else {
            findNavController().popBackStack()
        }
        // The URL is opened only after leaving, so it lands on top of the previous destination
        // rather than on this fragment.
        if (url != null) {
            try {
                // Navigation throws if no destination in the graph matches the deep link; that
                // failure is printed and ignored.
                findNavController().navigate(Uri.parse(url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Helper function to load a URL in the WebView.
     *
     * @param url The URL to load.
     */
    open fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    open fun onWebPageStarted() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.lifecycle?.addObserver(dialogObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_secure_webview, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without onViewCreated having set the web view, so it is destroyed only
        // when initialized.
        if(::webView.isInitialized){
            webView.destroy()
        }
        // Dialogs still queued or showing for this web view are dropped with it.
        dialogObserver.dialogHandler.dismissAll()
        activity?.lifecycle?.removeObserver(dialogObserver)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::webView.isInitialized) {
            // Lets the web view save its own state into the fragment's bundle, which onViewCreated
            // later passes to restoreStateForHandler.
            webView.onSaveInstanceState(outState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retrieve arguments
        arguments?.let {
            // Missing string arguments fall back to looked-up defaults; missing booleans read as
            // false.
            val title = it.getString(StringLookup.lookup(5292)) ?: StringLookup.lookup(5293)
            val loadUrl = it.getString(StringLookup.lookup(5294)) ?: StringLookup.lookup(5291)
            val showTitleBar = it.getBoolean(StringLookup.lookup(5295))
            val isShowLoading = it.getBoolean(StringLookup.lookup(5296))
            val setAccessToken = it.getBoolean(StringLookup.lookup(5297))

            config = SecureWebViewFragmentArgs(
                title = title,
                url = loadUrl,
                isShowTitleBar = showTitleBar,
                overrideWindowOpen = isShowLoading,
                needAccessToken = setAccessToken
            )
        } ?: run {
            // Used when the fragment has no arguments at all, e.g. when it is created outside the
            // navigation graph.
            config = SecureWebViewFragmentArgs(
                title = StringLookup.lookup(5298),
                isShowTitleBar = false,
                overrideWindowOpen = true,
                url = StringLookup.lookup(5299),
                needAccessToken = false
            )
        }
        webView = view.findViewById<SecureWebView>(R.id.webView)!!

        // Zero is a fully transparent colour, so the layout behind the page shows through until
        // the page paints.
        webView.setBackgroundColor(0)
        webView.background?.setAlpha(0)

        webbar = view.findViewById<View>(R.id.webbar)!!
        webbarTitle = view.findViewById<TextView>(R.id.webbar_title)!!
        view.findViewById<ImageView>(R.id.webbar_back)!!.setOnClickListener(FragmentClickListener(this))
        loadingView = view.findViewById<LottieAnimationView>(R.id.loadingView)!!

        webbar.visibility = if (config.isShowTitleBar) View.VISIBLE else View.GONE
        webbarTitle.text = config.title ?: StringLookup.lookup(5291)

        val cookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        // Third-party cookies are accepted only for this web view instance.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        webView.setOnBackCallback {
            // Only the URL is passed, so goBack takes the interface default of false and the web
            // history is skipped.
            handleBackNavigation(it)
        }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // does not leak across view recreations.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(this))
        // The bridge gets the fragment before init, so anything the web view sets up can already
        // reach the fragment.
        jsBridgeLazy.value.bindFragment(fragment = this)
        webView.init(
            jsList = additionalHandlerCallback,
            addedWebJavascript = addedJavascriptListCallback,
            fragment = this
        )
        // Runs after init so that saved state is restored into handlers that already exist; a null
        // bundle means a fresh start.
        webView.restoreStateForHandler(savedInstanceState)

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Gives subclasses a hook on every page start without replacing the client.
                onWebPageStarted()
            }

        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // Progress reaches 100 once per finished load, so the loader is hidden then; the
                // visibility check skips repeated pauses on later loads.
                if (newProgress == 100) {
                    webView.visibility = View.VISIBLE
                    if (loadingView.visibility != View.GONE) {
                        loadingView.visibility = View.GONE
                        loadingView.pauseAnimation()
                    }
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true tells WebView that the app owns this request, so the callback
                // must receive a value once; a null array reports a cancelled choice.
                jsBridgeLazy.value.openFileChooser(fragment = this@SecureWebViewFragment) { uri ->
                    val uriArray = if (uri == null) null else arrayOf(uri)
                    filePathCallback?.onReceiveValue(uriArray)
                }
                return true
            }
        }

        // An empty URL leaves the web view blank, so subclasses or callers can load a page later
        // through loadUrl.
        if (config.url.isNotEmpty()) {
            loadUrl(config.url)
        }
    }
}
