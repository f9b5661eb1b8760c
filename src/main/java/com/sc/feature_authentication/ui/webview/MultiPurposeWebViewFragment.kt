/*
 * Shows a MultiPurposeWebView to a signed-in user. onCreateView builds the binding by hand,
 * decodes the URL from the navigation arguments and loads it, optionally after joining it to a
 * base URL. It then sets the session cookie and installs the error, download and back handlers.
 * Load errors open a dialog, and that dialog's result returns through onFragmentResult, which pops
 * the back stack for one request key. pendingDownloadUrl and permissionLauncher are public, so
 * code holding the fragment can set the URL and then launch the permission request.
 */
package com.sc.feature_authentication.ui.webview

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_utils.AutoCleanedValue
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_webview.ui.MultiPurposeWebView
import com.sc.retail.authentication.ui.authentication.R
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.showMessage
import com.sc.ui_components.dialog.DialogMode
import eqwhbtf.an_2
import i70.LoadingHelper
import java.net.URLDecoder
import o50.FragmentMultiPurposeWebViewBinding
import org.koin.android.ext.android.inject
import app.session3.AuthManager
import app.session3.DownloadHelper
import app.i18n.Translator
import tr.MultiPurposeWebViewFragmentArgs
import tr.WebViewDownloadListener

@NoCoverageGenerated
class MultiPurposeWebViewFragment : AuthenticationRequiredFragment(), FragmentResultListener {

    /**
     * Assigned in onCreateView; every access elsewhere in this class runs after that assignment.
     */
    private var binding: FragmentMultiPurposeWebViewBinding by AutoCleanedValue<FragmentMultiPurposeWebViewBinding>(null, this)
    private val navigationActions by inject<AuthenticationInnerNavigationActions>()
    private val downloader by inject<DownloadHelper>()
    private val sessionProvider by inject<AuthManager>()
    private val strings by inject<Translator>()
    private val navArgs by navArgs<MultiPurposeWebViewFragmentArgs>()
    /**
     * permissionLauncher enqueues this value when the permission is granted, so it must be set
     * before the request is launched.
     */
    var pendingDownloadUrl = an_2.a(47498)

    // Set once the web view reported a load error, so it stays hidden afterwards
    var hasLoadError = false

    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires.
     * Only an entry for the one expected key with a granted value enqueues the download; any other
     * entry only queries the rationale.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        permissions.entries.forEach {
            if (it.key == an_2.a(19562) && it.value) {
                downloader.enqueueDownload(pendingDownloadUrl)
            } else {
                shouldShowRequestPermissionRationale(it.key)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_multi_purpose_web_view, container, false)

        val webViewId = R.id.webView
        // A missing webView child throws at once, with the resource name appended to a fixed
        // message.
        val webView = ViewBindings.findChildViewById<MultiPurposeWebView>(view, webViewId)
            ?: throw NullPointerException(an_2.a(47512) + view.resources.getResourceName(webViewId))
        // The layout root must be a FrameLayout or this cast throws.
        binding = FragmentMultiPurposeWebViewBinding(view as FrameLayout, webView)

        val url = URLDecoder.decode(navArgs.url, an_2.a(47502))
        // A non-empty base URL is joined to the decoded URL with a fixed separator. For example,
        // base "B" and URL "u" give "B", then the separator, then "u". An empty base leaves the
        // decoded URL unchanged.
        val baseUrl = navArgs.protocol.let { baseUrl ->
            if (baseUrl.isNotEmpty()) baseUrl + an_2.a(47504) + url else url
        }

        val hideProgress = navArgs.showLoader

        if (baseUrl == an_2.a(47505) || hideProgress) {
            binding.webView.visibility = View.GONE
            LoadingHelper.showLoading(this@MultiPurposeWebViewFragment)
            // Only this branch installs the loading handler; otherwise the web view stays visible
            // and no loading indicator is shown.
            binding.webView.setLoadingHandler { loading ->
                if (loading) {
                    binding.webView.visibility = View.GONE
                    LoadingHelper.showLoading(this@MultiPurposeWebViewFragment)
                } else {
                    // A finished load does not reveal the view once an error has been recorded.
                    binding.webView.visibility = if (!hasLoadError) View.VISIBLE else View.GONE
                    LoadingHelper.hideLoading(this@MultiPurposeWebViewFragment)
                }
            }
        }
        binding.webView.loadUrl(baseUrl)
        binding.webView.setDownloadListener(WebViewDownloadListener(this))
        val cookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        // The cookie value is a fixed prefix followed by the session path from AuthManager, and it
        // is set for a fixed URL.
        val sid = an_2.a(47508) + sessionProvider.path
        cookieManager.setCookie(an_2.a(47509), sid)
        // Third-party cookies are accepted for this web view only.
        cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
        binding.webView.setShouldInterceptRequests(false)

        // Each of the two Error values maps to its own translated title and description, and the
        // when covers both. The fragment itself is passed as the dialog's result listener.
        binding.webView.setErrorHandler { error ->
            binding.webView.visibility = View.GONE
            hasLoadError = true
            val errorMessage = when (error) {
                MultiPurposeWebView.Error.NO_INTERNET_CONNECTION -> strings[an_2.a(21791)]
                MultiPurposeWebView.Error.OTHER -> strings[an_2.a(21792)]
            }

            val errorDescription = when (error) {
                MultiPurposeWebView.Error.NO_INTERNET_CONNECTION -> strings[an_2.a(21793)]
                MultiPurposeWebView.Error.OTHER -> strings[an_2.a(21794)]
            }

            showMessage(
                an_2.a(21796),
                errorMessage,
                errorDescription,
                ProtonIcons.Alarm,
                DialogMode.Error,
                listOf(strings[an_2.a(21795)]),
                this,
            )
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view. Web history is
        // consumed before the fragment is popped.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                navigationActions.popBackStack()
            }
        }

        return binding.root
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Results with any other request key are ignored.
        if (requestKey == an_2.a(47514)) {
            navigationActions.popBackStack()
        }
    }

    override fun onStop() {
        // Clears any orientation request made while this screen was shown, so it does not carry
        // over after the fragment stops.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onStop()
    }

    companion object
}
