/*
 * Builds one module of definitions, each pairing a type (and an optional qualifier) with a lambda
 * that constructs it, plus an instance builder made from that definition and a key. Singletons are
 * wrapped by SingleInstanceBuilder and factories by FactoryInstanceBuilder, and some singletons
 * are queued in module.b. Definitions depend on each other through scope.b lookups inside their
 * lambdas: CookieJarWrapper on CookieJar, the client on CookieJarWrapper and the builder type, and
 * FileSystemManager on DialogQueue. Nothing is constructed while the module is declared, because
 * the lambdas run only when an instance is requested.
 */
package com.sc.securewebview.di

import android.app.Application
import android.content.Context
import app.cookie.CookieJarWrapper
import app.di.FactoryInstanceBuilder
import app.di.SingleInstanceBuilder
import app.dialog2.DialogFragmentRegistry
import app.dialog2.DialogFragmentRegistryImpl
import app.dialog2.DialogQueue
import app.dialog2.DialogQueueImpl
import app.filechooser.ActivityTracker
import app.filechooser.CookieJar
import app.filechooser.CookieJarImpl
import app.filechooser.FileSystemManager
import app.filechooser.IntentLauncher
import app.webbridge2.SecureWebViewModel
import com.sc.securewebview.jsbridge.whitelist.UrlCheckerImpl
import com.sc.securewebview.util.FileSystemManagerImpl
import eqwhbtf.an_2
import java.util.concurrent.TimeUnit
import ke0.w
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.scope.Scope

/**
 * SecureWebView Koin 模塊
 */
