/*
 * Builds and throws the duplicate-definition error naming the factory and mapping; the Nothing
 * return type lets callers treat it as terminal.
 */
package di

import org.koin.core.instance.InstanceFactory
import org.koin.core.error.DefinitionOverrideException

@PublishedApi
internal fun throwOverrideError(factory: InstanceFactory<*>, mapping: String): Nothing {
    throw DefinitionOverrideException(
        "Already existing definition for ${factory.beanDefinition} at $mapping"
    )
}
