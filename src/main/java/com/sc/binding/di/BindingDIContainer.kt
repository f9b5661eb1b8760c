/*
 * Keeps one process-wide map from type-and-name pairs to instances, filled eagerly by single and
 * read back by get.
 */
package com.sc.binding.di

import android.content.Context
import crypto.StringLookup
import kotlin.reflect.KClass

object BindingDIContainer {

    const val CONTEXT_KEY_NAME = "androidContext"

    /**
     * Public so the public inline functions below can reach it.
     */
    val instances = mutableMapOf<Pair<KClass<*>, String?>, Any>()
    private val modules = mutableListOf<DIModule>()

    fun androidContext(): Context {
        return instances[Context::class to StringLookup.decrypt(27940)] as? Context
            ?: throw IllegalArgumentException(StringLookup.decrypt(27941))
    }

    inline fun <reified T : Any> single(
        key: String = "",
        noinline factory: () -> T
    ) {
        // Runs the factory at once; a second call with the same type and key replaces the earlier
        // entry.
        instances[T::class to key] = factory()
    }

    inline fun <reified T : Any> get(key: String = ""): T {
        return instances[T::class to key] as T
    }

    fun loadModule(module: DIModule) {
        modules.add(module)
    }
}