val secureWebViewModule: zh0.a_2 = fi0.b_2.a { module: zh0.a_2 ->
    val rootQualifier = ci0.b_2.e
    // Shared by every definition below, so none of them declares extra types it can also be looked
    // up as.
    val noSecondaryTypes = emptyList<KClass<*>>()

    // URL 檢查器 - 單例
    val urlCheckerDefinition = BeanDefinition(
        rootQualifier, UrlCheckerImpl::class, null,
        { scope: Scope, _: ai0.a_2 -> UrlCheckerImpl(scope.b(null, Context::class, null)) },
        Kind.Singleton, noSecondaryTypes
    )
    // The key given here is built from the definition's b, its qualifier and rootQualifier. A
    // qualified definition must pass the same qualifier here, as the qualified definitions below
    // do.
    val urlCheckerFactory = SingleInstanceBuilder.create(
        urlCheckerDefinition, module, wh0.a_2.a(urlCheckerDefinition.b, null, rootQualifier), false
    )
    // 模塊設定為啟動時建立時，加入預先建立清單
    if (module.a) {
        // This runs only when module.a is true. The same check guards each singleton below, except
        // ActivityTracker and the client.
        module.b.add(urlCheckerFactory)
    }
    Pair(module, urlCheckerFactory)

    // Intent 啟動器 - 單例
    val intentLauncherDefinition = BeanDefinition(
        rootQualifier, IntentLauncher::class, null,
        { _: Scope, _: ai0.a_2 -> IntentLauncher() },
        Kind.Singleton, noSecondaryTypes
    )
    val intentLauncherFactory = SingleInstanceBuilder.create(
        intentLauncherDefinition, module, wh0.a_2.a(intentLauncherDefinition.b, null, rootQualifier), false
    )
    if (module.a) {
        module.b.add(intentLauncherFactory)
    }
    Pair(module, intentLauncherFactory)

    // HTTP 客戶端構建器 - 工廠（每次創建新實例）
    val httpClientBuilderQualifier = bi0.b_2.a(an_2.a(45511))
    // Declared as Kind.Factory, so every lookup runs the lambda again and gets a fresh w.a_2. A
    // builder changed by one consumer is therefore never shared with another.
    val httpClientBuilderDefinition = BeanDefinition(
        rootQualifier, w.a_2::class, httpClientBuilderQualifier,
        { _: Scope, _: ai0.a_2 -> w.a_2() },
        Kind.Factory, noSecondaryTypes
    )
    // Factory builders are never added to module.b, since there is no single instance to create
    // ahead of time.
    val httpClientBuilderFactory = FactoryInstanceBuilder.create(
        httpClientBuilderDefinition, module,
        wh0.a_2.a(httpClientBuilderDefinition.b, httpClientBuilderQualifier, rootQualifier), false
    )
    Pair(module, httpClientBuilderFactory)

    // Cookie 管理 - 單例
    val cookieJarDefinition = BeanDefinition<CookieJar>(
        rootQualifier, CookieJar::class, null,
        { _: Scope, _: ai0.a_2 -> CookieJarImpl() },
        Kind.Singleton, noSecondaryTypes
    )
    val cookieJarFactory = SingleInstanceBuilder.create(
        cookieJarDefinition, module, wh0.a_2.a(cookieJarDefinition.b, null, rootQualifier), false
    )
    if (module.a) {
        module.b.add(cookieJarFactory)
    }
    Pair(module, cookieJarFactory)

    // Its lambda looks up CookieJar without a qualifier, which matches the unqualified CookieJar
    // definition above. The wrapper therefore holds whatever instance that singleton definition
    // yields.
    val cookieJarWrapperDefinition = BeanDefinition(
        rootQualifier, CookieJarWrapper::class, null,
        { scope: Scope, _: ai0.a_2 -> CookieJarWrapper(scope.b(null, CookieJar::class, null)) },
        Kind.Singleton, noSecondaryTypes
    )
    val cookieJarWrapperFactory = SingleInstanceBuilder.create(
        cookieJarWrapperDefinition, module, wh0.a_2.a(cookieJarWrapperDefinition.b, null, rootQualifier), false
    )
    if (module.a) {
        module.b.add(cookieJarWrapperFactory)
    }
    Pair(module, cookieJarWrapperFactory)

    // 對話框管理器 - 單例
    val dialogRegistryDefinition = BeanDefinition<DialogFragmentRegistry>(
        rootQualifier, DialogFragmentRegistry::class, null,
        { _: Scope, _: ai0.a_2 -> DialogFragmentRegistryImpl() },
        Kind.Singleton, noSecondaryTypes
    )
    val dialogRegistryFactory = SingleInstanceBuilder.create(
        dialogRegistryDefinition, module, wh0.a_2.a(dialogRegistryDefinition.b, null, rootQualifier), false
    )
    if (module.a) {
        module.b.add(dialogRegistryFactory)
    }
    Pair(module, dialogRegistryFactory)

    // Activity 追蹤器 - 單例，啟動時建立
    val activityTrackerDefinition = BeanDefinition(
        rootQualifier, ActivityTracker::class, null,
        { scope: Scope, _: ai0.a_2 -> ActivityTracker(scope.b(null, Application::class, null)) },
        Kind.Singleton, noSecondaryTypes
    )
    val activityTrackerFactory = SingleInstanceBuilder.create(
        activityTrackerDefinition, module, wh0.a_2.a(activityTrackerDefinition.b, null, rootQualifier), false
    )
    // Added with no module.a check, so this tracker is always queued in module.b, unlike the
    // guarded singletons above.
    module.b.add(activityTrackerFactory)
    Pair(module, activityTrackerFactory)

    // 文件系統管理器 - 單例
    val fileSystemManagerDefinition = BeanDefinition<FileSystemManager>(
        rootQualifier, FileSystemManager::class, null,
        { scope: Scope, _: ai0.a_2 -> FileSystemManagerImpl(scope.b(null, DialogQueue::class, null)) },
        Kind.Singleton, noSecondaryTypes
    )
    // DialogQueue is declared further down, but the lambda's lookup happens only when
    // FileSystemManagerImpl is first built, not at this point in the list.
    val fileSystemManagerFactory = SingleInstanceBuilder.create(
        fileSystemManagerDefinition, module, wh0.a_2.a(fileSystemManagerDefinition.b, null, rootQualifier), false
    )
    if (module.a) {
        module.b.add(fileSystemManagerFactory)
    }
    Pair(module, fileSystemManagerFactory)

    // 對話框佇列 - 單例
    val dialogQueueDefinition = BeanDefinition<DialogQueue>(
        rootQualifier, DialogQueue::class, null,
        { _: Scope, _: ai0.a_2 -> DialogQueueImpl() },
        Kind.Singleton, noSecondaryTypes
    )
    val dialogQueueFactory = SingleInstanceBuilder.create(
        dialogQueueDefinition, module, wh0.a_2.a(dialogQueueDefinition.b, null, rootQualifier), false
    )
    if (module.a) {
        module.b.add(dialogQueueFactory)
    }
    Pair(module, dialogQueueFactory)

    // HTTP 客戶端 - 單例，啟動時建立
    val httpClientQualifier = bi0.b_2.a(an_2.a(45512))
    // Registered under httpClientQualifier, so a consumer must ask for w with that same qualifier
    // to reach this definition.
    val httpClientDefinition = BeanDefinition(
        rootQualifier, w::class, httpClientQualifier,
        { scope: Scope, _: ai0.a_2 ->
            val builderQualifier = bi0.b_2.a(an_2.a(8598))
            // Each setting below is applied to the builder this lookup returns, before that
            // builder is handed to w.
            val builder: w.a_2 = scope.b(null, w.a_2::class, builderQualifier)
            val cookieJar: CookieJarWrapper = scope.b(null, CookieJarWrapper::class, null)
            // Cookie 配置
            builder.a(cookieJar)
            // 超時配置（秒）
            val unit = TimeUnit.SECONDS
            // All four duration settings use 60 with the shared unit. Changing unit would change
            // all four at once, while changing one number affects only its own call.
            builder.d(60L, unit)
            builder.b(60L, unit)
            builder.g(60L, unit)
            builder.j(60L, unit)
            builder.h = false
            // The client is made from the configured builder, so every setting must be made above
            // this call to be part of what w receives.
            w(builder)
        },
        Kind.Singleton, noSecondaryTypes
    )
    val httpClientFactory = SingleInstanceBuilder.create(
        httpClientDefinition, module, wh0.a_2.a(httpClientDefinition.b, httpClientQualifier, rootQualifier), false
    )
    // Like ActivityTracker, this is always queued in module.b, whatever module.a holds.
    module.b.add(httpClientFactory)
    Pair(module, httpClientFactory)

    // SecureWebViewModel - 每個實例獨立
    val viewModelDefinition = BeanDefinition(
        rootQualifier, SecureWebViewModel::class, null,
        { _: Scope, _: ai0.a_2 -> SecureWebViewModel() },
        Kind.Factory, noSecondaryTypes
    )
    // Each request gets a new SecureWebViewModel. As a factory it is not queued in module.b, and
    // nothing here keeps earlier instances.
    val viewModelFactory = FactoryInstanceBuilder.create(
        viewModelDefinition, module, wh0.a_2.a(viewModelDefinition.b, null, rootQualifier), false
    )
    Pair(module, viewModelFactory)
}
