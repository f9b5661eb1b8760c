/*
 * Koin module of the secure web view: URL checker, intent launcher, cookie handling, dialog
 * registry and queue, activity tracker, file chooser, a named OkHttp client and its builder, and
 * the view model. Definitions depend on each other through get() inside their lambdas:
 * CookieJarWrapper on CookieJar, the client on CookieJarWrapper and the builder, and the file
 * chooser on the dialog queue. Nothing is constructed while the module is declared, except the
 * ActivityTracker and the client, which are created when Koin starts.
 */
package com.sc.securewebview.di

import android.app.Application
import android.content.Context
import app.cookie.CookieJarWrapper
import app.dialog2.DialogFragmentListener
import app.dialog2.DialogFragmentRegistry
import app.dialog2.DialogManager
import app.dialog2.DialogQueue
import app.filechooser.ActivityTracker
import app.filechooser.CookieJar
import app.filechooser.CookieJarImpl
import app.filechooser.FileChooserCallback
import app.filechooser.IntentLauncher
import app.webbridge2.SecureWebViewModel
import com.sc.feature_webview.jsbridge.whitelist.UrlCheckerImpl
import com.sc.securewebview.util.FileSystemManagerImpl
import eqwhbtf.an_2
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * SecureWebView Koin 模塊
 */
val secureWebViewModule = module {
    // URL 檢查器 - 單例
    single { UrlCheckerImpl(get<Context>()) }

    // Intent 啟動器 - 單例
    single { IntentLauncher() }

    // HTTP 客戶端構建器 - 工廠（每次創建新實例）
    // A factory, so every lookup gets a fresh builder, and a builder changed by one consumer is
    // never shared with another.
    factory(named(an_2.a(45511))) { OkHttpClient.Builder() }

    // Cookie 管理 - 單例
    single<CookieJar> { CookieJarImpl() }
    // Wraps whatever the unqualified CookieJar singleton above yields.
    single { CookieJarWrapper(get<CookieJar>()) }

    // 對話框管理器 - 單例
    single<DialogFragmentListener> { DialogFragmentRegistry() }

    // Activity 追蹤器 - 單例，啟動時建立
    single(createdAtStart = true) { ActivityTracker(get<Application>()) }

    // 文件系統管理器 - 單例
    // The dialog queue is declared below; it is looked up only when the manager is first built.
    single<FileChooserCallback> { FileSystemManagerImpl(get<DialogManager>()) }

    // 對話框佇列 - 單例
    single<DialogManager> { DialogQueue() }

    // HTTP 客戶端 - 單例，啟動時建立
    // Registered under this qualifier, so a consumer must ask for OkHttpClient with the same one.
    single(named(an_2.a(45512)), createdAtStart = true) {
        val builder = get<OkHttpClient.Builder>(named(an_2.a(8598)))
        val cookieJar = get<CookieJarWrapper>()
        // Cookie 配置
        builder.addInterceptor(cookieJar)
        // 超時配置（秒）: every phase and the whole call are capped at 60 seconds.
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(60L, unit)
        builder.readTimeout(60L, unit)
        builder.writeTimeout(60L, unit)
        builder.callTimeout(60L, unit)
        builder.retryOnConnectionFailure(false)
        builder.build()
    }

    // SecureWebViewModel - 每個實例獨立
    factory { SecureWebViewModel() }
}
