/*
 * Shows a full-screen dialog whose WebView displays terms content, accepts and declines it, and
 * can download a shown PDF. The content comes from the file path, from one div that the view model
 * extracts, or from inline HTML. Two LiveData flags drive the buttons. scrollReachedEnd turns true
 * from the scroll listener, from a page too short to scroll, from a view-model timeout, or at once
 * when no scroll is required. isLoading marks PDF content, which turns the secondary button into a
 * download action. Most close paths (close icon, back key, back or secondary button, cancel) end
 * in onCloseCallback.
 */
package com.sc.retail.tnc.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.sc.core_logger.Logger
import com.sc.core_starter.i18n.Country
import com.sc.retail.tnc.R
import com.sc.retail.tnc.databinding.TncWebviewFragmentBinding
import com.sc.ui_components.dialog.auto_dismiss.AutoDismissDialogFragment
import app.config5.CommonConfigProvider
import app.dialogs.DialogManager
import pdf.download.PdfDownloader
import eqwhbtf.an_2
import app.i18n.Translator
import app.i18n.translate
import app.tnc.TnCPermissionResultListener
import app.tnc.TnCWebviewActivityTouchListener
import app.tnc.TnCWebviewDismissClickListener
import app.tnc.TnCWebviewDoneClickListener
import app.tnc.TnCWebviewKeyListener
import app.tnc.TnCWebviewScrollListener
import app.tnc.TnCWebviewTouchListener
import unnamed.OperationAnalyticsID
import unnamed.trackEvent
import java.io.File
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * TnCWebviewDialogFragment is a fragment that displays a dialog with a webview
 * and provides accept/decline or download functionality.
 *
 * It loads web content from the provided file path, manages scroll state,
 * and triggers appropriate callbacks when the user accepts, declines, or
 * cancels the dialog.
 *
 * Also allows downloading the file, currently supports only PDF
 *
 */
