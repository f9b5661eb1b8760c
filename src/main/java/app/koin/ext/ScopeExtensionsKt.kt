/*
 * Resolves the Koin instance and scope for an Android component, preferring what the component
 * supplies and otherwise falling back to the globally held instance.
 */
package app.koin.ext

import android.content.ComponentCallbacks
import app.androidscope.AndroidScopeAware
import app.di4.KoinAware
import app.di4.ScopeAware
import app.koincontext.KoinHolder
import org.koin.core.Koin
import org.koin.core.scope.Scope

/**
 * Find a Koin Scope instance in the given ComponentCallbacks object
 */
fun ComponentCallbacks.findScope(): Scope {
    return if (this is AndroidScopeAware) {
        scope
    } else if (this is ScopeAware) {
        scope
    } else {
        // Goes through findKoin, so this throws when neither source has a Koin.
        findKoin().a.d
    }
}

/**
 * Find a Koin instance in the given ComponentCallbacks object
 */
fun ComponentCallbacks.findKoin(): Koin {
    val koin = if (this is KoinAware) {
        (this as KoinAware).koin
    } else {
        KoinHolder.koin ?: throw IllegalStateException("KoinApplication has not been started")
    }
    return koin
}
