/*
 * Registers an existing definition under one more class: it keys that class with the definition's
 * qualifiers, adds the class to the definition's secondary types, and stores the same holder under
 * the new key.
 */
package app.di2

import app.koin.instance.DefinitionHolder
import app.koin.scope.InstanceKeyBuilder
import di.DefinitionRegistry
import kotlin.reflect.KClass

object BeanRegistrar {

    fun registerDefinition(
        definitionRegistry: Pair<DefinitionRegistry, DefinitionHolder>,
        clazz: KClass<*>
    ) {
        // The key is built from the passed class plus the definition's qualifier and
        // scopeQualifier, not from the definition's primary type.
        val key = InstanceKeyBuilder.buildInstanceKey(
            clazz,
            definitionRegistry.second.definition.qualifier,
            definitionRegistry.second.definition.scopeQualifier
        )
        // add binds to definition
        definitionRegistry.second.definition
            .also { it.secondaryTypes += clazz }
        definitionRegistry.first
            .addFactory(
                instanceKey = key,
                definitionHolder = definitionRegistry.second,
                overRide = true
            )
    }
}