class TnCWebviewDialogFragment(
    val filePath: String? = an_2.a(35780),
    val divId: String? = an_2.a(35780),
    val primaryButtonText: String? = an_2.a(35780),
    val htmlContent: String? = an_2.a(35780),
    val bodyTextKey: String? = an_2.a(35781),
    val secondaryTextKey: String? = an_2.a(35782),
    // Show or hide the bottom button bar
    val showBottomBar: Boolean? = false,
    // Proceed onClick only if scroll reached the end or not
    val requireScroll: Boolean? = true,
    val onAcceptCallback: (() -> Unit)? = null,
    // Call when user hit close  or Back button of this dialog
    val onCloseCallback: (() -> Unit)? = null,
    val cancelable: Boolean = true
) : AutoDismissDialogFragment() {

    /**
     * The form the HK mobile key reset calls (HKResetMobileKeyViewModel): the terms' address is the
     * file path, the header text the header's title (primaryButtonText, which the header shows), the
     * confirm text the accept button's label (bodyTextKey), with the bottom bar shown so that it can
     * be accepted; onConfirm is the accept, onReject the close. The dialog has no account line and
     * no checkbox, so accountName, showCheckbox and enableCheckbox are taken and not read.
     */
    constructor(
        accountName: String?,
        termConditionUrl: String?,
        headerText: String?,
        confirmText: String?,
        showCheckbox: Boolean,
        enableCheckbox: Boolean,
        onConfirm: () -> Unit,
        onReject: () -> Unit,
    ) : this(
        filePath = termConditionUrl,
        primaryButtonText = headerText,
        bodyTextKey = confirmText,
        showBottomBar = true,
        onAcceptCallback = onConfirm,
        onCloseCallback = onReject,
    )
    /**
     * Set in onCreateView and read with !! afterwards, so it must only be used between view
     * creation and destruction.
     */
    var binding: TncWebviewFragmentBinding? = null

    /*
    Track if scroll hit bottom of web page
     */
    val scrollReachedEnd: MutableLiveData<Boolean> = MutableLiveData(false)

    /*
    True while a PDF is shown, the secondary button then downloads it
     */
    private val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Supplies isPdfUrl, the div extraction request, the state LiveData that returns its result,
     * the timer cancelled on close, and tncUtil.style for inline HTML.
     */
    private val viewModel: TnCWebviewDialogViewModel by viewModel()
    private val localizer by inject<Translator>()
    val dialogHelper by inject<DialogManager>()
    private val downloader by inject<PdfDownloader>()
    private val countryProvider by inject<CommonConfigProvider>()
    /**
     * Registered as a property initializer because fragments must register result launchers before
     * they are created. The grant or denial is handled by TnCPermissionResultListener, not by the
     * click listener that launches it.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            TnCPermissionResultListener(this)
        )

    // Downloads the shown PDF, otherwise closes the dialog
    private val secondaryButtonClickEventListener = View.OnClickListener {
        // Shared by secondaryBtn and backBtn, so one listener serves both roles depending on the
        // PDF flag at click time.
        if (isLoading.value == true) {
            // A detached fragment has no context, so the click is ignored entirely.
            context?.let { context ->
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    // The permission is checked only on API level 28 and below. On newer levels
                    // the download starts without any runtime check.
                    val permission = an_2.a(35786)
                    if (ContextCompat.checkSelfPermission(requireContext(), permission) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        // Launching a request from a fragment below CREATED is skipped. The user
                        // must tap again once the fragment is ready.
                        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            return@OnClickListener
                        }
                        // Returns without downloading. The download is not retried automatically
                        // after the permission result.
                        permissionLauncher.launch(arrayOf(permission))
                        return@OnClickListener
                    }
                }
                try {
                    // The downloader receives the path and the last path segment as the file name.
                    // Its callback gets a Uri, which is sent in an intent started from the
                    // activity's lifecycle scope.
                    downloader.download(
                        context,
                        filePath ?: an_2.a(35787),
                        File(filePath).name
                    ) { uri ->
                        activity?.lifecycleScope?.launch {
                            val intent = Intent(an_2.a(43078))
                            intent.setType(an_2.a(43079)).putExtra(an_2.a(43080), uri)
                            startActivity(intent)
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    // Only IllegalArgumentException is caught here, and only a log entry records
                    // it. Other exceptions propagate out of the click.
                    Logger.error(an_2.a(35788))
                }
            }
        } else {
            // In the non-PDF case the button acts as a close: notify the caller, stop the view
            // model's timer, then dismiss through the dialog manager.
            onCloseCallback?.invoke()
            viewModel.timer?.cancel()
            dialogHelper.dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after the framework cancel, so the caller hears about cancellation the same way as
        // an explicit close.
        onCloseCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or empty path dismisses immediately. A blank but non-empty path such as three
        // spaces passes this check and reaches the toast at the end of onViewCreated.
        if (filePath.isNullOrEmpty()) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener returns true, consuming every key event, not only Back. Back acts only on
        // ACTION_UP (onBackKey), so one press (down then up) dismisses and calls onCloseCallback once.
        dialog.setOnKeyListener(TnCWebviewKeyListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.tnc_webview_fragment, container, false)
        binding = TncWebviewFragmentBinding.bind(view)
        // The slide-up animation is attached to the root view before it is returned, so it plays
        // as the content first appears.
        view.animation = AnimationUtils.loadAnimation(context, com.sc.ui_resources.R.anim.slide_up)
        // The window is made transparent, full width and height, and centred. The 5-pixel side
        // padding keeps a small margin, and the decor touch listener receives touches on that
        // outer area.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            decorView.setPadding(5, 0, 5, 0)
            decorView.setOnTouchListener(TnCWebviewTouchListener(this@TnCWebviewDialogFragment))
            setGravity(Gravity.CENTER)
            val smp = attributes
            smp.width = WindowManager.LayoutParams.MATCH_PARENT
            smp.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = smp
        }
        return binding!!.root
    }

    @SuppressLint("SetJavaScriptEnabled", "UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var url = filePath ?: an_2.a(35798)
        // Set with value rather than postValue so that the check on the next line sees the result
        // synchronously.
        isLoading.value = viewModel.isPdfUrl(filePath ?: an_2.a(35798))
        if (isLoading.value == true) {
            // A PDF is not loaded directly. A fixed prefix is added in front of the path before
            // loading.
            url = an_2.a(35799).plus(filePath ?: an_2.a(35798))
        }

        // Compared case-insensitively. The zoom setting further down compares appName with the
        // lowercase name case-sensitively, so the two checks can differ for mixed-case names.
        val isHKApp = countryProvider.appName.lowercase() == Country.HK.name.lowercase()

        binding!!.tncHeader.closeIcon.setOnClickListener {
            // The analytics event is chosen by comparing the dialog title with a translated
            // string.
            if (primaryButtonText == translate(an_2.a(35790))) {
                trackEvent(OperationAnalyticsID.LocalTransferNotesCloseCTA)
            } else {
                trackEvent(OperationAnalyticsID.PayCreditCardNotesCloseCTA)
            }
            activity?.onUserInteraction()
            if (requireScroll == true) {
                // Resets the flag so that observers see the content as not yet read when scrolling
                // is required.
                scrollReachedEnd.postValue(false)
            }
            onCloseCallback?.invoke()
            viewModel.timer?.cancel()
            dialogHelper.dismiss()
        }
        binding!!.tncHeader.titleText.text = primaryButtonText
        binding!!.acceptBtn.apply {
            // Without a scroll requirement the label is set once. The button's enabled state is
            // then never touched by this block.
            if (requireScroll == false) {
                text = bodyTextKey?.let { localizer.get(it) }
            } else {
                this@TnCWebviewDialogFragment.scrollReachedEnd.observe(viewLifecycleOwner) {
                    // Outside HK the label is set immediately and the button stays disabled until
                    // the end is reached. In HK, before the end, a different translated label
                    // shows and isEnabled is left as is; reaching the end then swaps the label and
                    // enables the button.
                    if (it == true || !isHKApp) {
                        text = bodyTextKey?.let { localizer.get(it) }
                        isEnabled = it
                    } else {
                        text = translate(an_2.a(39932))
                    }
                }
            }
        }

        // Reacts to the PDF flag, including later changes from link navigation. PDF content shows
        // the download button; other content shows the back button with a left caret, hidden when
        // secondaryTextKey is null or empty.
        isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) {
                binding!!.secondaryBtn.apply {
                    text = translate(an_2.a(39936))
                    visibility = View.VISIBLE
                }
            } else {
                binding!!.backBtn.apply {
                    setCompoundDrawablesWithIntrinsicBounds(
                        com.sc.ui.proton.R.drawable.caret_left,
                        0,
                        0,
                        0
                    )
                    text = secondaryTextKey?.let { localizer.get(it) }
                    visibility = if (secondaryTextKey.isNullOrEmpty()) View.GONE
                    else View.VISIBLE
                }
                binding!!.secondaryBtn.visibility = View.GONE
            }
        }
        // Hidden by default. Only the inline-HTML branch at the end shows it.
        binding!!.closeBtn.visibility = View.GONE
        binding!!.tncWebViewShow.webChromeClient = WebChromeClient()
        // JavaScript and DOM storage are on, and file-URL cross access and multiple windows are
        // off. Zoom support depends on the app being HK, while the built-in zoom controls are
        // always enabled.
        binding!!.tncWebViewShow.settings.apply {
            javaScriptEnabled = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            domStorageEnabled = true
            setSupportMultipleWindows(false)
            setSupportZoom(countryProvider.appName == Country.HK.name.lowercase())
            builtInZoomControls = true

            binding!!.tncWebViewShow.isVerticalScrollBarEnabled = false
        }

        // A null showBottomBar runs neither branch. False hides the buttons and drops the
        // WebView's bottom margin so it fills the space. True wires the buttons.
        showBottomBar?.let {
            if (!it) {
                binding!!.buttonHolder.visibility = View.GONE
                val layoutParams =
                    (binding!!.tncWebViewShow.layoutParams as ConstraintLayout.LayoutParams)
                layoutParams.bottomMargin = 0
                binding!!.tncWebViewShow.requestLayout()
            } else {
                binding!!.secondaryBtn.isEnabled = true
                binding!!.secondaryBtn.setOnClickListener(secondaryButtonClickEventListener)
                binding!!.backBtn.isEnabled = true
                binding!!.backBtn.setOnClickListener(secondaryButtonClickEventListener)
                // Each change of scrollReachedEnd replaces the accept listener with a new one
                // built from the current value, so the listener always holds the latest flag.
                this@TnCWebviewDialogFragment.scrollReachedEnd.observe(viewLifecycleOwner) {
                    binding!!.acceptBtn.setOnClickListener(
                        TnCWebviewDoneClickListener(
                            it,
                            this@TnCWebviewDialogFragment,
                            isHKApp
                        )
                    )
                }
            }
        }

        if (requireScroll == false) {
            // Marks the content as read at once, which gives the accept listener true without any
            // scroll.
            scrollReachedEnd.postValue(true)
        } else {
            binding!!.tncWebViewShow.setOnScrollChangeListener(
                TnCWebviewScrollListener(
                    this@TnCWebviewDialogFragment
                )
            )
        }
        binding!!.tncWebViewShow.setOnTouchListener(
            TnCWebviewActivityTouchListener(
                this@TnCWebviewDialogFragment
            )
        )


        // Carries the result of handleUrlContentWithDivId. Success loads the extracted HTML, and
        // Timeout marks the content as read so the user is not blocked.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is WebviewState.Success -> {
                    binding!!.tncWebViewShow.loadDataWithBaseURL(
                        an_2.a(39918),
                        it.html,
                        an_2.a(39919),
                        an_2.a(39920),
                        an_2.a(39921)
                    )
                }

                is WebviewState.Timeout -> {
                    scrollReachedEnd.postValue(true)
                }

                else -> {}
            }
        }

        // The URL is loaded directly when there is no div to extract or the content is a PDF.
        // Otherwise the view model fetches it, and the result arrives through the state observer
        // above.
        if (divId.isNullOrEmpty() || (isLoading.value != false))
            binding!!.tncWebViewShow.loadUrl(url)
        else
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.handleUrlContentWithDivId(requireScroll ?: true, url, divId)
            }
        binding!!.tncWebViewShow.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Skipped for PDFs and for one fixed URL. If a page loads but cannot scroll down,
                // there is nothing to scroll, so the flag is set to true. The !! holds because the
                // LiveData starts with false.
                if (url != an_2.a(34841) && isLoading.value == false) {
                    val canScrollDown = view.canScrollVertically(1)
                    if (!scrollReachedEnd.value!! && !canScrollDown) {
                        scrollReachedEnd.postValue(true)
                    }
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                request?.url?.let { url ->
                    val urlString = url.toString()

                    // Links are sorted by isPdfUrl. A PDF link gets a fixed prefix and sets the
                    // PDF flag, which, through the isLoading observer, shows the download button.
                    // Any other link clears the flag.
                    if (viewModel.isPdfUrl(urlString)) {
                        binding!!.tncWebViewShow.loadUrl(an_2.a(34843) + urlString)
                        isLoading.postValue(true)
                    } else {
                        binding!!.tncWebViewShow.loadUrl(urlString)
                        isLoading.postValue(false)
                    }
                }
                // Returns false after calling loadUrl itself, so the WebView also proceeds with
                // the original request.
                return false
            }
        }

        // Shows the given html content with only the close button
        val tnc = htmlContent
        // Inline HTML is wrapped with the view model's style between fixed strings. This load
        // comes after the URL or div load above, so it is the last content requested for the
        // WebView.
        if (!tnc.isNullOrEmpty()) {
            binding!!.tncWebViewShow.loadDataWithBaseURL(
                an_2.a(35806),
                an_2.a(35803) + viewModel.tncUtil.style + an_2.a(35804) + tnc + an_2.a(35805),
                an_2.a(35807), an_2.a(35808), an_2.a(35809)
            )

            // Inline HTML shows only the close button, which dismisses through the dialog manager
            // without calling onCloseCallback.
            binding!!.secondaryBtn.visibility = View.GONE
            binding!!.backBtn.visibility = View.GONE
            binding!!.acceptBtn.visibility = View.GONE
            binding!!.closeBtn.visibility = View.VISIBLE
            binding!!.closeBtn.text = bodyTextKey?.let { localizer.get(it) }
            binding!!.closeBtn.setOnClickListener(TnCWebviewDismissClickListener(this))

        }
        // Shows an error if the file path is blank.
        else if (filePath != null && filePath.isBlank()) {
            // The toast uses the parent fragment's context, so it depends on this dialog being
            // shown from inside another fragment.
            Toast.makeText(
                parentFragment?.context,
                an_2.a(35810),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        /**
         * Accepts as the done button does once the content is read: user interaction reported, the
         * dialog dismissed when cancelable, then the accept callback.
         */
        @JvmStatic
        fun onAcceptClick(fragment: TnCWebviewDialogFragment) {
            fragment.activity?.onUserInteraction()
            if (fragment.cancelable) fragment.dialogHelper.dismiss()
            fragment.onAcceptCallback?.invoke()
        }

        /** The secondary button's click: downloads the shown PDF, otherwise closes the dialog. */
        @JvmStatic
        fun onDownloadClick(fragment: TnCWebviewDialogFragment) {
            fragment.secondaryButtonClickEventListener.onClick(fragment.binding!!.secondaryBtn)
        }

        /** The inline-HTML close button: dismisses without calling onCloseCallback. */
        @JvmStatic
        fun dismissDialog(fragment: TnCWebviewDialogFragment) {
            fragment.dialogHelper.dismiss()
        }

        @JvmStatic
        fun onBackKey(fragment: TnCWebviewDialogFragment, keyCode: Int, event: KeyEvent) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                fragment.dialogHelper.dismiss()
                fragment.onCloseCallback?.invoke()
            }
        }
    }
}
