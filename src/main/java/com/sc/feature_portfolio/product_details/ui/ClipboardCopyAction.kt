/*
 * Copies a clip to the clipboard as a function object: each invoke sets the clip, then shows a
 * copy-style toast, then tracks a screen view, always in that order.
 */
package com.sc.feature_portfolio.product_details.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.sc.ui_components.toast.ToastType
import toast.ToastFactory
import unnamed.OperationAnalyticsID

/**
 * Puts the given clip into the clipboard, shows a copy toast and tracks the copy CTA.
 */
internal class ClipboardCopyAction(
    private val clipboardManager: ClipboardManager?,
    private val context: Context,
    private val toastText: String,
    private val accountDetailsViewModel: BaseAccountDetailsViewModel,
) : (ClipData) -> Unit {
    override fun invoke(clip: ClipData) {
        // With a null manager the copy is skipped, but the toast and tracking still run.
        clipboardManager?.setPrimaryClip(clip)
        ToastFactory.create(context, toastText, ToastType.Copy).show()
        accountDetailsViewModel.trackScreenView(OperationAnalyticsID.AccountDetailsCopyCTA.value)
    }
}
