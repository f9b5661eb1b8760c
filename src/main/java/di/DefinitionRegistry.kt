/*
 * Keeps definition factories keyed by mapping string, rejecting a second factory for a key through
 * throwOverrideError unless the call allows overriding, alongside sets of single-instance
 * factories and scope qualifiers.
 */
package di

import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.qualifier.Qualifier

class DefinitionRegistry(
    val allowOverride: Boolean = false
) {
    private val factories = HashMap<String, InstanceFactory<*>>()

    // Registers the factory under the mapping; an existing mapping fails unless overriding is allowed
    @PublishedApi
    internal fun addFactory(mapping: String, factory: InstanceFactory<*>, allowOverride: Boolean = false) {
        if (!allowOverride && factories.containsKey(mapping)) {
            throwOverrideError(factory, mapping)
        }
        // Reached only for a new key or a permitted override, which replaces the earlier factory.
        factories[mapping] = factory
    }

    var singleFactories = HashSet<SingleInstanceFactory<*>>()

    private val scopeDefinitions = HashSet<Qualifier>()
}
