/*
 * Forwards registration and lookup to BindingDIContainer, so every module writes into the same
 * shared map.
 */
package com.sc.binding.di

class DIModule {
    inline fun <reified T : Any> single(
        key: String = "",
        noinline factory: () -> T
    ) {
        BindingDIContainer.single(key, factory)
    }

    inline fun <reified T : Any> get(key: String = ""): T {
        return BindingDIContainer.get<T>(key)
    }
}
