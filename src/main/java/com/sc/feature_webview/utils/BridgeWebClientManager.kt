/*
 * Handles a click on a WebView element based on the view's hit-test result. Phone, geo and email
 * targets get their scheme prefix added if missing and go straight to an external app. Any other
 * target is shown in a confirmation dialog through DialogManager, and only the first button opens
 * the link. Launch failures in either path go to AnalyticsLogger instead of crashing.
 */
package com.sc.feature_webview.utils

import app.analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import crypto.StringLookup
import dialog.DialogConfig
import app.i18n.Translations

class BridgeWebClientManager(
    private val logger: AnalyticsLogger,
    private val dialog: DialogManager,
) {

    /**
     * 显示确认加载URL的对话框
     * @param context 上下文用于启动意图
     * @param view WebView实例用于获取点击结果
     */
    fun showConfirmLoadUrlWithSystemWebViewDialog(
        context: Context,
        view: WebView?
    ) {
        // Returns early when the view is null or the hit-test result has no extra, so the code
        // below can read view without null checks.
        val extra = view?.hitTestResult?.extra ?: return
        val type = view.hitTestResult.type
        if (type == WebView.HitTestResult.PHONE_TYPE ||
            type == WebView.HitTestResult.GEO_TYPE ||
            type == WebView.HitTestResult.EMAIL_TYPE
        ) {
            // 电话、地址或邮件：补全前缀后直接交给外部应用处理
            val hitTest: WebView.HitTestResult = view.hitTestResult
            var hitUrl = extra
            // 处理下连接前缀
            when (hitTest.type) {
                WebView.HitTestResult.PHONE_TYPE -> {
                    // 处理拨号
                    val prefix = StringLookup.get(34124)
                    // A bare value gets the looked-up prefix. A value that already starts with it
                    // is left as it is, so the prefix is never doubled.
                    if (hitUrl.startsWith(prefix).not()) {
                        hitUrl = prefix + hitUrl
                    }
                }

                WebView.HitTestResult.EMAIL_TYPE -> {
                    // 处理Email
                    val prefix = StringLookup.get(34122)
                    if (hitUrl.startsWith(prefix).not()) {
                        hitUrl = prefix + hitUrl
                    }
                }

                WebView.HitTestResult.GEO_TYPE -> {
                    val prefix = StringLookup.get(34123)
                    if (hitUrl.startsWith(prefix).not()) {
                        hitUrl = prefix + hitUrl
                    }
                }

                else -> {
                    val prefix = StringLookup.get(34121)
                    if (hitUrl.startsWith(prefix).not()) {
                        hitUrl = prefix + hitUrl
                    }
                }
            }

            // If no app can handle the intent, startActivity throws. The exception is logged, and
            // nothing else happens.
            try {
                val intent = Intent(StringLookup.get(34126), Uri.parse(hitUrl))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                logger.logException(e)
            }

        } else {
            // The hit-test result is taken before the dialog opens. The listener reads its extra
            // only once a button is picked.
            val hitTest: WebView.HitTestResult? = view.hitTestResult

            dialog.show(
                DialogConfig(
                    content = Translations.translate(StringLookup.get(34116)),
                    icon = ProtonIcons.Info,
                    btnList = listOf(
                        Translations.translate(StringLookup.get(34117)),
                        Translations.translate(StringLookup.get(34118))
                    ),
                    tag = StringLookup.get(34119),
                ),
                callback = { which ->
                    if (which == 0) {
                        // Only button index 0 opens the URL. Any other choice closes the dialog
                        // without action.
                        hitTest?.extra?.let { url ->
                            try {
                                Intent(StringLookup.get(24175), Uri.parse(url)).let {
                                    // NEW_TASK lets startActivity work when context is not an
                                    // Activity.
                                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(it)
                                }
                            } catch (e: Exception) {
                                logger.logException(e)
                            }
                        }
                    }
                }
            )
        }
    }
}
