/*
 * Gives each thread its own java.util.Random, created on that thread's first use through the
 * ThreadLocal's initialValue and reused afterwards.
 */
package app.random

/**
 * Implements a per-thread random generator in terms of that implemented in `java.util.Random`.
 */
class PerThreadRandom : RandomBase() {
    override val delegate: java.util.Random
        get() = implStorage.get()

    val implStorage: PerThreadRandom.Storage = Storage()

    class Storage : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }
}
