/*
 * Shows tabbed web content in a full-screen dialog whose Compose UI is TnCWebViewTabsDialogScreen,
 * backed by TnCWebViewTabsDialogViewModel. onCreate gives the view model this fragment and the tab
 * list, or dismisses through DialogManager when there are no tabs. onCreateDialog and onCreateView
 * then attach the key and touch listeners and size the window. Every close path calls
 * controller.dismiss(), and onDestroy resets the view model's flows.
 */
package com.sc.retail.tnc.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialogs.DialogManager
import app.theme.ThemeColor
import app.tnc.TnCTabItem
import app.tnc.TnCTabsKeyListener
import app.tnc.TnCTabsTouchListener
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.retail.tnc.R
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.dialog.auto_dismiss.AutoDismissDialogFragment
import crypto.StringLookup
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject

class TnCWebViewTabsDialogFragment : AutoDismissDialogFragment() {
    private val title: String? = null
    private val onClose: (() -> Unit)? = null
    /**
     * Every use reads this through orEmpty(), so a null list counts as no tabs.
     */
    private val tabs: List<TnCTabItem>? = emptyList()

    private val controller: DialogManager by inject()
    private val viewModel by viewModel<TnCWebViewTabsDialogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tabs = tabs.orEmpty()
        // An empty tab list leaves nothing to show, so the dialog is dismissed and the view model
        // is never given a fragment or tabs.
        if (tabs.any())
            with(viewModel) {
                // Set here in onCreate, before onCreateView composes the screen that reads them.
                this.fragment = this@TnCWebViewTabsDialogFragment
                this.tabs = tabs
            }
        else
            controller.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Key events on the dialog go to TnCTabsKeyListener, which is given this fragment.
            setOnKeyListener(TnCTabsKeyListener(this@TnCWebViewTabsDialogFragment))
        }
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(ThemeColor.ResourceColor.BlackRes.resolveColorInt(context)))
            // Resolves a dimension by looked-up name, type and package. getIdentifier returns 0
            // when nothing matches, hence the > 0 check below.
            val resourceId = resources.getIdentifier(
                StringLookup.get(37568),
                StringLookup.get(37569),
                StringLookup.get(37570)
            )
            val topPadding = when {
                resourceId > 0 -> resources.getDimensionPixelSize(resourceId)
                else -> 0
            }
            // Only the top edge is padded. For example, a 72px dimension gives padding (0, 72, 0,
            // 0), and a missing resource gives none.
            decorView.setPadding(0, topPadding, 0, 0)
            decorView.setOnTouchListener(TnCTabsTouchListener(this@TnCWebViewTabsDialogFragment))
            setGravity(Gravity.CENTER)
            // MATCH_PARENT in both directions makes the window fill the screen over the black
            // background set above.
            attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.TnCDialogAnimation
            }
        }
        return FragmentInsetsComposeView(requireContext()).apply {
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        TnCWebViewTabsDialogScreen(
                            title = title ?: StringLookup.get(3184),
                            close = { controller.dismiss() },
                            tabs = tabs.orEmpty(),
                            viewModel = viewModel,
                            fragmentActivity = activity,
                            context = context,
                            onClose = onClose,
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        with(viewModel) {
            // The flows are reset after super.onDestroy so that a view model outliving this
            // fragment does not bring the old tab, loading, progress or visibility into a later
            // showing.
            tabIndex.value = 0
            loading.value = false
            progress.value = 0f
            visible.value = false
        }
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {

        /** Dismisses the dialog when the back key is released. */
        @JvmStatic
        fun handleBackKey(fragment: TnCWebViewTabsDialogFragment, keyCode: Int, event: KeyEvent) {
            // Acting only on ACTION_UP ignores the down event of the same press, so one press
            // dismisses once.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                with(fragment) {
                    controller.dismiss()
                }
            }
        }
    }

}
