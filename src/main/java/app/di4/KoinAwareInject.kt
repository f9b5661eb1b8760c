/*
 * Lazy lookup for KoinAware classes: the first read resolves the type from the class's Koin,
 * under the given name when there is one (WebAppInterface's `by inject()` fields).
 */
package app.di4

import app.identifier.HasValue
import org.koin.core.qualifier.named

inline fun <reified T : Any> KoinAware.inject(qualifier: HasValue? = null): Lazy<T> =
    lazy { koin.get<T>(qualifier?.let { named(it.value) }) }
