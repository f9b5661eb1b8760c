/*
 * Shows a page described by navigation arguments inside a full-screen dialog built with Compose.
 * onCreateView first stretches the dialog window over the whole screen, then returns a ComposeView
 * that passes the page URL, title, description, article type and image URL to
 * HouseViewsWebPageScreen. Both close callbacks remove this fragment and pop the parent back
 * stack. The share callback then also calls the injected presenter's onDismiss.
 */
package com.sc.feature_invest.ui.house_views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.commit
import androidx.navigation.fragment.navArgs
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredDialogFragment
import com.sc.invest.ui.house_views.HouseViewsWebPageScreen
import app.graphics.Color2
import invest.ui.SearchCallbacks
import org.koin.android.ext.android.inject
import app.theme.ThemeColor
import app.webpage.HouseViewsWebPageFragmentArgs

/**
 * 以全螢幕對話框顯示 House Views 網頁內容。
 */
class HouseViewsWebPageFragment : AuthenticationRequiredDialogFragment() {

    /**
     * Read lazily from the fragment arguments the first time the content composes, so those
     * arguments must already be set by then.
     */
    private val navArgs by navArgs<HouseViewsWebPageFragmentArgs>()

    /**
     * Koin resolves this lazily, so it is first looked up when the share callback runs.
     */
    private val presenter: SearchCallbacks by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When no dialog exists, the safe call skips all window setup and only the Compose content
        // is returned.
        getDialog()?.window?.run {
            setBackgroundDrawable(ColorDrawable(ThemeColor.ResourceColor.BlackRes.resolveColorInt(context)))
            // The window background is black while the decor view is transparent.
            decorView.setBackgroundColor(Color.TRANSPARENT)
            setGravity(Gravity.CENTER)
            // Both sizes are MATCH_PARENT so the dialog covers the screen instead of wrapping its
            // content.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color2.background)
                ) {
                    ProvideWindowInsets(
                        consumeWindowInsets = false
                    ) {
                        HouseViewsWebPageScreen(
                            pageUrl = navArgs.pageUrl,
                            title = navArgs.title,
                            desc = navArgs.desc,
                            articleType = navArgs.articleType,
                            imgUrl = navArgs.imgUrl,
                            onDismissRequest = {
                                parentFragmentManager.commit {
                                    // The removal is committed before the back stack is popped.
                                    remove(this@HouseViewsWebPageFragment)
                                }
                                parentFragmentManager.popBackStack()
                            },
                            onShareClick = {
                                parentFragmentManager.commit {
                                    // presenter.onDismiss runs only after the removal and pop have
                                    // been requested.
                                    remove(this@HouseViewsWebPageFragment)
                                }
                                parentFragmentManager.popBackStack()
                                presenter.onDismiss()
                            },
                        )
                    }
                }
            }
        }
    }
}
